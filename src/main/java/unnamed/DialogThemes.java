/*
 * Chooses a dialog theme from ThemeHelper's mode: exactly "dark" gives the dark overlay, anything
 * else, null included, gives 0.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.teltenia.launcher.cool.R;

import theme.ThemeHelper;

/** The theme of the settings' dialogs: the default one, or a dark overlay in dark mode. */
public final class DialogThemes {
    private DialogThemes() {
    }

    public static int resolve(Context context) {
        return TextUtils.equals("dark", ThemeHelper.getThemeMode(context)) ? R.style.ThemeOverlay_MaterialComponents_Dark : 0;
    }
}
