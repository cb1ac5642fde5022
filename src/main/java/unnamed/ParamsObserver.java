/*
 * Holds a kind number, a FloatingWindowService and its window LayoutParams together. The fields
 * are final, but the LayoutParams object can still be changed through the shared reference.
 */
package unnamed;

import android.view.WindowManager;

import com.collection.widgetbox.widgets.FloatingWindowService;

/** The island window's service and params, kept in EventCenter's secondary observers while it runs. */
public final class ParamsObserver {
    public final int kind;
    public final FloatingWindowService service;
    public final WindowManager.LayoutParams layoutParams;

    public ParamsObserver(int kind, FloatingWindowService service, WindowManager.LayoutParams layoutParams) {
        this.kind = kind;
        this.service = service;
        this.layoutParams = layoutParams;
    }
}
