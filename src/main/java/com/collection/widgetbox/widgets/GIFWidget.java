/*
 * Builds the RemoteViews for one home-screen widget that shows numbered frame images, and pushes
 * them to AppWidgetManager. The constructor does all the work in order. It picks one of twelve
 * layouts from the number in typeName and makes a tap on rl_bg open EditActivity with the widget's
 * saved size and category. It then fills numbered image views with frame bitmaps chosen by the
 * config's type, and finally sends the update. A widget id of 0 or less is logged and returns
 * before any field is set or update sent.
 */
package com.collection.widgetbox.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.util.Log;
import android.widget.RemoteViews;

import com.collection.widgetbox.edit.EditActivity;
import com.teltenia.launcher.cool.R;
import com.dalnorio.lib.base.bean.WidgetCfgBean;

import java.util.Objects;

import unnamed.GifFrameLoader;
import unnamed.IntentExtras;
import unnamed.StringKeyUtils;
import unnamed.WidgetDataUtils;

/**
 * context, remoteViews and widgetConfig stay null when the constructor returns early on an invalid
 * id.
 */
public class GIFWidget extends BaseWidgets {

	public Context context;
	public RemoteViews remoteViews;
	public WidgetCfgBean widgetConfig;

	public GIFWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, String typeName, WidgetCfgBean widgetCfgBean) {
		// Index i holds the layout for type number i+1.
		int[] layoutIds = {R.layout.gif_widget_layout_1, R.layout.gif_widget_layout_2, R.layout.gif_widget_layout_3, R.layout.gif_widget_layout_4, R.layout.gif_widget_layout_5, R.layout.gif_widget_layout_6, R.layout.gif_widget_layout_7, R.layout.gif_widget_layout_8, R.layout.gif_widget_layout_9, R.layout.gif_widget_layout_10, R.layout.gif_widget_layout_11, R.layout.gif_widget_layout_12};
		if (appWidgetId <= 0) {
			Log.e("GIFWidget", "Invalid widgetId: " + appWidgetId);
			return;
		}
		this.context = context;
		this.widgetConfig = widgetCfgBean;
		// Per-widget preferences; a missing widget_size or type becomes an empty string in the
		// intent extras below.
		SharedPreferences prefs = WidgetDataUtils.getWidgetPrefs(context, appWidgetId, Context.MODE_PRIVATE, "widget_data_");

		// typeName "GIF3" becomes "3", then index 2, giving gif_widget_layout_3; a number outside
		// 1..12 throws an index error and a non-numeric remainder throws NumberFormatException.
		this.remoteViews = new RemoteViews(context.getPackageName(), layoutIds[Integer.parseInt(typeName.replace("GIF", "")) - 1]);
		Intent updateIntent = new Intent(context, EditActivity.class);
		IntentExtras.setUpdateAction("Update_action_", appWidgetId, updateIntent, "need_update_widget_id", appWidgetId);
		updateIntent.putExtra("widget_name", "GIF");
		updateIntent.putExtra("widget_size", prefs.getString("widget_size", ""));
		updateIntent.putExtra("CATEGORY", prefs.getString("type", ""));
		// FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent, and since the
		// request code is 0 for every widget, two widgets' intents stay separate only if they
		// differ in action or data. FLAG_IMMUTABLE keeps the receiving side from changing the
		// intent.
		this.remoteViews.setOnClickPendingIntent(R.id.rl_bg, PendingIntent.getActivity(context, 0, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		BaseBundle widgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
		for (String key : widgetOptions.keySet()) {
			Objects.toString(widgetOptions.get(key));
		}
		// Frames follow widgetConfig's type, not typeName, so the layout and the frame set are
		// chosen independently. Without a config or type, the update carries only the layout and
		// the click intent.
		if (widgetConfig != null && widgetConfig.getType() != null) {
			String type = widgetConfig.getType();
			int typeIndex = 0;
			// Maps "GIFn" to n-1; any other string gives -1, which matches no case below, so no
			// frames are set.
			switch (type) {
				case "GIF1":
					break;
				case "GIF2":
					typeIndex = 1;
					break;
				case "GIF3":
					typeIndex = 2;
					break;
				case "GIF4":
					typeIndex = 3;
					break;
				case "GIF5":
					typeIndex = 4;
					break;
				case "GIF6":
					typeIndex = 5;
					break;
				case "GIF7":
					typeIndex = 6;
					break;
				case "GIF8":
					typeIndex = 7;
					break;
				case "GIF9":
					typeIndex = 8;
					break;
				case "GIF10":
					typeIndex = 9;
					break;
				case "GIF11":
					typeIndex = 10;
					break;
				case "GIF12":
					typeIndex = 11;
					break;
				default:
					typeIndex = -1;
					break;
			}
			switch (typeIndex) {
				case 0:
					// Each case loops over its own frame count, from 4 for GIF10 up to 32 for
					// GIF5. Frame n goes to the view id built from "gif_" and n, and the file name
					// is built from the case's prefix, n and ".png".
					for (int index = 1; index <= 16; index++) {
						String fileName = StringKeyUtils.numberedName(index, "gif1_", ".png");
						// getIdentifier returns 0 when no id of that name exists in the package,
						// and that frame is skipped.
						int identifier = context.getResources().getIdentifier(StringKeyUtils.numberedKey(index, "gif_"), "id", context.getPackageName());
						if (identifier != 0) {
							// Frames are found by the type string plus the file name; a null
							// result leaves that image view as the layout defines it.
							Bitmap frame = GifFrameLoader.loadBitmap(context, widgetConfig.getType(), fileName);
							if (frame != null) {
								remoteViews.setImageViewBitmap(identifier, frame);
							}
						}
					}
					break;
				case 1:
					for (int index = 1; index <= 13; index++) {
						String fileName = StringKeyUtils.numberedName(index, "gif2_", ".png");
						int identifier = context.getResources().getIdentifier(StringKeyUtils.numberedKey(index, "gif_"), "id", context.getPackageName());
						if (identifier != 0) {
							Bitmap frame = GifFrameLoader.loadBitmap(context, widgetConfig.getType(), fileName);
							if (frame != null) {
								remoteViews.setImageViewBitmap(identifier, frame);
							}
						}
					}
					break;
				case 2:
					for (int index = 1; index <= 16; index++) {
						String fileName = StringKeyUtils.numberedName(index, "gif3_", ".png");
						int identifier = context.getResources().getIdentifier(StringKeyUtils.numberedKey(index, "gif_"), "id", context.getPackageName());
						if (identifier != 0) {
							Bitmap frame = GifFrameLoader.loadBitmap(context, widgetConfig.getType(), fileName);
							if (frame != null) {
								remoteViews.setImageViewBitmap(identifier, frame);
							}
						}
					}
					break;
				case 3:
					for (int index = 1; index <= 14; index++) {
						String fileName = StringKeyUtils.numberedName(index, "gif4_", ".png");
						int identifier = context.getResources().getIdentifier(StringKeyUtils.numberedKey(index, "gif_"), "id", context.getPackageName());
						if (identifier != 0) {
							Bitmap frame = GifFrameLoader.loadBitmap(context, widgetConfig.getType(), fileName);
							if (frame != null) {
								remoteViews.setImageViewBitmap(identifier, frame);
							}
						}
					}
					break;
				case 4:
					// GIF5 has the most frames, 32.
					for (int index = 1; index <= 32; index++) {
						String fileName = StringKeyUtils.numberedName(index, "gif5_", ".png");
						int identifier = context.getResources().getIdentifier(StringKeyUtils.numberedKey(index, "gif_"), "id", context.getPackageName());
						if (identifier != 0) {
							Bitmap frame = GifFrameLoader.loadBitmap(context, widgetConfig.getType(), fileName);
							if (frame != null) {
								remoteViews.setImageViewBitmap(identifier, frame);
							}
						}
					}
					break;
				case 5:
					for (int index = 1; index <= 13; index++) {
						String fileName = StringKeyUtils.numberedName(index, "gif6_", ".png");
						int identifier = context.getResources().getIdentifier(StringKeyUtils.numberedKey(index, "gif_"), "id", context.getPackageName());
						if (identifier != 0) {
							Bitmap frame = GifFrameLoader.loadBitmap(context, widgetConfig.getType(), fileName);
							if (frame != null) {
								remoteViews.setImageViewBitmap(identifier, frame);
							}
						}
					}
					break;
				case 6:
					for (int index = 1; index <= 12; index++) {
						String fileName = StringKeyUtils.numberedName(index, "gif7_", ".png");
						int identifier = context.getResources().getIdentifier(StringKeyUtils.numberedKey(index, "gif_"), "id", context.getPackageName());
						if (identifier != 0) {
							Bitmap frame = GifFrameLoader.loadBitmap(context, widgetConfig.getType(), fileName);
							if (frame != null) {
								remoteViews.setImageViewBitmap(identifier, frame);
							}
						}
					}
					break;
				case 7:
					for (int index = 1; index <= 18; index++) {
						String fileName = StringKeyUtils.numberedName(index, "gif8_", ".png");
						int identifier = context.getResources().getIdentifier(StringKeyUtils.numberedKey(index, "gif_"), "id", context.getPackageName());
						if (identifier != 0) {
							Bitmap frame = GifFrameLoader.loadBitmap(context, widgetConfig.getType(), fileName);
							if (frame != null) {
								remoteViews.setImageViewBitmap(identifier, frame);
							}
						}
					}
					break;
				case 8:
					for (int index = 1; index <= 6; index++) {
						String fileName = StringKeyUtils.numberedName(index, "gif9_", ".png");
						int identifier = context.getResources().getIdentifier(StringKeyUtils.numberedKey(index, "gif_"), "id", context.getPackageName());
						if (identifier != 0) {
							Bitmap frame = GifFrameLoader.loadBitmap(context, widgetConfig.getType(), fileName);
							if (frame != null) {
								remoteViews.setImageViewBitmap(identifier, frame);
							}
						}
					}
					break;
				case 9:
					// GIF10 has the fewest frames, 4.
					for (int index = 1; index <= 4; index++) {
						String fileName = StringKeyUtils.numberedName(index, "gif10_", ".png");
						int identifier = context.getResources().getIdentifier(StringKeyUtils.numberedKey(index, "gif_"), "id", context.getPackageName());
						if (identifier != 0) {
							Bitmap frame = GifFrameLoader.loadBitmap(context, widgetConfig.getType(), fileName);
							if (frame != null) {
								remoteViews.setImageViewBitmap(identifier, frame);
							}
						}
					}
					break;
				case 10:
					for (int index = 1; index <= 9; index++) {
						String fileName = StringKeyUtils.numberedName(index, "gif11_", ".png");
						int identifier = context.getResources().getIdentifier(StringKeyUtils.numberedKey(index, "gif_"), "id", context.getPackageName());
						if (identifier != 0) {
							Bitmap frame = GifFrameLoader.loadBitmap(context, widgetConfig.getType(), fileName);
							if (frame != null) {
								remoteViews.setImageViewBitmap(identifier, frame);
							}
						}
					}
					break;
				case 11:
					for (int index = 1; index <= 18; index++) {
						String fileName = StringKeyUtils.numberedName(index, "gif12_", ".png");
						int identifier = context.getResources().getIdentifier(StringKeyUtils.numberedKey(index, "gif_"), "id", context.getPackageName());
						if (identifier != 0) {
							Bitmap frame = GifFrameLoader.loadBitmap(context, widgetConfig.getType(), fileName);
							if (frame != null) {
								remoteViews.setImageViewBitmap(identifier, frame);
							}
						}
					}
					break;
			}
		}
		// Runs whether or not any frame was set, so a valid id always gets the layout and click
		// handler.
		appWidgetManager.updateAppWidget(appWidgetId, this.remoteViews);
	}
}
