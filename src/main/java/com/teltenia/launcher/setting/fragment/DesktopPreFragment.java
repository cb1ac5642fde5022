/*
 * Loads the desktop settings page and gives the icon-background and label-mode preferences their
 * own change listeners, both built with this fragment. The activity and the label-lines preference
 * are kept in public fields, where code holding the fragment can reach them. The label-lines
 * preference's first enabled state comes from the stored label mode.
 */
package com.teltenia.launcher.setting.fragment;

import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.teltenia.launcher.cool.R;

import unnamed.DesktopPreferenceListener;

/** Desktop settings: the icon background (5 picks a picture) and the label mode ("clip" turns off the label lines). */
public class DesktopPreFragment extends PreferenceFragment {
    public static int requestType;

    public boolean skipPicker;
    public Context mContext;
    public Preference relatedPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        addPreferencesFromResource(R.xml.settings_desktop);
        // Each listener instance gets this fragment and its own index: 0 here for the icon
        // background, 1 below for the label mode.
        findPreference("pref_desktop_icon_background").setOnPreferenceChangeListener(new DesktopPreferenceListener(this, 0));
        Preference labelMode = findPreference("pref_desktop_label_mode");
        labelMode.setOnPreferenceChangeListener(new DesktopPreferenceListener(this, 1));
        relatedPreference = findPreference("pref_desktop_label_lines");
        // With no mode stored, the lookup gives null, "clip".equals(null) is false, and the label
        // lines stay enabled; only a stored "clip" disables them.
        relatedPreference.setEnabled(!"clip".equals(labelMode.getSharedPreferences().getString(labelMode.getKey(), null)));
    }
}
