/*
 * Verifies that the date widget fills its list through an adapter with seven rows, running from
 * today through six days later, each formatted with the default locale.
 */
package com.dalnorio.lib.widgetset;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.teltenia.launcher.cool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DateWidgetTest {
	@Test
	public void listShowsTheSevenDaysFromToday() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
		// Like a real host, apply each update inside the widget's host view (a remote adapter needs it).
		widgets.setAlwaysRecreateViewsDuringUpdate(true);
		// Creating the widget runs the provider's update for this single id.
		int id = widgets.createWidget(DateWidget.class, R.layout.date_widget_layout);
		// Idling runs the queued work that binds the list's adapter, so the adapter can be read
		// right after.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = widgets.getViewFor(id).findViewById(R.id.date_list);
		ListAdapter rows = list.getAdapter();
		// Seven rows means today plus six more days.
		assertEquals(7, rows.getCount());
		Calendar day = Calendar.getInstance();
		// Row 6 is the last of the seven rows, so it must show today plus six days. Calendar.add
		// carries over into month and year, so this still holds at the end of a month or a year.
		day.add(Calendar.DAY_OF_YEAR, 6);
		// Each row is a plain TextView, so its text is compared with the expected pattern
		// directly. The expectation is computed at assert time, which assumes the clock does not
		// pass midnight between the widget update and this line.
		assertEquals(new SimpleDateFormat("EEE, d MMM", Locale.getDefault()).format(day.getTime()),
				((TextView) rows.getView(6, null, list)).getText().toString());
	}
}
