/*
 * Hosts a SettingsFragment inside a dialog-style layout with a toolbar, picking a dark or light
 * theme from the mode ThemeHelper reports. It also reports pause and resume to Umeng analytics.
 */
package com.teltenia.launcher.setting.pref;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.teltenia.launcher.cool.R;
import com.teltenia.launcher.setting.fragment.SettingsFragment;
import com.umeng.analytics.MobclickAgent;

import listener.BackStackListener;
import theme.ThemeHelper;

public class DrawerStyleActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public SettingsFragment settingsFragment = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView so the inflated views use it. Only the
        // exact mode "dark" selects the dark style; any other value, including null, gets the
        // light one.
        if (TextUtils.equals("dark", ThemeHelper.getThemeMode(this))) {
            setTheme(R.style.drawer_sort_dark_theme);
        } else {
            setTheme(R.style.drawer_sort_theme);
        }
        setContentView(R.layout.settings_dialog_layout);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        View divider = findViewById(R.id.toolbar_divider);
        // The divider view is optional in the layout, so it is hidden only when present.
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }
        setSupportActionBar(this.toolbar);
        this.settingsFragment = new SettingsFragment();
        // The fragment goes through the framework fragment manager under the tag
        // "SETTINGS_FRAGMENT", so it can later be found with findFragmentByTag.
        getFragmentManager().beginTransaction()
                .add(R.id.fragment_container, this.settingsFragment, "SETTINGS_FRAGMENT").commit();
        getFragmentManager().addOnBackStackChangedListener(new BackStackListener(this, 2));
        RelativeLayout FLPage = (RelativeLayout) findViewById(R.id.settings_dialog_bg);
        // Only dark mode overrides the background; otherwise the layout's own background stays.
        if (TextUtils.equals("dark", ThemeHelper.getThemeMode(this))) {
            FLPage.setBackgroundColor(getResources().getColor(R.color.dark_mode_background));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
