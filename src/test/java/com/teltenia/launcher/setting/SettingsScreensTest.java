/*
 * Robolectric tests for the settings screens, driven without taps. The open helper moves from the
 * main preference screen into a sub-screen; change calls a preference's change listener directly
 * and returns whether the new value is accepted. Tests then check the listener's side effects: the
 * intents it starts and the enabled state of a related preference. The icon shape test adds
 * entries to the shared app list first, then checks the static preview list the click fills.
 */
package com.teltenia.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.teltenia.launcher.LauncherAppState;
import com.teltenia.launcher.setting.pref.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import unnamed.AppItemInfo;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * Opens a sub-screen as a preference click would, runs the pending fragment transaction at
     * once so the replacement is in place, then returns the fragment now in the container; key
     * must name a preference on the main screen.
     */
    private static PreferenceFragment open(SettingsActivity activity, String key) {
        PreferenceFragment main = (PreferenceFragment) activity.getFragmentManager().findFragmentById(
                com.teltenia.launcher.cool.R.id.fragment_container);
        activity.onPreferenceStartFragment(main, main.findPreference(key));
        activity.getFragmentManager().executePendingTransactions();
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(
                com.teltenia.launcher.cool.R.id.fragment_container);
    }

    /**
     * Calls the listener directly, skipping the preference's own change path, so the result only
     * says whether the listener accepts the value; the preference must have a listener.
     */
    private static boolean change(android.preference.Preference pref, Object value) {
        return pref.getOnPreferenceChangeListener().onPreferenceChange(pref, value);
    }

    @Test
    public void pictureStyleOpensThePickerAndClipTurnsOffTheRelatedPreference() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        PreferenceFragment desktop = open(activity, "pref_desktop");
        ListPreference background = (ListPreference) desktop.findPreference("pref_desktop_icon_background");
        // Value "5" is refused and instead starts an image picker for any image type, while "2" is
        // accepted without that step.
        assertFalse(change(background, "5"));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        assertTrue(change(background, "2"));

        // Pops back to the main screen so open can find pref_folder there.
        activity.getFragmentManager().popBackStackImmediate();
        PreferenceFragment folder = open(activity, "pref_folder");
        assertFalse(change(folder.findPreference("pref_folder_style"), "5"));
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivity().getAction());
        // Choosing "clip" for the preview mode disables the preview count preference.
        assertTrue(change(folder.findPreference("pref_folder_preview_mode"), "clip"));
        assertFalse(folder.findPreference("pref_folder_preview_count").isEnabled());
    }

    @Test
    public void iconShapeEntryPreviewsFourAppsWithAComponent() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        ArrayList<AppItemInfo> apps = LauncherAppState.getInstance(activity).model.allAppsList.data;
        // One entry without a component and five with one: the preview is expected to skip the
        // bare entry and stop at four, starting from app0.
        apps.add(new AppItemInfo());
        for (int i = 0; i < 5; i++) {
            AppItemInfo app = new AppItemInfo();
            app.title = "App" + i;
            app.componentName = new ComponentName("com.example.app" + i, ".Main");
            apps.add(app);
        }
        PreferenceFragment main = (PreferenceFragment) activity.getFragmentManager().findFragmentById(
                com.teltenia.launcher.cool.R.id.fragment_container);
        // The test passes null, so the click listener is expected not to read its preference
        // argument.
        main.findPreference("pref_icon_shape").getOnPreferenceClickListener().onPreferenceClick(null);
        assertEquals(4, IconShapeSettingActivity.previewItems.size());
        assertEquals("com.example.app0", IconShapeSettingActivity.previewItems.get(0).packageName);
        // The launch is read from the application's shadow, where the test expects it to be
        // recorded.
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(IconShapeSettingActivity.class.getName(), started.getComponent().getClassName());
    }
}
