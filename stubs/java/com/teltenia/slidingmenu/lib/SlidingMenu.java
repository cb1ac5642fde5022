// Stand-in for the repackaged SlidingMenu library (com.teltenia.slidingmenu.lib, not served by any registry):
// only what the build calls. The launcher has no side menu content in this build.
package com.teltenia.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {
    /** Whether a swipe may slide the menu open. */
    public boolean slidingEnabled = true;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setSlidingEnabled(boolean enabled) {
        // This only records the flag, while the real menu hands it to its swipe-handling view.
        slidingEnabled = enabled;
    }

    // The menu's colour (ACTION_UPDATA_COLOR_WALLPAPER)
    /** Whether the colour goes on the content view rather than on the menu itself. */
    public boolean colorOnContent;

    public View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }
}
