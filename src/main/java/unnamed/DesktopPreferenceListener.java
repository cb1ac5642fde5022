/*
 * A preference-change listener whose kind selects the behavior. Kind 0 handles a numeric setting;
 * for the value 5 it launches a media picker through the hosting SettingsActivity instead of
 * accepting the change. Any other kind enables or disables a related preference depending on
 * whether the new value is "clip".
 */
package unnamed;

import android.preference.Preference;

import androidx.activity.result.ActivityResultLauncher;

import com.teltenia.launcher.setting.fragment.DesktopPreFragment;
import com.teltenia.launcher.setting.pref.SettingsActivity;

public final class DesktopPreferenceListener implements Preference.OnPreferenceChangeListener {
    public final int kind;
    public final DesktopPreFragment fragment;

    public DesktopPreferenceListener(DesktopPreFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean accepted = false;
        switch (kind) {
            case 0: {
                // newValue must be a numeric String; anything else throws NumberFormatException.
                int value = Integer.parseInt((String) newValue);
                // Value 5 is returned as not accepted, so the preference keeps its old value while
                // the picker opens.
                if (value == 5) {
                    // skipPicker suppresses the picker, and any other value clears the flag.
                    if (!fragment.skipPicker && fragment.getActivity() != null) {
                        PickerTab tab = PickerTab.DEFAULT;
                        SettingsUtils.putOption(fragment.mContext, "1");
                        SettingsUtils.putOption(fragment.mContext, "5");
                        if (fragment.getActivity() instanceof SettingsActivity) {
                            ActivityResultLauncher<MediaPickRequest> launcher = ((SettingsActivity) fragment.getActivity()).pickerLauncher;
                            int maxItems = PickerLimits.getMaxItems();
                            MediaPickRequest request = new MediaPickRequest();
                            request.mediaType = DefaultMediaType.INSTANCE;
                            PickerLimits.getMaxItems();
                            // The second mediaType assignment overwrites the first, so the request
                            // is sent with ChosenMediaType.
                            request.mediaType = ChosenMediaType.INSTANCE;
                            request.maxItems = maxItems;
                            request.tab = tab;
                            launcher.launch(request, null);
                        }
                    }
                } else {
                    fragment.skipPicker = false;
                    accepted = true;
                }
                return accepted;
            }
            default:
                // "clip" disables the related preference and any other value enables it; both
                // changes are accepted.
                if (newValue.equals("clip")) {
                    fragment.relatedPreference.setEnabled(false);
                    return true;
                }
                fragment.relatedPreference.setEnabled(true);
                return true;
        }
    }
}
