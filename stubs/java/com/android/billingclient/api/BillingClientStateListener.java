/* Stand-in for the Play Billing connection listener (not served here); see BillingClient. */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    /**
     * This takes a bare response code, while the real listener receives a BillingResult.
     */
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
