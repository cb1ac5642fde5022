/*
 * Owns the billing client and takes its purchase updates; BModuleActionCallback keeps isConnected
 * in step. An OK update that lists the prime product sets the app-wide prime flag, and nothing
 * here clears it.
 */
package unnamed;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.collection.widgetbox.MainActivity;

import java.util.List;

/** The widget box's billing connection; a bought "nice_widget_prime_all" makes the user prime. */
public final class BillingHelper implements PurchasesUpdatedListener {
    public final Activity activity;
    public final BillingClient billingClient;
    public boolean isConnected;

    public BillingHelper(Activity activity) {
        this.activity = activity;
        // The helper passes itself as the purchases listener, so updates arrive in
        // onPurchasesUpdated.
        this.billingClient = new BillingClient(activity, this);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<String> productIds) {
        if (responseCode == BillingClient.OK && productIds.contains("nice_widget_prime_all")) {
            MainActivity.isPrimeUser = true;
        }
    }
}
