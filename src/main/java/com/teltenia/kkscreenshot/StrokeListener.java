/*
 * Hands the picked width straight to the editor canvas's setStrokeWidth, in the units the stroke
 * picker reports, then hides scrollBack with GONE.
 */
package com.teltenia.kkscreenshot;

import android.view.View;

import com.teltenia.kkscreenshot.view.StrokeSelectListener;

/**
 * Gives the pen the picked stroke width and closes the picker panel.
 */
class StrokeListener implements StrokeSelectListener {

	private final ScreenShotShow show;

	StrokeListener(ScreenShotShow show) {
		this.show = show;
	}

	@Override
	public void onStrokeSelected(float width) {
		show.canvas.setStrokeWidth(width);
		show.scrollBack.setVisibility(View.GONE);
	}
}
