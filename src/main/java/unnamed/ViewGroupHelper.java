/*
 * Static helpers that forward to ViewGroup.getChildDrawingOrder and ViewGroup.suppressLayout on
 * whatever ViewGroup they are given.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class ViewGroupHelper
{
    public static int getChildDrawingOrder(final ViewGroup viewGroup, final int drawingPosition) {
        return viewGroup.getChildDrawingOrder(drawingPosition);
    }
    
    public static void setLayoutSuppressed(final ViewGroup viewGroup, final boolean suppressLayout) {
        viewGroup.suppressLayout(suppressLayout);
    }
}
