/*
 * Lets the user pick what each of up to five notification-toolbar tab slots holds, chosen from the
 * launcher's apps plus seven built-in tool entries. onCreate copies and sorts the model's all-apps
 * list, puts the tool entries in front, and reads the semicolon-separated slot configuration from
 * default shared preferences. For each of the first five configured entries it finds the matching
 * candidate, adds a tab view to the TabPagerController, and records the list id, the list position
 * and the slot-to-entry mapping. All five slot ListViews share one ToolbarTabAdapter and are
 * scrolled to their recorded positions. ItemClick later rewrites a slot's tab view and its
 * tabAssignments entry from a tapped row, and the window bars are tinted with the primary color.
 */
package com.teltenia.notificationtoolbar;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.material.widget.Switch;
import unnamed.AppItemInfo;
import com.teltenia.launcher.LauncherAppState;
import com.teltenia.launcher.LauncherModel;
import com.teltenia.launcher.ToolbarTabAdapter;
import com.teltenia.launcher.cool.R;
import com.umeng.analytics.MobclickAgent;

import prefs.ToolbarBackground;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import switchchange.SwitchChangeListener;
import toggleclick.ToggleClickListener;
import toolbartabs.TabPagerController;
import toolbartabs.ToolbarButtonListener;

@Deprecated
public class NotificationToolbarMoreActivity extends Activity {

    public static final int initialTabIndex = 0;

    public ViewGroup tabContainer;

    public NotificationToolbarMoreActivity activity;

    public ListView tabTorchList;
    public ListView tabCpuList;
    public ListView tabBatteryList;
    public ListView tabCleanerList;
    public ListView tabBoostList;

    /**
     * Candidates for every slot: the sorted app list, with the seven tool entries from addItem at
     * the front.
     */
    public ArrayList tabItems;
    /**
     * Maps a slot tag (TAB_TORCH, TAB_CPU, TAB_BATTERY, TAB_CLEANER or TAB_BOOST) to the tool tag
     * or flattened component name that the slot holds.
     */
    public HashMap tabAssignments;

    public ToolbarTabAdapter adapter;
    public View rootView;
    /**
     * Read from pref_notification_toolbar_background_index at the end of onCreate, defaulting to
     * 0.
     */
    public int backgroundIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // activity must be set before addItem runs, because addItem reaches resources and the icon
        // cache through it.
        activity = this;
        rootView = LayoutInflater.from(this).inflate(R.layout.notification_toolbar_more, null);
        tabContainer = rootView.findViewById(R.id.notification_tabs);
        String backgroundHex = ToolbarBackground.getToolbarBackground(activity);
        // Only the black and white background values recolor the tab container; any other value
        // keeps the color from the layout.
        if (backgroundHex.equals(getResources().getString(R.string.toolbar_background_black))) {
            tabContainer.setBackgroundColor(getResources().getColor(R.color.notification_toolbar_bg_black));
        } else if (backgroundHex.equals(getResources().getString(R.string.toolbar_background_white))) {
            tabContainer.setBackgroundColor(getResources().getColor(R.color.notification_toolbar_bg_white));
        }

