/*
 * Hosts all settings pages in one container. The main page is added once, every preference that
 * names a fragment swaps the container through onPreferenceStartFragment and joins the back stack,
 * and Back pops those pages before it closes the activity. The picker launcher is registered here,
 * and the first item it returns is stored as a URI string under PREF_PICKED_IMAGE in the default
 * shared preferences.
 */
package com.teltenia.launcher.setting.pref;

import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.teltenia.launcher.cool.R;

import java.util.List;

import listener.BackStackListener;
import unnamed.MainPreFragment;
import unnamed.MediaPickRequest;

/**
 * The launcher's settings: the main page (MainPreFragment), whose entries open the desktop and folder pages. A
 * picture picked for a "picture" style (value 5) is kept under {@link #PREF_PICKED_IMAGE}.
 */
public class SettingsActivity extends AppCompatActivity implements PreferenceFragment.OnPreferenceStartFragmentCallback {
    public static final String PREF_PICKED_IMAGE = "pref_picked_image";

    public ActivityResultLauncher<MediaPickRequest> pickerLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_dialog_layout);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Registration has to happen while the activity is created; AndroidX refuses it once the
        // activity is started.
        pickerLauncher = registerForActivityResult(new MediaPickRequest.Contract(), this::onPicturesPicked);
        // After a recreation the framework restores the pages already shown, so adding
        // MainPreFragment again would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.fragment_container, new MainPreFragment()).commit();
        }
        getFragmentManager().addOnBackStackChangedListener(new BackStackListener(this, 2));
    }

    private void onPicturesPicked(List<Uri> uris) {
        // Null or empty means the picker closed without a choice, so the earlier stored pick
        // stays; of several items only the first is kept.
        if (uris != null && !uris.isEmpty()) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString(PREF_PICKED_IMAGE, uris.get(0).toString()).apply();
        }
    }

    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragment caller, Preference pref) {
        // pref.getFragment() is the class name from the preference's fragment attribute, built
        // with the preference's extras, and the preference title becomes the breadcrumb.
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, Fragment.instantiate(this, pref.getFragment(), pref.getExtras()))
                .setBreadCrumbTitle(pref.getTitle()).addToBackStack(null).commit();
        // Returning true tells the preference framework the switch is handled here.
        return true;
    }
}
