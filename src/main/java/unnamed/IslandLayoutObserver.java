/*
 * Adds nothing to FloatingWindowLayout; building one still installs both swap click listeners
 * through the super constructor.
 */
package unnamed;

import android.view.WindowManager;

import com.collection.widgetbox.widgets.FloatingWindowService;

/** The island's window layout, kept in EventCenter's primary observers while the service runs. */
public final class IslandLayoutObserver extends FloatingWindowLayout {
    public IslandLayoutObserver(FloatingWindowService service, WindowManager.LayoutParams layoutParams) {
        super(service, layoutParams);
    }
}
