package com.welrovan.lib.theme.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.welrovan.lib.theme.databinding.ThemeTabItemBinding;

public final class ThemeTab extends LinearLayout {
    public ThemeTab(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Tabs line up in a row.
        setOrientation(HORIZONTAL);
    }

    /**
     * id becomes the item's id through ThemeTabItem.setId. Tabs are wrap-content and appended in
     * call order.
     */
    public final void addTab(int id, String tabName, View.OnClickListener onClickListener) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ThemeTabItem item = ThemeTabItemBinding.inflate(LayoutInflater.from(getContext())).getRoot();
        item.setId(id);
        item.setTabName(tabName);
        item.setOnClickListener(onClickListener);
        addView(item, layoutParams);
    }

    /**
     * position is a child index, not the id passed to addTab. An index out of range leaves every tab
     * deselected, and with no children nothing happens.
     */
    public final void selectTab(int position) {
        int childCount = getChildCount();
        if (childCount > 0) {
            int index = 0;
            while (true) {
                int next = index + 1;
                getChildAt(index).setSelected(index == position);
                if (next >= childCount) {
                    return;
                }
                index = next;
            }
        }
    }
}
