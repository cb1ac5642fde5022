// Stand-in for the repackaged SlidingMenu library (com.teltenia.slidingmenu.lib, not served by any registry):
// only what the build calls. The launcher has no side menu content in this build.
package com.teltenia.slidingmenu.lib;

import android.content.Context;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {
    /** Whether a swipe may slide the menu open. */
    public boolean slidingEnabled = true;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }
}
