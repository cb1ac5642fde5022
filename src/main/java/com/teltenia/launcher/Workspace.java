/*
 * Shows each screen as a full-size CellLayout laid side by side and scrolls by whole pages. Items
 * enter through addInScreen, either onto a page found by id or into the launcher's hotseat row.
 * Lookups search the pages' item containers plus that row. Swipes and focus changes both go
 * through snapToPage, which also updates the indicator. The last group of members reports touch
 * and scroll state to the App Library and fades or scales the workspace during its transition.
 */
package com.teltenia.launcher;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;

import unnamed.FocusKeyListener;

/** The home screen's pages, one CellLayout each, side by side; one page shows at a time. */
public class Workspace extends ViewGroup {
    public Launcher launcher;
    public IconCache iconCache;
    /**
     * Keys are database screen ids. The on-screen order is insertion order, not id order.
     */
    private final HashMap<Long, CellLayout> workspaceScreens = new HashMap<>();
    private int currentPage;
    private float downX;
    private final int touchSlop;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setup(Launcher launcher) {
        this.launcher = launcher;
        this.iconCache = launcher.iconCache;
    }

    public PageIndicator getPageIndicator() {
        return launcher.findViewById(com.teltenia.launcher.cool.R.id.page_indicator);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return getChildCount();
    }

    public void snapToPage(int page) {
        // The clamp yields 0 even with no pages, where getChildCount() - 1 is -1.
        currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        scrollTo(currentPage * getWidth(), 0);
        getPageIndicator().setPages(getChildCount(), currentPage);
    }

    public CellLayout insertNewWorkspaceScreen(long screenId) {
        CellLayout page = new CellLayout(getContext());
        // Pages are always appended, so screens must be inserted in rank order.
        workspaceScreens.put(screenId, page);
        addView(page);
        getPageIndicator().setPages(getChildCount(), currentPage);
        return page;
    }

    public CellLayout getScreenWithId(long screenId) {
        return workspaceScreens.get(screenId);
    }

    public long getIdForScreen(CellLayout layout) {
        for (java.util.Map.Entry<Long, CellLayout> entry : workspaceScreens.entrySet()) {
            if (entry.getValue() == layout) {
                return entry.getKey();
            }
        }
        return -1;
    }

    /** Puts an item's view on a page (mode 3 keys) or in the hotseat row (mode 2 keys). */
    public void addInScreen(View child, long container, long screenId, int x, int y, int spanX, int spanY,
            boolean insert, boolean computeXYFromRank) {
        if (container == LauncherModel.CONTAINER_HOTSEAT) {
            // Hotseat views ignore the cell and span arguments. They are appended with equal
            // weight, so their order is the call order.
            launcher.hotseat.addView(child, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            child.setOnKeyListener(new FocusKeyListener(2));
            return;
        }
        CellLayout layout = getScreenWithId(screenId);
        // A missing page or a refused add leaves the view unplaced and without a key listener.
        // insert places it at index 0, otherwise at the end.
        if (layout != null && layout.addViewToCellLayout(child, insert ? 0 : -1, View.generateViewId(),
                new CellLayout.LayoutParams(x, y, spanX, spanY), true)) {
            child.setOnKeyListener(new FocusKeyListener(3));
        }
    }

    /** A page whose item takes focus scrolls into view. */
    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // The child here is a page, which is a direct child, so its index is the page number.
        int page = indexOfChild(child);
        if (page != currentPage) {
            snapToPage(page);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        // Takes over once the finger has moved farther than the slop from the down point. downX is
        // also set in onTouchEvent for downs that reach it directly.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    /** A swipe wider than the touch slop turns the page. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) > touchSlop) {
            // Moving left goes forward. A down at 500 and an up at 300, with slop 24, snap one
            // page on, clamped at the last page.
            snapToPage(currentPage + (ev.getX() < downX ? 1 : -1));
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Page i spans i * width to (i + 1) * width. Scrolling again keeps the current page in
            // view after a size change.
            getChildAt(i).layout(i * (r - l), 0, (i + 1) * (r - l), b - t);
        }
        scrollTo(currentPage * (r - l), 0);
    }

    // Finding icons and their pages for LauncherActionReceiver
    /** The workspace pages (the hotseat here is a row, not a CellLayout). */
    public java.util.ArrayList<CellLayout> getWorkspaceAndHotseatCellLayouts() {
        java.util.ArrayList<CellLayout> layouts = new java.util.ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            // Every child must be a CellLayout, or this cast throws.
            layouts.add((CellLayout) getChildAt(i));
        }
        return layouts;
    }

    /** The icon on a page or in the hotseat whose item has this database id. */
    public BubbleTextView getBubbleTextViewById(int id) {
        java.util.ArrayList<ViewGroup> groups = new java.util.ArrayList<>();
        for (CellLayout layout : getWorkspaceAndHotseatCellLayouts()) {
            groups.add(layout.getShortcutsAndWidgets());
        }
        groups.add(launcher.hotseat);
        for (ViewGroup group : groups) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof BubbleTextView && child.getTag() instanceof unnamed.ItemInfo
                        && (int) ((unnamed.ItemInfo) child.getTag()).id == id) {
                    return (BubbleTextView) child;
                }
            }
        }
        return null;
    }

    public CellLayout getParentCellLayout(View child) {
        // An item's parent is a page's item container, whose parent is the CellLayout. Any other
        // nesting, such as the hotseat row, gives null.
        return child.getParent() != null && child.getParent().getParent() instanceof CellLayout
                ? (CellLayout) child.getParent().getParent() : null;
    }

    // What the App Library's LibraryController reads and drives.
    /** An animation of the workspace's own that is to run; none in this build. */
    public Animator pendingAnimation;
    /** The workspace keeps a touch that can turn it to a next page; on the last page a leftward pull opens the library. */
    public boolean touchInProgress;
    public int scrollPos;
    /** The scroll of the first page. */
    public int pageMinScroll;

    public boolean isInTransition() {
        return pendingAnimation != null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // True during a down or move unless the last page is showing. An up, a cancel or the last
        // page clears it.
        touchInProgress = (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)
                && currentPage < getChildCount() - 1;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollPos = l;
    }

    /** Fades the pages and the hotseat from start (progress 0, library open) to opaque (progress 1). */
    public void setTransitionProgress(float start, float progress) {
        // For example, start 0.2 at progress 0.5 gives 0.2 + 0.8 * 0.5 = 0.6.
        float alpha = start + (1 - start) * progress;
        setAlpha(alpha);
        launcher.hotseat.setAlpha(alpha);
    }

    /** Scales the pages from start (progress 0) to full size (progress 1). */
    public void setScaleProgress(float start, float progress) {
        // For example, start 0.9 at progress 0.5 gives 0.95 on both axes.
        float scale = start + (1 - start) * progress;
        setScaleX(scale);
        setScaleY(scale);
    }
}
