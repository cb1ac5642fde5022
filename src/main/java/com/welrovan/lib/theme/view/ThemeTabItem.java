/*
 * A single tab: it inflates a text and an underline into itself, shows the name given by
 * setTabName, and restyles both when setSelected is called. Its id lives in its own itemId field;
 * getId and setId never reach View's own id, so that stays unchanged.
 */
package com.welrovan.lib.theme.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.welrovan.lib.theme.databinding.ThemeTabItemContentBinding;
import com.teltenia.launcher.cool.R;

public final class ThemeTabItem extends FrameLayout {
    private ThemeTabItemContentBinding binding;
    private Context context;
    private int itemId;
    private String tabName;

    @Override
    public int getId() {
        return this.itemId;
    }

    @Override
    public void setId(int id) {
        this.itemId = id;
    }

    public final void setTabName(String tabName) {
        this.tabName = tabName;
        ThemeTabItemContentBinding contentBinding = this.binding;
        if (contentBinding != null) {
            contentBinding.tabText.setText(tabName);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // setSelected does not call the superclass, so the view's built-in selected state never
        // changes; only these colors show the selection.
        if (selected) {
            int color = getResources().getColor(R.color.colorPrimary);
            ThemeTabItemContentBinding contentBinding = this.binding;
            if (contentBinding != null) {
                contentBinding.tabText.setTextColor(color);
                contentBinding.tabLine.setBackgroundResource(R.drawable.tab_item_line);
                Drawable background = contentBinding.tabLine.getBackground();
                // Any earlier filter is cleared before the new one is set.
                background.clearColorFilter();
                background.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            }
            return;
        }
        ThemeTabItemContentBinding contentBinding = this.binding;
        if (contentBinding != null) {
            contentBinding.tabText.setTextColor(-10066329);
            contentBinding.tabLine.setBackgroundResource(R.drawable.tab_item_line);
            Drawable background = contentBinding.tabLine.getBackground();
            background.clearColorFilter();
            // A MULTIPLY filter with color 0 has zero alpha, which makes the underline fully
            // transparent when not selected.
            background.setColorFilter(0, PorterDuff.Mode.MULTIPLY);
        }
    }

    public ThemeTabItem(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ThemeTabItem(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        this.binding = ThemeTabItemContentBinding.inflate(LayoutInflater.from(context), this, true);
        // tabName is still null here, so the text starts empty until setTabName supplies it.
        this.binding.tabText.setText(this.tabName);
    }
}