        //load configured tabs
        ViewPager pager = rootView.findViewById(R.id.pager);
        // 16dp between pages, converted to pixels for the current display density.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        TabPagerController pagerController = new TabPagerController(activity, tabContainer, pager);
        // ArrayList.clone makes a shallow copy, so the sort and the insertions below leave the
        // model's own list unchanged while the item objects stay shared.
        tabItems = (ArrayList) LauncherAppState.getInstance(this).model.allAppsList.data.clone();
        // Sorting happens before addItem, so the tool entries stay ahead of the apps. Each
        // insertion goes to index 0, so the list ends up starting TAB_ALL_APPS, TAB_CPU,
        // TAB_BATTERY, TAB_CLEANER, TAB_BOOST, TAB_DATA, TAB_WIFI.
        Collections.sort(tabItems, LauncherModel.getAppNameComparator());
        addItem(R.drawable.notification_toolbar_wifi_on_icon, R.string.switcher_wifi, "TAB_WIFI");
        addItem(R.drawable.notification_toolbar_data_icon, R.string.kk_switch_apnswitch, "TAB_DATA");
        addItem(R.drawable.notification_toolbar_boost_icon, R.string.kk_switch_boost, "TAB_BOOST");
        addItem(R.drawable.notification_toolbar_cleaner_icon, R.string.kk_switch_cleaner, "TAB_CLEANER");
        addItem(R.drawable.notification_toolbar_battery_icon_full, R.string.kk_switch_battery, "TAB_BATTERY");
        addItem(R.drawable.notification_toolbar_cpu_icon, R.string.kk_switch_cpu, "TAB_CPU");
        addItem(R.drawable.tool_app_light, R.string.kk_switch_all_apps, "TAB_ALL_APPS");
        tabAssignments = new HashMap();

        // String.split drops trailing empty strings, so the default value yields five entries. A
        // stored value made only of semicolons yields an empty array, which the length check
        // skips.
        String tabConfiguration = PreferenceManager.getDefaultSharedPreferences(activity).
                getString("pref_notification_toolbar_more", "TAB_ALL_APPS;TAB_CPU;TAB_BATTERY;TAB_CLEANER;TAB_BOOST;");
        String[] tabConfig = tabConfiguration.split(";");
        if (tabConfig.length > 0) {
            for (int i = 0; i < tabConfig.length; i++) {
                AppItemInfo itemToAdd = null;
                int index = 0;
                // Tool entries match on toolTag and apps on their flattened short component name.
                // index counts every element passed, null ones included, so on a match it is that
                // entry's position in tabItems; with the default config, TAB_CPU matches at index
                // 1.
                for (int a = 0; a < tabItems.size(); a++) {
                    AppItemInfo item = (AppItemInfo) tabItems.get(a);
                    if (item != null) {
                        if (item.toolTag != null) {
                            if (TextUtils.equals(item.toolTag, tabConfig[i])) {
                                itemToAdd = item;
                                break;
                            }
                        } else if (item.componentName != null && TextUtils.equals(item.componentName.flattenToShortString(),
                                tabConfig[i])) {
                            itemToAdd = item;
                            break;
                        }
                    }
                    index += 1;
                }
                // no matching entry selects the first position
                if (itemToAdd == null) {
                    // Without this reset, index would equal tabItems.size(), one past the last
                    // row.
                    index = 0;
                }

                // The slot tag and ListView id depend only on the position i, not on what
                // tabConfig[i] names: with the default config, slot 0 is keyed TAB_TORCH while it
                // holds TAB_ALL_APPS. A sixth or later entry ends the loop.
                String assignmentTag = "TAB_TORCH";
                int windowId = R.id.notification_tabs1;
                if (i == 0) {
                    assignmentTag = "TAB_TORCH";
                    windowId = R.id.notification_tabs1;
                } else if (i == 1) {
                    assignmentTag = "TAB_CPU";
                    windowId = R.id.notification_tabs2;
                } else if (i == 2) {
                    assignmentTag = "TAB_BATTERY";
                    windowId = R.id.notification_tabs3;
                } else if (i == 3) {
                    assignmentTag = "TAB_CLEANER";
                    windowId = R.id.notification_tabs4;
                } else if (i == 4) {
                    assignmentTag = "TAB_BOOST";
                    windowId = R.id.notification_tabs5;
                } else if (i > 4) {
                    break;
                }

                Context pagerContext = pagerController.context;
                LayoutInflater inflater = LayoutInflater.from(pagerContext);
                ViewGroup tabStrip = pagerController.tabStrip;
                // Inflated against the tab strip to get its layout params but not attached,
                // because addView below attaches it.
                View tabView = inflater.inflate(R.layout.tab_notification_toolbar_more, tabStrip, false);
                // An unmatched entry leaves the tab with the layout's default text and icon, yet
                // it still gets a slot and a list.
                if (itemToAdd != null) {
                    ((TextView) tabView.findViewById(R.id.tab_text)).setText(itemToAdd.title);
                    ((ImageView) tabView.findViewById(R.id.tab_icon)).setImageBitmap(itemToAdd.iconBitmap);
                    String background = pagerController.background;
                    if (background != null && background.equals(pagerContext.getResources()
                            .getString(R.string.toolbar_background_white))) {
                        ((TextView) tabView.findViewById(R.id.tab_text))
                                .setTextColor(pagerContext.getResources()
                                .getColor(R.color.notification_toolbar_white_bg_font_color));
                    }
                }
                tabView.setOnClickListener(pagerController.tabClickListener);
                ArrayList listIds = pagerController.listIds;
                // position is read before listIds grows, so it is this tab's own index: 0 for the
                // first tab, 1 for the second. listIds and selections are appended in step, so
                // index i in both belongs to the same tab, which the scroll loop further down
                // relies on.
                int position = listIds.size();
                tabView.setSelected(pagerController.pager.getCurrentItem() == position);
                pagerController.tabPositions.put(tabView, position);
                tabStrip.addView(tabView);
                listIds.add(Integer.valueOf(windowId));
                pagerController.selections.add(Integer.valueOf(index));
                pagerController.pagerAdapter.notifyDataSetChanged();
                // The raw configured string is stored even when no candidate matched it.
                tabAssignments.put(assignmentTag, tabConfig[i]);
            }
        }

