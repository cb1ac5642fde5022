/*
 * Dispatches the editor's tool buttons by view id, working on the ScreenShotShow it holds;
 * openPicker toggles the shared picker panel.
 */
package com.teltenia.kkscreenshot;

import android.view.View;

import com.teltenia.kkscreenshot.util.ScreenShotStorage;
import com.teltenia.launcher.cool.R;

/**
 * The editor's tool buttons: colour and stroke open their picker in the picker panel (a second tap closes
 * it), share sends the picture, save saves it, delete removes it and closes the editor.
 */
class ShowClickListener implements View.OnClickListener {

	private final ScreenShotShow show;

	ShowClickListener(ScreenShotShow show) {
		this.show = show;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.color:
			openPicker(show.colorPick, show.strokePick);
			break;
		case R.id.StrokeWidth:
			openPicker(show.strokePick, show.colorPick);
			break;
		case R.id.share:
			ScreenShotShow.share(show);
			break;
		case R.id.save:
			show.saveScreenShot();
			break;
		case R.id.delete:
			// Removes only the file saved under the editor's timestamp. When none was saved there
			// is nothing to delete, and the editor closes either way.
			ScreenShotStorage.delete(show, show.timestamp);
			show.finish();
			break;
		default:
			break;
		}
	}

	private void openPicker(View picker, View other) {
		// open means this picker is already showing in the visible panel, so the tap closes the
		// panel; otherwise the panel opens with this picker and hides the other. For example, with
		// colour open, a tap on stroke keeps the panel, shows stroke and hides colour.
		boolean open = show.scrollBack.getVisibility() == View.VISIBLE && picker.getVisibility() == View.VISIBLE;
		show.scrollBack.setVisibility(open ? View.GONE : View.VISIBLE);
		picker.setVisibility(View.VISIBLE);
		other.setVisibility(View.GONE);
	}
}
