/*
 * Shows a preference screen inflated from an XML resource, attaches a click listener to one of its
 * entries, and reports pause and resume to Umeng analytics.
 */
package com.teltenia.launcher.setting.pref;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.teltenia.launcher.cool.R;
import com.umeng.analytics.MobclickAgent;

import listener.PreferenceClickListener;

public class DesktopScreenManagementPrefActivity extends PreferenceActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_desktop_screen_management);
        // findPreference returns null when the XML has no entry with this key, so the guard keeps
        // the screen usable without it.
        Preference pref = findPreference("pref_destop_how_to_add_desktop");
        if (pref != null) {
            pref.setOnPreferenceClickListener(new PreferenceClickListener(this, 0));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Umeng pairs each onPause with the onResume below to measure time on this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
