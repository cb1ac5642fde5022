/*
 * One no-argument callback, called once for each sample that qualifies as a shake.
 */
package com.teltenia.kkscreenshot.util;

/**
 * Told by {@link ScreenShotObserver} when the user asks for a screenshot.
 */
public interface OnScreenShotListener {

	void onScreenShot();
}
