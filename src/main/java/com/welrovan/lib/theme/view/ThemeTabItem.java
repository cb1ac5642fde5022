package com.welrovan.lib.theme.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welrovan.lib.theme.databinding.ThemeTabItemContentBinding;
import com.teltenia.launcher.cool.R;

public final class ThemeTabItem extends FrameLayout {
    private ThemeTabItemContentBinding binding;
    private Context context;
    private int itemId;
    private String tabName;

    /**
     * The id lives only in itemId. setId does not call super, so View's own id field is not set by
     * it.
     */
    @Override
    public int getId() {
        return this.itemId;
    }

    @Override
    public void setId(int i) {
        this.itemId = i;
    }

    public final void setTabName(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "tabName");
        this.tabName = str;
        ThemeTabItemContentBinding contentBinding = this.binding;
        if (contentBinding != null) {
            contentBinding.tabText.setText(str);
        }
    }

    /**
     * super.setSelected is not called, so isSelected() and selector state do not change; only text
     * color and line tint do.
     */
    @Override
    public void setSelected(boolean z) {
        if (z) {
            int color = getResources().getColor(R.color.colorPrimary);
            ThemeTabItemContentBinding contentBinding = this.binding;
            if (contentBinding != null) {
                contentBinding.tabText.setTextColor(color);
                contentBinding.tabLine.setBackgroundResource(R.drawable.tab_item_line);
                ImageView imageView = contentBinding.tabLine;
                kotlin.jvm.internal.Intrinsics.checkNotNull(imageView);
                Drawable background = imageView.getBackground();
                background.clearColorFilter();
                background.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                return;
            }
            return;
        }
        ThemeTabItemContentBinding contentBinding2 = this.binding;
        if (contentBinding2 != null) {
            // Fixed opaque grey for unselected text.
            contentBinding2.tabText.setTextColor(-10066329);
            contentBinding2.tabLine.setBackgroundResource(R.drawable.tab_item_line);
            ImageView imageView2 = contentBinding2.tabLine;
            kotlin.jvm.internal.Intrinsics.checkNotNull(imageView2);
            Drawable background2 = imageView2.getBackground();
            background2.clearColorFilter();
            // MULTIPLY with color 0 makes every pixel fully transparent, so the unselected line
            // disappears.
            background2.setColorFilter(0, PorterDuff.Mode.MULTIPLY);
        }
    }

    public ThemeTabItem(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ThemeTabItem(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        ThemeTabItemContentBinding inflated = ThemeTabItemContentBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflated;
        // tabName is still null here; the text is filled in when setTabName runs after inflation.
        inflated.tabText.setText(this.tabName);
    }
}
