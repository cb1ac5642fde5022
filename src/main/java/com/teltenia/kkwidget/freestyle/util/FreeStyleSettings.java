/*
 * Static helpers read and write per-widget values in one shared preferences file, always keyed by
 * the widget id followed by a fixed suffix. Apps are written as one semicolon-joined string of
 * component names. They are read back resolved against the package manager, so a list shrinks as
 * apps are uninstalled. The count, pattern, size and title flag are only read here.
 */
package com.teltenia.kkwidget.freestyle.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Settings of each free-style widget, in the prefs file "free_style_share_pre" under keys prefixed
 * with the widget id. The apps are stored as flattened component names; a "temp" list holds apps
 * picked while the setting screen is open, until its OK saves them for good.
 */
public class FreeStyleSettings {

    private static final String PREFS = "free_style_share_pre";

    private static SharedPreferences prefs(Context context) {
        // Multi-process mode asks for values written by another process of the app to be reread.
        return context.getSharedPreferences(PREFS, Context.MODE_MULTI_PROCESS);
    }

    private static String appsKey(int widgetId, boolean temp) {
        // The id comes first, then the suffix: widget 7 gives "7free_style_apps" or
        // "7free_style_apps_temp".
        return widgetId + (temp ? "free_style_apps_temp" : "free_style_apps");
    }

    public static void saveApps(Context context, int widgetId, ArrayList<FreeStyleAppInfo> apps, boolean temp) {
        ArrayList<String> names = new ArrayList<>();
        for (FreeStyleAppInfo app : apps) {
            names.add(app.componentName.flattenToString());
        }
        // commit writes synchronously, so a getApps straight after sees the new list. An empty
        // list is stored as an empty string, not removed.
        prefs(context).edit().putString(appsKey(widgetId, temp), TextUtils.join(";", names)).commit();
    }

    /**
     * The widget's apps, skipping those no longer installed. With no temp list the saved list is
     * read, and a widget with no saved list starts with the installed launcher apps.
     */
    public static ArrayList<FreeStyleAppInfo> getApps(Context context, int widgetId, boolean temp) {
        String saved = prefs(context).getString(appsKey(widgetId, temp), null);
        // When no temp list exists, the saved list is used instead.
        if (saved == null && temp) saved = prefs(context).getString(appsKey(widgetId, false), null);
        PackageManager pm = context.getPackageManager();
        ArrayList<FreeStyleAppInfo> apps = new ArrayList<>();
        if (saved == null) {
            // The default is every launcher activity except this app's own, in the package
            // manager's order. It is not saved here.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            for (ResolveInfo ri : pm.queryIntentActivities(main, 0)) {
                if (context.getPackageName().equals(ri.activityInfo.packageName)) continue;
                apps.add(new FreeStyleAppInfo(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name),
                        ri.loadLabel(pm), ri.loadIcon(pm)));
            }
            return apps;
        }
        // An empty saved string splits into no names, so a widget saved with no apps stays empty
        // instead of getting the defaults.
        for (String name : TextUtils.split(saved, ";")) {
            ComponentName cn = ComponentName.unflattenFromString(name);
            // Entries that do not parse as a component are dropped.
            if (cn == null) continue;
            try {
                ActivityInfo info = pm.getActivityInfo(cn, 0);
                // The label and icon are loaded fresh on each read, so a renamed app shows its
                // current title.
                apps.add(new FreeStyleAppInfo(cn, info.loadLabel(pm), info.loadIcon(pm)));
            } catch (PackageManager.NameNotFoundException e) {
                // uninstalled since it was saved
            }
        }
        return apps;
    }

    /** 101 (ring) or 102 (heart) once the widget was saved, 0 before. */
    public static int getSwitchPattern(Context context, int widgetId) {
        // The keys use the same id-then-suffix scheme as appsKey; the defaults apply to a widget
        // with no stored value.
        return prefs(context).getInt(widgetId + "free_style_switch_pattern", 0);
    }

    public static int getSelectAppsCount(Context context, int widgetId) {
        return prefs(context).getInt(widgetId + "free_style_apps_count", 0);
    }

    /** Percent of the widget frame the shape takes, 30..100. */
    public static int getLayoutSize(Context context, int widgetId) {
        return prefs(context).getInt(widgetId + "free_style_layout_size", 100);
    }

    public static boolean isShowAppTitle(Context context, int widgetId) {
        // Titles show unless turned off.
        return prefs(context).getBoolean(widgetId + "free_style_enable_app_title", true);
    }
}