        Switch masterToggle = rootView.findViewById(R.id.enable_notification_toolbar);
        if (masterToggle != null) {
            // Off unless pref_enable_notification_toolbar has been set.
            masterToggle.setChecked(PreferenceManager.getDefaultSharedPreferences(activity)
                    .getBoolean("pref_enable_notification_toolbar", false));
            masterToggle.setOnClickListener(new ToggleClickListener(9));
            masterToggle.onCheckedChangeListener = new SwitchChangeListener(this, 25);
        }

        Button saveButton = rootView.findViewById(R.id.done);
        saveButton.setOnClickListener(new ToolbarButtonListener(this, 0));
        Button cancelButton = rootView.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new ToolbarButtonListener(this, 1));
        LinearLayout backgroundOption = rootView.findViewById(R.id.toolbar_background);
        backgroundOption.setOnClickListener(new ToolbarButtonListener(this, 2));

        // adapter is null on first creation; a single adapter over tabItems backs all five slot
        // lists.
        if (adapter == null) {
            adapter = new ToolbarTabAdapter(tabItems, 3, this);
        }

        if (adapter != null) {
            tabTorchList = rootView.findViewById(R.id.notification_tabs1);
            if (tabTorchList != null) {
                tabTorchList.setDividerHeight(0);
                // Each list's tag names its slot. ItemClick reads it from the tapped row's parent
                // to find which tab to update.
                tabTorchList.setTag("TAB_TORCH");
                tabTorchList.setAdapter(adapter);
            }
            tabCpuList = rootView.findViewById(R.id.notification_tabs2);
            if (tabCpuList != null) {
                tabCpuList.setDividerHeight(0);
                tabCpuList.setTag("TAB_CPU");
                tabCpuList.setAdapter(adapter);
            }
            tabBatteryList = rootView.findViewById(R.id.notification_tabs3);
            if (tabBatteryList != null) {
                tabBatteryList.setDividerHeight(0);
                tabBatteryList.setTag("TAB_BATTERY");
                tabBatteryList.setAdapter(adapter);
            }
            tabCleanerList = rootView.findViewById(R.id.notification_tabs4);
            if (tabCleanerList != null) {
                tabCleanerList.setDividerHeight(0);
                tabCleanerList.setTag("TAB_CLEANER");
                tabCleanerList.setAdapter(adapter);
            }
            tabBoostList = rootView.findViewById(R.id.notification_tabs5);
            if (tabBoostList != null) {
                tabBoostList.setDividerHeight(0);
                tabBoostList.setTag("TAB_BOOST");
                tabBoostList.setAdapter(adapter);
            }
        }

        // scroll each tab list to its configured entry
        View pagerView = pagerController.pager;
        // Runs after the adapters are attached, so each list has rows to select. The ListViews are
        // found by the ids in listIds and scrolled to the matching selections value, which is 0
        // for unmatched entries.
        if (pagerView != null) {
            ArrayList listIds = pagerController.listIds;
            if (listIds != null && listIds.size() > 0) {
                for (int i = 0; i < listIds.size(); i++) {
                    ((ListView) pagerView.findViewById((Integer) listIds.get(i)))
                            .setSelection((Integer) pagerController.selections.get(i));
                }
            }
        }
        // The content view must be set before the KitKat branch below, which reads the first child
        // of android.R.id.content.
        setContentView(rootView);

        // Used for the status and navigation bars and for the KitKat placeholder; the action bar
        // reads the same color again.
        int color = ContextCompat.getColor(this, R.color.colorPrimary);
        if (color == -1) {
            color = ContextCompat.getColor(this, R.color.colorPrimary);
        }
        int currentApiVersion = Build.VERSION.SDK_INT;
        // Status bar color cannot be set directly before Lollipop. Here the status bar is made
        // translucent, the content is pushed down by the status bar height, and a view of that
        // height in the primary color is placed above it.
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT && currentApiVersion < Build.VERSION_CODES.LOLLIPOP) {
            try {
                Window window = getWindow();
                ViewGroup subviewContainer = findViewById(android.R.id.content);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // Stays 0 if the platform dimen is not found, in which case the margin and the
                // placeholder both have zero height.
                int statusBarHeight = 0;
                try {
                    int resourceId = getResources().getIdentifier("status_bar_height",
                            "dimen", "android");
                    if (resourceId > 0) {
                        statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                View filler = subviewContainer.getChildAt(0);
                if (filler != null) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) filler.getLayoutParams();
                    // These checks keep the margin from being applied again once the top margin
                    // already reaches the status bar height.
                    if (layoutParams != null && layoutParams.topMargin < statusBarHeight &&
                            layoutParams.height != statusBarHeight) {
                        ViewCompat.setFitsSystemWindows(filler, false);
                        layoutParams.topMargin = statusBarHeight;
                        filler.setLayoutParams(layoutParams);
                    }
                }
                // Nothing has been inserted yet, so this is the same child as filler. A
                // placeholder goes in at index 0 unless that child's height already equals the
                // status bar height; in that case the child is only recolored.
                View statusBarPlaceView = subviewContainer.getChildAt(0);
                if (statusBarPlaceView == null || statusBarPlaceView.getLayoutParams() == null ||
                        statusBarPlaceView.getLayoutParams().height != statusBarHeight) {
                    View placeholder = new View(this);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                    placeholder.setBackgroundColor(color);
                    subviewContainer.addView(placeholder, 0, params);
                } else {
                    statusBarPlaceView.setBackgroundColor(color);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (currentApiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the translucent flags are cleared and the window draws its own bar
            // backgrounds, which the two color setters need in order to take effect.
            // NoSuchMethodError is caught along with other failures.
            try {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
                window.setNavigationBarColor(color);
            } catch (Exception | NoSuchMethodError ignore) {
            }
        }
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(this, R.color.colorPrimary));
            actionBar.setBackgroundDrawable(colorDrawable);
        }

        backgroundIndex = PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt("pref_notification_toolbar_background_index", 0);

        // Tabs were built with the light all-apps icon from addItem. On a white background, the
        // tab whose text equals the all-apps label gets the dark icon instead; the match is by
        // label text, not by tag.
        int childCount = tabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = tabContainer.getChildAt(i);
            if (itemView != null) {
                TextView itemText = itemView.findViewById(R.id.tab_text);
                String s = itemText.getText().toString();
                if (backgroundHex.equals(getResources().getString(R.string.toolbar_background_white))) {
                    if (s.equals(getResources().getString(R.string.kk_switch_all_apps))) {
                        ((ImageView) itemView
                                .findViewById(R.id.tab_icon))
                                .setImageResource(R.drawable.tool_app_dark);
                    }
                }
            }
        }
    }

    /**
     * Builds a tool entry with a toolTag and no componentName, which is how the lookups in
     * onCreate and ItemClick tell tool entries from apps, and inserts it at index 0. activity and
     * tabItems must already be set.
     */
    public final void addItem(int iconResId, int appNameResId, String appTag) {
        AppItemInfo entry = new AppItemInfo();
        Drawable icon = activity.getResources().getDrawable(iconResId);
        entry.iconBitmap = LauncherAppState.getInstance(activity).iconCache.createIconBitmap(icon);
        entry.title = activity.getResources().getString(appNameResId);
        entry.toolTag = appTag;
        tabItems.add(0, entry);
    }

    public void ItemClick(View v) {
        // v is a row of one of the slot lists, so its parent is that ListView and carries the slot
        // tag set in onCreate. A tag that matches none of the five leaves tabIndex at 0.
        String positionTag = (String) ((View) v.getParent()).getTag();
        String background = ToolbarBackground.getToolbarBackground(activity);

        int tabIndex = 0;
        if (TextUtils.equals(positionTag, "TAB_TORCH")) {
            tabIndex = 0;
        } else if (TextUtils.equals(positionTag, "TAB_CPU")) {
            tabIndex = 1;
        } else if (TextUtils.equals(positionTag, "TAB_BATTERY")) {
            tabIndex = 2;
        } else if (TextUtils.equals(positionTag, "TAB_CLEANER")) {
            tabIndex = 3;
        } else if (TextUtils.equals(positionTag, "TAB_BOOST")) {
            tabIndex = 4;
        }

        ViewGroup tabContainer = rootView.findViewById(R.id.notification_tabs);
        // Tab views are taken by child index, which relies on the container's children being the
        // tabs in slot order.
        View tabView = tabContainer.getChildAt(tabIndex);
        AppItemInfo app = (AppItemInfo) v.getTag();
        if (tabView != null && app != null) {
            ((TextView) tabView.findViewById(R.id.tab_text)).setText(app.title);
            ((ImageView) tabView.findViewById(R.id.tab_icon)).setImageBitmap(app.iconBitmap);
            // The all-apps entry's stored bitmap is the light icon, so it is swapped for the dark
            // one on a white background and set back to light on black.
            if (app.title.toString().equals(getResources().getString(R.string.kk_switch_all_apps))) {
                if (background.equals(getResources().getString(R.string.toolbar_background_black))) {
                    ((ImageView) tabView.findViewById(R.id.tab_icon)).setImageResource(R.drawable.tool_app_light);
                } else if (background.equals(getResources().getString(R.string.toolbar_background_white))) {
                    ((ImageView) tabView.findViewById(R.id.tab_icon)).setImageResource(R.drawable.tool_app_dark);
                }
            }
            // Tool entries are stored by toolTag and apps by flattened short component name, the
            // same two forms that the onCreate lookup matches.
            String assignment = app.toolTag != null ? app.toolTag : app.componentName.flattenToShortString();
            tabAssignments.put(positionTag, assignment);
        }
        if (adapter != null) {
            // All five lists share this adapter, so one notification redraws every slot list.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // MobclickAgent's pause and resume calls are paired with the activity's own lifecycle
        // callbacks.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
