/*
 * Starts a real Launcher activity under Robolectric and sends it broadcasts one action group at a
 * time. Each test then checks the effect on views, on static Launcher fields, on preferences and
 * on the favorites database. setUp installs four launchable fake packages, each labelled with the
 * part of its name after the first dot, and resets static flags. The helpers find icons by title
 * across workspace, hotseat and drawer, list the drawer's titles, and read one value from the
 * provider's database.
 */
package com.teltenia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.icon.edit.lib.IconEditActivity;
import com.teltenia.launcher.locker.UnlockPatternActivity;
import com.teltenia.launcher.util.HelpActivity;
import com.teltenia.prime.PrimeActivity;
import com.teltenia.slidingmenu.lib.SlidingMenu;
import com.welrovan.select.activities.SelectAppsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.FolderInfo;
import unnamed.ShortcutInfo;

/** Each group of LauncherActionReceiver's actions, sent as broadcasts to a running Launcher. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActionReceiverTest {
    private static final String PKG = "com.teltenia.launcher.cool";
    /**
     * Both the application and its default preferences are fresh for each test, so preference
     * writes never leak between tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    /**
     * Set by start(), which each test calls itself after seeding any preferences or database rows
     * the launcher reads while it starts.
     */
    private ActivityController<Launcher> controller;
    private Launcher launcher;

    @Before
    public void setUp() throws Exception {
        for (String pkg : new String[] {"fake.mail", "fake.maps", "fake.music", "com.whatsapp"}) {
            ComponentName cn = new ComponentName(pkg, "fake.Main");
            ActivityInfo info = shadowOf(context.getPackageManager()).addActivityIfNotPresent(cn);
            // Labels become mail, maps, music and so on, and these are the titles the helpers
            // search by.
            info.nonLocalizedLabel = pkg.substring(pkg.indexOf('.') + 1);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(context.getPackageManager()).addIntentFilterForActivity(cn, filter);
        }
        // These flags are static, so they outlive each Launcher instance; clearing them keeps one
        // test's state out of the next.
        Launcher.themeChanged = false;
        Launcher.kkThemeIcon = false;
        Launcher.hideAppsShowing = false;
    }

    private void start() {
        // setup() takes the activity through create, start and resume, so its receivers are live
        // before any broadcast is sent.
        controller = Robolectric.buildActivity(Launcher.class).setup();
        launcher = controller.get();
    }

    private void send(Intent intent) {
        context.sendBroadcast(intent);
        // Idling after each broadcast finishes delivery and anything it posts, so the caller can
        // assert straight away. Delayed work still needs idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send(String action) {
        send(new Intent(action));
    }

    /**
     * Looks in the workspace and hotseat cell layouts first, then among the hotseat's direct
     * children, and returns the first view whose text equals the title, or null.
     */
    private BubbleTextView icon(String title) {
        for (CellLayout layout : launcher.workspace.getWorkspaceAndHotseatCellLayouts()) {
            for (View v : children(layout.getShortcutsAndWidgets())) {
                if (title.equals(((TextView) v).getText().toString())) {
                    return (BubbleTextView) v;
                }
            }
        }
        for (View v : children(launcher.hotseat)) {
            if (title.equals(((TextView) v).getText().toString())) {
                return (BubbleTextView) v;
            }
        }
        return null;
    }

    private static List<View> children(ViewGroup group) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            views.add(group.getChildAt(i));
        }
        return views;
    }

    /**
     * Titles in drawer child order; several assertions depend on that order.
     */
    private List<String> drawer() {
        List<String> titles = new ArrayList<>();
        for (View v : children(launcher.appsCustomizeContent)) {
            titles.add(((TextView) v).getText().toString());
        }
        return titles;
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Runs a query with one bound argument and returns the first column of the first row as a
     * string, or null when there is no row. COUNT queries therefore come back as strings such as
     * "2".
     */
    private String dbString(String sql, Object arg) {
        try (Cursor c = LauncherAppState.launcherProvider.getReadableDatabase().rawQuery(sql, new String[] {String.valueOf(arg)})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void indicatorLevelsFollowWifiBatteryAndRinger() {
        start();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected wifi, then battery levels 50 and 86, then the silent ringer. The shared
        // indicator level moves to 1, 4, 7 and finally 0.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        send(ConnectivityManager.CONNECTIVITY_ACTION);
        assertEquals(1, Launcher.indicatorDrawable.getLevel());
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50));
        assertEquals(50, launcher.batteryLevel);
        assertEquals(4, Launcher.indicatorDrawable.getLevel());
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 86));
        assertEquals(7, Launcher.indicatorDrawable.getLevel());
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // The ringer is set on the manager before the broadcast because the broadcast itself
        // carries no mode.
        send(AudioManager.RINGER_MODE_CHANGED_ACTION);
        assertEquals(0, Launcher.indicatorDrawable.getLevel());
    }

    @Test
    public void musicBootCloseDialogsAndDate() {
        prefs.edit().putInt("pref_theme_style", 3).commit();
        start();
        shadowOf((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
        // The play-state broadcast has no extras, so the music-playing state comes from
        // AudioManager's isMusicActive.
        send("com.android.music.playstatechanged");
        assertTrue(launcher.musicPlaying);

        // after boot the unread counts are read again: no missed calls clears the badge
        Launcher.missedCallCountEnabled = true;
        // Format is package;class;title; naming the icon that shows missed calls.
        Launcher.missedCallCountString = "fake.mail;fake.Main;mail;";
        icon("mail").setUnreadCount(5);
        send(Intent.ACTION_BOOT_COMPLETED);
        // The recount after boot is delayed, so idling 500 ms runs it. With no missed calls
        // recorded, the badge falls from 5 to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, icon("mail").unreadCount);
        Launcher.missedCallCountEnabled = false;

        launcher.optionsMenuOpen = true;
        launcher.showTeachingView();
        // A homekey close-system-dialogs broadcast both closes the options menu and removes the
        // teaching view from the drag layer.
        send(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        assertFalse(launcher.optionsMenuOpen);
        assertNull(launcher.dragLayer.findViewById(com.teltenia.launcher.cool.R.id.teaching_view));

        ShortcutInfo music = (ShortcutInfo) icon("music").getTag();
        // Nulling the cached bitmap lets the test see that a date change rebuilt this icon.
        music.iconBitmap = null;
        send(Intent.ACTION_DATE_CHANGED);
        assertTrue(music.iconBitmap != null);
    }

    @Test
    public void badgesAndWhatsAppCountsShowOnTheirIcons() {
        start();
        Intent add = new Intent(PKG + ".update_app_badge_action").putExtra("extra_package_name", "fake.maps")
                .putExtra("extra_class_name", "fake.Main").putExtra("extra_add_badge", true);
        // Each add broadcast raises the count by one, so two sends give 2.
        send(add);
        send(add);
        assertEquals(2, icon("maps").unreadCount);
        // Refresh copies onto the icon the count held for the package in the first map of
        // badgeCounts.
        launcher.badgeCounts.get(0).put("fake.maps", 9);
        send(new Intent(add).putExtra("extra_add_badge", false).putExtra("extra_refresh_badge", true));
        assertEquals(9, icon("maps").unreadCount);
        send(new Intent(add).putExtra("extra_add_badge", false).putExtra("extra_remove_badge", true));
        assertEquals(0, icon("maps").unreadCount);
        // Remove clears the icon's count and drops that map, leaving badgeCounts empty.
        assertTrue(launcher.badgeCounts.isEmpty());

        // This action sets the count from its extra on the icon of the matching package.
        send(new Intent("whatsapp_updata_action").putExtra("whatsapp_updata_extra", 4));
        assertEquals(4, icon("whatsapp").unreadCount);
    }

    @Test
    public void drawerFoldersGroupsAndAllApps() {
        start();
        send("com.teltenia.launcher.ACTION_ALL_APPS");
        // The all-apps action shows the drawer's tab host.
        assertEquals(View.VISIBLE, launcher.appsCustomizeTabHost.getVisibility());
        send(new Intent("com.teltenia.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT").putExtra("intent_key_title", "Work")
                .putParcelableArrayListExtra("intent_key_apps", new ArrayList<>(Arrays.asList(
                        new ComponentName("fake.mail", "fake.Main"), null, new ComponentName("fake.maps", "fake.Main"))))
                .putExtra("extra_refresh_allapps_view", true));
        // The folder takes mail and maps and skips the null entry. The refresh flag rebuilds the
        // drawer, so those two apps leave and Work follows the remaining apps.
        assertEquals(Arrays.asList("music", "whatsapp", "Work"), drawer());
        FolderInfo folder = launcher.model.dataModel.drawerFolders.valueAt(0);
        // Both apps are stored as children of the folder, and the folder row itself is stored with
        // container -200.
        assertEquals("2", dbString("SELECT COUNT(*) FROM favorites WHERE container=?", folder.id));
        assertEquals("-200", dbString("SELECT container FROM favorites WHERE _id=?", folder.id));

        // without the refresh flag the apps only leave the drawer
        send(new Intent("com.teltenia.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT").putParcelableArrayListExtra(
                "intent_key_apps", new ArrayList<>(Arrays.asList(new ComponentName("fake.music", "fake.Main")))));
        // Here only music has gone from the drawer; the rest stays as before.
        assertEquals(Arrays.asList("whatsapp", "Work"), drawer());

        prefs.edit().putString("pref_app_groups", "Games, Tools").commit();
        send("com.teltenia.launcher.ACTION_GROUPS_CHANGE");
        // The groups preference is split on commas, with the spaces trimmed.
        assertEquals(Arrays.asList("Games", "Tools"), Launcher.appGroups);
        // Changing groups rebuilds the drawer with all four apps back in title order and no Work
        // folder.
        assertEquals(Arrays.asList("mail", "maps", "music", "whatsapp"), drawer());
    }

    @Test
    public void hiddenAppsChangeTheirFolder() {
        // The model and database exist before the launcher starts, so a folder holding mail and
        // maps can be written first and then loaded at startup.
        LauncherAppState.getInstance(context);
        FolderInfo folder = new FolderInfo();
        LauncherModel.addItemToDatabase(context, folder, LauncherModel.CONTAINER_DESKTOP, 0, 0, 0);
        ShortcutInfo mail = new ShortcutInfo(new ComponentName("fake.mail", "fake.Main"), LauncherAppState.getInstance(context).iconCache);
        ShortcutInfo maps = new ShortcutInfo(new ComponentName("fake.maps", "fake.Main"), LauncherAppState.getInstance(context).iconCache);
        LauncherModel.addItemToDatabase(context, mail, folder.id, 0, 0, 0);
        LauncherModel.addItemToDatabase(context, maps, folder.id, 0, 1, 0);
        start();
        ArrayList<Object> contents = new ArrayList<>();
        // The contents extra has one list per folder id, holding the apps to keep. Keeping only
        // maps leaves one item in memory and one row in favorites.
        contents.add(new ArrayList<>(Arrays.asList(maps)));
        send(new Intent("com.teltenia.launcher.ACTION_HIDE_APPS_CHANGE")
                .putIntegerArrayListExtra("extra_hide_apps_change_folder_ids", new ArrayList<>(Arrays.asList((int) folder.id)))
                .putParcelableArrayListExtra("extra_hide_apps_change_folder_contents", (ArrayList) contents));
        assertEquals(1, launcher.model.dataModel.folders.get(folder.id).contents.size());
        assertEquals("1", dbString("SELECT COUNT(*) FROM favorites WHERE container=?", folder.id));
    }

    @Test
    public void hideAppsOpensTheHiddenAppsBehindTheLockAndShowWorkspaceComesBack() {
        prefs.edit().putString("pref_hidden_apps", "fake.maps/fake.Main").commit();
        start();
        // The action hides workspace and hotseat, sets the static flag, and starts the hidden-apps
        // page after a delay that idleFor(300 ms) covers.
        send("com.teltenia.launcher.ACTION_TOOLBOX_HIDE_APPS");
        assertTrue(Launcher.hideAppsShowing);
        assertEquals(View.INVISIBLE, launcher.workspace.getVisibility());
        assertEquals(View.INVISIBLE, launcher.hotseat.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent hidden = nextStarted();
        assertEquals(HideAppsShowActivity.class.getName(), hidden.getComponent().getClassName());

        ActivityController<HideAppsShowActivity> page = Robolectric.buildActivity(HideAppsShowActivity.class, hidden).setup();
        ViewGroup grid = page.get().findViewById(com.teltenia.launcher.cool.R.id.hidden_apps_grid);
        // The page lists maps, the one app named in the hidden-apps preference.
        assertEquals("maps", ((TextView) grid.getChildAt(0)).getText().toString());
        // Destroying the page brings workspace and hotseat back and clears the flag.
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, launcher.workspace.getVisibility());
        assertEquals(View.VISIBLE, launcher.hotseat.getVisibility());
        assertFalse(Launcher.hideAppsShowing);

        // With the lock on and a pattern stored, the unlock screen is started first. The
        // hidden-apps page opens only after the launcher receives its OK result.
        prefs.edit().putBoolean("pref_common_lock_hidden_app", true).putString("pref_unlock_pattern", "1379").commit();
        send("com.teltenia.launcher.ACTION_TOOLBOX_HIDE_APPS");
        Intent unlock = nextStarted();
        assertEquals(UnlockPatternActivity.class.getName(), unlock.getComponent().getClassName());
        ActivityController<UnlockPatternActivity> lock = Robolectric.buildActivity(UnlockPatternActivity.class, unlock).setup();
        ((TextView) lock.get().findViewById(com.teltenia.launcher.cool.R.id.unlock_pattern)).setText("1379");
        // Typing the stored pattern and pressing OK sets RESULT_OK.
        lock.get().findViewById(com.teltenia.launcher.cool.R.id.unlock_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(lock.get()).getResultCode());
        // The result is handed straight to the launcher, which started the unlock screen.
        shadowOf(launcher).receiveResult(unlock, Activity.RESULT_OK, null);
        assertEquals(HideAppsShowActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the lock on with no pattern stored: nothing to unlock with, so the page opens as unlocked
        prefs.edit().remove("pref_unlock_pattern").commit();
        send("com.teltenia.launcher.ACTION_TOOLBOX_HIDE_APPS");
        // The page is still started after the same 300 ms delay as the path without a lock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(HideAppsShowActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void brightnessAndFavoriteApps() throws Exception {
        start();
        // Progress 51 sets the window brightness to 51/255 = 0.2 and writes 51 to system settings.
        send(new Intent("com.teltenia.launcher.ACTION_TOUCHER_CHANGE_BRIGHTNESS").putExtra("extra_change_brightness_progress", 51));
        assertEquals(0.2f, launcher.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(51, Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        // Without a progress extra the launcher switches the system to automatic brightness.
        send("com.teltenia.launcher.ACTION_TOUCHER_CHANGE_BRIGHTNESS");
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
                Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
        send("com.teltenia.launcher.ACTION_TOUCHER_BY_UPDATA_BRIGHTNESS");
        // A negative window brightness means the window follows the system setting.
        assertTrue(launcher.getWindow().getAttributes().screenBrightness < 0);

        send(new Intent("com.teltenia.launcher.ACTION_TOUCHER_ADD_FAVORITE_APPS")
                .putExtra("extra_toucher_add_favorite_apps_strings", "fake.maps/fake.Main;bad"));
        Intent picker = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(SelectAppsActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("Favorite apps", picker.getStringExtra("extra_title"));
        assertEquals(1, picker.getParcelableArrayListExtra("extra_selected").size());
    }

    @Test
    public void wallpaperAndGestureWidgetChanges() {
        // The wallpaper colour, the gesture widget map and the parallax prefs are seeded, for the
        // wallpaper change to reset. Map entries have the form component:widgetId;.
        prefs.edit().putInt("pref_desktop_kk_color_wallpaper", 0xFF0000)
                .putString("KEY_GESTURE_WIDGET_CN_ID", "a/a.W:12;b/.V:7;").commit();
        context.getSharedPreferences("parallax_pref_name", 0).edit().putString("picPreURL_1", "x")
                .putBoolean("wave_wallpaper", true).commit();
        start();
        // Id 12 is the one the map ties to a/a.W, so the cover event further down must remove this
        // id too.
        launcher.gestureWidgetIds.add(12);
        send(Intent.ACTION_WALLPAPER_CHANGED);
        // A system wallpaper change resets the stored colour to 0xFFFFFF, clears the parallax
        // picture and the wave flag, and marks the live effect as changed. It also makes the drag
        // layer background transparent, colour 0.
        assertEquals(0xFFFFFF, prefs.getInt("pref_desktop_kk_color_wallpaper", 0));
        SharedPreferences parallax = context.getSharedPreferences("parallax_pref_name", 0);
        assertFalse(parallax.contains("picPreURL_1"));
        assertFalse(parallax.getBoolean("wave_wallpaper", true));
        assertTrue(launcher.liveEffectChanged);
        assertEquals(0, ((ColorDrawable) launcher.dragLayer.getBackground()).getColor());

        send(new Intent("com.teltenia.launcher.ACTION_UPDATA_COLOR_WALLPAPER").putExtra("action_updata_color_wallpaper_intent_key", 0xFF00FF00));
        // The colour-wallpaper action repaints the sliding menu's background with the colour from
        // the extra.
        assertEquals(0xFF00FF00, ((ColorDrawable) ((SlidingMenu) launcher.slidingHelper.slidingMenu).getBackground()).getColor());

        send(new Intent("com.teltenia.launcher.ACTION_GESTURE_COVER_WIDGET_EVENT")
                .putExtra("extra_widget_componentname", new ComponentName("a", "a.W")));
        // Covering a/a.W removes its entry and its id, and b/.V:7 stays as written.
        assertEquals("b/.V:7;", prefs.getString("KEY_GESTURE_WIDGET_CN_ID", ""));
        assertTrue(launcher.gestureWidgetIds.isEmpty());
    }

    @Test
    public void themeIconShapeLiveEffectAndThemeIcons() {
        start();
        // The colour-theme action with the pref-change flag records the theme's package and app
        // name and sets themeChanged, which the next resume clears.
        send(new Intent("com.teltenia.launcher.ACTION_COLOR_THEME_SETTING").putExtra("EXTRA_PREF_CHANGE", true));
        assertEquals("com.teltenia.launcher.colortheme", prefs.getString("pref_theme_package_name", ""));
        assertEquals("Color theme", prefs.getString("pref_theme_app_name", ""));
        assertTrue(Launcher.themeChanged);
        controller.pause().resume();
        assertFalse(Launcher.themeChanged);
        send("_action_change_iconshape");
        assertTrue(launcher.iconShapeChanged);
        launcher.liveEffectChanged = false;
        send("action_change_live_effect_item");
        assertTrue(launcher.liveEffectChanged);
        // The icon's bitmap is nulled so the test can see whether the theme-icon change rebuilds
        // it.
        ShortcutInfo music = (ShortcutInfo) icon("music").getTag();
        music.iconBitmap = null;
        // The extra's key is the action name itself. Turning theme icons on rebuilds the icons, so
        // the nulled bitmap comes back.
        send(new Intent("com.teltenia.launcher.ACTION_KK_THEME_ICON_CHANGE").putExtra("com.teltenia.launcher.ACTION_KK_THEME_ICON_CHANGE", true));
        assertTrue(Launcher.kkThemeIcon);
        assertTrue(music.iconBitmap != null);
    }

    @Test
    public void unreadCountsAndTheUnreadApp() {
        prefs.edit().putString("pref_more_missed_call_count_string", "fake.mail;fake.Main;mail;")
                .putBoolean("pref_more_missed_call_count", true).commit();
        start();
        send("com.teltenia.launcher.ACTION_UPDATE_UNREAD");
        // The update action copies both missed-call prefs into Launcher's static fields.
        assertEquals("fake.mail;fake.Main;mail;", Launcher.missedCallCountString);
        assertTrue(Launcher.missedCallCountEnabled);
        // Reset right away because the field is static and the tests share the process.
        Launcher.missedCallCountEnabled = false;

        Launcher.showAppUnread = true;
        Launcher.unreadAppComponent = "fake.maps;fake.Main;maps;";
        // With app unread on and maps named as the unread app, the update sets the count 3 taken
        // from the first badgeCounts map.
        launcher.badgeCounts.add(new HashMap<>(java.util.Collections.singletonMap("fake.maps", 3)));
        send(new Intent("com.teltenia.launcher.ACTION_UNREAD_UPDATE_APP").putExtra("extra_app_componentname", "fake.maps;fake.Main"));
        assertEquals(3, icon("maps").unreadCount);
        Launcher.showAppUnread = false;
    }

    @Test
    public void sendToDesktopPlacesTheAppOnTheNextResume() {
        start();
        // Send-to-desktop only takes effect on the next resume. The first page then holds one more
        // music icon and favorites one more music row, making 2 of each.
        send(new Intent(PKG + ".ACTION_SEND_TO_DESKTOP").putExtra("componentName",
                new ComponentName("fake.music", "fake.Main").toString()));
        controller.pause().resume();
        int music = 0;
        for (View v : children(launcher.workspace.getWorkspaceAndHotseatCellLayouts().get(0).getShortcutsAndWidgets())) {
            music += "music".equals(((TextView) v).getText().toString()) ? 1 : 0;
        }
        assertEquals(2, music);
        assertEquals("2", dbString("SELECT COUNT(*) FROM favorites WHERE title=?", "music"));
    }

    @Test
    public void teachingViewHelpAndPrime() {
        start();
        send("com.teltenia.launcher.ACTION_SHOW_TEACHING_VIEW");
        launcher.findViewById(com.teltenia.launcher.cool.R.id.teaching_got_it).performClick();
        // Got it clears the launcher's teaching view reference.
        assertNull(launcher.teachingView);
        send("com.teltenia.launcher.ACTION_TOOLBOX_COOL_HELP");
        // The help action shows the teaching view again, and a tap on the view itself dismisses it
        // once the looper runs.
        launcher.teachingView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(launcher.teachingView);
        send("com.teltenia.launcher.ACTION_TOOLBOX_COOL_HELP");
        launcher.findViewById(com.teltenia.launcher.cool.R.id.teaching_help).performClick();
        Intent help = nextStarted();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // The help screen is started with show_or_hide_title set to 101.
        assertEquals(101, help.getIntExtra("show_or_hide_title", 0));
        send("weather_show_prime_action");
        assertEquals(PrimeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void iconEditRenamesResizesAndResetsIcons() {
        start();
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        ShortcutInfo chat = (ShortcutInfo) icon("whatsapp").getTag();
        send(new Intent("_editinfo_action").putExtra("icon_id", chat.id).putExtra("icon_title", "Chat")
                .putExtra("icon_bitmap", bitmap));
        // With a real icon id the edit renames the shortcut both in favorites and on screen.
        assertEquals("Chat", dbString("SELECT title FROM favorites WHERE _id=?", chat.id));
        assertTrue(icon("Chat") != null);

        // The resize takes its bitmap from the static editedBitmap. Size 4 gives spanX 2, both in
        // the database and in the icon's cell layout params.
        IconEditActivity.editedBitmap = bitmap;
        send(new Intent("icon_edit_response_action").putExtra("id", (int) chat.id).putExtra("size", 4));
        assertEquals("2", dbString("SELECT spanX FROM favorites WHERE _id=?", chat.id));
        assertEquals(2, ((CellLayout.LayoutParams) icon("Chat").getLayoutParams()).cellHSpan);

        ComponentName music = new ComponentName("fake.music", "fake.Main");
        // icon_id -1 marks a drawer app, which is found by component_name instead. isReset then
        // restores its label after a delayed reload, which the 200 ms idle runs.
        Intent drawerEdit = new Intent("_editinfo_action").putExtra("icon_id", -1L).putExtra("icon_title", "Tunes")
                .putExtra("icon_bitmap", bitmap).putExtra("component_name", music);
        send(drawerEdit);
        assertTrue(drawer().contains("Tunes"));
        send(new Intent(drawerEdit).putExtra("isReset", true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(drawer().contains("music"));
    }
}
