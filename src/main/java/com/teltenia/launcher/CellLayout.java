/*
 * Holds one page of a cell grid. Items are children of a ShortcutAndWidgetContainer whose
 * LayoutParams give each one's cell and span; this layout only sizes that container to fill
 * itself. The grid size starts from DeviceProfile and can be changed with setGridSize. Vacancy
 * searches rebuild an occupancy table from the children's params on every call, so they reflect
 * the current items, and scan rows top to bottom, left to right.
 */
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
        // The container is the only direct child, and onMeasure and onLayout size only it.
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
        // Only the grid bounds are checked, not overlap with other items. For example, cellX 3
        // with span 2 on a 4-column grid is rejected.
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
        // The container always gets exactly this layout's width and height.
        shortcutsAndWidgets.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The container fills this layout, in local coordinates.
        shortcutsAndWidgets.layout(0, 0, r - l, b - t);
    }

    /** Where an item sits in the grid. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int cellX;
        public int cellY;
        public int cellHSpan;
        public int cellVSpan;

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            // Placement comes from the cell fields; the match-parent size only satisfies
            // ViewGroup.LayoutParams.
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }
    }

    // Free cells for an icon that changes its span
    /** An item leaves the page (the items sit in the ShortcutAndWidgetContainer). */
    @Override
    public void removeView(View view) {
        // Items are children of the container, so the base removeView on this layout would not
        // find them.
        if (view.getParent() == shortcutsAndWidgets) {
            shortcutsAndWidgets.removeView(view);
        } else {
            super.removeView(view);
        }
    }

    private boolean[][] occupied() {
        // Indexed [x][y]. Spans running past the grid edge are clipped by the min bounds below.
        boolean[][] cells = new boolean[countX][countY];
        for (int i = 0; i < shortcutsAndWidgets.getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) shortcutsAndWidgets.getChildAt(i).getLayoutParams();
            for (int x = lp.cellX; x < Math.min(countX, lp.cellX + lp.cellHSpan); x++) {
                for (int y = lp.cellY; y < Math.min(countY, lp.cellY + lp.cellVSpan); y++) {
                    cells[x][y] = true;
                }
            }
        }
        return cells;
    }

    private static boolean vacant(boolean[][] cells, int x, int y, int spanX, int spanY) {
        // Callers keep x+spanX <= countX and y+spanY <= countY; the loops in both searches ensure
        // this.
        for (int i = x; i < x + spanX; i++) {
            for (int j = y; j < y + spanY; j++) {
                if (cells[i][j]) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The first vacant spanX by spanY area, row by row, into cellXY; false when there is none. */
    public boolean findCellForSpan(int spanX, int spanY, int[] cellXY) {
        boolean[][] cells = occupied();
        // A span larger than the grid never enters the loops, so the result is false.
        for (int y = 0; y + spanY <= countY; y++) {
            for (int x = 0; x + spanX <= countX; x++) {
                if (vacant(cells, x, y, spanX, spanY)) {
                    cellXY[0] = x;
                    cellXY[1] = y;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The vacant area whose top-left cell centre is nearest the point (in this layout's pixels), into
     * result; -1, -1 when there is none. The ignored view's own cells count as vacant.
     */
    public int[] findNearestVacantArea(int pixelX, int pixelY, int spanX, int spanY, View ignoreView,
            boolean ignoreOccupied, int[] result) {
        boolean[][] cells = occupied();
        // Counting the ignored view's cells as free lets an item land on or overlap its own old
        // place.
        if (ignoreView != null && ignoreView.getParent() == shortcutsAndWidgets) {
            LayoutParams lp = (LayoutParams) ignoreView.getLayoutParams();
            for (int x = lp.cellX; x < Math.min(countX, lp.cellX + lp.cellHSpan); x++) {
                for (int y = lp.cellY; y < Math.min(countY, lp.cellY + lp.cellVSpan); y++) {
                    cells[x][y] = false;
                }
            }
        }
        // The max with 1 keeps cell sizes above zero before layout; all centres then crowd near
        // the origin.
        float cellWidth = Math.max(1, getWidth()) / (float) countX;
        float cellHeight = Math.max(1, getHeight()) / (float) countY;
        double best = Double.MAX_VALUE;
        result[0] = -1;
        result[1] = -1;
        for (int y = 0; y + spanY <= countY; y++) {
            for (int x = 0; x + spanX <= countX; x++) {
                // With ignoreOccupied false, every origin is a candidate, vacant or not.
                if (ignoreOccupied && !vacant(cells, x, y, spanX, spanY)) {
                    continue;
                }
                // Measured to the top-left cell's centre, not the span's centre: with 100 px
                // cells, origin 1,0 has its centre at 150,50.
                double distance = Math.hypot((x + 0.5f) * cellWidth - pixelX, (y + 0.5f) * cellHeight - pixelY);
                // Strict less-than keeps the first origin found, the upper-left one, on ties.
                if (distance < best) {
                    best = distance;
                    result[0] = x;
                    result[1] = y;
                }
            }
        }
        return result;
    }

    // A free span for an applied widget
    /** The first cell, row by row, from which spanX by spanY cells are free; its x and y go to out. */
    public boolean findVacantCell(int spanX, int spanY, int[] out) {
        // The same search as findCellForSpan.
        return findCellForSpan(spanX, spanY, out);
    }
}
