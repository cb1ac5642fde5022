/*
 * Frame layout that removes itself from its parent on dismiss. Without a ViewGroup parent, as
 * after an earlier dismiss, the call does nothing.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A promotion shown over the home screen (R.id.popup_ad_view); the home key dismisses it. */
public class PopupAdView extends FrameLayout {
    public PopupAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
