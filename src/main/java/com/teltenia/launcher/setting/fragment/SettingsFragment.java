/*
 * Fills a preference page from settings_drawer_style; the platform preference framework keeps its
 * values in the default shared preferences.
 */
package com.teltenia.launcher.setting.fragment;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.teltenia.launcher.cool.R;

/** The app drawer's style settings (DrawerStyleActivity). */
public class SettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_drawer_style);
    }
}
