/*
 * Ignores its dialog and button arguments; finishing the editor is its only action.
 */
package com.teltenia.kkscreenshot;

import android.content.DialogInterface;

/**
 * "Discard" in the unsaved-work dialog: closes the editor without saving.
 */
class DiscardDialogListener implements DialogInterface.OnClickListener {

	private final ScreenShotShow show;

	DiscardDialogListener(ScreenShotShow show) {
		this.show = show;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		show.finish();
	}
}
