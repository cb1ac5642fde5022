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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // 0 is LinearLayout.HORIZONTAL, so tabs line up in a row.
        setOrientation(0);
    }

    /**
     * i becomes the item's id through ThemeTabItem.setId. Tabs are wrap-content and appended in
     * call order.
     */
    public final void addTab(int i, String tabName, View.OnClickListener onClickListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tabName, "tabName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        LayoutParams layoutParams = new LayoutParams(-2, -2);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tabName, "tabName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutParams, "layoutParams");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        ThemeTabItemBinding binding = ThemeTabItemBinding.inflate(LayoutInflater.from(getContext()));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context))");
        ThemeTabItem item = binding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "binding.root");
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
