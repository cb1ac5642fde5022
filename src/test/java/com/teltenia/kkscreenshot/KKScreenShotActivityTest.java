/*
 * Walks the screenshot control screen through four steps: start, stop by broadcast, restore from
 * the saved flag, and the gallery button. Start launches ScreenShotService, shows the stop button
 * and the tips, and registers a receiver. The stop broadcast stops the service and writes
 * PREF_OPEN as false in the package-named preferences. A new activity that finds the flag set to
 * true starts the service again and shows the stop button.
 */
package com.teltenia.kkscreenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.teltenia.kkscreenshot.service.ScreenShotService;
import com.teltenia.launcher.cool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class KKScreenShotActivityTest {

	@Test
	public void startStopRestoreAndWatch() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowApplication shadowApp = shadowOf(app);
		KKScreenShotActivity activity = Robolectric.setupActivity(KKScreenShotActivity.class);

		activity.findViewById(R.id.start).performClick();
		// The start appears in the shadow's queue of started services, and it is consumed here so
		// the later checks see only later starts.
		assertEquals(ScreenShotService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
		assertEquals(View.VISIBLE, activity.stopButton.getVisibility());
		assertEquals(View.VISIBLE, activity.tips.getVisibility());

		// the stop broadcast reaches the receiver that Start registered
		app.sendBroadcast(new Intent("com.teltenia.kkscreenshot.ACTION_STOP_SCREENSHOT_SERVICE"));
		shadowOf(activity.getMainLooper()).idle();
		// The stop request lands only after the looper runs the receiver.
		assertEquals(ScreenShotService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
		assertEquals(View.VISIBLE, activity.startButton.getVisibility());
		// The default of true makes this fail if the key were merely absent instead of written as
		// false.
		assertFalse(activity.prefs.getBoolean(ScreenShotService.PREF_OPEN, true));

		// commit writes synchronously, so the next activity sees the flag during its setup.
		app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
				.putBoolean(ScreenShotService.PREF_OPEN, true).commit();
		KKScreenShotActivity restored = Robolectric.setupActivity(KKScreenShotActivity.class);
		assertEquals(View.VISIBLE, restored.stopButton.getVisibility());
		// The restored screen also starts the service again, not just the stop button's
		// visibility.
		assertEquals(ScreenShotService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

		restored.findViewById(R.id.watch).performClick();
		Intent watch = shadowApp.getNextStartedActivity();
		// The watch button opens the external images collection.
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, watch.getData());
	}
}
