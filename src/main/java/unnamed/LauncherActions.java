/*
 * Starts the home settings screen directly; if no activity handles it, startActivity's
 * ActivityNotFoundException reaches the caller.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/** The settings' "default launcher" entry: opens the system's home app chooser. */
public final class LauncherActions {
    private LauncherActions() {
    }

    public static void perform(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
    }
}
