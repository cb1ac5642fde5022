// Stand-in for the SlidingMenu library's activity helper (com.teltenia.slidingmenu.lib, not served by any
// registry): it holds the activity's sliding menu.
package com.teltenia.slidingmenu.lib;

import android.app.Activity;

public class SlidingActivityHelper {
    public final SlidingMenu slidingMenu;

    public SlidingActivityHelper(Activity activity) {
        slidingMenu = new SlidingMenu(activity);
    }
}
