/*
 * Shows the app's version name as the summary of the version entry on the About page, which show
 * opens in the settings container.
 */
package com.teltenia.launcher.setting.fragment;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.teltenia.launcher.cool.R;

/** The "About" page of the settings: the app's version. */
public class AboutPreFragment extends PreferenceFragment {
    public static void show(Activity activity) {
        // Replacing the container's page and adding the step to the back stack lets Back return to
        // the page shown before.
        activity.getFragmentManager().beginTransaction().replace(R.id.fragment_container, new AboutPreFragment())
                .setBreadCrumbTitle(R.string.settings_about).addToBackStack(null).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_about);
        // If the package lookup fails, the summary stays as settings_about defines it.
        try {
            findPreference("pref_about_version").setSummary(getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }
}
