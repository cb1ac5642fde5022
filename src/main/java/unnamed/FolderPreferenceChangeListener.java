/*
 * Handles changes to two folder preferences, with kind choosing which. Kind 0 reads the new value
 * as an integer style: style 5 may open a media picker through the hosting SettingsActivity and is
 * rejected, so the stored value stays unchanged; any other style clears fragment.skipPicker and is
 * accepted. Every other kind turns the fragment's dependent preference off for "clip" and on for
 * any other value, then always accepts.
 */
package unnamed;

import android.preference.Preference;

import androidx.activity.result.ActivityResultLauncher;

import com.teltenia.launcher.setting.fragment.FolderPreFragment;
import com.teltenia.launcher.setting.pref.SettingsActivity;

public final class FolderPreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    public final int kind;
    public final FolderPreFragment fragment;

    public FolderPreferenceChangeListener(FolderPreFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean result = false;
        switch (kind){
            case 0:
                // newValue must be a numeric String; anything else throws ClassCastException or
                // NumberFormatException.
                int selectedStyle = Integer.parseInt((String) newValue);
                if (selectedStyle==5) {
                    // The picker opens only when skipPicker is false and the fragment is still
                    // attached, since getActivity() is null after detach.
                    if (!fragment.skipPicker&& fragment.getActivity() != null) {
                        PickerTab tab = PickerTab.DEFAULT;
                        SettingsUtils.putOption(fragment.mContext, "1");
                        SettingsUtils.putOption(fragment.mContext, "5");
                        // The launcher lives on SettingsActivity, so in any other host activity
                        // nothing opens, yet the change is still rejected.
                        if ((fragment.getActivity() instanceof SettingsActivity)) {
                            ActivityResultLauncher<MediaPickRequest> launcher = ((SettingsActivity)fragment.getActivity()).pickerLauncher;
                            int maxItems = PickerLimits.getMaxItems();
                            MediaPickRequest request = new MediaPickRequest();
                            request.mediaType = DefaultMediaType.INSTANCE;
                            PickerLimits.getMaxItems();
                            request.mediaType = ChosenMediaType.INSTANCE;
                            request.maxItems = maxItems;
                            request.tab = tab;
                            launcher.launch(request, null);
                        }
                    }
                } else {
                    fragment.skipPicker = false;
                    result = true;
                }
                return result;
            default:
                if (newValue.equals("clip")) {
                    fragment.dependentPreference.setEnabled(false);
                }
                else {
                    fragment.dependentPreference.setEnabled(true);
                }
                return true;
        }
    }

}
