/*
 * One runnable class for several delayed launcher jobs, chosen by type at construction; only type
 * 8 does anything, reloading the apps drawer content.
 */
package unnamed;

import com.teltenia.launcher.Launcher;

/** The launcher's delayed work: type 8 reloads the drawer (after a custom icon was reset). */
public final class LauncherRunnable implements Runnable {
    private final Launcher launcher;
    private final int type;

    public LauncherRunnable(Launcher launcher, int type) {
        this.launcher = launcher;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 8) {
            launcher.appsCustomizeContent.reloadApps();
        }
    }
}
