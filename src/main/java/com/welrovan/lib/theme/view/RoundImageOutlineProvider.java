/*
 * Builds the outline in getOutline from two views. The outlined view gives the size, and the
 * RoundImageView held since construction gives the radius, which is read again on every call.
 */
package com.welrovan.lib.theme.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Clips a RoundImageView to a rectangle with its corner radius. */
public final class RoundImageOutlineProvider extends ViewOutlineProvider {
    private final RoundImageView view;

    public RoundImageOutlineProvider(RoundImageView view) {
        this.view = view;
    }

    @Override
    public void getOutline(View v, Outline outline) {
        outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), view.getCornerRadius());
    }
}
