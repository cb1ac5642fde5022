/*
 * Finishes the HidenActivity it was built with on any broadcast it receives, ignoring the intent's
 * action and extras. It acts only while registered.
 */
package com.teltenia.kkscreenshot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the "capturing" screen when the progress-dismiss broadcast arrives.
 */
class ProgressDismissReceiver extends BroadcastReceiver {

	private final HidenActivity activity;

	ProgressDismissReceiver(HidenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
