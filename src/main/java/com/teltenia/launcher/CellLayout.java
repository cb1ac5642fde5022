package com.teltenia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** One page of the grid: countX by countY cells, its items in a ShortcutAndWidgetContainer. */
public class CellLayout extends ViewGroup {
    public int countX;
    public int countY;
    private final ShortcutAndWidgetContainer shortcutsAndWidgets;

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        DeviceProfile grid = new DeviceProfile(context);
        countX = grid.numColumns;
        countY = grid.numRows;
        shortcutsAndWidgets = new ShortcutAndWidgetContainer(context);
        addView(shortcutsAndWidgets);
    }

    public void setGridSize(int x, int y) {
        countX = x;
        countY = y;
        requestLayout();
    }

    public ShortcutAndWidgetContainer getShortcutsAndWidgets() {
        return shortcutsAndWidgets;
    }

    public boolean addViewToCellLayout(View child, int index, int childId, LayoutParams params, boolean markCells) {
        if (params.cellX < 0 || params.cellY < 0 || params.cellX + params.cellHSpan > countX
                || params.cellY + params.cellVSpan > countY) {
            return false;
        }
        child.setId(childId);
        shortcutsAndWidgets.addView(child, index, params);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // in a scrolling folder: rows of a fixed height
            height = countY * getResources().getDimensionPixelSize(com.teltenia.launcher.cool.R.dimen.folder_cell_height);
        }
        shortcutsAndWidgets.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        shortcutsAndWidgets.layout(0, 0, r - l, b - t);
    }

    /** Where an item sits in the grid. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int cellX;
        public int cellY;
        public int cellHSpan;
        public int cellVSpan;

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }
    }

    // [widgets]: a free span for an applied widget
    /** The first cell, row by row, from which spanX by spanY cells are free; its x and y go to out. */
    public boolean findVacantCell(int spanX, int spanY, int[] out) {
        boolean[][] occupied = new boolean[countX][countY];
        for (int i = 0; i < shortcutsAndWidgets.getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) shortcutsAndWidgets.getChildAt(i).getLayoutParams();
            for (int x = lp.cellX; x < Math.min(countX, lp.cellX + lp.cellHSpan); x++) {
                for (int y = lp.cellY; y < Math.min(countY, lp.cellY + lp.cellVSpan); y++) {
                    occupied[x][y] = true;
                }
            }
        }
        for (int y = 0; y + spanY <= countY; y++) {
            for (int x = 0; x + spanX <= countX; x++) {
                if (isFree(occupied, x, y, spanX, spanY)) {
                    out[0] = x;
                    out[1] = y;
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isFree(boolean[][] occupied, int x, int y, int spanX, int spanY) {
        for (int i = x; i < x + spanX; i++) {
            for (int j = y; j < y + spanY; j++) {
                if (occupied[i][j]) {
                    return false;
                }
            }
        }
        return true;
    }
}
