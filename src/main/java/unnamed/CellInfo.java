/*
 * Mutable record of a cell's view, grid position, span, container id, update time and dirty flag;
 * toString shows only the view class and position.
 */
package unnamed;

import android.view.View;

public final class CellInfo {
    public View cell;

    public int cellX;

    public int cellY;

    public int spanX;

    public int spanY;

    public long cellUpdateTime;

    public long containerId;

    public boolean dirty;

    @Override
    public final String toString() {
        return "Cell[view=" + (cell == null ? "null" : cell.getClass())
                + ", x=" + cellX + ", y=" + cellY + "]";
    }
}
