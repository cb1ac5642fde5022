package unnamed;

import android.preference.Preference;

import androidx.activity.result.ActivityResultLauncher;

import com.teltenia.launcher.setting.fragment.DesktopPreFragment;
import com.teltenia.launcher.setting.pref.SettingsActivity;

/**
 * One listener serves two preferences. Kind 0 handles a list where value 5 opens a media picker.
 * Any other kind toggles relatedPreference.
 */
public final class DesktopPreferenceListener implements Preference.OnPreferenceChangeListener {
    public final int kind;
    public final DesktopPreFragment fragment;

    public DesktopPreferenceListener(DesktopPreFragment desktopPreFragment, int i) {
        this.kind = i;
        this.fragment = desktopPreFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        boolean z = false;
        DesktopPreFragment desktopPreFragment = this.fragment;
        switch (kind) {
            case 0: {
                int requestIndex = SettingsActivity.requestIndex;
                // The new value must be a numeric String, or parseInt throws
                // NumberFormatException.
                int parseInt = Integer.parseInt((String) obj);
                int requestType = DesktopPreFragment.requestType;
                // Value 5 always returns false, so the change is not accepted here. The picker
                // opens only when skipPicker is unset and the fragment is still attached.
                if (parseInt == 5) {
                    if (!desktopPreFragment.skipPicker && desktopPreFragment.getActivity() != null) {
                        PickerTab tab = PickerTab.DEFAULT;
                        SettingsUtils.putOption(desktopPreFragment.mContext, "1");
                        SettingsUtils.putOption(desktopPreFragment.mContext, "5");
                        if (desktopPreFragment.getActivity() instanceof SettingsActivity) {
                            ActivityResultLauncher<MediaPickRequest> launcher = ((SettingsActivity) desktopPreFragment.getActivity()).pickerLauncher;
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
                    // Any other value clears skipPicker and accepts the change.
                    desktopPreFragment.skipPicker = false;
                    z = true;
                }
                return z;
            }
            default:
                // "clip" disables relatedPreference and every other value enables it. The change
                // is accepted either way.
                if (obj.equals("clip")) {
                    desktopPreFragment.relatedPreference.setEnabled(false);
                    return true;
                }
                desktopPreFragment.relatedPreference.setEnabled(true);
                return true;
        }
    }
}
