/*
 * Binds one image tile to a SwitchItem: setTemplate hands the view to the item and routes taps to
 * toggle, and release detaches it when the tile is dropped.
 */
package com.teltenia.switchwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.SwitchItem;

/** One tile of the switch widget: shows its item's state and toggles it on a tap. */
public class SwitchViewImageView extends ImageView {
    private SwitchItem item;

    public SwitchViewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Binds the tile to an item; a null item (no switch of that name) leaves the slot empty. */
    public void setTemplate(SwitchItem item) {
        this.item = item;
        if (item == null) {
            // INVISIBLE keeps the tile's space in the layout, so the other tiles keep their
            // places.
            setVisibility(INVISIBLE);
            return;
        }
        setContentDescription(item.getLabel());
        item.attachView(this);
        setOnClickListener(v -> item.toggle());
    }

    public void release() {
        // Nothing to detach when no item, or a null one, was bound.
        if (item != null) {
            item.detachView();
        }
    }
}
