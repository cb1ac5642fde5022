/*
 * Keeps the edited icon in a static field, readable without a reference to the activity.
 */
package com.icon.edit.lib;

import android.app.Activity;
import android.graphics.Bitmap;

/** The icon editor; only its result, the edited icon, is read in the build (by LauncherActionReceiver). */
public class IconEditActivity extends Activity {
    public static Bitmap editedBitmap;
}
