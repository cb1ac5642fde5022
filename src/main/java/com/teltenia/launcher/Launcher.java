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

import unnamed.AnimatorSetFactory;
import unnamed.AppItemInfo;
import unnamed.FolderInfo;
import unnamed.ItemInfo;
import unnamed.ShortcutInfo;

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

    // Until LauncherActionReceiver is in the build, the Launcher answers its ACTION_ALL_APPS itself.
    private final BroadcastReceiver allAppsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showAllApps(true, true);
        }
    };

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
        IntentFilter filter = new IntentFilter("com.teltenia.launcher.ACTION_ALL_APPS");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(allAppsReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(allAppsReceiver, filter);
        }
        slidingHelper = new SlidingActivityHelper(this);
        libraryController = new LibraryController(this);
        libraryController.init(appsCustomizeTabHost);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(allAppsReceiver);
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
            workspace.addInScreen(createShortcut(item), item.container, item.screenId, item.cellX, item.cellY,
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

    // [library]: the App Library pull gesture's controller, which the drag layer hands touches to, and what it reads.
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
}
