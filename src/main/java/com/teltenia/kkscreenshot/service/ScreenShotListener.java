/*
 * Connects the trigger to the service, resetting the idle countdown first so it restarts from each
 * capture request.
 */
package com.teltenia.kkscreenshot.service;

import com.teltenia.kkscreenshot.util.OnScreenShotListener;

/**
 * On each trigger, restarts the service's idle countdown and takes a screenshot.
 */
class ScreenShotListener implements OnScreenShotListener {

	private final ScreenShotService service;

	ScreenShotListener(ScreenShotService service) {
		this.service = service;
	}

	@Override
	public void onScreenShot() {
		service.resetTimeout();
		service.takeScreenShot();
	}
}
