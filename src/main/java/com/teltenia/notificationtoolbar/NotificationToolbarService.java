/*
 * Builds and maintains an ongoing notification whose custom layout holds up to five tiles, chosen
 * by a semicolon-separated preference string, and reacts to taps on those tiles. Every action
 * reaches onStartCommand as an intent carrying an operation code. The start operation builds the
 * RemoteViews, wires each tile to a PendingIntent that sends its own code back to this same
 * service, and posts the notification. The other operations toggle Wi-Fi or mobile data, open
 * launcher or settings screens, or launch a stored app component. The Wi-Fi and data flags and the
 * lists of their icon view ids are shared state that refreshToolbar redraws onto the same
 * RemoteViews before reposting, and closing stops the service so onDestroy removes the
 * notification and the receiver.
 */
package com.teltenia.notificationtoolbar;

import receiver.ConnectivityReceiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import unnamed.AppItemInfo;
import com.teltenia.launcher.Launcher;
import com.teltenia.launcher.LauncherAppState;
import com.teltenia.launcher.LauncherModel;
import com.teltenia.launcher.ToolbarSyncTask;
import com.teltenia.launcher.cool.R;

import state.ConnectionState;
import probe.DataStateProbe;
import toolbar.ToolbarItem;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Started service with no binding; all its work runs through onStartCommand, and its state lasts
 * only as long as the service instance.
 */
public class NotificationToolbarService extends Service {

    /**
     * Action used by every tile PendingIntent; intents with any other action are only passed on to
     * the superclass.
     */
    private static final String NOTIFICATION_TOOLBAR_ACTION = "com.teltenia.launcher.ACTION_NOTIFICATION_TOOLBAR";
    /**
     * Int extra holding one of the NOTIFY_ codes below; a missing extra reads as -1 and falls to
     * the default case.
     */
    private static final String EXTRA_TOOLS_NOTIFY_OPERATION = "extra_tools_notify_operation";
    private static final String EXTRA_TOOLS_NOTIFY_COM = "extra_tools_notify_com";
    /**
     * Preference key for the tile list, stored as entries joined and ended by semicolons.
     */
    private static final String PREF_NOTIFICATION_TOOLBAR_MORE = "pref_notification_toolbar_more";
    /**
     * The same id is used to post, repost and cancel, so refreshes replace the one toolbar
     * notification instead of adding another.
     */
    private static final int NOTIFICATION_TOOLBAR_ID = 110;

    /**
     * Operation codes: each is both a switch label in onStartCommand and the extra put into a
     * tile's PendingIntent, so the two uses must stay equal.
     */
    private static final int NOTIFY_BOOST = 0;
    private static final int NOTIFY_MORE = 1;
    private static final int NOTIFY_WIFI = 2;
    private static final int NOTIFY_DATA = 3;
    private static final int NOTIFY_TORCH = 4;
    private static final int NOTIFY_ALL_APPS = 5;
    private static final int NOTIFY_START = 8;
    private static final int NOTIFY_CLOSE = 9;
    private static final int NOTIFY_COMP = 10;

    /**
     * Tile keys recognised in the preference string; any other entry is treated as a flattened
     * component name.
     */
    private static final String TAB_ALL_APPS = "TAB_ALL_APPS";
    private static final String TAB_TORCH = "TAB_TORCH";
    private static final String TAB_WIFI = "TAB_WIFI";
    private static final String TAB_DATA = "TAB_DATA";
    private static final String TAB_BOOST = "TAB_BOOST";

    /**
     * Built in NOTIFY_START and changed in place by refreshToolbar; while it is null,
     * refreshToolbar does nothing.
     */
    public RemoteViews remoteViews;

    public NotificationManager notificationManager;

    /**
     * Wi-Fi state that refreshToolbar draws; the Wi-Fi tap flips it before passing the new value
     * to WifiManager.
     */
    public boolean wifiEnabled;

    /**
     * Image view ids of Wi-Fi tiles, cleared and refilled on every start so refreshToolbar swaps
     * exactly those icons.
     */
    public ArrayList<Integer> wifiViewIds = new ArrayList<>();

