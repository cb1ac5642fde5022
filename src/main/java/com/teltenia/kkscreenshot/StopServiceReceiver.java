/*
 * Calls stopScreenShot on the activity it was built with for any broadcast it receives, so the
 * broadcast turns the screen off just as the Stop button does.
 */
package com.teltenia.kkscreenshot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns the on/off screen off when the stop broadcast arrives.
 */
class StopServiceReceiver extends BroadcastReceiver {

	private final KKScreenShotActivity activity;

	StopServiceReceiver(KKScreenShotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.stopScreenShot();
	}
}
