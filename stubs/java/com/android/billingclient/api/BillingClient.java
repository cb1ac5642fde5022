/*
 * Stand-in for the Play Billing client (not served here): only the members the app calls. It
 * connects at once and answers every purchase unpaid (USER_CANCELED); only a test's own call to
 * setPaidForTest makes a product's purchase go through.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    private static final Set<String> paidForTest = new HashSet<>();

    private final PurchasesUpdatedListener listener;

    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the next purchases of this product go through. */
    public static void setPaidForTest(String productId) {
        paidForTest.add(productId);
    }

    public static void resetForTest() {
        paidForTest.clear();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Setup is reported done at once, while the real client reports only after binding to its
        // service.
        stateListener.onBillingSetupFinished(OK);
    }

    public int launchBillingFlow(Activity activity, String productId) {
        boolean paid = paidForTest.contains(productId);
        System.out.println("billing stand-in: purchase of " + productId + (paid ? " paid" : " answered unpaid"));
        // This answers at once and shows no purchase screen.
        listener.onPurchasesUpdated(paid ? OK : USER_CANCELED,
                paid ? Collections.singletonList(productId) : Collections.<String>emptyList());
        return OK;
    }
}
