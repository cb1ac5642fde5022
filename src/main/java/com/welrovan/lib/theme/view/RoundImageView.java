/*
 * An AppCompatImageView that reads a cornerRadius dimension from its XML attributes and, from API
 * 21 on, clips its drawing to an outline from a RoundImageOutlineProvider built around this view.
 */
package com.welrovan.lib.theme.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class RoundImageView extends AppCompatImageView {
    private float cornerRadius;

    public final float getCornerRadius() {
        return this.cornerRadius;
    }

    public RoundImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RoundImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, com.teltenia.launcher.cool.R.styleable.RoundImageView);
        // Without the attribute the radius is 0. The array is recycled only after this read.
        this.cornerRadius = attributes.getDimension(com.teltenia.launcher.cool.R.styleable.RoundImageView_cornerRadius, 0.0f);
        attributes.recycle();
        // Outline providers and outline clipping exist only from API 21, so on older devices the
        // image draws without any clipping.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new RoundImageOutlineProvider(this));
            setClipToOutline(true);
        }
    }
}
