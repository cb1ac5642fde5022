/*
 * Handles clicks on the main settings preferences, with action choosing the screen. 0 runs
 * LauncherActions.perform; 1 opens the icon-shape screen with up to four preview icons; 2 opens
 * the unlock-pattern screen or a notice dialog; 3 shows the about screen; 4 opens the prime screen
 * or a toast. Any other value returns ImageViewUtils.handlePreferenceClick's result, while actions
 * 0 to 4 always return false.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.preference.Preference;
import android.widget.Toast;

import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.teltenia.launcher.DeviceProfile;
import com.teltenia.launcher.LauncherAppState;
import com.teltenia.launcher.LauncherModel;
import com.teltenia.launcher.cool.R;
import com.teltenia.launcher.locker.UnlockPatternActivity;
import com.teltenia.launcher.setting.fragment.AboutPreFragment;
import com.teltenia.launcher.setting.pref.SettingsActivity;
import com.teltenia.prime.PrimeActivity;

import java.util.ArrayList;
import java.util.Collections;

public final class SettingsClickListener implements Preference.OnPreferenceClickListener {

    public final int action;
    public final MainPreFragment fragment;

    public SettingsClickListener(MainPreFragment fragment, int action) {
        this.action = action;
        this.fragment= fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (action){
            case 0:
                LauncherActions.perform(fragment.getActivity());
                return false;
            case 1: {
                // The icon size in pixels comes from a fresh DeviceProfile for the activity and
                // goes to the shape screen as an extra.
                int iconSize = new DeviceProfile(this.fragment.getActivity()).iconSizePx;
                ArrayList<ShapeIconItem> selectIconPackEntries = new ArrayList<>();

                ArrayList<ShapeIconItem> deskIcons = ShapeIconItem.cachedItems;
                // Previews prefer a random pick from the cached items: with 10 cached, a shuffled
                // copy gives its first 4. The copy keeps the shared cached list in its original
                // order.
                if (CollectionUtils.hasItems(deskIcons)) {
                    ArrayList<ShapeIconItem> temp = new ArrayList<>(deskIcons);
                    Collections.shuffle(temp);
                    selectIconPackEntries.addAll(temp.subList(0, Math.min(4, temp.size())));
                }
                // Any shortfall below four is filled from the all-apps list in order, skipping
                // entries with no component name, until four are held or the list ends.
                if (selectIconPackEntries.size() < 4) {
                    LauncherModel launcherModel = LauncherAppState.getInstance(this.fragment.getActivity()).model;
                    for (int i = 0; selectIconPackEntries.size() < 4 && i < ((ArrayList)launcherModel.allAppsList.data).size(); i++) {
                        AppItemInfo appInfo = (AppItemInfo)((ArrayList)launcherModel.allAppsList.data).get(i);
                        if (appInfo.componentName != null) {
                            selectIconPackEntries.add(new ShapeIconItem((String)appInfo.title, appInfo.iconBitmap, appInfo.componentName.getPackageName(), Process.myUserHandle(), appInfo.flags, appInfo.componentName));
                        }
                    }
                }

                Context context = this.fragment.mContext;

                // The previews reach the activity through a static field rather than the intent,
                // so it must be set before startActivity.
                IconShapeSettingActivity.previewItems = selectIconPackEntries;
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(context, IconShapeSettingActivity.class));
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when fragment.mContext is not
                // an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("extra_color_mode",false);
                intent.putExtra("extra_iconsize", iconSize);
                intent.putExtra("extra_show_flower", false);
                context.startActivity(intent);

                return false;
            }
            case 2: {
                String savedPattern = ThemeUtils.getUnlockPattern(this.fragment.getActivity());
                if (savedPattern != null &&!savedPattern.isEmpty()) {
                    // With a saved pattern the unlock screen starts for a result under request
                    // code 1102. An empty or null pattern shows a dialog instead, whose confirm
                    // button runs DialogActionListener with code 1.
                    UnlockPatternActivity.startForResult(this.fragment.getActivity(), 1102, null, null);
                } else {
                    final Activity mContext = this.fragment.getActivity();
                    new MaterialAlertDialogBuilder(mContext, DialogThemes.resolve(mContext))
                            .setTitle(R.string.notice)
                            .setMessage(R.string.dialog_security_and_privacy_message)
                            .setPositiveButton(R.string.confirm, new DialogActionListener(mContext, 1))
                            .setNegativeButton(R.string.cancel, null).show();
                }
                return false;
            }
            case 3: {
                AboutPreFragment.show(this.fragment.getActivity());
                return false;
            }
            case 4:
                Activity mActivity = this.fragment.getActivity();
                // Only a SettingsActivity host reacts; prime users get a toast instead of the
                // prime screen.
                if (mActivity instanceof SettingsActivity) {
                    if (CollectionUtils.isPrimeUser(this.fragment.getActivity())) {
                        Toast.makeText(mActivity, R.string.primed_user, Toast.LENGTH_SHORT).show();
                    } else {
                        PrimeActivity.start(mActivity);
                    }
                }
                return false;
            default:
                return ImageViewUtils.handlePreferenceClick(this.fragment.getActivity());
        }
    }
}
