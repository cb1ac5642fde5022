/*
 * Broadcasts the stop action and then calls stopSelf; the code that posts this task decides when
 * that happens.
 */
package com.teltenia.kkscreenshot.service;

import android.content.Intent;

/**
 * Stops the service after its idle timeout, telling the on/off screen to show it stopped.
 */
class TimeoutTask implements Runnable {

	private final ScreenShotService service;

	TimeoutTask(ScreenShotService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.sendBroadcast(new Intent("com.teltenia.kkscreenshot.ACTION_STOP_SCREENSHOT_SERVICE"));
		service.stopSelf();
	}
}
