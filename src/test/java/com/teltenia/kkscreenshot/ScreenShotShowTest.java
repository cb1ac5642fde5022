/*
 * Exercises the screenshot editor, which opens the capture file named by the filePath extra.
 * open() writes a white 100x100 PNG to a temp file and starts the editor on it. The first test
 * picks a colour and a stroke width, draws a line, shares and saves, then checks the saved pixel
 * and that destroy deletes the capture but keeps the saved copy. The second test covers the prompt
 * on back while unsaved and the Delete button, using ScreenShotStorage's saved state keyed by the
 * editor's timestamp.
 */
package com.teltenia.kkscreenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.teltenia.kkscreenshot.util.ScreenShotStorage;
import com.teltenia.launcher.cool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics are needed so the saved PNG holds the drawn pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenShotShowTest {

	/**
	 * Each call makes a new temp file, so two editors in one test never share a capture path.
	 */
	private ActivityController<ScreenShotShow> open() throws Exception {
		File capture = File.createTempFile("kkscreenshot", ".png");
		Bitmap white = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		white.eraseColor(Color.WHITE);
		try (FileOutputStream out = new FileOutputStream(capture)) {
			white.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Intent intent = new Intent().putExtra("filePath", capture.getPath());
		return Robolectric.buildActivity(ScreenShotShow.class, intent).setup();
	}

	/**
	 * Down time and event time are both now and the meta state is 0. The event goes through
	 * dispatchTouchEvent, so the canvas's own touch handling runs.
	 */
	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void drawSaveShareAndKeepSavedFile() throws Exception {
		ActivityController<ScreenShotShow> controller = open();
		ScreenShotShow show = controller.get();
		show.findViewById(R.id.color).performClick();
		((ViewGroup) show.findViewById(R.id.color_pick)).getChildAt(3).performClick(); // blue
		show.findViewById(R.id.StrokeWidth).performClick();
		((ViewGroup) show.findViewById(R.id.stroke_pick)).getChildAt(3).performClick(); // widest
		View canvas = show.findViewById(R.id.canvas);
		float y = canvas.getHeight() / 2f;
		touch(canvas, MotionEvent.ACTION_DOWN, 0, y);
		touch(canvas, MotionEvent.ACTION_MOVE, canvas.getWidth() / 2f, y);
		// The down, move and up events sweep across the full width at mid-height, which is the
		// band where the saved pixel is read.
		touch(canvas, MotionEvent.ACTION_UP, canvas.getWidth(), y);

		show.findViewById(R.id.share).performClick();
		Intent share = shadowOf(show).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(0, share.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK); // its result comes back to this task
		assertNull(shadowOf(show).getNextStartedActivity()); // one share sheet

		show.findViewById(R.id.save).performClick();
		// The toast names the storage's saved folder, which is where the file is looked for next.
		assertEquals("Saved to dir: " + ScreenShotStorage.savedDir, ShadowToast.getTextOfLatestToast());
		// The saved name is a fixed prefix plus the editor's timestamp, the same value the storage
		// checks with isSaved.
		File saved = new File(ScreenShotStorage.savedDir, "kkscreenshot" + show.timestamp + ".png");
		// On a white capture, the centre can read pure blue only if the widest blue stroke was
		// drawn into the saved bitmap.
		assertEquals(Color.BLUE, BitmapFactory.decodeFile(saved.getPath()).getPixel(50, 50));

		controller.pause().stop().destroy();
		// Destroy removes the temporary capture, while the copy in the saved folder stays.
		assertFalse(new File(show.filePath).exists());
		assertTrue(saved.exists());
	}

	@Test
	public void backAsksWhileUnsavedAndDeleteCloses() throws Exception {
		ScreenShotShow show = open().get();
		// Back on an unsaved drawing does not close the editor; it opens an alert instead.
		assertFalse(show.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // Save
		// The save and the finish only happen after the looper runs.
		shadowOf(show.getMainLooper()).idle();
		assertTrue(ScreenShotStorage.isSaved(show.timestamp));
		assertTrue(show.isFinishing());

		ScreenShotShow other = open().get();
		// Giving the second editor the first one's timestamp makes Delete act on the file saved
		// above. Deleting clears the saved state and closes that editor.
		other.timestamp = show.timestamp;
		other.findViewById(R.id.delete).performClick();
		assertFalse(ScreenShotStorage.isSaved(show.timestamp));
		assertTrue(other.isFinishing());
	}
}
