/*
 * The width arrives as a float, already scaled by display density.
 */
package com.teltenia.kkscreenshot.view;

/**
 * Told by {@link StrokeWidthLinearLayout} which stroke width (in pixels) was picked.
 */
public interface StrokeSelectListener {

	void onStrokeSelected(float width);
}
