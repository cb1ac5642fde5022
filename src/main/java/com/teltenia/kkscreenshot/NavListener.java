/*
 * Acts only on the back and next buttons, chosen by view id, and ignores any other view.
 */
package com.teltenia.kkscreenshot;

import android.view.KeyEvent;
import android.view.View;

import com.teltenia.launcher.cool.R;

/**
 * The editor's back and next buttons: back leaves as the back key does (asking first when unsaved), next
 * saves the picture and closes the editor.
 */
class NavListener implements View.OnClickListener {

	private final ScreenShotShow show;

	NavListener(ScreenShotShow show) {
		this.show = show;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			// A synthetic back key goes through the editor's own onKeyDown, and finish follows
			// only when that returns true.
			if (show.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))) {
				show.finish();
			}
		} else if (v.getId() == R.id.next) {
			show.saveScreenShot();
			show.finish();
		}
	}
}
