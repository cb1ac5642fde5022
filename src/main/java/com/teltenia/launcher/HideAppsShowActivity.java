package com.teltenia.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.GridLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.teltenia.launcher.cool.R;

import unnamed.CollectionUtils;
import unnamed.ShortcutInfo;

/**
 * The hidden apps ("pref_hidden_apps", "pkg/cls;..."), opened over the launcher by
 * ACTION_TOOLBOX_HIDE_APPS; a tap starts the app. On leaving, the home screen shows again.
 */
public class HideAppsShowActivity extends AppCompatActivity {
    private GridLayout grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.hidden_apps);
        grid = new GridLayout(this);
        grid.setId(R.id.hidden_apps_grid);
        grid.setColumnCount(new DeviceProfile(this).numColumns);
        grid.setBackgroundColor(getResources().getColor(R.color.drawer_bg));
        ScrollView scroll = new ScrollView(this);
        scroll.setFillViewport(true);
        scroll.addView(grid);
        setContentView(scroll);
        reloadApps();
    }

    public void reloadApps() {
        grid.removeAllViews();
        IconCache iconCache = LauncherAppState.getInstance(this).iconCache;
        String hidden = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_hidden_apps", "");
        for (ComponentName cn : CollectionUtils.parseComponentNames(hidden)) {
            ShortcutInfo info = new ShortcutInfo(cn, iconCache);
            BubbleTextView icon = new BubbleTextView(this);
            icon.applyFromShortcutInfo(info, iconCache);
            icon.setOnClickListener(v -> startActivity(info.intent));
            grid.addView(icon, new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f)));
            icon.getLayoutParams().width = 0;
        }
    }

    @Override
    protected void onDestroy() {
        Launcher.hideAppsShowing = false;
        sendBroadcast(new Intent(getPackageName() + ".ACTION_SHOW_WORKSPACE").setPackage(getPackageName()));
        super.onDestroy();
    }
}
