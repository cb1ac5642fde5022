/*
 * Recomputes the activity title from the platform FragmentManager on every back-stack change.
 */
package listener;

import android.app.Activity;
import android.app.FragmentManager;

/** Keeps a settings screen's title on the page shown: the top back-stack entry's, else the screen's own. */
public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    private final Activity activity;
    private final int kind;
    private final CharSequence rootTitle;

    public BackStackListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        // The title is captured once, so the listener must be built after the activity's own title
        // is set.
        this.rootTitle = activity.getTitle();
    }

    @Override
    public void onBackStackChanged() {
        FragmentManager fm = activity.getFragmentManager();
        int count = fm.getBackStackEntryCount();
        // count - 1 is the top entry. An empty stack and a null breadcrumb title both fall back to
        // rootTitle.
        CharSequence title = count == 0 ? null : fm.getBackStackEntryAt(count - 1).getBreadCrumbTitle();
        activity.setTitle(title != null ? title : rootTitle);
    }
}
