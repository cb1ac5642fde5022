package com.teltenia.launcher;

import android.view.View;
import android.view.ViewParent;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.Collections;

/** Finds the views that key focus moves to, for FocusKeyListener. */
public final class FocusUtils {

    public static TabHost findTabHost(View view) {
        ViewParent parent = view.getParent();
        while (!(parent instanceof TabHost)) {
            parent = parent.getParent();
        }
        return (TabHost) parent;
    }

    /** The items of a container in reading order of the layout's grid: row by row, left to right. */
    public static ArrayList<View> getFocusItemList(CellLayout layout, ShortcutAndWidgetContainer container) {
        ArrayList<View> items = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            items.add(container.getChildAt(i));
        }
        final int countX = layout.countX;
        Collections.sort(items, (a, b) -> Integer.compare(cellIndex(a, countX), cellIndex(b, countX)));
        return items;
    }

    private static int cellIndex(View view, int countX) {
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) view.getLayoutParams();
        return lp.cellY * countX + lp.cellX;
    }

    /** The first focusable item after start in direction dir (1 or -1), or null. */
    public static View getNextItem(ArrayList items, int start, int dir) {
        for (int i = start + dir; i >= 0 && i < items.size(); i += dir) {
            View view = (View) items.get(i);
            if (view.isFocusable() && view.getVisibility() == View.VISIBLE) {
                return view;
            }
        }
        return null;
    }

    /** The item closest in column on the nearest row above (dir -1) or below (dir 1) that has items, or null. */
    public static View getNearestItemInRow(CellLayout layout, ShortcutAndWidgetContainer container, View view, int dir) {
        CellLayout.LayoutParams from = (CellLayout.LayoutParams) view.getLayoutParams();
        for (int row = from.cellY + dir; row >= 0 && row < layout.countY; row += dir) {
            View nearest = null;
            int best = Integer.MAX_VALUE;
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
                if (lp.cellY == row && child.isFocusable() && Math.abs(lp.cellX - from.cellX) < best) {
                    best = Math.abs(lp.cellX - from.cellX);
                    nearest = child;
                }
            }
            if (nearest != null) {
                return nearest;
            }
        }
        return null;
    }

    public static ShortcutAndWidgetContainer getPageContainer(Workspace workspace, int page) {
        return ((CellLayout) workspace.getChildAt(page)).getShortcutsAndWidgets();
    }
}
