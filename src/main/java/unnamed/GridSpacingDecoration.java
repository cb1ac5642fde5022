/*
 * Splits each gap between neighbouring cells across both of them, so every column gets the same
 * total horizontal offset.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Even gaps (4dp) around the cells of a grid of spanCount columns. */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;

    public GridSpacingDecoration(Context context, int spanCount) {
        this.spanCount = spanCount;
        this.spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = parent.getChildAdapterPosition(view) % spanCount;
        // With 3 columns and 12px spacing, the columns get left/right 12/4, 8/8 and 4/12, so each
        // gap between cells is 12px, as are the outer edges; no top offset is set.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        outRect.bottom = spacing;
    }
}
