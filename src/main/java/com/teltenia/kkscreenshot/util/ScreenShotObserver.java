/*
 * Registers itself for accelerometer samples at UI rate in the constructor and keeps the
 * SensorManager so stop can unregister it. Each sample's total acceleration is measured in g and
 * compared with the shake threshold.
 */
package com.teltenia.kkscreenshot.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The screenshot trigger: a shake of the phone, seen by the accelerometer from creation until {@link #stop()}.
 */
public class ScreenShotObserver implements SensorEventListener {

	/** A shake is an acceleration above this many g. */
	private static final float SHAKE_G = 2.5f;

	private final SensorManager sensorManager;

	private OnScreenShotListener listener;

	public ScreenShotObserver(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// A device with no accelerometer registers nothing, so the listener is never called.
		if (accelerometer != null) {
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
		}
	}

	public void setListener(OnScreenShotListener listener) {
		this.listener = listener;
	}

	public void stop() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// Total acceleration over standard gravity: a phone at rest reads about 1 g, while a
		// reading of (20, 15, 10) m/s² gives about 26.9 / 9.81, roughly 2.75 g, which is above 2.5
		// and so triggers.
		double g = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
		// Samples that arrive before setListener, or while the listener is null, are dropped.
		if (g > SHAKE_G && listener != null) {
			listener.onScreenShot();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
