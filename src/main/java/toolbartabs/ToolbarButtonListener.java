/*
 * Acts according to the type set at construction. Type 0 builds one string of the tools in the
 * fixed SLOTS order from activity.tabAssignments, saves it, asks the service to rebuild the
 * toolbar if it is enabled, and finishes. Type 1 finishes without saving. Any other type flips
 * activity.backgroundIndex, saves it and repaints tabContainer.
 */
package toolbartabs;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.teltenia.launcher.cool.R;
import com.teltenia.notificationtoolbar.NotificationToolbarMoreActivity;
import com.teltenia.notificationtoolbar.NotificationToolbarService;

import prefs.ToolbarBackground;

/**
 * The toolbar settings' buttons: 0 done (saves the slots and rebuilds a shown toolbar), 1 cancel,
 * 2 background (switches between black and white).
 */
public class ToolbarButtonListener implements View.OnClickListener {
    private static final String[] SLOTS = {"TAB_TORCH", "TAB_CPU", "TAB_BATTERY", "TAB_CLEANER", "TAB_BOOST"};
    private final NotificationToolbarMoreActivity activity;
    private final int type;

    public ToolbarButtonListener(NotificationToolbarMoreActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 0) {
            StringBuilder tools = new StringBuilder();
            for (String slot : SLOTS) {
                Object tool = activity.tabAssignments.get(slot);
                // Empty slots are skipped, and each tool is followed by ';'. With A in TAB_TORCH
                // and B in TAB_BATTERY and nothing else, the saved string is "A;B;".
                if (tool != null) {
                    tools.append(tool).append(';');
                }
            }
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString("pref_notification_toolbar_more", tools.toString()).apply();
            // A disabled toolbar gets no service intent; only the preference changes.
            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_enable_notification_toolbar", false)) {
                activity.startService(new Intent(activity, NotificationToolbarService.class)
                        .setAction("com.teltenia.launcher.ACTION_NOTIFICATION_TOOLBAR")
                        .putExtra("extra_tools_notify_operation", 8));
            }
            activity.finish();
        } else if (type == 1) {
            activity.finish();
        } else {
            // 0 becomes 1, and any other value becomes 0.
            activity.backgroundIndex = activity.backgroundIndex == 0 ? 1 : 0;
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putInt("pref_notification_toolbar_background_index", activity.backgroundIndex).apply();
            // The colour is chosen by reading the value back through ToolbarBackground, so it
            // follows that class's rule that only index 1 means white.
            boolean white = ToolbarBackground.getToolbarBackground(activity).equals(activity.getString(R.string.toolbar_background_white));
            activity.tabContainer.setBackgroundColor(activity.getResources().getColor(
                    white ? R.color.notification_toolbar_bg_white : R.color.notification_toolbar_bg_black));
        }
    }
}
