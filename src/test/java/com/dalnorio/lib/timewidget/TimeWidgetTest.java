/*
 * Checks that clicks on an emoji count only on the widget instance they happen on. Two time emoji
 * widgets are created through the app-widget shadow, and the second emoji of the first widget is
 * clicked three times. The test then reads the counter text views back from the widget views and
 * from that widget's own SharedPreferences file.
 */
package com.dalnorio.lib.timewidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.teltenia.launcher.cool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Runs under Robolectric so that widget creation, view inflation and the main looper are simulated
 * in the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeWidgetTest {
	@Test
	public void tapsOnAnEmojiAreCountedShownAndKeptPerWidget() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
		// Both widgets share one provider class and one layout, so only their ids tell them apart;
		// ids[0] is the clicked one and ids[1] is the control.
		int[] ids = widgets.createWidgets(TimeWidget.class, R.layout.time_emoji_widget_15_layout, 2);
		for (int i = 0; i < 3; i++) {
			// getViewFor is fetched again on each pass so that each click acts on the view as it
			// stands after the previous update.
			widgets.getViewFor(ids[0]).findViewById(R.id.emoji2).performClick();
			// Runs the queued main-looper work after each click, so any update the click posts
			// lands before the next click. Without this the three clicks might not add up to 3.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("3", count(widgets, ids[0], R.id.count2));
		assertEquals("0", count(widgets, ids[0], R.id.count1));
		// The view is emoji2 but the stored key ends in _1, so the preference index runs one below
		// the view suffix. The file name carries the widget id, and that is what keeps the counts
		// apart.
		assertEquals(3, context.getSharedPreferences("widget_data_" + ids[0], 0).getInt("emoji_count_1", 0));
		// The untouched second widget still shows 0, which proves that counts are not shared
		// between instances.
		assertEquals("0", count(widgets, ids[1], R.id.count2));
	}

	/**
	 * Reads the number the widget currently displays, as opposed to the stored one.
	 */
	private static String count(ShadowAppWidgetManager widgets, int widgetId, int viewId) {
		return ((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText().toString();
	}
}
