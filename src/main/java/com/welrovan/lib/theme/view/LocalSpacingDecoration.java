/*
 * Gives every item the same margin on all four sides.
 */
package com.welrovan.lib.theme.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves space pixels around each item of a grid. */
public class LocalSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public LocalSpacingDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Half of space goes on each side, so neighbours end up a full space apart while the
        // grid's outer edge gets half. Odd values lose a pixel: space 5 gives 2 per side.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
