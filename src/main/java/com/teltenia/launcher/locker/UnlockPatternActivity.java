package com.teltenia.launcher.locker;

import android.app.Activity;
import android.content.Intent;

/**
 * Plain stand-in for the launcher's pattern lock screen (its module is not in this commit): it can be started for a
 * result and shows nothing.
 */
public class UnlockPatternActivity extends Activity {
    public static void startForResult(Activity activity, int requestCode, String title, String message) {
        activity.startActivityForResult(new Intent(activity, UnlockPatternActivity.class)
                .putExtra("extra_title", title).putExtra("extra_message", message), requestCode);
    }
}
