/*
 * Routes D-pad and navigation keys for launcher views, with the constructor's mode choosing one of
 * four behaviours: 0 for a tab host that has a market button, 1 for items in a cell layout inside
 * a Folder, 2 for a row of sibling views next to the workspace, and every other value for items on
 * a workspace page. Each branch finds the views it needs by walking getParent() with casts, so the
 * listener only works when attached to a view in that exact hierarchy. Item order comes from
 * FocusUtils.getFocusItemList, and FocusUtils.getNextItem steps from a start index by +1 or -1.
 * FocusUtils.getNearestItemInRow picks a target in the row above or below. Focus moves only on
 * key-down, but the same handled result is returned for key-up.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TabHost;

import com.teltenia.launcher.CellLayout;
import com.teltenia.launcher.FocusUtils;
import com.teltenia.launcher.Folder;
import com.teltenia.launcher.ShortcutAndWidgetContainer;
import com.teltenia.launcher.Workspace;
import com.teltenia.launcher.cool.R;

import java.util.ArrayList;

public final class FocusKeyListener implements View.OnKeyListener {

    /**
     * Chooses the branch in onKey: 0, 1 and 2 have their own case, and any other value falls to
     * the workspace-page default.
     */
    public final int mode;

    public FocusKeyListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onKey(final View view, final int keyCode, final KeyEvent event) {
        switch (this.mode) {
            case 0: {
                // Mode 0 looks up the market button by id inside the tab host that
                // FocusUtils.findTabHost returns for this view.
                final TabHost tabHost = FocusUtils.findTabHost(view);
                final View tabContentView = tabHost.getTabContentView();
                final View marketButton = tabHost.findViewById(R.id.market_button);
                // Any action other than ACTION_UP counts as a press, so ACTION_MULTIPLE also moves
                // focus; the up event only repeats the handled answer.
                final boolean keyDown = event.getAction() != KeyEvent.ACTION_UP;
                // DPAD_DOWN: from the market button it jumps into the tab content; from
                // anywhere else it is left to the default focus search.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (keyDown && view == marketButton) {
                        tabContentView.requestFocus();
                        return true;
                    }
                    return false;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // DPAD_RIGHT is consumed on both down and up, even when the market button
                    // already has focus, so the default focus search never moves right from here.
                    if (keyDown && view != marketButton) {
                        marketButton.requestFocus();
                    }
                    return true;
                }
                // Other keys return false and keep the framework's normal handling.
                return false;
            }
            case 1: {
                // These casts expect the chain ShortcutAndWidgetContainer, CellLayout, ScrollView,
                // LinearLayout; any other parent type throws ClassCastException.
                final ShortcutAndWidgetContainer container = (ShortcutAndWidgetContainer) view.getParent();
                final CellLayout cellLayout = (CellLayout) container.getParent();
                final LinearLayout linearLayout = (LinearLayout) ((ScrollView) cellLayout.getParent()).getParent();
                Folder folder = null;
                // Climbs at most four ancestors above the LinearLayout to find a Folder. If the
                // third parent is the Folder, depth goes 0, 1, 2 and the loop stops there; after
                // four misses folder stays null.
                int depth = 0;
                ViewGroup candidate = linearLayout;
                while (true) {
                    if (depth < 4) {
                        candidate = (ViewGroup) candidate.getParent();
                        if (candidate instanceof Folder) {
                            folder = (Folder) candidate;
                            break;
                        }
                        ++depth;
                    } else {
                        break;
                    }
                }
                // Without a Folder ancestor the key is left unhandled, so cell layouts outside
                // folders keep default navigation.
                if (folder != null) {
                    // The folder footer is where focus goes when DPAD_DOWN or DPAD_RIGHT runs off
                    // the end of the items.
                    final View footerView = folder.footerView;
                    final boolean keyDown = event.getAction() != KeyEvent.ACTION_UP;
                    // Every branch that breaks out of this block reaches the return true below, so
                    // any key the switch knows is consumed on both down and up, whether or not
                    // focus moved.
                    handledKey:
                    {
                        // DPAD_UP goes to the nearest item in the row above. On the top
                        // row nothing moves, but the key is still consumed.
                        if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                            if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
                                if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                                    if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                                        switch (keyCode) {
                                            // MOVE_HOME: a start of -1 makes the forward search
                                            // begin at the first item.
                                            case KeyEvent.KEYCODE_MOVE_HOME: {
                                                if (keyDown) {
                                                    final View nextView = FocusUtils.getNextItem(FocusUtils.getFocusItemList(cellLayout, container), -1, 1);
                                                    if (nextView != null) {
                                                        nextView.requestFocus();
                                                        break handledKey;
                                                    }
                                                }
                                                break handledKey;
                                            }
                                            case KeyEvent.KEYCODE_MOVE_END: {
                                                if (keyDown) {
                                                    final int childCount = container.getChildCount();
                                                    // MOVE_END: a start equal to the child count
                                                    // mirrors the -1 of MOVE_HOME, so the backward
                                                    // search begins at the last item; with 5 children
                                                    // the start is 5.
                                                    final View nextView = FocusUtils.getNextItem(FocusUtils.getFocusItemList(cellLayout, container), childCount, -1);
                                                    if (nextView != null) {
                                                        nextView.requestFocus();
                                                        break handledKey;
                                                    }
                                                }
                                                break handledKey;
                                            }
                                            // Keys other than the arrows, MOVE_HOME and MOVE_END
                                            // return false straight away, skipping the consuming
                                            // return after the block.
                                            default: {
                                                return false;
                                            }
                                        }
                                    }
                                    else if (keyDown) {
                                        // DPAD_RIGHT steps forward in item order. If the view is
                                        // not in the list, indexOf gives -1 and the search starts
                                        // at the first item, the same as MOVE_HOME. Past the last
                                        // item, focus drops to the footer.
                                        final ArrayList items = FocusUtils.getFocusItemList(cellLayout, container);
                                        final View nextView = FocusUtils.getNextItem(items, items.indexOf(view), 1);
                                        if (nextView != null) {
                                            nextView.requestFocus();
                                            break handledKey;
                                        }
                                        footerView.requestFocus();
                                        break handledKey;
                                    }
                                }
                                else if (keyDown) {
                                    // DPAD_LEFT steps backward; at the first item nothing moves,
                                    // but the key is still consumed.
                                    final ArrayList items = FocusUtils.getFocusItemList(cellLayout, container);
                                    final View nextView = FocusUtils.getNextItem(items, items.indexOf(view), -1);
                                    if (nextView != null) {
                                        nextView.requestFocus();
                                        break handledKey;
                                    }
                                    break handledKey;
                                }
                            }
                            else if (keyDown) {
                                // DPAD_DOWN takes the nearest item in the row below; on the bottom
                                // row the footer takes focus instead.
                                final View nextView = FocusUtils.getNearestItemInRow(cellLayout, container, view, 1);
                                if (nextView != null) {
                                    nextView.requestFocus();
                                    break handledKey;
                                }
                                footerView.requestFocus();
                                break handledKey;
                            }
                        }
                        else if (keyDown) {
                            final View nextView = FocusUtils.getNearestItemInRow(cellLayout, container, view, -1);
                            if (nextView != null) {
                                nextView.requestFocus();
                                break handledKey;
                            }
                            break handledKey;
                        }
                    }
                    // Reached for every handled folder key, including key-up events where nothing
                    // moved.
                    return true;
                }
                return false;
            }
            case 2: {
                final int orientation = view.getResources().getConfiguration().orientation;
                // Mode 2 treats the view as one child of a row whose parent also holds the
                // workspace, found by id.
                final ViewGroup parentGroup = (ViewGroup) view.getParent();
                final Workspace workspace = (Workspace) ((ViewGroup) parentGroup.getParent()).findViewById(R.id.workspace);
                // The view's index among its siblings and the workspace's current page decide
                // whether LEFT and RIGHT move between siblings or change the page.
                final int indexOfChild = parentGroup.indexOfChild(view);
                final int childCount = parentGroup.getChildCount();
                final int currentPage = workspace.getCurrentPage();
                final boolean keyDown = event.getAction() != KeyEvent.ACTION_UP;
                boolean handled;
                if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                                handled = false;
                            }
                            else {
                                if (keyDown) {
                                    // RIGHT moves to the next sibling. From the last one it snaps
                                    // the workspace a page forward instead: with 3 siblings, index
                                    // 2 calls snapToPage(currentPage + 1).
                                    if (indexOfChild < childCount - 1) {
                                        parentGroup.getChildAt(indexOfChild + 1).requestFocus();
                                    }
                                    else {
                                        workspace.snapToPage(currentPage + 1);
                                    }
                                }
                                handled = true;
                            }
                        }
                        else {
                            if (keyDown) {
                                // LEFT mirrors RIGHT: it moves to the previous sibling, and from
                                // index 0 it snaps to currentPage - 1.
                                if (indexOfChild > 0) {
                                    parentGroup.getChildAt(indexOfChild - 1).requestFocus();
                                }
                                else {
                                    workspace.snapToPage(currentPage - 1);
                                }
                            }
                            handled = true;
                        }
                    }
                    else {
                        // DPAD_DOWN is consumed without moving focus, so focus cannot leave the
                        // row downward.
                        handled = true;
                    }
                }
                else {
                    // UP enters the current workspace page at its first focusable item. If the
                    // page has none, the workspace itself takes focus.
                    if (keyDown) {
                        final CellLayout currentLayout = (CellLayout) workspace.getChildAt(currentPage);
                        final View nextView = FocusUtils.getNextItem(FocusUtils.getFocusItemList(currentLayout, currentLayout.getShortcutsAndWidgets()), -1, 1);
                        if (nextView != null) {
                            nextView.requestFocus();
                        }
                        else {
                            workspace.requestFocus();
                        }
                    }
                    handled = true;
                }
                return handled;
            }
            default: {
                // The default branch casts up the chain ShortcutAndWidgetContainer, CellLayout,
                // Workspace, root, then finds the search bar and hotseat by id under that root.
                final ShortcutAndWidgetContainer container = (ShortcutAndWidgetContainer) view.getParent();
                final CellLayout cellLayout = (CellLayout) container.getParent();
                final Workspace workspace = (Workspace) cellLayout.getParent();
                final ViewGroup root = (ViewGroup) workspace.getParent();
                final ViewGroup searchBar = (ViewGroup) root.findViewById(R.id.qsb_bar);
                final ViewGroup hotseat = (ViewGroup) root.findViewById(R.id.hotseat);
                // The page's position among the workspace's children sets the bounds for moving to
                // a neighbouring page: page 0 has no previous page and pageCount - 1 has no next.
                final int pageIndex = workspace.indexOfChild(cellLayout);
                final int pageCount = workspace.getChildCount();
                final boolean keyDown = event.getAction() != KeyEvent.ACTION_UP;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP: {
                        if (keyDown) {
                            final View nextView = FocusUtils.getNearestItemInRow(cellLayout, container, view, -1);
                            if (nextView != null) {
                                nextView.requestFocus();
                                return true;
                            }
                            searchBar.requestFocus();
                        }
                        // moving focus out of the page leaves the key unhandled
                        return false;
                    }
                    case KeyEvent.KEYCODE_DPAD_DOWN: {
                        if (keyDown) {
                            final View nextView = FocusUtils.getNearestItemInRow(cellLayout, container, view, 1);
                            if (nextView != null) {
                                nextView.requestFocus();
                                return true;
                            }
                            // The hotseat lookup may yield null, so on the bottom row focus moves
                            // down only when the root holds one.
                            if (hotseat != null) {
                                hotseat.requestFocus();
                            }
                        }
                        return false;
                    }
                    case KeyEvent.KEYCODE_DPAD_LEFT: {
                        if (keyDown) {
                            // LEFT steps back within the page. At the first item on a page after
                            // the first, it jumps to the last focusable item of the previous page;
                            // on page 0 nothing moves, but the key is consumed.
                            final ArrayList items = FocusUtils.getFocusItemList(cellLayout, container);
                            final View nextView = FocusUtils.getNextItem(items, items.indexOf(view), -1);
                            if (nextView != null) {
                                nextView.requestFocus();
                            }
                            else if (pageIndex > 0) {
                                final int previousPage = pageIndex - 1;
                                final ShortcutAndWidgetContainer previousContainer = FocusUtils.getPageContainer(workspace, previousPage);
                                final int previousCount = previousContainer.getChildCount();
                                // The backward search starts at the previous page's child count:
                                // with 6 children there it starts at 6, mirroring the -1 used for
                                // a forward search.
                                final View lastView = FocusUtils.getNextItem(FocusUtils.getFocusItemList(cellLayout, previousContainer), previousCount, -1);
                                if (lastView != null) {
                                    lastView.requestFocus();
                                }
                                else {
                                    // When the previous page has no focusable item, the workspace
                                    // just scrolls to it and focus stays put.
                                    workspace.snapToPage(previousPage);
                                }
                            }
                        }
                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                        if (keyDown) {
                            final ArrayList items = FocusUtils.getFocusItemList(cellLayout, container);
                            // RIGHT mirrors LEFT: it moves forward within the page, then to the
                            // first item of the next page, and it does nothing on the last page.
                            final View nextView = FocusUtils.getNextItem(items, items.indexOf(view), 1);
                            if (nextView != null) {
                                nextView.requestFocus();
                            }
                            else if (pageIndex < pageCount - 1) {
                                final int nextPage = pageIndex + 1;
                                final View firstView = FocusUtils.getNextItem(FocusUtils.getFocusItemList(cellLayout, FocusUtils.getPageContainer(workspace, nextPage)), -1, 1);
                                if (firstView != null) {
                                    firstView.requestFocus();
                                }
                                else {
                                    // An empty next page is only scrolled to; focus stays put.
                                    workspace.snapToPage(nextPage);
                                }
                            }
                        }
                        return true;
                    }
                    // PAGE_UP lands on the first item of the previous page. On page 0 it
                    // goes to the first item of the current page.
                    case KeyEvent.KEYCODE_PAGE_UP: {
                        if (keyDown) {
                            if (pageIndex > 0) {
                                final int previousPage = pageIndex - 1;
                                final View firstView = FocusUtils.getNextItem(FocusUtils.getFocusItemList(cellLayout, FocusUtils.getPageContainer(workspace, previousPage)), -1, 1);
                                if (firstView != null) {
                                    firstView.requestFocus();
                                }
                                else {
                                    workspace.snapToPage(previousPage);
                                }
                            }
                            else {
                                // On page 0, PAGE_UP has no earlier page, so it resets focus to
                                // the current page's first item.
                                final View firstView = FocusUtils.getNextItem(FocusUtils.getFocusItemList(cellLayout, container), -1, 1);
                                if (firstView != null) {
                                    firstView.requestFocus();
                                }
                            }
                        }
                        return true;
                    }
                    // PAGE_DOWN lands on the first item of the next page. On the last
                    // page it goes to the last item of the current page.
                    case KeyEvent.KEYCODE_PAGE_DOWN: {
                        if (keyDown) {
                            if (pageIndex < pageCount - 1) {
                                final int nextPage = pageIndex + 1;
                                final View firstView = FocusUtils.getNextItem(FocusUtils.getFocusItemList(cellLayout, FocusUtils.getPageContainer(workspace, nextPage)), -1, 1);
                                if (firstView != null) {
                                    firstView.requestFocus();
                                }
                                else {
                                    workspace.snapToPage(nextPage);
                                }
                            }
                            else {
                                // On the last page, PAGE_DOWN falls back to the current page's
                                // last item, using the child count as the backward start.
                                final int childCount = container.getChildCount();
                                final View lastView = FocusUtils.getNextItem(FocusUtils.getFocusItemList(cellLayout, container), childCount, -1);
                                if (lastView != null) {
                                    lastView.requestFocus();
                                }
                            }
                        }
                        return true;
                    }
                    // MOVE_HOME and MOVE_END stay on the current page and, unlike the arrows,
                    // never scroll the workspace.
                    case KeyEvent.KEYCODE_MOVE_HOME: {
                        if (keyDown) {
                            final View firstView = FocusUtils.getNextItem(FocusUtils.getFocusItemList(cellLayout, container), -1, 1);
                            if (firstView != null) {
                                firstView.requestFocus();
                            }
                        }
                        return true;
                    }
                    case KeyEvent.KEYCODE_MOVE_END: {
                        if (keyDown) {
                            final int childCount = container.getChildCount();
                            final View lastView = FocusUtils.getNextItem(FocusUtils.getFocusItemList(cellLayout, container), childCount, -1);
                            if (lastView != null) {
                                lastView.requestFocus();
                            }
                        }
                        return true;
                    }
                    // Keys not listed return false so the framework can handle them.
                    default:
                        return false;
                }
            }
        }
    }

}
