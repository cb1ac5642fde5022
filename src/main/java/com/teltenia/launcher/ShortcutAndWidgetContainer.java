/*
 * Positions children on a grid whose column and row counts come from the parent CellLayout, so it
 * works only as a CellLayout's direct child.
 */
package com.teltenia.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Holds the items of a CellLayout and lays each out over its cells. */
public class ShortcutAndWidgetContainer extends ViewGroup {

    public ShortcutAndWidgetContainer(Context context) {
        super(context);
    }

    private CellLayout layout() {
        return (CellLayout) getParent();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            // Each child gets its span's share of the full size. Width 1000, countX 4 and
            // cellHSpan 2 give 500.
            child.measure(MeasureSpec.makeMeasureSpec(width * lp.cellHSpan / layout().countX, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height * lp.cellVSpan / layout().countY, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cell size comes from one integer division, and a child starts at its cell index times
        // that size: cellX 3 at cellWidth 250 starts at 750. The child keeps the size set in
        // onMeasure.
        int cellWidth = (r - l) / layout().countX;
        int cellHeight = (b - t) / layout().countY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            int x = lp.cellX * cellWidth;
            int y = lp.cellY * cellHeight;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
