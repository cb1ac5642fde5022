package com.teltenia.launcher;

import android.animation.AnimatorSet;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.teltenia.launcher.cool.R;
import com.teltenia.launcher.library.LibraryController;
import com.teltenia.slidingmenu.lib.SlidingActivityHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AnimatorSetFactory;
import unnamed.AppItemInfo;
import unnamed.FolderInfo;
import unnamed.ItemInfo;
import unnamed.LauncherActionReceiver;
import unnamed.ShortcutInfo;
import unnamed.WidgetItemInfo;
import unnamed.WidgetPlacementKt;

/** The home screen: workspace pages and hotseat of app icons, the all-apps drawer and folders. */
public class Launcher extends AppCompatActivity implements View.OnClickListener {
    public DragLayer dragLayer;
    public Workspace workspace;
    public Hotseat hotseat;
    public AppsCustomizeTabHost appsCustomizeTabHost;
    public AppsCustomizePagedView appsCustomizeContent;
    public LauncherModel model;
    public IconCache iconCache;
    private DeviceProfile deviceProfile;
    private Folder openFolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherAppState app = LauncherAppState.getInstance(this);
        model = app.model;
        iconCache = app.iconCache;
        deviceProfile = new DeviceProfile(this);
        setContentView(R.layout.launcher);
        dragLayer = findViewById(R.id.drag_layer);
        workspace = findViewById(R.id.workspace);
        hotseat = findViewById(R.id.hotseat);
        appsCustomizeTabHost = findViewById(R.id.apps_customize_pane);
        appsCustomizeContent = findViewById(R.id.apps_customize_pane_content);
        workspace.setup(this);
        loading = true;
        model.startLoader(this);
        loading = false;
        slidingHelper = new SlidingActivityHelper(this);
        libraryController = new LibraryController(this);
        libraryController.init(appsCustomizeTabHost);
        setupActionReceivers();
        observeThemeApply();
    }

    @Override
    protected void onDestroy() {
        for (LauncherActionReceiver receiver : actionReceivers) {
            unregisterReceiver(receiver);
        }
        unregisterReceiver(applyThemeReceiver);
        super.onDestroy();
    }

    public DeviceProfile getDeviceProfile() {
        return deviceProfile;
    }

    public void bindAddScreens(ArrayList<Long> screenIds) {
        for (long screenId : screenIds) {
            workspace.insertNewWorkspaceScreen(screenId);
        }
    }

    public void bindItems(ArrayList<ItemInfo> items) {
        for (ItemInfo item : items) {
            View view;
            if (item instanceof WidgetItemInfo) {
                // an applied widget gets the view its name gives, as WidgetApplier binds it; a name with none is skipped
                view = WidgetPlacementKt.createWidgetView(this, ((WidgetItemInfo) item).widgetName);
                if (view == null) {
                    continue;
                }
                view.setTag(item);
            } else {
                view = createShortcut(item);
            }
            workspace.addInScreen(view, item.container, item.screenId, item.cellX, item.cellY,
                    item.spanX, item.spanY, false, false);
        }
    }

    public void bindAllApplications(ArrayList<AppItemInfo> apps) {
        appsCustomizeContent.setApps(apps);
    }

    /** The icon view of a shortcut or a folder. */
    public View createShortcut(ItemInfo info) {
        BubbleTextView view = new BubbleTextView(this);
        if (info instanceof ShortcutInfo) {
            view.applyFromShortcutInfo((ShortcutInfo) info, iconCache);
        } else {
            view.apply(info, iconCache.createIconBitmap(getResources().getDrawable(R.drawable.ic_folder, getTheme())));
        }
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof ShortcutInfo) {
            startActivitySafely(v, ((ShortcutInfo) tag).intent, tag);
        } else if (tag instanceof AppItemInfo) {
            startActivitySafely(v, ((AppItemInfo) tag).intent, tag);
        } else if (tag instanceof FolderInfo) {
            openFolder((FolderInfo) tag);
        }
    }

    public boolean startActivitySafely(View v, Intent intent, Object tag) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public void showAllApps(boolean animated, boolean resetPage) {
        closeFolder();
        libraryController.openAppLibrary();
    }

    public void openFolder(FolderInfo info) {
        closeFolder();
        openFolder = (Folder) getLayoutInflater().inflate(R.layout.user_folder, dragLayer, false);
        openFolder.bind(this, info);
        dragLayer.addView(openFolder);
    }

    public void closeFolder() {
        if (openFolder != null) {
            dragLayer.removeView(openFolder);
            openFolder = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (openFolder != null) {
            closeFolder();
        } else if (appsCustomizeTabHost.getVisibility() == View.VISIBLE) {
            AnimatorSet close = AnimatorSetFactory.create();
            libraryController.animateToWorkspace(close, 150);
            close.start();
        }
    }

    // The App Library pull gesture's controller, which the drag layer hands touches to, and what it reads.
    public LibraryController libraryController;
    public SlidingActivityHelper slidingHelper;
    /** The blurred wallpaper behind the library; this build makes none, so LibraryController takes its no-wallpaper branch. */
    public WallpaperBlur wallpaperBlur;
    /** 3 while the library opens, 2 while it closes. */
    public static int sAppLibraryState;
    private boolean loading;

    public static class WallpaperBlur {
        public boolean isLive;
        public Bitmap bitmap;
    }

    public boolean isLoading() {
        return loading;
    }

    public Bitmap getWallpaperBitmap() {
        Drawable wallpaper = WallpaperManager.getInstance(this).getDrawable();
        return wallpaper instanceof BitmapDrawable ? ((BitmapDrawable) wallpaper).getBitmap() : null;
    }

    /** The drawer's transition steps, in order: it shows, at full size, and fully opaque. */
    public void setHostVisibility(AppsCustomizeTabHost host, boolean animated, boolean toWorkspace) {
        host.setVisibility(View.VISIBLE);
    }

    public void setHostScale(AppsCustomizeTabHost host, boolean animated, boolean toWorkspace) {
        host.setScaleX(1f);
        host.setScaleY(1f);
    }

    public void setHostAlpha(AppsCustomizeTabHost host, boolean animated, boolean toWorkspace) {
        host.setAlpha(1f);
    }

    // LauncherActionReceiver (types 0-8) and the members its actions use
    /** Type 0's actions; the other types each take one. */
    private static final String[] LAUNCHER_ACTIONS = {"com.teltenia.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT",
        "com.teltenia.launcher.ACTION_TOUCHER_ADD_FAVORITE_APPS", "com.teltenia.launcher.ACTION_TOUCHER_CHANGE_BRIGHTNESS",
        "com.teltenia.launcher.ACTION_TOUCHER_BY_UPDATA_BRIGHTNESS", "com.teltenia.launcher.ACTION_HIDE_APPS_CHANGE",
        Intent.ACTION_WALLPAPER_CHANGED, "com.teltenia.launcher.ACTION_GESTURE_COVER_WIDGET_EVENT",
        "com.teltenia.launcher.ACTION_COLOR_THEME_SETTING", "_action_change_iconshape",
        "com.teltenia.launcher.ACTION_UPDATE_UNREAD", "com.teltenia.launcher.ACTION_UNREAD_UPDATE_APP",
        "com.teltenia.launcher.ACTION_KK_THEME_ICON_CHANGE", "com.teltenia.launcher.ACTION_GROUPS_CHANGE",
        "com.teltenia.launcher.ACTION_ALL_APPS", "com.teltenia.launcher.ACTION_SHOW_TEACHING_VIEW",
        "com.teltenia.launcher.cool.SEND_PURCHASE_FAIL_INTENT", "com.teltenia.launcher.ACTION_UPDATA_COLOR_WALLPAPER",
        Intent.ACTION_CLOSE_SYSTEM_DIALOGS, Intent.ACTION_DATE_CHANGED, Intent.ACTION_TIME_CHANGED,
        "com.teltenia.launcher.ACTION_TOOLBOX_COOL_HELP", "com.teltenia.launcher.ACTION_TOOLBOX_HIDE_APPS",
        "_editinfo_action", "icon_edit_response_action", "weather_show_prime_action", "action_change_live_effect_item"};
    /** The unread key of WhatsApp (message 2018): its package, any activity. */
    private static final String WHATSAPP_KEY = "com.whatsapp;";

    /** The status indicator (Wi-Fi 0-1, battery 0-7, ringer 0-2, as its level). */
    public static final android.graphics.drawable.Drawable indicatorDrawable =
            new android.graphics.drawable.ColorDrawable(0xFFFFFFFF);
    public static boolean themeChanged;
    public static boolean kkThemeIcon;
    public static boolean hideAppsShowing;
    public static boolean groupsChanged;
    public static boolean isShowing;
    public static ArrayList<String> appGroups = new ArrayList<>();
    public static String missedCallCountString = "";
    public static boolean missedCallCountEnabled;
    public static String unreadSmsCountString = "";
    public static boolean unreadSmsCountEnabled;
    public static boolean showAppUnread;
    public static boolean showK9Unread;
    public static boolean showEmailUnread;
    /** The app whose unread count shows, as "package;class;label;". */
    public static String unreadAppComponent = "";

    public int batteryLevel;
    public boolean optionsMenuOpen;
    public boolean paused;
    public boolean liveEffectChanged;
    public boolean iconShapeChanged;
    public boolean musicPlaying;
    public final ArrayList<Map<String, Integer>> badgeCounts = new ArrayList<>();
    public android.appwidget.AppWidgetHost appWidgetHost;
    public final ArrayList<Integer> gestureWidgetIds = new ArrayList<>();
    public unnamed.ThemeManager themeManager;
    public View topBar;
    public android.app.WallpaperColors wallpaperColors;
    public com.teltenia.blurfilter.TeachingView teachingView;
    private final ArrayList<LauncherActionReceiver> actionReceivers = new ArrayList<>();

    /** Unread badges: 2018 WhatsApp's count, 2019 an app's count ("package;class"), 2020 its badge off. */
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper(), msg -> {
        if (msg.what == 2018) {
            updateUnreadBadge(msg.arg1, WHATSAPP_KEY);
        } else if (msg.what == 2019 || msg.what == 2020) {
            updateUnreadBadge(msg.what == 2019 ? msg.arg1 : 0, (String) msg.obj);
        }
        return true;
    });

    private void setupActionReceivers() {
        topBar = findViewById(R.id.qsb_bar);
        themeManager = new unnamed.ThemeManager(this);
        appWidgetHost = new android.appwidget.AppWidgetHost(this, 1024);
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
        showAppUnread = prefs.getBoolean("pref_more_unread_app", false);
        unreadAppComponent = prefs.getString("pref_more_unread_app_string", "");
        showK9Unread = prefs.getBoolean("pref_more_k9_unread", false);
        showEmailUnread = prefs.getBoolean("pref_more_email_unread", false);
        if (model.dataModel.drawerFolders.size() > 0) {
            appsCustomizeContent.reloadApps();
        }
        String[][] actions = {LAUNCHER_ACTIONS, {android.net.ConnectivityManager.CONNECTIVITY_ACTION},
            {Intent.ACTION_BATTERY_CHANGED}, {android.media.AudioManager.RINGER_MODE_CHANGED_ACTION},
            {"com.android.music.playstatechanged"}, {Intent.ACTION_BOOT_COMPLETED}, {Intent.ACTION_CLOSE_SYSTEM_DIALOGS},
            {getPackageName() + ".update_app_badge_action"}, {"whatsapp_updata_action"}};
        for (int type = 0; type < actions.length; type++) {
            IntentFilter filter = new IntentFilter();
            for (String action : actions[type]) {
                filter.addAction(action);
            }
            if (type == 0) {
                filter.addAction(getPackageName() + ".ACTION_SEND_TO_DESKTOP");
                filter.addAction(getPackageName() + ".ACTION_SHOW_WORKSPACE");
            }
            LauncherActionReceiver receiver = new LauncherActionReceiver(this, type);
            actionReceivers.add(receiver);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // music players are other apps
                registerReceiver(receiver, filter, type == 4 ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, filter);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        isShowing = true;
        if (themeChanged) {
            themeChanged = false;
            appsCustomizeContent.reloadApps();
            onDateChanged();
        }
        InstallShortcutReceiver.flushInstallQueue(this);
    }

    @Override
    protected void onPause() {
        paused = true;
        isShowing = false;
        super.onPause();
    }

    /** The hidden apps' unlock screen (1101): the right pattern opens them, else the home screen comes back. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1101) {
            if (resultCode == RESULT_OK) {
                startActivity(new Intent(this, HideAppsShowActivity.class));
            } else {
                hideAppsShowing = false;
                sendBroadcast(new Intent(getPackageName() + ".ACTION_SHOW_WORKSPACE").setPackage(getPackageName()));
            }
        }
    }

    public void updateMusicPlayState() {
        musicPlaying = ((android.media.AudioManager) getSystemService(AUDIO_SERVICE)).isMusicActive();
    }

    /** The folder now holds these shortcuts, in this order; those it held before and not now leave the database. */
    public void updateFolder(FolderInfo info, List<ShortcutInfo> apps, boolean animate) {
        if (info == null || apps == null) {
            return;
        }
        ArrayList<Long> kept = new ArrayList<>();
        for (ShortcutInfo app : apps) {
            kept.add(app.id);
        }
        for (ShortcutInfo old : info.contents) {
            if (!kept.contains(old.id)) {
                LauncherModel.deleteItemFromDatabase(this, old);
            }
        }
        info.contents.clear();
        for (int i = 0; i < apps.size(); i++) {
            LauncherModel.addOrMoveItemInDatabase(this, apps.get(i), info.id, 0, i, 0);
            info.add(apps.get(i));
        }
        if (openFolder != null && openFolder.info == info) {
            openFolder(info);
        }
    }

    /** A drawer app's icon and title from the icon editor, or back to its own (reset). */
    public void updateDrawerIcon(android.content.ComponentName cn, android.graphics.Bitmap icon, String title,
            boolean isReset) {
        if (isReset) {
            unnamed.AppListProvider.getInstance(this).removeCustomIcon(cn.getPackageName(), cn.getClassName());
        } else {
            unnamed.AppListProvider.getInstance(this).putCustomIcon(cn, icon, title);
        }
        appsCustomizeContent.reloadApps();
    }

    /** Missed calls and unread SMS on the icons chosen for them, where enabled. */
    public void updateUnreadCounts(boolean force) {
        if (missedCallCountEnabled) {
            updateUnreadBadge(count(android.provider.CallLog.Calls.CONTENT_URI, "type=? AND new=?",
                    String.valueOf(android.provider.CallLog.Calls.MISSED_TYPE), "1"), missedCallCountString);
        }
        if (unreadSmsCountEnabled) {
            updateUnreadBadge(count(android.net.Uri.parse("content://sms/inbox"), "read=?", "0"), unreadSmsCountString);
        }
    }

    private int count(android.net.Uri uri, String selection, String... args) {
        try (android.database.Cursor c = getContentResolver().query(uri, null, selection, args, null)) {
            return c == null ? 0 : c.getCount();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The badge count on each home-screen icon of the app named by key ("package;class..." or "package;"). */
    public void updateUnreadBadge(int count, String key) {
        if (key == null || key.isEmpty()) {
            return;
        }
        String[] parts = key.split(";");
        ArrayList<android.view.ViewGroup> groups = new ArrayList<>();
        for (CellLayout layout : workspace.getWorkspaceAndHotseatCellLayouts()) {
            groups.add(layout.getShortcutsAndWidgets());
        }
        groups.add(hotseat);
        for (android.view.ViewGroup group : groups) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof BubbleTextView && child.getTag() instanceof ShortcutInfo
                        && ((ShortcutInfo) child.getTag()).intent != null) {
                    android.content.ComponentName cn = ((ShortcutInfo) child.getTag()).intent.getComponent();
                    if (cn != null && cn.getPackageName().equals(parts[0]) && (parts.length < 2
                            || parts[1].isEmpty() || parts[1].equals("null") || parts[1].equals(cn.getClassName()))) {
                        ((BubbleTextView) child).setUnreadCount(count);
                    }
                }
            }
        }
    }

    /** The badge count last given for the unread app's package, 0 if none. */
    public int getAppUnreadCount() {
        String packageName = unreadAppComponent.split(";")[0];
        for (Map<String, Integer> badge : badgeCounts) {
            if (badge.containsKey(packageName)) {
                return badge.get(packageName);
            }
        }
        return 0;
    }

    /** The drawer's app groups ("pref_app_groups", comma separated). */
    public ArrayList<String> loadAppGroups() {
        ArrayList<String> groups = new ArrayList<>();
        for (String group : android.preference.PreferenceManager.getDefaultSharedPreferences(this)
                .getString("pref_app_groups", "").split(",")) {
            if (!group.trim().isEmpty()) {
                groups.add(group.trim());
            }
        }
        return groups;
    }

    public void onCloseSystemDialogs() {
        closeOpenViews();
    }

    /** Icons are drawn again, so that those showing the date show the new one. */
    public void onDateChanged() {
        for (CellLayout layout : workspace.getWorkspaceAndHotseatCellLayouts()) {
            workspace.post(new unnamed.ShortcutsRefreshTask(this, layout.getShortcutsAndWidgets(), kkThemeIcon, 2));
        }
    }

    public void refreshWallpaperColors() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            wallpaperColors = android.app.WallpaperManager.getInstance(this)
                    .getWallpaperColors(android.app.WallpaperManager.FLAG_SYSTEM);
        }
    }

    public void showTeachingView() {
        if (teachingView == null) {
            teachingView = new com.teltenia.blurfilter.TeachingView(this);
            dragLayer.addView(teachingView);
        }
    }

    /** Closes the open folder and the tutorial. */
    public void closeOpenViews() {
        closeFolder();
        if (teachingView != null) {
            teachingView.close();
        }
    }

    // The theme store's apply requests: a widget (WidgetApplyInfo posted to widgetApplyInfo) and a
    // theme (its ACTION_APPLY_THEME broadcast), each handled by a ThemeApplyObserver
    public final androidx.lifecycle.MutableLiveData<Object> widgetApplyInfo = new androidx.lifecycle.MutableLiveData<>();
    private final unnamed.ThemeApplyObserver themeObserver = new unnamed.ThemeApplyObserver(this, 1);
    private final BroadcastReceiver applyThemeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            com.welrovan.lib.theme.beans.ThemeDataBeans beans = new com.welrovan.lib.theme.beans.ThemeDataBeans();
            beans.mThemePackageName = intent.getStringExtra("EXTRA_THEME_PKG");
            beans.mThemeName = intent.getStringExtra("EXTRA_THEME_NAME");
            themeObserver.onChanged(beans);
        }
    };

    private void observeThemeApply() {
        widgetApplyInfo.observe(this, new unnamed.ThemeApplyObserver(this, 0));
        IntentFilter filter = new IntentFilter(getPackageName() + ".ACTION_APPLY_THEME");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(applyThemeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(applyThemeReceiver, filter);
        }
    }
}
