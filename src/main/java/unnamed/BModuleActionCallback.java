/*
 * Holds two untyped values and a type number, and also listens to the billing connection. Only
 * type 8 reacts. It casts first to BillingHelper and second to Runnable, so other objects given
 * with type 8 throw ClassCastException.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;

/**
 * A pair of values (TypedStringPair reads first as a ComponentEntry and second as its label).
 */
public class BModuleActionCallback implements BillingClientStateListener {
    public Object first;
    public Object second;

    // Type 8 is the billing connection listener (first: the BillingHelper, second: the
    // purchase to run once connected).
    public int type;

    public BModuleActionCallback() {
    }

    public BModuleActionCallback(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onBillingSetupFinished(int responseCode) {
        // isConnected follows every setup result, so a failed setup clears it. The pending
        // purchase runs only on OK.
        if (type == 8) {
            ((BillingHelper) first).isConnected = responseCode == BillingClient.OK;
            if (responseCode == BillingClient.OK) {
                ((Runnable) second).run();
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // A dropped connection clears the flag; nothing here reconnects.
        if (type == 8) {
            ((BillingHelper) first).isConnected = false;
        }
    }
}