    /*
    we can not control data enabled by conf connect manger with api level 21
     */
    public boolean mobileDataEnabled;
    /**
     * Same role as wifiViewIds, for mobile-data tiles.
     */
    public ArrayList<Integer> dataViewIds = new ArrayList<>();

    /**
     * collapse statusbar
     * @param context Context
     */
    public static void collapseStatusBar(Context context) {
        // Looks up StatusBarManager by name and calls collapsePanels on the "statusbar" system
        // service. If the lookup or the call throws, the catch retries with a method named
        // collapse, and a second failure is only printed, so callers never see an exception.
        try {
            Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
            Object statusbarService = context.getSystemService("statusbar");
            Method collapse = statusbarManager.getMethod("collapsePanels");
            collapse.setAccessible(true);
            collapse.invoke(statusbarService);
        } catch (Exception e) {
            try {
                Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
                Object statusbarService = context.getSystemService("statusbar");
                Method collapse = statusbarManager.getMethod("collapse");
                collapse.invoke(statusbarService);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * One receiver instance kept across rebuilds; connectivityRegistered records whether it is
     * registered, so each unregister call matches an earlier register.
     */
    public final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver(this, 27);
    /** Whether connectivityReceiver is registered, which a toolbar with a Wi-Fi tile does. */
    public boolean connectivityRegistered;

    /**
     * Dispatches on the operation extra. The superclass result is returned on every path,
     * including the early exit for a null intent, which the platform passes when it restarts a
     * sticky service.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        final String action = intent.getAction();
        if (NOTIFICATION_TOOLBAR_ACTION.equals(action)) {
            int operation = intent.getIntExtra(EXTRA_TOOLS_NOTIFY_OPERATION, -1);
            switch (operation) {
                case NOTIFY_BOOST:
                    collapseStatusBar(getApplicationContext());
                    new ToolbarSyncTask(this, 1).execute();
                    break;
                case NOTIFY_MORE: {
                    collapseStatusBar(getApplicationContext());
                    Context context = getApplicationContext();
                    Intent moreIntent = new Intent(context, NotificationToolbarMoreActivity.class);
                    // NEW_TASK is required because the activity is started from a non-activity
                    // context.
                    moreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(moreIntent);
                    break;
                }
                case NOTIFY_WIFI: {
                    // The flag is flipped first and the requested state passed to WifiManager;
                    // refreshToolbar then redraws from the flag, not from the actual radio state.
                    wifiEnabled = !wifiEnabled;
                    WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                    wifiManager.setWifiEnabled(wifiEnabled);
                    refreshToolbar();
                    break;
                }
                case NOTIFY_DATA: {
                    mobileDataEnabled = !mobileDataEnabled;
                    Context context = getApplicationContext();
                    // Keeps the requested value for the catch below. Example: the flag was false,
                    // so it becomes true and enabled is true; if the reflective call throws, the
                    // flag is set to !true, which is false again.
                    boolean enabled = mobileDataEnabled;
                    // The settings screen is named by an explicit component and opened only above
                    // Lollipop; if it cannot start, the exception is only printed.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        // open the data usage settings so the user can switch mobile data there
                        Intent settingsIntent = new Intent();
                        settingsIntent.setComponent(new ComponentName("com.android.settings",
                                "com.android.settings.Settings$DataUsageSummaryActivity"));
                        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(settingsIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // This reflective call is tried even after the settings screen opens. On a
                    // failure the flag goes back, so the icon keeps showing the unchanged state.
                    ConnectivityManager connectivityManager = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    try {
                        connectivityManager.getClass().getMethod("setMobileDataEnabled", boolean.class)
                                .invoke(connectivityManager, enabled);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mobileDataEnabled = !enabled;
                    }
                    refreshToolbar();
                    break;
                }
                case NOTIFY_ALL_APPS:
                // TAB_TORCH tiles are built with the NOTIFY_ALL_APPS code, so both tile keys end
                // up here.
                case NOTIFY_TORCH: {
                    // The launcher start and the package-restricted broadcast both carry the
                    // all-apps request; the shade is collapsed after both are sent.
                    Intent launcherIntent = new Intent(getApplicationContext(), Launcher.class);
                    launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launcherIntent.putExtra("EXTRA_IS_START_ALL_APPS", true);
                    startActivity(launcherIntent);

                    Intent allAppsIntent = new Intent("com.teltenia.launcher.ACTION_ALL_APPS");
                    allAppsIntent.setPackage("com.teltenia.launcher.cool");
                    sendBroadcast(allAppsIntent);
                    collapseStatusBar(getApplicationContext());
                    break;
                }
                case NOTIFY_START: {
                    // notificationManager and notificationBuilder are set here, before
                    // remoteViews, so any later code that finds remoteViews non-null can use both.
                    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    NotificationCompat.Builder builder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Creating a channel with an id that already exists updates it instead of
                        // adding another, so repeating this on every start is harmless.
                        notificationManager.createNotificationChannel(new NotificationChannel("Toolbar", "Toolbar",
                                NotificationManager.IMPORTANCE_LOW));
                        builder = new NotificationCompat.Builder(getApplicationContext(), "Toolbar");//必须对应一个有效的渠道ID
                    } else {
                        builder = new NotificationCompat.Builder(getApplicationContext());
                    }
                    notificationBuilder = builder;

                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setOngoing(true);
                    notificationBuilder.setContentText("Hello");
                    notificationBuilder.setContentTitle("Notification");
                    notificationBuilder.setSmallIcon(R.drawable.notification_toolbar_samll_icon);
                    notificationBuilder.setWhen(System.currentTimeMillis());

                    // With the default string, split on ";" drops the trailing empty entry and
                    // gives five entries. TAB_ALL_APPS and TAB_BOOST become tiles in slots 1 and
                    // 6, and the other three go to the component-name branch.
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String toolbarMore = prefs.getString(PREF_NOTIFICATION_TOOLBAR_MORE,
                            "TAB_ALL_APPS;TAB_CPU;TAB_BATTERY;TAB_CLEANER;TAB_BOOST;");
                    // A fresh RemoteViews on every start, so a rebuilt toolbar begins from the
                    // plain layout.
                    remoteViews = new RemoteViews(getPackageName(), R.layout.notify_tools);

                    ArrayList<ToolbarItem> tools = new ArrayList<ToolbarItem>();
                    String[] tabFixIDs = toolbarMore.split(";");

                    // Reset the id lists so a rebuilt toolbar keeps no ids from the previous tile
                    // list.
                    if (wifiViewIds == null) {
                        wifiViewIds = new ArrayList<Integer>();
                    } else {
                        wifiViewIds.clear();
                    }
                    if (dataViewIds == null) {
                        dataViewIds = new ArrayList<Integer>();
                    } else {
                        dataViewIds.clear();
                    }
                    Resources r = getApplicationContext().getResources();
                    final LauncherModel model = LauncherAppState.getInstance(getApplicationContext()).model;
                    PackageManager pm = getApplicationContext().getPackageManager();
                    // The entry index picks the slot: indexes 0 to 3 map to views 1 to 4, and
                    // index 4 maps to view 6; later indexes keep the ids at 0.
                    for (int i = 0; i < tabFixIDs.length; i++) {
                        int imageId = 0;
                        int parentId = 0;
                        int textId = 0;
                        if (i == 0) {
                            imageId = R.id.tools_notify_image1;
                            parentId = R.id.tools_notify_parent1;
                            textId = R.id.tools_notify_text1;
                        } else if (i == 1) {
                            imageId = R.id.tools_notify_image2;
                            parentId = R.id.tools_notify_parent2;
                            textId = R.id.tools_notify_text2;
                        } else if (i == 2) {
                            imageId = R.id.tools_notify_image3;
                            parentId = R.id.tools_notify_parent3;
                            textId = R.id.tools_notify_text3;
                        } else if (i == 3) {
                            imageId = R.id.tools_notify_image4;
                            parentId = R.id.tools_notify_parent4;
                            textId = R.id.tools_notify_text4;
                        } else if (i == 4) {
                            imageId = R.id.tools_notify_image6;
                            parentId = R.id.tools_notify_parent6;
                            textId = R.id.tools_notify_text6;
                        }

                        // An entry whose branch yields no item leaves its slot unused, because the
                        // slot follows the index, not the count of tiles added.
                        ToolbarItem item = null;
                        if (TextUtils.equals(tabFixIDs[i], TAB_ALL_APPS) || TextUtils.equals(tabFixIDs[i], TAB_TORCH)) {
                            item = new ToolbarItem(((BitmapDrawable) r.getDrawable(R.drawable.tool_app_light)).getBitmap(),
                                    r.getString(R.string.kk_switch_all_apps), NOTIFY_ALL_APPS, tabFixIDs[i], parentId, imageId, textId);
                        } else if (TextUtils.equals(tabFixIDs[i], TAB_BOOST)) {
                            item = new ToolbarItem(((BitmapDrawable) r.getDrawable(R.drawable.notification_toolbar_clean_large_icon)).getBitmap(),
                                    r.getString(R.string.kk_switch_boost), NOTIFY_BOOST, tabFixIDs[i], parentId, imageId, textId);
                        } else if (TextUtils.equals(tabFixIDs[i], TAB_WIFI)) {
                            // Wi-Fi and data tiles start with the off icon and record their image
                            // id; refreshToolbar then sets the icon from the flag once all tiles
                            // are wired.
                            item = new ToolbarItem(((BitmapDrawable) r.getDrawable(R.drawable.switch_wifi_off)).getBitmap(),
                                    r.getString(R.string.switcher_wifi), NOTIFY_WIFI, tabFixIDs[i], parentId, imageId, textId);
                            wifiViewIds.add(imageId);
                        } else if(TextUtils.equals(tabFixIDs[i], TAB_DATA)) {
                            item = new ToolbarItem(((BitmapDrawable) r.getDrawable(R.drawable.switch_network_off)).getBitmap(),
                                    r.getString(R.string.kk_switch_apnswitch), NOTIFY_DATA, tabFixIDs[i], parentId, imageId, textId);
                            dataViewIds.add(imageId);
                        } else {
                            // any other entry is a flattened component name of an app
                            try {
                                // Any exception while parsing, resolving or building the item is
                                // swallowed here, leaving item null and the slot empty.
                                ComponentName component = ComponentName.unflattenFromString(tabFixIDs[i]);
                                Intent appIntent = new Intent();
                                appIntent.setComponent(component);

                                final ResolveInfo app = pm.resolveActivity(appIntent, 0);
                                final AppItemInfo entry = new AppItemInfo(app, model.iconCache);

                                item = new ToolbarItem(entry.iconBitmap, entry.title.toString(), NOTIFY_COMP, tabFixIDs[i], parentId, imageId, textId);
                            } catch (Exception e) {

                            }
                        }

                        if (item != null) {
                            tools.add(item);
                        }
                    }

                    // Each tile's parent view gets a PendingIntent back to this service. The
                    // request code is the parent view id, so tiles in different slots get distinct
                    // PendingIntents, and FLAG_UPDATE_CURRENT replaces the extras of one kept from
                    // an earlier build.
                    for (ToolbarItem tool : tools) {
                        remoteViews.setImageViewBitmap(tool.imageId, tool.icon);
                        remoteViews.setTextViewText(tool.textId, tool.label);
                        int type = tool.type;
                        int parentId = tool.parentId;
                        if (type != NOTIFY_COMP) {
                            remoteViews.setOnClickPendingIntent(parentId,
                                    PendingIntent.getService(getApplicationContext(), parentId,
                                            new Intent(NOTIFICATION_TOOLBAR_ACTION, null, this, NotificationToolbarService.class)
                                                    .putExtra(EXTRA_TOOLS_NOTIFY_OPERATION, type)
                                            , PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

                        } else {
                            // Component tiles also carry the item's component, which the
                            // NOTIFY_COMP case reads back.
                            remoteViews.setOnClickPendingIntent(parentId,
                                    PendingIntent.getService(getApplicationContext(), parentId,
                                            new Intent(NOTIFICATION_TOOLBAR_ACTION, null, this, NotificationToolbarService.class)
                                                    .putExtra(EXTRA_TOOLS_NOTIFY_OPERATION, type)
                                                    .putExtra(EXTRA_TOOLS_NOTIFY_COM, tool.component)
                                            , PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                        }
                    }

                    notificationBuilder.setContent(remoteViews);

                    // register receiver; a rebuilt toolbar drops the registration of the one before
                    if (connectivityRegistered) {
                        unregisterReceiver(connectivityReceiver);
                    }
                    // Registers only when at least one Wi-Fi tile exists; the same receiver is
                    // registered for two filters.
                    connectivityRegistered = wifiViewIds.size() > 0;
                    if(connectivityRegistered) {
                        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), RECEIVER_NOT_EXPORTED);
                        registerReceiver(connectivityReceiver, new IntentFilter("con.kk.launcher.ACTION_MOBILE_STATE"), RECEIVER_NOT_EXPORTED);
                    }

                    if(dataViewIds.size() > 0) {
                        // With a data tile present, the flag is read from the shared probe, and it
                        // defaults to true when no probe is set.
                        DataStateProbe dataProbe = ConnectionState.dataStateProbe;
                        mobileDataEnabled = dataProbe != null ? dataProbe.isEnabled() : true;
                    }
                    // Posts the notification with the Wi-Fi and data icons drawn from the current
                    // flags.
                    refreshToolbar();
                    break;
                }
                case NOTIFY_CLOSE:
                    // stopSelf leads to onDestroy, which cancels the notification and unregisters
                    // the receiver.
                    stopSelf();
                    break;
                case NOTIFY_COMP: {
                    collapseStatusBar(getApplicationContext());

                    // The extra is a flattened component name, launched with the MAIN action and
                    // LAUNCHER category; a failure to start is ignored.
                    String comps = intent.getStringExtra(EXTRA_TOOLS_NOTIFY_COM);
                    Intent launchIntent = new Intent("android.intent.action.MAIN");
                    launchIntent.addCategory("android.intent.category.LAUNCHER");
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    launchIntent.setComponent(ComponentName.unflattenFromString(comps));
                    try {
                        getApplicationContext().startActivity(launchIntent);
                    } catch (Exception e) {
                    }
                    break;
                }
                default:
                    break;
            }
        }

        return super.onStartCommand(intent, flags, startId);

    }

    /**
     * refresh toolbar
     */
    public final void refreshToolbar() {
        // Before the first NOTIFY_START there is nothing to draw or post, so a call here only
        // leaves the flags as they are.
        if (remoteViews == null) {
            return;
        }

        // refresh data/wifi view icons
        for(int i=0; i<dataViewIds.size(); i++) {
            if(mobileDataEnabled) {
                remoteViews.setImageViewResource(dataViewIds.get(i), R.drawable.switch_network_on);
            } else {
                remoteViews.setImageViewResource(dataViewIds.get(i), R.drawable.switch_network_off);
            }
        }
        for(int i=0; i<wifiViewIds.size(); i++) {
            if(wifiEnabled) {
                remoteViews.setImageViewResource(wifiViewIds.get(i), R.drawable.switch_wifi_on);
            } else {
                remoteViews.setImageViewResource(wifiViewIds.get(i), R.drawable.switch_wifi_off);
            }
        }

        // The builder already holds remoteViews as its content, so building again picks up the
        // icon changes, and the fixed id replaces the posted notification.
        notificationManager.notify(NOTIFICATION_TOOLBAR_ID, notificationBuilder.build());
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    /**
     * Set only by NOTIFY_START; onDestroy uses it to tell whether a notification was ever built.
     */
    public NotificationCompat.Builder notificationBuilder;

    @Override
    public final void onDestroy() {
        // notificationManager is assigned just before notificationBuilder, so a non-null builder
        // means the manager is set.
        if (notificationBuilder != null) {
            notificationManager.cancel(NOTIFICATION_TOOLBAR_ID); // removes the toolbar notification
        }
        if (connectivityRegistered) {
            unregisterReceiver(connectivityReceiver);
        }
        super.onDestroy();
    }

    public CleanToastView toastView;
}
