/* Stand-in for the Play Billing purchase listener (not served here): the response code and the bought product ids. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /**
     * This gets product id strings, while the real listener gets a BillingResult and Purchase
     * objects.
     */
    void onPurchasesUpdated(int responseCode, List<String> productIds);
}
