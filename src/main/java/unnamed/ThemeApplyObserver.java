/*
 * Observer for values delivered to the Launcher. Kind 0 applies a WidgetApplyInfo through
 * WidgetApplier and logs any failure with the widget's type and name instead of rethrowing. Any
 * other kind applies a ThemeDataBeans. It picks an icon style from the theme package name, fills
 * in a default package when that name is empty, reports success, and stores the change flag, file
 * name, theme name and package. Exceptions in either path end the call quietly.
 */
package unnamed;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.welrovan.lib.theme.widget.model.WidgetApplyInfo;
import com.teltenia.launcher.Launcher;

public final class ThemeApplyObserver implements ValueObserver
{
    public final int kind;
    public final Launcher launcher;
    
    public ThemeApplyObserver(final Launcher launcher, final int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }
    
    @Override
    public final void onChanged(final Object o) {
        switch (kind) {
            case 0: {
                final WidgetApplyInfo info = (WidgetApplyInfo)o;
                // A null value is skipped without any logging.
                if (info != null) {
                    // The tag is set before logStart; only the failure branch switches it to the
                    // launcher tag.
                    TagTracker.instance.setTag("WidgetApply");
                    Logger.logStart();
                    try {
                        new WidgetApplier(launcher).applyWidget(info);
                    }
                    catch (Exception e) {
                        TagTracker.instance.setTag("Launcher");
                        Logger.logFailure(info.widgetType, info.widgetName);
                    }
                }
                return;
            }
            default: {
                // A null value, or a null package name at the length check, throws into the catch
                // below, so nothing is stored.
                final ThemeDataBeans beans = (ThemeDataBeans)o;
                try {
                    String packageName = beans.mThemePackageName;
                    final String themeName = beans.mThemeName;
                    String fileName = "";
                    // The file name is the package name past its first 22 characters, the length
                    // of "com.teltenia.launcher.". For example, "com.teltenia.launcher.squre" gives
                    // "squre". Names of 22 characters or fewer leave it empty.
                    if (packageName.length() > 22) {
                        fileName = packageName.substring(22);
                    }
                    // This package is matched before the flag-dependent branches, so it gets the
                    // clip style whatever useS8Theme holds. Two later branches also require
                    // useS8Theme, and a name matching no branch leaves the icon style unchanged.
                    if (TextUtils.equals("com.teltenia.launcher.androidN_1", packageName)) {
                        LauncherPrefs.setIconStyle(launcher, "clip");
                    }
                    else {
                        final boolean useS8Theme = DeviceFlags.useS8Theme;
                        if (useS8Theme && TextUtils.equals("com.teltenia.launcher.androidS8.unity", packageName)) {
                            LauncherPrefs.setIconStyle(launcher, "grid2");
                            LauncherPrefs.setIconStyleVariant(launcher, "6");
                        }
                        else if (TextUtils.equals("com.teltenia.launcher.squre", packageName)) {
                            LauncherPrefs.setIconStyle(launcher, "grid3");
                            LauncherPrefs.setIconStyleVariant(launcher, "2");
                        }
                        else if (TextUtils.equals("com.teltenia.launcher.rounded.squre", packageName)) {
                            LauncherPrefs.setIconStyle(launcher, "grid3");
                            LauncherPrefs.setIconStyleVariant(launcher, "8");
                        }
                        else if (TextUtils.equals("com.teltenia.launcher.androidS10", packageName)) {
                            LauncherPrefs.setIconStyle(launcher, "grid2");
                            LauncherPrefs.setIconStyleVariant(launcher, "6");
                        }
                        else if (TextUtils.equals("native", packageName)) {
                            LauncherPrefs.setIconStyle(launcher, "grid2");
                            LauncherPrefs.setIconStyleVariant(launcher, "2");
                        }
                        else if (TextUtils.equals("com.teltenia.launcher.androidL", packageName) && useS8Theme) {
                            LauncherPrefs.setIconStyle(launcher, "grid2");
                            LauncherPrefs.setIconStyleVariant(launcher, "6");
                        }
                    }
                    // A non-empty fileName implies a non-empty package name, so this fallback
                    // fires only for an empty package name. It runs after the icon-style choice,
                    // so no icon style is set for the default, and DeviceFlags.useS8Theme is read
                    // again to pick it.
                    if (TextUtils.isEmpty(packageName) && TextUtils.isEmpty(fileName)) {
                        if (!DeviceFlags.useS8Theme) {
                            packageName = "com.teltenia.launcher.androidL";
                        }
                        else {
                            packageName = "com.teltenia.launcher.androidS8.unity";
                        }
                    }
                    // The writes run in order, so an exception midway leaves the earlier writes,
                    // and any icon style set above, in place. commit writes the file name
                    // synchronously before the theme name and package are stored.
                    StatsReporter.report("SUC", "THEME_APPLY_SUC");
                    PrefsStore.getInstance(launcher).putBoolean(PrefsStore.getPrefsName(launcher), "pref_had_change_theme", true);
                    PreferenceManager.getDefaultSharedPreferences(launcher).edit().putString("theme_file_name", fileName).commit();
                    ThemeUtils.setThemeName(launcher, themeName);
                    ThemeUtils.setThemePackage(launcher, packageName);
                }
                catch (Exception e) {
                    // failures while applying a theme are ignored
                }
                return;
            }
        }
    }
}
