package com.teltenia.kkscreenshot;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HidenActivityTest {

	@Test
	public void dialogClosesOnDismissBroadcast() {
		HidenActivity activity = Robolectric.setupActivity(HidenActivity.class);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		activity.sendBroadcast(new Intent("com.teltenia.kkscreenshot.ACTION_PROGRESSBAR_DISMISS"));
		shadowOf(activity.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
