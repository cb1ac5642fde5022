/*
 * Dispatches broadcasts received by the launcher to one of several handlers, chosen once by the
 * integer type given at construction, so each registered instance serves one kind of broadcast.
 * Most handlers push the new state straight into the Launcher: levels on the shared static
 * indicator drawable, window and menu settings, workspace icons and preferences. Badge and counter
 * updates are instead turned into messages on the launcher's Handler, with any pending message of
 * the same code removed first so only the newest one is waiting. Type 0 handles a long chain of
 * action strings that create drawer folders, react to wallpaper and theme changes, edit or resize
 * workspace icons, and queue shortcuts.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.icon.edit.lib.IconEditActivity;
import com.teltenia.launcher.AppsCustomizePagedView;
import com.teltenia.launcher.AppsCustomizeTabHost;
import com.teltenia.launcher.BubbleTextView;
import com.teltenia.launcher.CellLayout;
import com.teltenia.launcher.ChoseAppsActivity;
import com.teltenia.launcher.InstallShortcutReceiver;
import com.teltenia.launcher.Launcher;
import com.teltenia.launcher.LauncherAppState;
import com.teltenia.launcher.LauncherModel;
import com.teltenia.launcher.ShortcutAndWidgetContainer;
import com.teltenia.launcher.cool.R;
import com.teltenia.launcher.locker.UnlockPatternActivity;
import com.teltenia.launcher.util.Slog;
import com.teltenia.prime.PrimeActivity;
import com.teltenia.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class LauncherActionReceiver extends BroadcastReceiver {
    /**
     * Selects the handler in onReceive: 0 to 7 pick a fixed handler, and any other value, negative
     * ones included, falls through to the counter-message handler.
     */
    public final int actionType;
    /**
     * The activity every handler acts on; most handlers also use it instead of the passed Context
     * for system services and preferences.
     */
    public final Launcher launcher;

    /**
     * The type is final, so handling a different broadcast kind takes a new instance.
     */
    public LauncherActionReceiver(Launcher launcher, int type) {
        super();
        this.actionType = type;
        this.launcher = launcher;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Dispatch depends only on the constructor type, not on the intent's action; handlers that
        // care check the action themselves.
        switch (actionType) {
            case 0:
                handleActions(context, intent);
                break;
            case 1:
                InitializeReceiver(context, intent);
                break;
            case 2:
                BatteryInfoReceiver(context, intent);
                break;
            case 3:
                RingerModeChangedReceiver(context, intent);
                break;
            case 4:
                MusicPlayStateReceiver(context, intent);
                break;
            case 5:
                BootCompletedReceiver(context, intent);
                break;
            case 6:
                DialogsCloseReceiver(context, intent);
                break;
            case 7:
                handleAppBadgeUpdates(context, intent);
                break;
            default:
                handleWhatsAppUpdate(context, intent);
                break;
        }
    }

    private void InitializeReceiver(Context context, Intent intent) {
        // Returns early on a missing intent or action, even though the action is not read
        // afterwards.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        try {
            // Any exception from the lookup, including a null NetworkInfo, lands in the catch
            // block and leaves the indicator level unchanged.
            ConnectivityManager connectivityManager = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Only two levels are used here: 1 when the Wi-Fi network is connected, 0 otherwise.
            if (info.isConnected()) {
                Launcher.indicatorDrawable.setLevel(1);
            } else {
                Launcher.indicatorDrawable.setLevel(0);
            }
        } catch (Exception e) {
            // the wifi indicator is optional, failures are ignored
        }
    }

    private void BatteryInfoReceiver(Context context, Intent intent) {
        // The level is kept on the launcher; a missing extra gives 0, which maps to drawable level
        // 0 below.
        launcher.batteryLevel = intent.getIntExtra("level", 0);
        int status = intent.getIntExtra("status", 0);

        // Maps the percentage onto eight drawable levels 0 to 7; for example 50 falls in 44 to 57
        // and gives level 4, and 90 gives level 7. Negative values match no branch and leave the
        // level as it was.
        int temp = launcher.batteryLevel;
        if (temp == 0) {
            Launcher.indicatorDrawable.setLevel(0);
        } else if (temp > 0 && temp <= 15) {
            Launcher.indicatorDrawable.setLevel(1);
        } else if (temp > 15 && temp <= 28) {
            Launcher.indicatorDrawable.setLevel(2);
        } else if (temp > 28 && temp <= 43) {
            Launcher.indicatorDrawable.setLevel(3);
        } else if (temp > 43 && temp <= 57) {
            Launcher.indicatorDrawable.setLevel(4);
        } else if (temp > 57 && temp <= 71) {
            Launcher.indicatorDrawable.setLevel(5);
        } else if (temp > 71 && temp <= 85) {
            Launcher.indicatorDrawable.setLevel(6);
        } else if (temp > 85) {
            Launcher.indicatorDrawable.setLevel(7);
        }
    }

    private void RingerModeChangedReceiver(Context context, Intent intent) {
        AudioManager audioManager = (AudioManager) launcher.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        int audioMode = audioManager.getRingerMode();

        // Reads the mode from AudioManager rather than the intent, then maps silent, vibrate and
        // normal to levels 0, 1 and 2; any other mode leaves the level unchanged.
        if (audioMode == AudioManager.RINGER_MODE_SILENT) {
            Launcher.indicatorDrawable.setLevel(0);
        } else if (audioMode == AudioManager.RINGER_MODE_VIBRATE) {
            Launcher.indicatorDrawable.setLevel(1);
        } else if (audioMode == AudioManager.RINGER_MODE_NORMAL) {
            Launcher.indicatorDrawable.setLevel(2);
        }
    }

    private void MusicPlayStateReceiver(Context context, Intent intent) {
        // Only theme styles 3 and 4 react to play-state changes; other styles ignore the
        // broadcast.
        int themeColor = ThemeUtils.getThemeStyle(context);
        if (themeColor == 4 || themeColor == 3) {
            launcher.updateMusicPlayState();
        }
    }

    private void BootCompletedReceiver(Context context, Intent intent) {
        // Waits 500 ms before running the ReceiverRunnable built with code 8; the new Handler
        // binds to the looper of the thread running onReceive.
        new Handler().postDelayed(new ReceiverRunnable(this, 8), 500);
    }

    private void DialogsCloseReceiver(Context context, Intent intent) {
        // Closes the panels first and then clears the launcher's flag so it matches the closed
        // menu.
        launcher.getWindow().closeAllPanels();
        launcher.optionsMenuOpen = false;
    }

    private void handleAppBadgeUpdates(Context context, Intent intent) {
        String action = intent.getAction();
        Handler handler = launcher.handler;
        // Only the package-prefixed badge action is handled; the boolean extras are tested in the
        // order refresh, add, remove, so an intent with several set takes only the first.
        if (action.equals(launcher.getPackageName() + ".update_app_badge_action")) {
            String packageName = intent.getStringExtra("extra_package_name");
            String className = intent.getStringExtra("extra_class_name");
            if (intent.getBooleanExtra("extra_refresh_badge", false)) {
                if (launcher.badgeCounts != null) {
                    for (Map<String, Integer> badge : launcher.badgeCounts) {
                        if (badge.containsKey(packageName)) {
                            // Resends the stored count of the first map holding the package, after
                            // dropping pending 2019 messages; nothing is sent when no map holds
                            // it.
                            handler.removeMessages(2019);
                            Message message = handler.obtainMessage(2019);
                            message.arg1 = badge.get(packageName);
                            // The message object is built from the package name, ";" and the class
                            // name, and is the same key form used by the add and remove branches.
                            message.obj = StringKeyUtils.concat(packageName, ";", className);
                            handler.sendMessage(message);
                            break;
                        }
                    }
                }
            } else if (intent.getBooleanExtra("extra_add_badge", false)) {
                // Starts at 1 so a package seen for the first time is sent with count 1.
                int count = 1;
                if (launcher.badgeCounts != null) {
                    boolean appExsited = false;
                    // An existing entry is incremented in place and the new value sent, for
                    // example a stored 3 becomes 4.
                    for (Map<String, Integer> badge : launcher.badgeCounts) {
                        if (badge.containsKey(packageName)) {
                            appExsited = true;
                            count = badge.get(packageName);
                            count++;
                            badge.put(packageName, count);
                            handler.removeMessages(2019);
                            Message message = handler.obtainMessage(2019);
                            message.arg1 = count;
                            message.obj = StringKeyUtils.concat(packageName, ";", className);
                            handler.sendMessage(message);
                            break;
                        }
                    }
                    // A new package gets its own single-entry map with count 1 appended to the
                    // list; when badgeCounts is null nothing is stored or sent.
                    if (!appExsited) {
                        Map<String, Integer> badge = new HashMap<>();
                        badge.put(packageName, 1);
                        launcher.badgeCounts.add(badge);

                        handler.removeMessages(2019);
                        Message message = handler.obtainMessage(2019);
                        message.arg1 = count;
                        message.obj = StringKeyUtils.concat(packageName, ";", className);
                        handler.sendMessage(message);
                    }
                }
            } else if (intent.getBooleanExtra("extra_remove_badge", false)) {
                if (launcher.badgeCounts != null) {
                    for (Map<String, Integer> badge : launcher.badgeCounts) {
                        if (badge.containsKey(packageName)) {
                            // The removal is followed at once by break, so the for-each iterator
                            // is never advanced after the list changes.
                            launcher.badgeCounts.remove(badge);
                            // Removal uses message code 2020, which carries no count, only the
                            // package and class key.
                            handler.removeMessages(2020);
                            Message message = handler.obtainMessage(2020);
                            message.obj = StringKeyUtils.concat(packageName, ";", className);
                            handler.sendMessage(message);
                            break;
                        }
                    }
                }
            }
        }
    }

    private void handleWhatsAppUpdate(Context context, Intent intent) {
        Handler handler = launcher.handler;
        // Comparing from the literal lets a null action simply fail the test.
        if ("whatsapp_updata_action".equals(intent.getAction())) {
            // A missing count extra is sent as -1 in arg1; earlier pending 2018 messages are
            // cancelled first.
            int count = intent.getIntExtra("whatsapp_updata_extra", -1);
            handler.removeMessages(2018);
            Message message = handler.obtainMessage(2018);
            message.arg1 = count;
            handler.sendMessage(message);
        }
    }

    private void handleActions(Context context, Intent intent) {
        if (null == intent) {
            return;
        }

        String action = intent.getAction();
        ShortcutInfo info;

        // TextUtils.equals tolerates a null action here, while the later branches call
        // action.equals and need a non-null action.
        if (TextUtils.equals(action, "com.teltenia.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT")) {
            ArrayList<ComponentName> apps = intent.getParcelableArrayListExtra("intent_key_apps");
            String title = intent.getStringExtra("intent_key_title");
            final ArrayList<ShortcutInfo> appInfos = new ArrayList<ShortcutInfo>();
            // Null entries are skipped, so the folder size counts only real components.
            for (ComponentName app : apps) {
                if (app == null) {
                    continue;
                }
                info = new ShortcutInfo(app, launcher.iconCache);
                appInfos.add(info);
            }
            int appCounts = appInfos.size();
            // An empty or all-null list creates no folder and leaves the drawer untouched.
            if (appCounts > 0) {
                FolderInfo folderInfo = new FolderInfo();
                // Without a title extra the folder gets the default folder name string.
                if (title == null) {
                    folderInfo.title = launcher.getText(R.string.folder_name);
                } else {
                    folderInfo.title = title;
                }
                // Update the model
                LauncherModel.addItemToDatabase(launcher, folderInfo, -200L,
                        0L, 0, 0);
                // the folder grid gets more columns as the number of apps grows
                int num = 2;
                // 1 to 4 apps give 2 columns, 5 to 9 give 3, and 10 or more give 4.
                if (appCounts >= 5) {
                    if (appCounts < 10) {
                        num = 3;
                    } else {
                        num = 4;
                    }
                }
                int rank = 0;
                for (int i = 0; i < appCounts; i++) {
                    // Row-major placement: with 7 apps and 3 columns, index 4 lands at row 1,
                    // column 1.
                    int row = i / num;
                    int column = i % num;
                    rank = i;
                    final ShortcutInfo info2 = appInfos.get(rank);
                    // Each app is written with the folder's id as its container and screen 0, and
                    // also added to the in-memory folder.
                    LauncherModel.addOrMoveItemInDatabase(
                            launcher,
                            info2, folderInfo.id,
                            0,
                            row,
                            column);
                    folderInfo.add(info2);
                }
                // Registers the folder in the model's drawer folder table, keyed by its id.
                FolderTable folderTable = launcher.model.dataModel.drawerFolders;
                folderTable.put(folderInfo.id, folderInfo);

                // With the extra set the whole drawer list reloads; otherwise only the apps now in
                // the folder are removed from it.
                boolean isCreateNewFolder = intent.getBooleanExtra("extra_refresh_allapps_view", false);
                if (isCreateNewFolder) {
                    // allApps view modify
                    launcher.appsCustomizeContent.reloadApps();
                } else {
                    ArrayList<ShortcutInfo> removeFromAllApps = new ArrayList<ShortcutInfo>();
                    launcher.appsCustomizeContent.removeComponents(apps, removeFromAllApps);
                }
            }

        } else if (action.equals("com.teltenia.launcher.ACTION_TOUCHER_ADD_FAVORITE_APPS")) {
            String apps = intent.getStringExtra("extra_toucher_add_favorite_apps_strings");
            // The extra is a string that CollectionUtils turns into a component list, passed with
            // the favorite title and code 51 to ChoseAppsActivity.
            ArrayList<ComponentName> list = CollectionUtils.parseComponentNames(apps);
            String title = launcher.getString(R.string.sidebar_favorite_app_title);
            final int extraMsg = 51;
            ChoseAppsActivity.start(launcher, list, title, extraMsg);
        } else if (action.equals("com.teltenia.launcher.ACTION_TOUCHER_CHANGE_BRIGHTNESS")) {
            // -1 means no progress was sent; otherwise the window brightness is progress/255, for
            // example 128 gives about 0.502.
            int progress = intent.getIntExtra("extra_change_brightness_progress", -1);
            Slog.d("brightness", "brightness4_1: " + progress);
            if (progress != -1) {
                // The window override is skipped when Build.BRAND equals the string checked here;
                // the system setting below is written either way.
                if (!TextUtils.equals(Build.BRAND, "samsung")) {
                    Window mywindow = launcher.getWindow();
                    WindowManager.LayoutParams lp = mywindow.getAttributes();
                    lp.screenBrightness = (float) (progress / 255.0);
                    launcher.getWindow().setAttributes(lp);

                }
                // A failure writing the system setting is only logged.
                try {
                    Slog.d("brightness", "brightness4_2");
                    CollectionUtils.setSystemBrightness(launcher.getContentResolver(), progress, false);
                } catch (Exception e) {
                    Slog.d("brightness", "brightness4_3");
                }
            } else {
                // Without a progress value the helper still runs, with -1 and true as the last
                // argument.
                try {
                    Slog.d("brightness", "brightness4_4");
                    CollectionUtils.setSystemBrightness(launcher.getContentResolver(), progress, true);
                } catch (Exception e) {
                    Slog.d("brightness", "brightness4_5");
                }
            }
        } else if (action.equals("com.teltenia.launcher.ACTION_TOUCHER_BY_UPDATA_BRIGHTNESS")) {
            // Only the window is updated in this branch; a missing extra gives -1/255, a negative
            // brightness.
            int progress = intent.getIntExtra("extra_change_brightness_progress", -1);
            if (!TextUtils.equals(Build.BRAND, "samsung")) {
                Window mywindow = launcher.getWindow();
                WindowManager.LayoutParams lp = mywindow.getAttributes();
                lp.screenBrightness = progress / 255F;
                Slog.d("brightness", "brightness2_2: " + lp.screenBrightness);
                mywindow.setAttributes(lp);
            }
        } else if (action.equals("com.teltenia.launcher.ACTION_HIDE_APPS_CHANGE")) {
            // Folder ids and folder contents arrive as two parallel lists: entry i of the contents
            // list holds the apps for id i.
            ArrayList<Integer> oldFolderIds = intent.getIntegerArrayListExtra("extra_hide_apps_change_folder_ids");
            if (null == oldFolderIds || 0 == oldFolderIds.size()) {
                return;
            }
            ArrayList oldFolderApps = intent
                    .getParcelableArrayListExtra("extra_hide_apps_change_folder_contents");
            for (int i = 0; i < oldFolderIds.size(); i++) {

                // Ids arrive as Integer and are widened to long for the lookup, which uses the
                // model's folders table, not drawerFolders.
                long folderInfoId = oldFolderIds.get(i).intValue();
                LauncherAppState appState = LauncherAppState.INSTANCE.get(launcher);
                FolderTable folderTable = appState.model.dataModel.folders;
                FolderInfo folderInfo = folderTable.get(folderInfoId);

                // Each folder is rebuilt from its saved contents, with false as the last argument.
                launcher.updateFolder(folderInfo, (List<ShortcutInfo>) (oldFolderApps.get(i)),
                        false);
            }

        } else if (action.equals(Intent.ACTION_WALLPAPER_CHANGED)) {
            // Resets the stored color wallpaper preference to a fixed value before the wallpaper
            // colors are refreshed.
            PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                    .putInt("pref_desktop_kk_color_wallpaper", 16777215).commit();
            launcher.refreshWallpaperColors();
            String wallpaperUrl = ThemeUtils.getWallpaperPath(launcher);
            // The wallpaper update and color tasks are posted through MainThreadPoster rather than
            // run inline.
            MainThreadPoster.post(new WallpaperUpdateTask(launcher, 4, wallpaperUrl,
                    launcher));
            MainThreadPoster.post(new ColorWallpaperTask(launcher));
            WallpaperBlurState.getInstance(launcher).update();
            SharedPreferences sharedPreferences = launcher.getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // Drops every cached parallax entry whose key contains picPreURL, then commits once
            // after the loop.
            for (String key : sharedPreferences.getAll().keySet()) {
                if (key.contains("picPreURL")) {
                    edit.remove(key);
                }
            }
            edit.commit();
            // Both animated wallpaper flags are switched off, and liveEffectChanged is raised.
            launcher.getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE).edit().putBoolean("wave_wallpaper", false)
                    .putBoolean("emoji_gravity_wallpaper", false).commit();
            launcher.liveEffectChanged = true;
            ThemeManager themeManager = launcher.themeManager;
            // The theme manager may not exist yet, so refresh runs only when it is set.
            if (themeManager != null) {
                themeManager.refresh();
            }
        } else if (action.equals("com.teltenia.launcher.ACTION_GESTURE_COVER_WIDGET_EVENT")) {
            ComponentName cn = intent.getParcelableExtra("extra_widget_componentname");

            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(launcher);

            // The preference holds entries such as a/b:5;c/d:7; pairing a flattened component with
            // a widget id; the substring test skips all work when the component does not appear.
            String needDeleteAppWidgetId = sp.getString("KEY_GESTURE_WIDGET_CN_ID", "");
            String componentName = cn.flattenToString();

            if (needDeleteAppWidgetId.indexOf(componentName) > -1) {
                StringBuilder newAppWidgetId = new StringBuilder();
                String[] appWidgets = needDeleteAppWidgetId.split(";");
                // Example: with a/b:5;c/d:7; and component a/b, id 5 is deleted from the widget
                // host and the id set, and c/d:7; is written back. Entries without exactly one
                // colon are left out of the rewritten string.
                for (int widgetIndex = 0; widgetIndex < appWidgets.length; widgetIndex++) {
                    String[] cnAndId = appWidgets[widgetIndex].split(":");
                    if (cnAndId.length == 2) {
                        if (!cnAndId[0].equals(componentName)) {
                            newAppWidgetId.append(appWidgets[widgetIndex]);
                            newAppWidgetId.append(";");
                        } else {
                            // parseInt throws on a non-numeric id, which stops the loop before the
                            // preference is rewritten.
                            int widgetId = Integer.parseInt(cnAndId[1]);
                            launcher.appWidgetHost.deleteAppWidgetId(widgetId);
                            launcher.gestureWidgetIds.remove(Integer.valueOf(widgetId));
                        }
                    }
                }
                sp.edit().putString("KEY_GESTURE_WIDGET_CN_ID", newAppWidgetId.toString()).commit();
            }

        } else if (action.equals("com.teltenia.launcher.ACTION_COLOR_THEME_SETTING")) {
            // The final package is always the color theme one; the extra only adds an earlier
            // write of the base package.
            if (intent.getBooleanExtra("EXTRA_PREF_CHANGE", false)) {
                ThemeUtils.setThemePackage(launcher, "com.teltenia.launcher");
            }
            ThemeUtils.setThemePackage(launcher, "com.teltenia.launcher.colortheme");
            ThemeUtils.setThemeName(launcher, launcher.getString(R.string.android_color_theme));
            // Sets only the static flag; nothing is redrawn here.
            Launcher.themeChanged = true;
        } else if (action.equals("_action_change_iconshape")) {
            // Only raises the flag; no icons are redrawn in this handler.
            launcher.iconShapeChanged = true;
        } else if (action.equals("com.teltenia.launcher.ACTION_UPDATE_UNREAD")) {
            // Reloads the missed call and unread SMS strings and switches from preferences into
            // Launcher statics before recounting with false.
            Launcher.missedCallCountString = ThemeUtils.getPrefString(launcher,
                    "pref_more_missed_call_count_string");
            Launcher.missedCallCountEnabled = ThemeUtils.isMissedCallCountEnabled(launcher);
            Launcher.unreadSmsCountString = ThemeUtils.getPrefString(launcher,
                    "pref_more_unread_sms_count_string");
            Launcher.unreadSmsCountEnabled = ThemeUtils.isUnreadSmsCountEnabled(launcher);
            launcher.updateUnreadCounts(false);
        } else if (action.equals("com.teltenia.launcher.ACTION_UNREAD_UPDATE_APP")) {
            String component = intent.getStringExtra("extra_app_componentname");
            // The component must be a substring of the stored unread component string; a zero
            // count leaves the badge as it is.
            if (Launcher.showAppUnread && Launcher.unreadAppComponent.contains(component)) {
                int count = launcher.getAppUnreadCount();
                if (count != 0) {
                    launcher.updateUnreadBadge(count, Launcher.unreadAppComponent);
                }
            }

            // The second and third checks use fixed package;activity;label strings as both the
            // match target and the badge key.
            if (Launcher.showK9Unread && "com.fsck.k9;com.fsck.k9.activity.Accounts;K-9 Mail;".contains(component)) {
                int count = UnreadMailCounts.getK9UnreadCount(launcher);
                if (count != 0) {
                    launcher.updateUnreadBadge(count, "com.fsck.k9;com.fsck.k9.activity.Accounts;K-9 Mail;");
                }
            }

            if (Launcher.showEmailUnread
                    && "com.android.email;com.android.email.activity.Welcome;Email;".contains(component)) {
                int count = UnreadMailCounts.getEmailUnreadCount(launcher);
                if (count != 0) {
                    launcher.updateUnreadBadge(count, "com.android.email;com.android.email.activity.Welcome;Email;");
                }
            }
        } else if (action.equals("com.teltenia.launcher.ACTION_KK_THEME_ICON_CHANGE")) {
            boolean change = intent.getBooleanExtra("com.teltenia.launcher.ACTION_KK_THEME_ICON_CHANGE", false);
            // Acts only when the flag actually flips, so repeated broadcasts with the same value
            // do nothing.
            if (Launcher.kkThemeIcon != change) {
                Launcher.kkThemeIcon = change;

                if (launcher.workspace != null) {
                    ArrayList<CellLayout> layouts = launcher.workspace.getWorkspaceAndHotseatCellLayouts();
                    // One ShortcutsRefreshTask per workspace and hotseat layout is posted to the
                    // workspace, so the refresh runs on a later pass of its message queue.
                    for (CellLayout layout : layouts) {
                        ShortcutAndWidgetContainer children = layout.getShortcutsAndWidgets();
                        launcher.workspace.post(new ShortcutsRefreshTask(launcher, children, change,
                                2));
                    }
                }
            }

        } else if (action.equals("com.teltenia.launcher.ACTION_GROUPS_CHANGE")) {
            // Skips everything while the drawer views are not built.
            if (launcher.appsCustomizeTabHost == null || launcher.appsCustomizeContent == null) {
                return;
            }
            Launcher.appGroups = launcher.loadAppGroups();
            Launcher.groupsChanged = true;
            AppsCustomizeTabHost tabHost = launcher.appsCustomizeTabHost;
            ViewGroup tabs = tabHost.tabs;
            // The tab container is fetched on first use and cleared on later ones before the tabs
            // are set up again.
            if (tabs == null) {
                tabHost.tabs = tabHost.getTabWidget();
            } else {
                tabs.removeAllViews();
            }
            if (tabHost.appsCustomizePane == null) {
                tabHost.appsCustomizePane = (AppsCustomizePagedView) tabHost
                        .findViewById(R.id.apps_customize_pane_content);
            }
            // Tabs are rebuilt only while BitmapUtils.tabsHidden is false.
            if (!BitmapUtils.tabsHidden) {
                tabHost.setupTabs(tabHost.tabs, tabHost.appsCustomizePane);
            }
            // Let's reload using the launcher source
            launcher.appsCustomizeContent.setApps(new ArrayList<>((ArrayList) launcher.model.allAppsList.data));
            // The drawer was given a fresh copy of the model's app list, so its pages are reset
            // starting at page 0.
            launcher.appsCustomizeContent.resetPages(0, 0, true);
            return;
        } else if (action.equals("com.teltenia.launcher.ACTION_ALL_APPS")) {
            launcher.showAllApps(true, true);
            return;
        } else if (action.equals("com.teltenia.launcher.ACTION_SHOW_TEACHING_VIEW")) {
                launcher.showTeachingView();
                return;
        } else if (action.equals("com.teltenia.launcher.cool.SEND_PURCHASE_FAIL_INTENT")) {
            // This action is consumed with no effect.
            return;
        } else if (action.equals("com.teltenia.launcher.ACTION_UPDATA_COLOR_WALLPAPER")) {
            int colorResId = intent.getIntExtra("action_updata_color_wallpaper_intent_key", 0);

            SlidingMenu mMenu = launcher.slidingHelper.slidingMenu;
            // When mMenu.colorOnContent is set, the menu background is cleared to 0 and the color goes on its
            // content view instead. A missing extra gives 0.
            if (mMenu.colorOnContent) {
                mMenu.setBackgroundColor(0);
                View view = mMenu.getContent();
                if (view != null) {
                    view.setBackgroundColor(colorResId);
                }
            } else {
                mMenu.setBackgroundColor(colorResId);
            }
            return;
        } else if (action.equals(launcher.getPackageName() + ".ACTION_SEND_TO_DESKTOP")) {
            // cn is matched against ComponentName.toString(), the ComponentInfo{package/class}
            // form, not the flattened form.
            String cn = intent.getStringExtra("componentName");
            if (cn == null) {
                return;
            }

            // The application context is set before LauncherAppState.getInstance is used below.
            LauncherAppState.setApplicationContext(context
                    .getApplicationContext());
            Iterator itr = ((ArrayList) LauncherAppState.getInstance(context).model.allAppsList.data).iterator();
            AppItemInfo appItemInfo = null;
            // Stops at the first app whose component string matches; without a match nothing is
            // queued.
            while (itr.hasNext()) {
                AppItemInfo candidate = (AppItemInfo) itr.next();
                if (candidate.intent.getComponent() != null
                        && cn.equals(candidate.intent.getComponent().toString())) {
                    appItemInfo = candidate;
                    break;
                }
            }
            if (appItemInfo == null) {
                return;
            }

            // The shortcut name falls back to the app title when the sender gave none; the
            // received intent itself is changed and then passed into the install data.
            if (intent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME) == null) {
                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appItemInfo.title);
            }

            ShortcutIntentData intentData = new ShortcutIntentData(intent,
                    appItemInfo.title.toString(), appItemInfo.intent);
            intentData.iconBitmap = appItemInfo.iconBitmap;
            // Queues the shortcut in the launcher prefs file through InstallShortcutReceiver
            // rather than adding it to the workspace directly.
            InstallShortcutReceiver.addToInstallQueue(context.getSharedPreferences(
                    "com.teltenia.launcher.prefs",
                    Context.MODE_PRIVATE), intentData);
            return;
        } else if (action.equals(launcher.getPackageName() + ".ACTION_SHOW_WORKSPACE")) {
            // Restores only views left INVISIBLE, as the hide-apps action below leaves them; GONE
            // views stay hidden.
            if (launcher.workspace != null && launcher.workspace.getVisibility() == View.INVISIBLE) {
                launcher.workspace.setVisibility(View.VISIBLE);
                launcher.workspace.getPageIndicator().setVisibility(
                        View.VISIBLE);
            }
            if (launcher.hotseat != null && launcher.hotseat.getVisibility() == View.INVISIBLE) {
                launcher.hotseat.setVisibility(View.VISIBLE);
            }
        } else if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            launcher.onCloseSystemDialogs();
            // Only the homekey reason also dismisses a popup ad view, if one is found in the drag
            // layer.
            String reason = intent.getStringExtra("reason");
            if (reason != null && (reason.equals("homekey"))) {
                PopupAdView popupAdView = (PopupAdView) launcher.dragLayer.findViewById(
                        R.id.popup_ad_view);
                if (popupAdView != null) {
                    popupAdView.dismiss();
                }
            }
        } else if (action.equals(Intent.ACTION_DATE_CHANGED) || action.equals(Intent.ACTION_TIME_CHANGED)) {
            // Date and time changes share one handler.
            launcher.onDateChanged();
        } else {
            if (action.equals("com.teltenia.launcher.ACTION_TOOLBOX_COOL_HELP")) {
                launcher.showTeachingView();
            } else if (action.equals("com.teltenia.launcher.ACTION_TOOLBOX_HIDE_APPS")) {
                // Marks hidden apps as showing and hides workspace, hotseat, page indicator and
                // top bar; the show-workspace action restores them.
                Launcher.hideAppsShowing = true;
                launcher.closeOpenViews();

                launcher.workspace.setVisibility(View.INVISIBLE);
                launcher.hotseat.setVisibility(View.INVISIBLE);
                launcher.workspace.getPageIndicator().setVisibility(
                        View.INVISIBLE);
                if (null != launcher.topBar) {
                    launcher.topBar.setVisibility(View.INVISIBLE);
                }
                boolean isLockedHome = PreferenceManager.getDefaultSharedPreferences(launcher)
                        .getBoolean("pref_common_lock_hidden_app", false);
                String password = ThemeUtils.getUnlockPattern(launcher);
                // With the lock preference on and a pattern stored, the unlock screen starts with
                // request code 1101; otherwise ReceiverRunnable code 7 runs after 300 ms on the
                // launcher handler.
                if (isLockedHome && !password.isEmpty()) {
                    UnlockPatternActivity.startForResult(launcher, 1101, null, null);
                } else {
                    launcher.handler.postDelayed(new ReceiverRunnable(this, 7), 300);
                }
            } else if (action.equals("_editinfo_action")) {
                // icon_id -1, also the default, selects the drawer path; any other id names a
                // workspace icon and is cut to int by the cast.
                long temp = intent.getLongExtra("icon_id", -1);
                int intFlag = (int) temp;
                String name = intent.getStringExtra("icon_title");
                Bitmap bitMatp = intent.getParcelableExtra("icon_bitmap");

                boolean isDrawerApply = intent.getBooleanExtra("isApplyInDrawer", false);
                boolean isReset = intent.getBooleanExtra("isReset", false);
                boolean isShortcut = intent.getBooleanExtra("is_shortcut", false);

                ComponentName cn = intent.getParcelableExtra("component_name");
                if (intFlag == -1) {
                    // The drawer path does nothing without a bitmap, even for a reset.
                    if (bitMatp != null) {
                        if (isReset) {
                            if (cn != null)
                                AppListProvider.getInstance(launcher)
                                        .removeCustomIcon(cn.getPackageName(), cn.getClassName());
                            // A paused launcher only gets the theme flag; a running one gets
                            // LauncherRunnable code 8 after 200 ms.
                            if (launcher.paused) {
                                Launcher.themeChanged = true;
                            } else {
                                new Handler().postDelayed(new LauncherRunnable(launcher, 8), 200);
                            }
                        } else {
                            if (cn != null) {
                                launcher.updateDrawerIcon(cn, bitMatp, name, isReset);
                            }
                        }
                    }

                } else {
                    // Workspace path: the view's ShortcutInfo is changed in memory, redrawn, then
                    // written to the database.
                    BubbleTextView bv = launcher.workspace.getBubbleTextViewById(intFlag);
                    if (bv != null) {
                        info = (ShortcutInfo) bv.getTag();
                        if (info == null)
                            return;
                        info.title = name;
                        // Only 1x1 icons go through createIconBitmap; larger spans keep the bitmap
                        // as given.
                        if (info.spanX == 1 && info.spanY == 1)
                            bitMatp = BitmapUtils.createIconBitmap(launcher, bitMatp);
                        info.iconBitmap = bitMatp;

                        bv.applyFromShortcutInfo(info, launcher.iconCache);
                        ContentValues values = new ContentValues();

                        // A reset stores title, item type and appWidgetId -1 but no icon; a custom
                        // edit stores the flattened bitmap and always item type 1.
                        if (isReset) {
                            if (cn != null) {
                                AppListProvider.getInstance(launcher)
                                        .removeCustomIcon(cn.getPackageName(), cn.getClassName());
                            }
                            values.put("title", name);
                            if (isShortcut) {
                                values.put("itemType", 1);
                            } else {
                                values.put("itemType", Integer.valueOf(0));
                            }
                            values.put("appWidgetId", Integer.valueOf(-1));
                        } else {
                            values.put("icon", ItemInfo.flattenBitmap(bitMatp));
                            values.put("title", name);
                            values.put("appWidgetId", Integer.valueOf(info.appWidgetId));
                            values.put("itemType", 1);
                        }
                        // The drawer copy is updated only when the sender asked for it and a
                        // component was given.
                        if (isDrawerApply && (cn != null)) {
                            launcher.updateDrawerIcon(cn, bitMatp, name, isReset);
                        }
                        LauncherModel.updateItemInDatabase(launcher, values, info);
                    }
                }
            } else if (action.equals("icon_edit_response_action")) {
                // id must be positive to act; size is a code 1, 2, 4 or 8 and defaults to 1.
                int id = intent.getIntExtra("id", -1);
                int size = intent.getIntExtra("size", 1);
                ComponentName componentName = intent.getParcelableExtra("componentName");
                if (id > 0) {
                    BubbleTextView bv = launcher.workspace.getBubbleTextViewById(id);
                    if (bv != null) {
                        info = (ShortcutInfo) bv.getTag();
                        if (info == null)
                            return;
                        CellLayout oldLayout = launcher.workspace.getParentCellLayout(bv);
                        // The view is detached from its old layout so it can be added again at its
                        // new place and span.
                        oldLayout.removeView(bv);
                        // Size codes map to spans: 1 is 1x1, 2 is 1 wide and 2 tall, 4 is 2 wide
                        // and 1 tall, 8 is 2x2; any other code keeps the current spans.
                        if (size == 1) {
                            info.spanX = 1;
                            info.spanY = 1;
                        } else if (size == 2) {
                            info.spanX = 1;
                            info.spanY = 2;
                        } else if (size == 4) {
                            info.spanX = 2;
                            info.spanY = 1;
                        } else if (size == 8) {
                            info.spanX = 2;
                            info.spanY = 2;
                        }
                        int down = launcher.workspace.getCurrentPage();
                        CellLayout cell = null;
                        boolean findPlaceForApp = false;
                        int[] touchXY = new int[2];
                        // The icon's position in drag layer coordinates, moved 200 px down, is the
                        // target point for the nearest-area search on the current page.
                        BitmapUtils.getDescendantCoordRelativeToParent(bv, launcher.dragLayer, touchXY, false);
                        touchXY[1] += 200;
                        int[] cellXY = new int[2];

                        // look for a free area from the current page on
                        for (int i = down; i < launcher.workspace.getPageCount(); i++) {
                            // On the current page both result coordinates of the nearest vacant
                            // area must be non-negative; later pages accept any free cell for the
                            // span. The first hit sets screen and cell and ends the search.
                            cell = (CellLayout) launcher.workspace.getChildAt(i);

                            if (cell != null) {
                                cellXY = new int[2];
                                if (i == down) {
                                    int[] results = cell.findNearestVacantArea(touchXY[0], touchXY[1],
                                            info.spanX, info.spanY, bv, true, cellXY);
                                    findPlaceForApp = results[0] >= 0 && results[1] >= 0;
                                } else {
                                    findPlaceForApp = cell.findCellForSpan(info.spanX, info.spanY, cellXY);
                                }
                                if (findPlaceForApp) {
                                    info.screenId = launcher.workspace.getIdForScreen(cell);
                                    info.cellX = cellXY[0];
                                    info.cellY = cellXY[1];
                                    break;
                                }
                            }
                        }
                        if (!findPlaceForApp) {
                            // no room left: put the icon on a new screen
                            ArrayList<Long> screenIds = new ArrayList<Long>();
                            // A new screen id is fetched, appended to the model's screen list,
                            // bound to the workspace and saved in order; the icon goes to cell 0,0
                            // there.
                            long screenId = LauncherAppState.launcherProvider.fetchNewScreenId();
                            LauncherModel.workspaceScreens.add(screenId);
                            screenIds.add(screenId);
                            launcher.bindAddScreens(screenIds);
                            launcher.model.updateWorkspaceScreenOrder(launcher,
                                    LauncherModel.workspaceScreens);
                            cell = launcher.workspace.getScreenWithId(screenId);
                            info.cellX = 0;
                            info.cellY = 0;
                            info.screenId = screenId;
                        }
                        // If cell is still null the view is not added back and nothing is written.
                        if (cell != null) {
                            // The new bitmap comes from the static IconEditActivity.editedBitmap,
                            // not from the intent.
                            Bitmap bitMap = IconEditActivity.editedBitmap;
                            if (info.spanX == 1 && info.spanY == 1)
                                bitMap = BitmapUtils.createIconBitmap(launcher, bitMap);
                            info.iconBitmap = bitMap;
                            // The view is added back with container -100L at the chosen screen and
                            // cell, then its row gets icon, icon type, spans and position.
                            launcher.workspace.addInScreen(bv, -100L, info.screenId,
                                    info.cellX, info.cellY, info.spanX, info.spanY, false, false);
                            bv.applyFromShortcutInfo(info, launcher.iconCache);

                            ContentValues value = new ContentValues();
                            value.put("icon", ItemInfo.flattenBitmap(bitMap));
                            value.put("iconType", 1);
                            value.put("spanX", info.spanX);
                            value.put("spanY", info.spanY);
                            value.put("screen", info.screenId);
                            value.put("cellX", info.cellX);
                            value.put("cellY", info.cellY);

                            LauncherModel.updateItemInDatabase(launcher, value, info);
                            // AppIconLoader with code 3 runs 500 ms later on the workspace.
                            launcher.workspace.postDelayed(new AppIconLoader(3, launcher, info), 500);
                        }
                    }
                }
            } else if (action.equals("weather_show_prime_action")) {
                PrimeActivity.start(launcher);
            } else if (TextUtils.equals("action_change_live_effect_item", action)) {
                // Only the flag is raised, as in the wallpaper branch.
                launcher.liveEffectChanged = true;
            }
        }
    }
}
