/*
 * Holds screenshot file locations and operations as static members. The class initializer fills
 * both folder paths from the external storage root, and save and isSaved find an edited picture by
 * its timestamp. saveTemp writes share copies under a .temp folder and remembers them, and
 * clearPending deletes them.
 */
package com.teltenia.kkscreenshot.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Where screenshots live: captures land in {@link #captureDir} (the folder the service watches), edited ones
 * are saved to {@link #savedDir} as kkscreenshot&lt;timestamp&gt;.png, and share copies are temp files until
 * {@link #clearPending()}.
 */
public final class ScreenShotStorage {

	/** The folder that captures are written to, with a trailing slash. */
	public static String captureDir;

	/** The folder that edited screenshots are saved to, with a trailing slash. */
	public static String savedDir;

	private static final List<File> pending = new ArrayList<>();

	static {
		// Runs init when the class loads, so the folder fields are set before any static method
		// uses them.
		init();
	}

	private ScreenShotStorage() {
	}

	/** Reads the folders from the external storage root and creates the save folder. */
	public static void init() {
		String pictures = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/";
		captureDir = pictures + "Screenshots/";
		savedDir = pictures + "KKScreenShot/";
		// Only the save folder is created here; captureDir is not created.
		new File(savedDir).mkdirs();
	}

	private static File savedFile(String timestamp) {
		// For example, timestamp "123" gives savedDir + "kkscreenshot123.png".
		return new File(savedDir, "kkscreenshot" + timestamp + ".png");
	}

	public static boolean isSaved(String timestamp) {
		return savedFile(timestamp).exists();
	}

	/** Deletes the screenshot saved under this timestamp, if any. */
	public static void delete(Context context, String timestamp) {
		savedFile(timestamp).delete();
	}

	public static boolean save(Bitmap bitmap, String timestamp) {
		// A null bitmap returns false without touching storage.
		return bitmap != null && write(bitmap, savedFile(timestamp));
	}

	/** Writes a share copy and returns its path; {@link #clearPending()} deletes it. */
	public static String saveTemp(Bitmap bitmap) {
		// Share copies go to a hidden ".temp" folder inside savedDir, named "share" plus the
		// current timestamp.
		File file = new File(savedDir + ".temp", "share" + Timestamp.now() + ".png");
		if (bitmap != null && write(bitmap, file)) {
			// Only a file that was actually written is remembered for clearPending.
			pending.add(file);
		}
		return file.getAbsolutePath();
	}

	public static void clearPending() {
		for (File file : pending) {
			file.delete();
		}
		// The list is emptied after deleting, so a second call does nothing.
		pending.clear();
	}

	private static boolean write(Bitmap bitmap, File file) {
		// Creates any missing parent folders first. Any exception, including a failed open, turns
		// into false, and try-with-resources closes the stream either way.
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			return false;
		}
	}
}
