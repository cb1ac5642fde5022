/*
 * Saves before finishing, so saving runs while the editor is still open; the dialog and button
 * arguments are ignored.
 */
package com.teltenia.kkscreenshot;

import android.content.DialogInterface;

/**
 * "Save" in the unsaved-work dialog: saves the picture and closes the editor.
 */
class SaveDialogListener implements DialogInterface.OnClickListener {

	private final ScreenShotShow show;

	SaveDialogListener(ScreenShotShow show) {
		this.show = show;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		show.saveScreenShot();
		show.finish();
	}
}
