/*
 * Loads the folder settings page and gives the style and preview-mode preferences change
 * listeners, both built with this fragment. The activity and the preview-count preference stay in
 * public fields for code holding the fragment. The count starts enabled or disabled according to
 * the stored preview mode.
 */
package com.teltenia.launcher.setting.fragment;

import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.teltenia.launcher.cool.R;

import unnamed.FolderPreferenceChangeListener;

/** Folder settings: the folder style (5 picks a picture) and the preview mode ("clip" turns off the preview count). */
public class FolderPreFragment extends PreferenceFragment {
    public boolean skipPicker;
    public Context mContext;
    public Preference dependentPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        addPreferencesFromResource(R.xml.settings_folder);
        // Index 0 marks the style listener and 1, below, the preview-mode one.
        findPreference("pref_folder_style").setOnPreferenceChangeListener(new FolderPreferenceChangeListener(this, 0));
        Preference previewMode = findPreference("pref_folder_preview_mode");
        previewMode.setOnPreferenceChangeListener(new FolderPreferenceChangeListener(this, 1));
        dependentPreference = findPreference("pref_folder_preview_count");
        // No stored mode gives null, which is not "clip", so the count stays enabled; only a
        // stored "clip" disables it.
        dependentPreference.setEnabled(!"clip".equals(previewMode.getSharedPreferences().getString(previewMode.getKey(), null)));
    }
}
