/*
 * A plain FrameLayout base shared by the theme and wallpaper tab views; its two constructors only
 * forward their arguments to FrameLayout.
 */
package com.welrovan.lib.theme.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TabView extends FrameLayout {
    public TabView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TabView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
