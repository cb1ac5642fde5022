/*
 * Click handler that swaps which of the service's two floating views is attached to its
 * WindowManager. Kind 0 replaces the message view with the music view, and any other kind does the
 * reverse. Both paths reuse the owner's layoutParams and then call resizeView on the view just
 * added.
 */
package unnamed;

import android.view.View;

import com.collection.widgetbox.widgets.FloatingWindowService;

public final class SwapViewClickListener implements View.OnClickListener
{
    public final int kind;
    public final FloatingWindowLayout owner;
    
    public SwapViewClickListener(final FloatingWindowLayout owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (kind) {
            default: {
                final FloatingWindowService service = owner.service;
                // The current view is removed before the other is added, so only one of the two is
                // attached at a time.
                service.windowManager.removeView(service.musicView);
                service.windowManager.addView(service.messageView, owner.layoutParams);
                FloatingWindowService.resizeView(service, service.messageView);
                break;
            }
            case 0: {
                final FloatingWindowService service = owner.service;
                service.windowManager.removeView(service.messageView);
                service.windowManager.addView(service.musicView, owner.layoutParams);
                FloatingWindowService.resizeView(service, service.musicView);
                break;
            }
        }
    }
}
