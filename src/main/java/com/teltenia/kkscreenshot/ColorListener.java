/*
 * The colour is the ARGB int reported by the swatch row, and hiding the panel with GONE frees its
 * layout space.
 */
package com.teltenia.kkscreenshot;

import android.view.View;

import com.teltenia.kkscreenshot.view.ColorSelectListener;

/**
 * Gives the pen the picked colour and closes the picker panel.
 */
class ColorListener implements ColorSelectListener {

	private final ScreenShotShow show;

	ColorListener(ScreenShotShow show) {
		this.show = show;
	}

	@Override
	public void onColorSelected(int color) {
		show.canvas.setColor(color);
		show.scrollBack.setVisibility(View.GONE);
	}
}
