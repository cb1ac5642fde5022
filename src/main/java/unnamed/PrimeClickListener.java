/*
 * Handles a click on the purchase screen for one of two product ids, chosen by mode. Mode 0 uses
 * nice_widget_prime_all unless the user is already prime, in which case it only shows a long
 * toast; any other mode always uses nice_widget_ad_free. A PaymentAction on the activity's
 * BillingHelper runs at once when the billing client is connected. Otherwise it is passed into a
 * callback given to startConnection.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.collection.widgetbox.MainActivity;
import com.collection.widgetbox.billing.PrimeProActivity;
import com.teltenia.launcher.cool.R;

public final class PrimeClickListener implements View.OnClickListener {

    public final PrimeProActivity mActivity;
    public final int mode;

    public PrimeClickListener(PrimeProActivity activity, int mode) {
        this.mode = mode;
        this.mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                int state = PrimeProActivity.state;
                if (MainActivity.isPrimeUser) {
                    // The literal 1 is Toast.LENGTH_LONG.
                    Toast.makeText(mActivity, R.string.prime_user, 1).show();
                } else {
                    BillingHelper billingHelper = mActivity.billingHelper;

                    PaymentAction paymentAction = new PaymentAction(billingHelper, "nice_widget_prime_all");
                    // When isConnected is false, the action is not run here; it is wrapped in
                    // BModuleActionCallback with code 8 and handed to startConnection.
                    if (billingHelper.isConnected) {
                        paymentAction.run();
                    } else {
                        // connect first, then launch the purchase
                        billingHelper.billingClient.startConnection(new BModuleActionCallback(8, billingHelper, paymentAction));
                    }
                }
                break;
            }
            default: {
                int state = PrimeProActivity.state;
                boolean hasAdFree = MainActivity.isPrimeUser;
                BillingHelper billingHelper = mActivity.billingHelper;

                // Mode is not checked for any particular nonzero value, so every mode other than 0
                // lands here, and this branch starts the action without checking isPrimeUser.
                PaymentAction paymentAction = new PaymentAction(billingHelper, "nice_widget_ad_free");

                if (billingHelper.isConnected) {
                    paymentAction.run();
                } else {
                    billingHelper.billingClient.startConnection(new BModuleActionCallback(8, billingHelper, paymentAction));
                }
                break;
            }
        }
    }


}
