package unnamed;

import android.content.ComponentName;

import java.util.ArrayList;

/** Puts the given apps, in order, on the slots of a clock's dial and saves them. */
public final class AppIconLoader implements Runnable {
    private final int kind;
    private final ClockWidgetView view;
    private final ArrayList<ComponentName> components;

    public AppIconLoader(int kind, ClockWidgetView view, ArrayList<ComponentName> components) {
        this.kind = kind;
        this.view = view;
        this.components = components;
    }

    @Override
    public void run() {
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
