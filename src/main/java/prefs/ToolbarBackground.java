/*
 * Reads the saved index, which is 0 when unset, and returns one of two string resources. Any index
 * other than 1, such as 2 or -1, gets the black one.
 */
package prefs;

import android.content.Context;
import android.preference.PreferenceManager;

import com.teltenia.launcher.cool.R;

/** The notification toolbar's background, as the hex string of the chosen index (0 black, 1 white). */
public final class ToolbarBackground {
    private ToolbarBackground() {
    }

    public static String getToolbarBackground(Context context) {
        int index = PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_notification_toolbar_background_index", 0);
        return context.getString(index == 1 ? R.string.toolbar_background_white : R.string.toolbar_background_black);
    }
}
