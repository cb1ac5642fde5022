/*
 * Small static helpers shared by the launcher. The only state is the drawer's tabsHidden flag.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.teltenia.launcher.cool.R;

/** Icon bitmaps and view coordinates for the launcher. */
public final class BitmapUtils {
    /** Whether the drawer shows no tab row. */
    public static boolean tabsHidden;

    private BitmapUtils() {
    }

    public static float clamp(float value, float min, float max) {
        // With min 0 and max 1, 1.4 gives 1 and -0.2 gives 0. If min exceeds max, the result is
        // always min.
        return Math.max(min, Math.min(max, value));
    }

    /** Starts the activity in a new task; false when none can be started. */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            // The flag is added to the caller's intent object itself, so that intent keeps it
            // afterward.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    /** The bitmap scaled to the launcher's icon size. */
    public static Bitmap createIconBitmap(Context context, Bitmap bitmap) {
        int size = context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        // Scales to a square, so a non-square bitmap is stretched. A bitmap already at this size
        // may come back as the same object.
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    /** Writes the descendant's position within the ancestor into coord (its top-left, plus what coord held). */
    public static float getDescendantCoordRelativeToParent(View descendant, View root, int[] coord,
            boolean includeRootScroll) {
        float x = coord[0];
        float y = coord[1];
        View view = descendant;
        // If root is not an ancestor, the walk runs to the top of the tree and gives the position
        // in the topmost view.
        while (view != root && view != null) {
            // Adds each view's offset and translation within its parent. It also removes the
            // scroll of every ancestor passed, but not the descendant's own scroll, which moves
            // only its content. A child at left 10 inside a parent at left 20 scrolled by 5 gives
            // 25.
            x += view.getLeft() + view.getTranslationX() - (view == descendant ? 0 : view.getScrollX());
            y += view.getTop() + view.getTranslationY() - (view == descendant ? 0 : view.getScrollY());
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (includeRootScroll && root != null) {
            x -= root.getScrollX();
            y -= root.getScrollY();
        }
        coord[0] = Math.round(x);
        coord[1] = Math.round(y);
        // Always returns 1, because scale transforms are not applied to the position.
        return 1f;
    }
}
