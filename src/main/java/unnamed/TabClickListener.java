/*
 * Click handler for one tab row. A click on a position other than the adapter's selectedValue
 * makes it the new selectedValue and shows this holder's mark. It then refreshes the row at the
 * old selectedPosition, stores target as selectedPosition and notifies the listener. Clicking the
 * tab that is already selected does nothing.
 */
package unnamed;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {

    public final int target;

    public final TabAdapter adapter;
    public final int position;
    public final TabHolder holder;

    public TabClickListener(TabAdapter adapter, int position, TabHolder holder, int target) {
        this.target = target;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (position != adapter.selectedValue) {
            adapter.selectedValue = position;
            holder.markView.setVisibility(View.VISIBLE);
            // The refresh must read selectedPosition before the next line overwrites it.
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.selectedPosition = this.target;
            ((TabSelectionListener) adapter.listener).onTabSelected(position);
        }
    }
}
