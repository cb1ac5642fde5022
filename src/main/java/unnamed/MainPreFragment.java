/*
 * Loads the main settings screen from XML and gives five preferences a SettingsClickListener each,
 * passing the preference's index in keys as its action number.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.teltenia.launcher.cool.R;

/** The main settings page; its entries run SettingsClickListener by action, or open the desktop and folder pages. */
public class MainPreFragment extends PreferenceFragment {
    public Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context outlives the hosting activity.
        mContext = getActivity().getApplicationContext();
        addPreferencesFromResource(R.xml.settings_main);
        // The index is the action, so pref_default_launcher is 0 and pref_prime is 4. Reordering
        // the array changes what each entry runs, and every key must exist in settings_main.
        String[] keys = {"pref_default_launcher", "pref_icon_shape", "pref_security_privacy", "pref_about", "pref_prime"};
        for (int action = 0; action < keys.length; action++) {
            findPreference(keys[action]).setOnPreferenceClickListener(new SettingsClickListener(this, action));
        }
    }
}
