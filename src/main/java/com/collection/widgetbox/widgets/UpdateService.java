/*
 * Keeps a foreground service running so it can animate panel widgets. A Handler runs
 * refreshWidgets every 20 ms from the first onStartCommand until onDestroy. Each tick rebuilds the
 * lists of X_Panel5 and X_Panel6 widget ids from the comma-separated ids saved in preferences. It
 * then steps one index through 20 frame drawables and another through 16 alt drawables, and
 * showFrame pushes the current drawable to each matching widget. The two indices and the two id
 * lists are fields that carry over from tick to tick.
 */
package com.collection.widgetbox.widgets;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.collection.widgetbox.edit.EditActivity;
import com.teltenia.launcher.cool.R;

import java.util.ArrayList;

import l1.WidgetDataHelper;

import r1.WidgetInfo;

/**
 * Foreground, sticky service that repeats a refresh tick while it runs. Each tick re-reads the
 * saved widget ids, advances two icon indices and shows the new frames on the panel widgets.
 */
public class UpdateService extends Service {
    private Handler handler;
    private Runnable tickRunnable;


    // State tracking
    private int iconIndex = 0;
    /**
     * Like iconIndex, it is advanced before use, so the first tick shows index 1 of its array, not
     * index 0.
     */
    private int previewIndex = 0;

    /**
     * Holds 20 entries, and iconIndex wraps at this length. Only X_Panel5 widgets show these.
     */
    private int[] frameIconIds = new int[]{
            R.drawable.frame_icon1, R.drawable.frame_icon2, R.drawable.frame_icon3,
            R.drawable.frame_icon4, R.drawable.frame_icon5, R.drawable.frame_icon6,
            R.drawable.frame_icon7, R.drawable.frame_icon8, R.drawable.frame_icon9,
            R.drawable.frame_icon10, R.drawable.frame_icon11, R.drawable.frame_icon12,
            R.drawable.frame_icon13, R.drawable.frame_icon14, R.drawable.frame_icon15,
            R.drawable.frame_icon16, R.drawable.frame_icon17, R.drawable.frame_icon18,
            R.drawable.frame_icon19, R.drawable.frame_icon20
    };
    /**
     * Holds 16 entries, and previewIndex wraps at this length, so it cycles independently of
     * frameIconIds. Both indices return to 0 together only every 80 ticks, the least common
     * multiple of 20 and 16.
     */
    private int[] altIconIds = new int[]{
            R.drawable.alt_icon1, R.drawable.alt_icon2, R.drawable.alt_icon3,
            R.drawable.alt_icon4, R.drawable.alt_icon5, R.drawable.alt_icon6,
            R.drawable.alt_icon7, R.drawable.alt_icon8, R.drawable.alt_icon9,
            R.drawable.alt_icon10, R.drawable.alt_icon11, R.drawable.alt_icon12,
            R.drawable.alt_icon13, R.drawable.alt_icon14, R.drawable.alt_icon15,
            R.drawable.alt_icon16
    };
    /**
     * Raw lists of Integer ids, refilled from scratch on every tick.
     */
    private ArrayList panel5WidgetIds = new ArrayList();
    private ArrayList panel6WidgetIds = new ArrayList();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Notification channels exist only from API 26. On older versions NotificationCompat
        // ignores the channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "widget_update_channel";
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    "Widget Update Service",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }

        // Create notification
        Notification notification = new NotificationCompat.Builder(this, "widget_update_channel")
                .setContentTitle("Widget Update Service")
                .setContentText("3")
                .setSmallIcon(R.drawable.frame_icon1)
                .build();

        // Start as foreground
        startForeground(1, notification);


        // The no-argument constructor binds the Handler to the looper of the thread running
        // onCreate, which for a service is the main thread, so every tick runs there.
        handler = new Handler();

        tickRunnable = new Runnable() {
            @Override
            public void run() {
                refreshWidgets();
                // Reposts itself after each refresh, giving about 50 ticks per second. The delay
                // counts from the end of refreshWidgets, so a slow refresh stretches the period.
                handler.postDelayed(this, 20);
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Remove callbacks when the service is destroyed
        handler.removeCallbacks(tickRunnable);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start the repeating Runnable; a pending post from an earlier start is dropped first, so
        // that repeated starts keep one 20 ms chain. START_STICKY lets the system recreate the
        // service with a null intent, which is unused here.
        handler.removeCallbacks(tickRunnable);
        handler.post(tickRunnable);
        return START_STICKY;
    }

    private void refreshWidgets() {
        // Cleared first because the lists are fields. Without this, ids would pile up and each
        // widget would be updated one more time on every tick.
        panel5WidgetIds.clear();
        panel6WidgetIds.clear();
        WidgetDataHelper.getInstance(this).refresh();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        // Read again on every tick, so ids saved elsewhere take effect on the next tick.
        final SharedPreferences savedata = getBaseContext().getSharedPreferences("WidgetConfigPreferences", Context.MODE_PRIVATE);

        String currentWidgetIds = savedata.getString("savedWidgetId", "");

        ArrayList widgetIds = new ArrayList();
        if (!currentWidgetIds.isEmpty()) {
            // Example: "12,34" gives ids 12 and 34. Integer.parseInt throws NumberFormatException
            // on any piece that is not a plain integer, such as " 34", or the empty middle piece
            // of "12,,34".
            String[] widgetIdsArray =  currentWidgetIds.split(",");
            for (String widgetId : widgetIdsArray) {
                widgetIds.add(Integer.parseInt(widgetId));
            }

            for (int i = 0; i < widgetIds.size(); i++) {
                // A null result, or any other type, leaves the id out of both lists, so that
                // widget is not touched this tick.
                WidgetInfo widgetInfo = EditActivity.getWidgetInfo(getBaseContext(), (Integer)widgetIds.get(i));

                if (widgetInfo != null && "X_Panel5".equals(widgetInfo.getType())) {
                    panel5WidgetIds.add((Integer)widgetIds.get(i));
                }
                if (widgetInfo != null && "X_Panel6".equals(widgetInfo.getType())) {
                    panel6WidgetIds.add((Integer)widgetIds.get(i));
                }

            }
        }

        // Update icon index
        iconIndex++;
        // Example: at 19 the index steps to 20, which equals the length, and wraps to 0.
        if (iconIndex >= frameIconIds.length) {
            iconIndex = 0;
        }

        // Update preview index
        previewIndex++;
        if (previewIndex >= altIconIds.length) {
            previewIndex = 0;
        }
        // The indices advance even when no widget matches, and all widgets of one panel type
        // always receive the same frame.
        showFrame(appWidgetManager, panel5WidgetIds, frameIconIds[iconIndex]);
        showFrame(appWidgetManager, panel6WidgetIds, altIconIds[previewIndex]);
    }

    /**
     * Builds a fresh RemoteViews for each id and sends it as a full update. That replaces the
     * widget's whole layout with x_panel_widget_layout carrying only the new panel_frame image.
     */
    private void showFrame(AppWidgetManager appWidgetManager, ArrayList widgetIds, int frameId) {
        for (Object widgetId : widgetIds) {
            RemoteViews views = new RemoteViews(getPackageName(), R.layout.x_panel_widget_layout);
            views.setImageViewResource(R.id.panel_frame, frameId);
            appWidgetManager.updateAppWidget((Integer) widgetId, views);
        }
    }
}
