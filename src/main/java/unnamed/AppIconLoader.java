/*
 * A Runnable with two jobs, and each constructor fills only the fields its job reads. The launcher
 * constructor sets launcher and info for type 3. The clock constructor sets view and components.
 * Any type other than 3 takes the clock path.
 */
package unnamed;

import android.content.ComponentName;

import com.teltenia.launcher.Launcher;

import java.util.ArrayList;

/**
 * Type 3: the workspace turns to the page where a resized icon now sits. Type 15: puts the given apps, in order,
 * on the slots of a clock's dial and saves them.
 */
public final class AppIconLoader implements Runnable {
    private final int type;
    private Launcher launcher;
    private ItemInfo info;
    private ClockWidgetView view;
    private ArrayList<ComponentName> components;

    public AppIconLoader(int type, Launcher launcher, ItemInfo info) {
        this.type = type;
        this.launcher = launcher;
        this.info = info;
    }

    public AppIconLoader(int type, ClockWidgetView view, ArrayList<ComponentName> components) {
        this.type = type;
        this.view = view;
        this.components = components;
    }

    @Override
    public void run() {
        if (type == 3) {
            // Resolves the item's screen id to its screen view, then to that view's child index in
            // the workspace, then snaps there.
            launcher.workspace.snapToPage(launcher.workspace.indexOfChild(launcher.workspace.getScreenWithId(info.screenId)));
            return;
        }
        // At most 12 slots are filled, with component i going to slot i. A component missing from
        // AppInfo.apps leaves its slot as it was, and an empty AppInfo.apps places nothing.
        for (int slot = 0; slot < Math.min(12, components.size()); slot++) {
            for (AppInfo app : AppInfo.apps) {
                if (components.get(slot).equals(app.component)) {
                    AppPickListener.place(view, slot, app);
                    break;
                }
            }
        }
    }
}
