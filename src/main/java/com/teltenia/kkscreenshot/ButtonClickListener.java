/*
 * Handles taps on the screenshot on/off screen by view id, acting through the KKScreenShotActivity
 * it holds.
 */
package com.teltenia.kkscreenshot;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.teltenia.kkscreenshot.service.ScreenShotService;
import com.teltenia.launcher.cool.R;

/**
 * The on/off screen's buttons: Start turns the service on, Stop turns it off, Watch opens the pictures.
 */
class ButtonClickListener implements View.OnClickListener {

	private final KKScreenShotActivity activity;

	ButtonClickListener(KKScreenShotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start:
			activity.startService(new Intent(activity, ScreenShotService.class));
			activity.startButton.setVisibility(View.GONE);
			activity.stopButton.setVisibility(View.VISIBLE);
			activity.tips.setVisibility(View.VISIBLE);
			// The stop receiver is registered only once the service has been started, so a stop
			// broadcast can switch the screen back.
			activity.registerStopReceiver();
			break;
		case R.id.stop:
			activity.stopScreenShot();
			break;
		case R.id.watch:
			// Opens the external images collection in whichever app handles ACTION_VIEW for it.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
			break;
		default:
			break;
		}
	}
}
