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
        f.p.b.f_2.e(context, "context");
        // 0 is LinearLayout.HORIZONTAL, so tabs line up in a row.
        setOrientation(0);
    }

    /**
     * i becomes the item's id through ThemeTabItem.setId. Tabs are wrap-content and appended in
     * call order.
     */
    public final void addTab(int i, String tabName, View.OnClickListener onClickListener) {
        f.p.b.f_2.e(tabName, "tabName");
        f.p.b.f_2.e(onClickListener, "onClickListener");
        LayoutParams layoutParams = new LayoutParams(-2, -2);
        f.p.b.f_2.e(tabName, "tabName");
        f.p.b.f_2.e(layoutParams, "layoutParams");
        f.p.b.f_2.e(onClickListener, "onClickListener");
        ThemeTabItemBinding binding = ThemeTabItemBinding.inflate(LayoutInflater.from(getContext()));
        f.p.b.f_2.d(binding, "inflate(LayoutInflater.from(context))");
        ThemeTabItem item = binding.getRoot();
        f.p.b.f_2.d(item, "binding.root");
        item.setId(i);
        item.setTabName(tabName);
        item.setOnClickListener(onClickListener);
        addView(item, layoutParams);
    }

    /**
     * i is a child index, not the id passed to addTab. An index out of range leaves every tab
     * deselected, and with no children nothing happens.
     */
    public final void selectTab(int i) {
        int childCount = getChildCount();
        if (childCount > 0) {
            int index = 0;
            while (true) {
                int next = index + 1;
                getChildAt(index).setSelected(index == i);
                if (next >= childCount) {
                    return;
                }
                index = next;
            }
        }
    }
}
