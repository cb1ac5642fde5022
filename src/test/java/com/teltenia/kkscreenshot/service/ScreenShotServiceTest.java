/*
 * Runs the screenshot service against Robolectric's sensor and notification shadows. Creating the
 * service posts notification 10 on a channel that exists, with a tap target of
 * KKScreenShotActivity, and sets PREF_OPEN. Once its shell process is up, a strong accelerometer
 * reading captures a file into the capture folder, and the editor is started on that file. With
 * launcherMode set, the same shake sends a broadcast to the launcher instead, and after a long
 * idle the service stops itself.
 */
package com.teltenia.kkscreenshot.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.teltenia.kkscreenshot.KKScreenShotActivity;
import com.teltenia.kkscreenshot.ScreenShotShow;
import com.teltenia.kkscreenshot.util.ScreenShotStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A single test, because the steps build on the service's state in order.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenShotServiceTest {

	@Test
	public void notifiesCapturesOnShakeOpensEditorAndTimesOut() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowApplication shadowApp = shadowOf(app);
		ScreenShotStorage.init(); // external storage is a new folder in each test
		ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Registering the accelerometer before the service is built gives the service a sensor to
		// listen to. Sensor events are later pushed to every registered listener.
		sensors.addSensor(accelerometer);

		ScreenShotService service = Robolectric.buildService(ScreenShotService.class).create().get();
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(10);
		// The notification's channel must be registered, not merely named.
		assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()));
		assertEquals(KKScreenShotActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		assertTrue(app.getSharedPreferences(app.getPackageName(), 0).getBoolean(ScreenShotService.PREF_OPEN, false));

		// a shake writes screencap into the root shell (stubs/bin stand-ins), whose file opens the editor
		SensorEvent shake = SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 30f, 0f, 10f }).build();
		// The shell process appears asynchronously, so the test polls up to 100 times at 50 ms,
		// about 5 seconds, for it. A shake sent before the shell exists has nothing to capture
		// with. The shake reads 30 on x and 10 on z.
		for (int i = 0; i < 100 && service.shellProcess == null; i++) {
			Thread.sleep(50);
		}
		sensors.sendSensorEventToListeners(shake);
		// running is already true right after the listener call.
		assertTrue(ScreenShotService.running);
		Intent editor = null;
		// The capture finishes asynchronously and the editor start then goes through the main
		// looper. Each pass sleeps, idles the looper and checks for a started activity, again for
		// up to about 5 seconds.
		for (int i = 0; i < 100 && editor == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			editor = shadowApp.getNextStartedActivity();
		}
		assertEquals(ScreenShotShow.class.getName(), editor.getComponent().getClassName());
		File capture = new File(editor.getStringExtra("filePath"));
		// captureDir ends with a slash and getParent does not, so one is added before comparing.
		assertEquals(ScreenShotStorage.captureDir, capture.getParent() + "/");
		// A non-empty file shows the capture actually wrote data.
		assertTrue(capture.length() > 0);

		// in launcher mode a shake asks the launcher to capture instead
		ScreenShotService.launcherMode = true;
		// launcherMode is static, so finally resets it even if the send throws, and later tests do
		// not inherit launcher mode.
		try {
			sensors.sendSensorEventToListeners(shake);
		} finally {
			ScreenShotService.launcherMode = false;
		}
		List<Intent> sent = shadowApp.getBroadcastIntents();
		// The launcher request is the last broadcast sent.
		assertEquals("com.teltenia.launcher.ACTION_SCREEN_SHOT_MYACTIVITY_EVENT", sent.get(sent.size() - 1).getAction());

		// Advancing the clock by 300 seconds with no activity gets the service to stop itself.
		shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.SECONDS);
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
