/*
 * Sets up the purchase screen: it creates a BillingHelper for this activity, then hooks the two
 * purchase buttons to PrimeClickListener, which gets the activity and an index, 0 for all widgets
 * and 1 for no ads.
 */
package com.collection.widgetbox.billing;

import android.app.Activity;
import android.os.Bundle;

import com.teltenia.launcher.cool.R;

import unnamed.BillingHelper;
import unnamed.PrimeClickListener;

/** The widget box's prime screen: buy all widgets (prime) or no ads. */
public class PrimeProActivity extends Activity {
    public static int state;
    public BillingHelper billingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prime_pro);
        billingHelper = new BillingHelper(this);
        findViewById(R.id.prime_all).setOnClickListener(new PrimeClickListener(this, 0));
        findViewById(R.id.ad_free).setOnClickListener(new PrimeClickListener(this, 1));
    }
}
