/*
 * Handles touches for a SidebarPanel, with behavior chosen by mode: mode 0 follows a drag to pick
 * a row and column, and every other mode handles only the initial press. All state lives on the
 * host panel: the tracking and dragging flags, the downPoint and anchorPoint arrays, selectedRow
 * and selectedColumn, the row views and the handler. A press records the down and anchor points,
 * or shows the hint when hints and the screen are enabled. Mode 0 then cancels on a sideways
 * swipe, ends the drag on up or cancel, and while dragging maps the pointer to a row view and
 * column.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public final class PanelTouchListener implements View.OnTouchListener {
    public final int mode;
    public final SidebarPanel host;

    public PanelTouchListener(SidebarPanel host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled = false;
        switch (mode) {
            case 0: {
                HorizontalScrollView[] views = host.rowViews;
                ScreenMetrics screen = host.screen;
                float[] start = host.downPoint;
                float[] anchor = host.anchorPoint;
                LongPressTask longPress = host.longPressTask;
                Handler handler = host.handler;
                // Every path in mode 0 returns false, so these events are never consumed here.
                if (!host.tracking) {
                    return false;
                }
                int action = event.getAction();
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                // ACTION_UP drops the pending long press, and it ends the drag
                // only if one had started.
                if (action == MotionEvent.ACTION_UP) {
                    handler.removeCallbacks(longPress);
                    if (host.dragging) {
                        SidebarPanel.endDrag(host);
                        return false;
                    }
                } else if (action != MotionEvent.ACTION_MOVE) {
                    // ACTION_CANCEL ends the drag whether or not one was running.
                    if (action == MotionEvent.ACTION_CANCEL) {
                        handler.removeCallbacks(longPress);
                        SidebarPanel.endDrag(host);
                        return false;
                    }
                } else if (!host.dragging) {
                    // a horizontal swipe before the long press cancels tracking
                    if (Math.abs(start[0] - rawX) > 50.0F) {
                        host.tracking = false;
                        handler.removeCallbacks(longPress);
                        return false;
                    }
                } else {
                    // The pointer must stay inside an inset rectangle with top 10 and bottom at
                    // height minus 20; orientation 1 insets the right edge by 10, and other
                    // orientations inset the left edge. Example: orientation 1 at 1080 by 1920
                    // gives Rect(0, 10, 1070, 1900), and Rect.contains excludes the right and
                    // bottom edges.
                    int xi = (int) rawX;
                    int yi = (int) rawY;
                    int orientation = screen.orientation;
                    int rightInset = 10;
                    int left = orientation == 1 ? 0 : 10;
                    int top = 10;
                    int width = screen.getWidth();
                    if (orientation != 1) {
                        rightInset = 0;
                    }
                    int right = width - rightInset;
                    int bottom = screen.getHeight() - 20;
                    Rect rect = new Rect(left, top, right, bottom);
                    if (!rect.contains(xi, yi)) {
                        // Leaving the rectangle with row -2 or 2 selected changes nothing.
                        // Otherwise the selected row view fades out over 200 ms, ending with an
                        // IndexedAction, and the selection resets to -2.
                        int current = host.selectedRow;
                        if (current == -2 || current == 2) {
                            return false;
                        }
                        View oldView;
                        if (SidebarPanel.rowIndex(current) != -1) {
                            oldView = views[SidebarPanel.rowIndex(host.selectedRow)];
                        } else {
                            oldView = null;
                        }
                        if (oldView != null) {
                            oldView.animate().alpha(0.0F).setDuration(200L).withEndAction(new IndexedAction(18, host, oldView));
                        } else {
                            // With no row view to fade, all three rows are hidden at once.
                            views[0].setVisibility(View.GONE);
                            views[1].setVisibility(View.GONE);
                            views[2].setVisibility(View.GONE);
                        }
                        host.selectedRow = -2;
                        return false;
                    }
                    // map the touch height to a row
                    int[] rowEdges = host.rowEdges;
                    int row;
                    if (yi >= rowEdges[0]) {
                        int secondEdge = rowEdges[1];
                        if (yi >= secondEdge) {
                            if (yi >= secondEdge && yi < rowEdges[2]) {
                                row = 1;
                            } else if (yi >= rowEdges[2] && yi < rowEdges[3] || yi >= rowEdges[3]) {
                                row = 2;
                            } else {
                                row = -2;
                            }
                        } else {
                            row = -2;
                        }
                    } else {
                        row = -2;
                    }
                    int previousRow = host.selectedRow;
                    // On a row change the column is read afresh and the old row view fades out
                    // over 200 ms. The new view is made visible, starting from zero Y scale when
                    // it replaces a view or zero alpha when none was shown. The posted
                    // WallpaperUpdateTask receives both views, and the anchor X resets so column
                    // tracking restarts here.
                    if (row != previousRow) {
                        host.selectedRow = row;
                        int column = SidebarPanel.columnAt(host, xi);
                        host.selectedColumn = column;
                        View oldView = null;
                        if (SidebarPanel.rowIndex(previousRow) != -1) {
                            oldView = views[SidebarPanel.rowIndex(previousRow)];
                        }
                        if (oldView != null) {
                            oldView.animate().alpha(0.0F).setDuration(200L).withEndAction(new ViewAction(oldView, 15));
                        }
                        View newView = views[SidebarPanel.rowIndex(host.selectedRow)];
                        newView.setVisibility(View.VISIBLE);
                        if (oldView != null) {
                            newView.setScaleY(0.0F);
                        } else {
                            newView.setAlpha(0.0F);
                        }
                        handler.post(new WallpaperUpdateTask(host, 11, newView, oldView));
                        anchor[0]= (rawX);
                    }

                    // Columns are re-read only after the pointer moves touchSlop or more from the
                    // anchor X; each column change moves the anchor, so every switch needs a fresh
                    // slop-sized move.
                    boolean withinSlop = Math.abs(anchor[0] - rawX) < host.touchSlop;
                    if (withinSlop) {
                        return false;
                    }
                    // -1 means no column yet, so the first move past the slop only records one.
                    if (host.selectedColumn == -1) {
                        int firstColumn = SidebarPanel.columnAt(host, xi);
                        host.selectedColumn = firstColumn;
                        return false;
                    }
                    int currentColumn = SidebarPanel.columnAt(host, xi);
                    if (host.selectedColumn != currentColumn) {
                        host.selectedColumn = currentColumn;
                        anchor[0] = rawX;
                    }
                }
                return false;
            }
            default: {
                int action = event.getAction();
                // Only ACTION_DOWN while tracking is acted on; everything else returns false.
                if (host.tracking) {
                    float[] start = host.downPoint;
                    float[] anchor = host.anchorPoint;
                    if (action == MotionEvent.ACTION_DOWN) {
                        // With hints off or the screen disabled, the press is recorded as a fresh
                        // start with dragging cleared, and it is not consumed. Otherwise the hint
                        // is shown, hideHintTask is scheduled after 3000 ms and the press is
                        // consumed.
                        if (!host.hintEnabled || !host.screen.enabled) {
                            host.dragging = false;
                            anchor[0] = event.getRawX();
                            anchor[1] = event.getRawY();
                            start[0] = event.getRawX();
                            start[1] = event.getRawY();
                        } else {
                            host.showHint(true);
                            host.handler.postDelayed(host.hideHintTask, 3000L);
                            handled = true;
                        }
                    }
                }
                return handled;
            }
        }
    }
}
