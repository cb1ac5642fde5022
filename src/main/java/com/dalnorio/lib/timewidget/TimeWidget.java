/*
 * For each widget id, reads that widget's prefs, picks the Time16 or Time15 layout from
 * "CATEGORY", and wires each of the four emojis to a broadcast carrying the widget id and the
 * emoji's index. It then fills the four counts from the keys "emoji_count_0" to "emoji_count_3"
 * and pushes the views to that widget.
 */
package com.dalnorio.lib.timewidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import com.teltenia.launcher.cool.R;

import unnamed.IntentExtras;
import unnamed.WidgetDataUtils;

/**
 * Provider of the emoji tally widget: shows each widget's four saved counts and arms the taps on
 * its four emojis. The taps go to TimeWidget$EmojiClickReceiver, a top-level class whose binary
 * name is that of a nested class, so this class must not nest one of that name.
 */
public class TimeWidget extends AppWidgetProvider {
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		int[] emojiViewIds = {R.id.emoji1, R.id.emoji2, R.id.emoji3, R.id.emoji4};
		int[] countViewIds = {R.id.count1, R.id.count2, R.id.count3, R.id.count4};
		for (int widgetId : appWidgetIds) {
			SharedPreferences prefs = WidgetDataUtils.getSharedPreferences(context, widgetId, Context.MODE_PRIVATE, "widget_data_");
			// A widget with no saved type falls back to "Time15", so it gets the 15 layout.
			boolean time16 = "Time16".equals(prefs.getString("CATEGORY", "Time15"));
			RemoteViews views = new RemoteViews(context.getPackageName(), time16 ? R.layout.time_emoji_widget_16_layout : R.layout.time_emoji_widget_15_layout);
			for (int i = 0; i < 4; i++) {
				Intent clickIntent = new Intent(context, TimeWidget$EmojiClickReceiver.class);
				IntentExtras.setActionAndExtra("com.dalnorio.lib.NUM_UPDATE_", widgetId, clickIntent, "widget_id", widgetId);
				clickIntent.putExtra("emoji_index", i);
				// The request code keeps every widget's four PendingIntents apart, so widget 7
				// uses 70 to 73. FLAG_UPDATE_CURRENT puts the latest extras into an existing one,
				// and FLAG_IMMUTABLE stops senders from changing it.
				views.setOnClickPendingIntent(emojiViewIds[i], PendingIntent.getBroadcast(context, widgetId * 10 + i, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
				// A count that was never stored shows as 0.
				views.setTextViewText(countViewIds[i], String.valueOf(prefs.getInt("emoji_count_" + i, 0)));
			}
			appWidgetManager.updateAppWidget(widgetId, views);
		}
	}
}
