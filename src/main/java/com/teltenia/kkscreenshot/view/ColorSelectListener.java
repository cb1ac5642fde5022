/*
 * A one-method callback, so a lambda can implement it; the colour arrives as a packed int.
 */
package com.teltenia.kkscreenshot.view;

/**
 * Told by {@link ColorPenLinearLayout} which pen colour was picked.
 */
public interface ColorSelectListener {

	void onColorSelected(int color);
}
