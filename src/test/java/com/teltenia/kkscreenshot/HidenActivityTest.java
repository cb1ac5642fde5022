/*
 * Checks that the activity shows a dialog as soon as it starts, and that the progress-bar dismiss
 * broadcast finishes the activity, with the dialog closed once the activity is torn down.
 */
package com.teltenia.kkscreenshot;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HidenActivityTest {

	@Test
	public void dialogClosesOnDismissBroadcast() {
		ActivityController<HidenActivity> controller = Robolectric.buildActivity(HidenActivity.class).setup();
		// The dialog is picked up from the shadow because the test has no reference to it.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		controller.get().sendBroadcast(new Intent("com.teltenia.kkscreenshot.ACTION_PROGRESSBAR_DISMISS"));
		// The broadcast is delivered on the main looper, so the looper must be idled before the
		// finish can be seen.
		shadowOf(controller.get().getMainLooper()).idle();
		assertTrue(controller.get().isFinishing());
		// The dialog is only checked after destroy, which is the point by which it must be gone.
		controller.pause().stop().destroy();
		assertFalse(dialog.isShowing());
	}
}
