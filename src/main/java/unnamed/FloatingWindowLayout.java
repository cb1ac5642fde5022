/*
 * Wires the service's two island views at construction: the message view gets a
 * SwapViewClickListener of kind 0, the music view kind 1, both sharing this layout and its params.
 * The service's views must exist before this is built.
 */
package unnamed;

import android.view.WindowManager;

import com.collection.widgetbox.widgets.FloatingWindowService;

/** The island's message and music views with the window params they share; a click on either swaps them. */
public class FloatingWindowLayout {
    public final FloatingWindowService service;
    public final WindowManager.LayoutParams layoutParams;

    public FloatingWindowLayout(FloatingWindowService service, WindowManager.LayoutParams layoutParams) {
        this.service = service;
        this.layoutParams = layoutParams;
        service.messageView.setOnClickListener(new SwapViewClickListener(this, 0));
        service.musicView.setOnClickListener(new SwapViewClickListener(this, 1));
    }
}
