/*
 * Runs su through Runtime.exec and stores the process in the service's shellProcess field. Any
 * exception is printed and swallowed, leaving shellProcess unchanged.
 */
package com.teltenia.kkscreenshot.service;

/**
 * Opens the root shell ("su") that the service writes its screencap command to. Without one the service's
 * capture fails and leaves {@code running} false.
 */
class ScreenShotTask implements Runnable {

	private final ScreenShotService service;

	ScreenShotTask(ScreenShotService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			service.shellProcess = Runtime.getRuntime().exec("su", null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
