/*
 * Runnable that starts the purchase flow for one sku. It reads the helper's billingClient and
 * activity when run executes, not when the action is built.
 */
package unnamed;

/** Launches the purchase of one product. */
public final class PaymentAction implements Runnable {
    private final BillingHelper billingHelper;
    private final String sku;

    public PaymentAction(BillingHelper billingHelper, String sku) {
        this.billingHelper = billingHelper;
        this.sku = sku;
    }

    @Override
    public void run() {
        billingHelper.billingClient.launchBillingFlow(billingHelper.activity, sku);
    }
}
