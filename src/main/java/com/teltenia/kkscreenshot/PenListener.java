/*
 * Each pen selection hides scrollBack with GONE and leaves the pen's colour and width as they
 * were.
 */
package com.teltenia.kkscreenshot;

import android.view.View;

import com.teltenia.kkscreenshot.view.PenSelectListener;

/**
 * Closes the picker panel when the pen starts a stroke.
 */
class PenListener implements PenSelectListener {

	private final ScreenShotShow show;

	PenListener(ScreenShotShow show) {
		this.show = show;
	}

	@Override
	public void onPenSelected() {
		show.scrollBack.setVisibility(View.GONE);
	}
}
