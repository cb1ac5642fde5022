package com.teltenia.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** The launcher's side menu: a frame around its content view. */
public class SlidingMenu extends FrameLayout {
    /** Whether the colour goes on the content view rather than the menu itself. */
    public boolean c;
    private boolean slidingEnabled = true;

    public SlidingMenu(Context context) {
        super(context);
    }

    public View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }
}
