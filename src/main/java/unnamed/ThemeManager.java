package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/** The theme in use: its package, re-read on refresh(). */
public final class ThemeManager {
    private final Context context;
    public String themePackage;

    public ThemeManager(Context context) {
        this.context = context;
        refresh();
    }

    public void refresh() {
        themePackage = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_theme_package_name", context.getPackageName());
    }
}
