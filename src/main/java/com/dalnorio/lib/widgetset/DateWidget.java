/*
 * For each widget id, binds the date_widget_layout list to DateService through an intent carrying
 * that id, then pushes the views to that widget.
 */
package com.dalnorio.lib.widgetset;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.teltenia.launcher.cool.R;

/** Provider of the date widget: its list gets its rows from DateService. */
public class DateWidget extends AppWidgetProvider {
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int widgetId : appWidgetIds) {
			Intent intent = new Intent(context, DateService.class);
			// This extra holds a single int id, not an array.
			intent.putExtra("widgetIds", widgetId);
			// Factories are kept per Intent.filterEquals, so each widget's intent gets its own data.
			intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.date_widget_layout);
			views.setRemoteAdapter(R.id.date_list, intent);
			appWidgetManager.updateAppWidget(widgetId, views);
		}
	}
}
