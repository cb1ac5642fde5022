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

    public RoundImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, com.teltenia.launcher.cool.R.styleable.RoundImageView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttributes(attrs, R.styleable.RoundImageView)");
        // Index 0 of the RoundImageView styleable; without the attribute the radius is 0. The
        // array is recycled only after this read.
        this.cornerRadius = obtainStyledAttributes.getDimension(0, 0.0f);
        obtainStyledAttributes.recycle();
        // Outline clipping needs API 21; below that the image is drawn unclipped.
        if (Build.VERSION.SDK_INT >= 21) {
            setOutlineProvider(new RoundImageOutlineProvider(this));
            setClipToOutline(true);
        }
    }
}
