/*
 * A single Robolectric test. Two panel widgets get categories in their per-widget prefs and are
 * listed in WidgetConfigPreferences. UpdateService is then created and started twice. After 60 ms
 * of looper time, the test checks each widget's frame image and the foreground notification title.
 */
package com.collection.widgetbox.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.teltenia.launcher.cool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {
	@Test
	public void twoStartsAdvanceBothPanelsOneFramePerTick() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
		// Creates two widget ids that share the panel layout; the shadow renders that layout for
		// each id.
		int[] ids = widgets.createWidgets(AppWidgetProvider.class, R.layout.x_panel_widget_layout, 2);
		// Mode 0 is MODE_PRIVATE. "widget_data_" plus the id is the file that
		// WidgetDataUtils.getSharedPreferences opens for that prefix.
		context.getSharedPreferences("widget_data_" + ids[0], 0).edit().putString("CATEGORY", "X_Panel5").commit();
		context.getSharedPreferences("widget_data_" + ids[1], 0).edit().putString("CATEGORY", "X_Panel6").commit();
		context.getSharedPreferences("WidgetConfigPreferences", 0).edit().putString("savedWidgetId", ids[0] + "," + ids[1]).commit();
		// Start ids 1 and 2 with flags 0; both commands reach onStartCommand before any time
		// passes.
		ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class).create().startCommand(0, 1).startCommand(0, 2);
		// idleFor advances the paused clock by 60 ms and runs every task due in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
		// A tick at each start, then one each 20 ms: five frames on from the first.
		assertEquals(R.drawable.frame_icon6, frameOf(widgets, ids[0]));
		assertEquals(R.drawable.alt_icon6, frameOf(widgets, ids[1]));
		assertEquals("Widget Update Service", shadowOf(service.get()).getLastForegroundNotification().extras.getString("android.title"));
	}

	private static int frameOf(ShadowAppWidgetManager widgets, int widgetId) {
		ImageView frame = widgets.getViewFor(widgetId).findViewById(R.id.panel_frame);
		// getCreatedFromResId gives the resource the drawable was created from, so the test
		// compares resources rather than pixels.
		return shadowOf(frame.getDrawable()).getCreatedFromResId();
	}
}
