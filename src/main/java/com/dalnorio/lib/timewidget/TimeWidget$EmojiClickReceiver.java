/*
 * Counts taps on the four emoji buttons of one home screen widget and redraws the widget. A tap
 * broadcast carries a widget id and an emoji index, and the matching counter in that widget's
 * preferences goes up by one. The receiver then builds a fresh RemoteViews for the saved layout
 * category, writes all four counts into it and attaches new click PendingIntents that point back
 * to this receiver. It pushes the whole view to AppWidgetManager, so every tap refreshes the
 * buttons for the next tap.
 */
package com.dalnorio.lib.timewidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import com.teltenia.launcher.cool.R;

import unnamed.IntentExtras;
import unnamed.StringKeyUtils;
import unnamed.WidgetDataUtils;

public class TimeWidget$EmojiClickReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		String intentAction = intent.getAction();
		// A prefix match accepts any action that begins with this string, including actions with
		// text after it.
		if (intentAction != null && intentAction.startsWith("com.dalnorio.lib.NUM_UPDATE")) {
			// If the extra is missing, the id -1 is used both to pick preferences and to update
			// the widget.
			int widgetId = intent.getIntExtra("widget_id", -1);
			int emojiIndex = intent.getIntExtra("emoji_index", 0);
			SharedPreferences prefs = WidgetDataUtils.getSharedPreferences(context, widgetId, Context.MODE_PRIVATE, "widget_data_");
			String countKey = StringKeyUtils.appendInt(emojiIndex, "emoji_count_");
			// An absent counter reads as 0, so the first tap stores 1.
			int newCount = prefs.getInt(countKey, 0) + 1;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(countKey, newCount);
			// apply updates the in-memory preferences at once, so the reads in the loop below
			// already see newCount.
			editor.apply();
			String category = prefs.getString("CATEGORY", "Time15");
			int layoutId;
			// Any category other than the two known ones falls back to the Time15 layout.
			switch (category) {
				case "Time15" -> layoutId = R.layout.time_emoji_widget_15_layout;
				case "Time16" -> layoutId = R.layout.time_emoji_widget_16_layout;
				default -> layoutId = R.layout.time_emoji_widget_15_layout;
			}
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			RemoteViews updatedViews = new RemoteViews(context.getPackageName(), layoutId);
			int[] countViewIds = {R.id.count1, R.id.count2, R.id.count3, R.id.count4};
			// Indexes 4 and above skip this direct write; the loop below still writes the four
			// saved counts.
			if (emojiIndex < 4) {
				updatedViews.setTextViewText(countViewIds[emojiIndex], String.valueOf(newCount));
			}
			int[] emojiViewIds = {R.id.emoji1, R.id.emoji2, R.id.emoji3, R.id.emoji4};
			// Each button gets its own request code, for example widget 7 gives 70 to 73. This
			// keeps FLAG_UPDATE_CURRENT from merging the four PendingIntents into one.
			int requestCodeBase = widgetId * 10;
			for (int i = 0; i < 4; i++) {
				Intent clickIntent = new Intent(context, TimeWidget$EmojiClickReceiver.class);
				IntentExtras.setActionAndExtra("com.dalnorio.lib.NUM_UPDATE_", widgetId, clickIntent, "widget_id", widgetId);
				clickIntent.putExtra("emoji_index", i);
				PendingIntent clickPendingIntent = PendingIntent.getBroadcast(context, requestCodeBase + i, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				updatedViews.setOnClickPendingIntent(emojiViewIds[i], clickPendingIntent);
				int savedCount = prefs.getInt("emoji_count_" + i, 0);
				// The id is looked up by name at run time; 0 means the layout has no such view,
				// and that view is skipped.
				int countViewResId = context.getResources().getIdentifier("count" + (i + 1), "id", context.getPackageName());
				if (countViewResId != 0) {
					updatedViews.setTextViewText(countViewResId, String.valueOf(savedCount));
				}
			}
			// The widget's views are replaced by this RemoteViews as a whole.
			appWidgetManager.updateAppWidget(widgetId, updatedViews);
		}
	}
}
