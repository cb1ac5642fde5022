/*
 * A ViewPager whose touch interception swallows any exception thrown by ViewPager's own handling
 * and returns false, so the pager does not intercept that event.
 */
package com.welrovan.lib.theme.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        try {
            return super.onInterceptTouchEvent(motionEvent);
        } catch (Exception e) {
            return false;
        }
    }
}
