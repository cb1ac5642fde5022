// Stand-in for the launcher blur library's backdrop view (com.liblauncher.blur, not served by any registry):
// a plain view that shows the drawable it is given, with no blur of its own.
package com.liblauncher.blur.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class LauncherRootBlurView extends View {
    public LauncherRootBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the drawable at once, with no cross-fade from the old one. */
    public void setBackgroundDrawableNoAnimator(Drawable drawable) {
        setBackground(drawable);
    }
}
