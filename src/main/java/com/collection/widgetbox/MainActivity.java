/*
 * Holds one static flag, false until other code sets it.
 */
package com.collection.widgetbox;

import android.app.Activity;

/** The widget box's main screen (missing); only its prime flag is used. */
public class MainActivity extends Activity {
    public static boolean isPrimeUser;
}
