/*
 * Watches one folder for created files and sends each new file's full path to ScreenShotShow,
 * which the service starts on the main thread.
 */
package com.teltenia.kkscreenshot.service;

import android.content.Intent;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;

import com.teltenia.kkscreenshot.ScreenShotShow;

/**
 * Watches the screenshots folder: each new file there opens the editor with its path.
 */
class ScreenFileObserver extends FileObserver {

	private final ScreenShotService service;

	/** The watched folder, with a trailing slash. */
	private final String dir;

	private final Handler main = new Handler(Looper.getMainLooper());

	@SuppressWarnings("deprecation")
	ScreenFileObserver(ScreenShotService service, String dir) {
		super(dir, FileObserver.CREATE);
		this.service = service;
		this.dir = dir;
	}

	@Override
	public void onEvent(int event, String path) {
		// A CREATE event can arrive with a null path, and such events are dropped.
		if (path == null) {
			return;
		}
		Intent intent = new Intent(service, ScreenShotShow.class);
		// path is relative to the watched folder, so the trailing slash in dir turns "a.png" into
		// dir + "a.png".
		intent.putExtra("filePath", dir + path);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// onEvent runs off the main thread, so the start is posted to the main looper;
		// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service.
		main.post(() -> service.startActivity(intent));
	}
}
