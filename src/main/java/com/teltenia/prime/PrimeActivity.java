package com.teltenia.prime;

import android.app.Activity;
import android.content.Intent;

/**
 * Plain stand-in for the Prime purchase screen (billing is not served here): it shows nothing and sells nothing, so
 * the user stays unpaid.
 */
public class PrimeActivity extends Activity {
    /** Set by a completed purchase only; this stand-in makes none. */
    public static boolean primeUser;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PrimeActivity.class));
    }
}
