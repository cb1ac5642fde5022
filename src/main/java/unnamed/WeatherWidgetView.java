/*
 * Builds and refreshes one home-screen widget view whose look is chosen twice: by the int
 * widgetStyle and by the type string of a WidgetCfgBean. setWidgetCfgBean fills the date,
 * countdown, memory and battery parts and loads per-widget skin images for the chosen layout.
 * refreshWeather and bindWeather fill the weather parts from preferences and from a network
 * request whose answer returns through asyncRequestSuccess. Battery receivers that a bind
 * registers are kept in a list, let go when the view detaches or is bound again, and registered
 * again on reattach. The context, prefs, saveIcon, widgetStyle, name-array and dayIcons fields are
 * read here but never assigned in this class, so the owner must set them before binding or
 * attaching.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.request.PrefUtils;
import com.teltenia.launcher.cool.R;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WeatherRequestTask;
import com.weather.widget.WeatherUrls;
import com.weather.widget.WidgetWeatherActivity;
import com.dalnorio.lib.base.bean.WidgetCfgBean;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds its views in public fields that each bind looks up again with findViewById, so a field
 * points to whatever the last bind found. As a request listener it takes weather results; as a
 * preference listener it drives the visibility of saveIcon.
 */
public final class WeatherWidgetView extends FrameLayout implements AsyncRequestListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    public TextView dayNumTv5;
    public TextView locationTv;
    public TextView temperatureTv;
    public TextView temperatureMaxMinTv;
    public TextView weatherDescriptionTv;
    public ImageView todayIv;
    /**
     * bindWeather with style 4 writes slots 0 to 6 of this array, so it must already exist with at
     * least seven slots. Slot 0 gets today's icon and slots 1 to 6 get the forecasts.
     */
    public ImageView[] dayIcons;
    public TextView wk1;
    public TextView wk2;
    public TextView wk3;
    public TextView wk4;
    public TextView wk5;
    public TextView wk6;
    public TextView wk7;
    public ImageView timeProgress;
    public ImageView ramProgress;
    public ImageView imageView1;
    public ImageView imageView2;
    public ImageView imageView3;
    public ImageView imageView4;
    public ImageView imageView5;
    public ImageView batteryIcon1;
    public ImageView batteryIcon2;
    public ImageView batteryIcon3;
    public ImageView batteryIcon4;
    public ImageView batteryIcon5;
    public ImageView batteryIcon6;
    public ImageView batteryIcon7;
    public ImageView batteryIcon8;
    public ImageView batteryIcon9;
    /**
     * Used for every system service, receiver registration and preference lookup here; nothing in
     * this class assigns it, so it must be set before setWidgetCfgBean, refreshWeather or a detach
     * and reattach.
     */
    public Context context;
    /**
     * Read here, never written. A value of 3 or 10 selects an extra block at the start of
     * setWidgetCfgBean, and 3 also makes getWeatherIcon take the hour entry's other icon id.
     */
    public int widgetStyle;
    public ImageView imageView6;
    public TextView textView;
    public TextView weekTv;
    public TextView dayTv;
    public TextView dateTv;
    public TextView monthTv;
    public TextView remainHourTv;
    public TextView remainMinuteTv;
    public TextView remainTimesTv;
    public TextView timeDescription;
    public TextView newYearDigit1;
    public TextView newYearDigit2;
    public TextView newYearDigit3;
    public TextView ramTv;
    public TextView ramTotalTv;
    public TextView weekDayTv1;
    public TextView weekDayTv2;
    public TextView weekDayTv3;
    public TextView weekDayTv4;
    public TextView weekDayTv5;
    public TextView dayNumTv1;
    public TextView dayNumTv2;
    public TextView dayNumTv3;
    public TextView dayNumTv4;
    public ImageView imageView7;
    public ImageView imageView8;
    public ImageView imageView9;
    public ImageView imageView10;
    public ImageView imageView11;
    public ImageView imageView12;
    public ImageView imageView13;
    public ImageView imageView14;
    public ImageView imageView15;
    public ImageView imageView16;
    public ImageView imageView17;
    /**
     * Shown or hidden by onSharedPreferenceChanged, so it must be set before prefs can report a
     * change.
     */
    public ImageView saveIcon;
    /**
     * Indexed by Calendar.MONTH, 0 for the first month to 11 for the last, so it needs twelve
     * entries; bindDefaultLayout also cuts each name to three characters, so those need at least
     * three.
     */
    public String[] monthNames;
    /**
     * Indexed by DAY_OF_WEEK minus 1, so entry 0 is Sunday and seven entries are needed. Most
     * binds show only substring(0, 3), which needs at least three characters per name.
     */
    public String[] weekNames;
    /**
     * Replaced on every refreshWeather by what the weather preferences hold, and may be null
     * afterwards.
     */
    public WeatherInfo weatherInfo;
    /**
     * Holds the picture_save_checked flag; onAttachedToWindow clears it and listens for changes
     * until the view detaches.
     */
    public SharedPreferences prefs;
    /**
     * The last config passed in with a non-null type. A null config, or one with a null type,
     * leaves the earlier value in place.
     */
    public WidgetCfgBean widgetCfg;
    /** The battery receivers the last setWidgetCfgBean registered; unregistered while detached. */
    public final ArrayList<BatteryReceiver> batteryReceivers = new ArrayList<>();
    /**
     * True from a detach until the next attach or bind. While it is true the kept receivers are
     * already unregistered, so releaseBatteryReceivers skips them and onAttachedToWindow registers
     * them again.
     */
    public boolean batteryReceiversDetached;

    /**
     * Only hands the context to FrameLayout; none of the public fields, the context field
     * included, are filled here.
     */
    public WeatherWidgetView(Context context) {
        super(context);
    }

    @SuppressLint("ResourceAsColor")
    public void setTheme(int theme) {
    }

    @SuppressLint("ResourceAsColor")
    public void setStyle(int style) {
    }

    /**
     * Draws a ring segment on a 112 by 112 bitmap. The arc's box is inset 8 px on each side,
     * giving a 96 px circle. Half the stroke falls outside the box, so a stroke up to 16 px wide
     * still fits. The sweep starts at 12 o'clock (-90 degrees) and runs clockwise by sweepAngle degrees:
     * 90 fills the top-right quarter and 360 draws the full ring. color must be a color string that
     * Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    public static Bitmap createArcBitmap(WeatherWidgetView weatherWidgetView, float strokeWidth, float sweepAngle, String color) {
        Bitmap bitmap = Bitmap.createBitmap(112, 112, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // With useCenter false only the arc is stroked, with no lines to the centre, so the result
        // is an open ring segment on a transparent background.
        canvas.drawArc(new RectF(8.0f, 8.0f, 104.0f, 104.0f), -90.0f, sweepAngle, false, paint);
        return bitmap;
    }

    /**
     * Reads the wallpaper from the folder widget_res/WidgetSet/<widgetName> under the storage
     * directory PrefUtils gives, and returns null when the folder is missing or the read fails.
     */
    public static Bitmap loadWallpaper(Context ctx, String widgetName, String wallpaperName) {
        File resDir = PrefUtils.Companion.getStorageDir(ctx, "widget_res");
        File widgetSetDir = new File(new File(resDir, "WidgetSet"), widgetName);
        File file = new File(widgetSetDir, wallpaperName);

        // The check is on the widget's folder, not the file. A missing file inside an existing
        // folder ends in a caught FileNotFoundException, so it too gives null.
        if (widgetSetDir.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                // decodeStream returns null for data it cannot decode, and that null is passed on
                // as the result.
                Bitmap bmp = BitmapFactory.decodeStream(fis);
                fis.close();
                return bmp;
            } catch (Exception ignore) {
                return null;
            }
        }

        return null;
    }

    /**
     * Binds in two steps: first by widgetStyle (3 or 10), which needs no config, then by the
     * config's type string, which picks one WidgetSet layout. Battery receivers of the previous
     * bind are let go before either step, and each receiver registered here goes through
     * keepBatteryReceiver so the next bind or a detach can find it.
     */
    public void setWidgetCfgBean(WidgetCfgBean mWidgetCfg) {
        // A local copy of widgetStyle; the two style blocks and the calendar adapters of
        // WidgetSet4 and WidgetSet6 read it.
        int style = widgetStyle;
        // The battery receivers of an earlier call are let go; the blocks below register new ones.
        releaseBatteryReceivers();
        // Cleared after the release, so the list holds only the receivers this call adds.
        batteryReceivers.clear();
        // Reset so that a later detach or rebind unregisters the receivers this call registers,
        // whatever state the view was in before.
        batteryReceiversDetached = false;

        // Style 3 fills a calendar grid, a month-day date, the first three characters of the
        // weekday, the month name and a three-digit count of days left in the year.
        if (style == 3) {
            Calendar now = Calendar.getInstance();
            int month = now.get(Calendar.MONTH);
            int dayDate = now.get(Calendar.DATE);
            int dayOfWeek = now.get(Calendar.DAY_OF_WEEK);
            // Calendar.MONTH counts from 0, hence the +1: month index 3 with day 9 gives the text
            // 4-9.
            String dateStr = (month + 1) + "-" + dayDate;
            int dayOfYear = now.get(Calendar.DAY_OF_YEAR);
            // Days left after today. getActualMaximum gives 365 or 366 for the current year, so on
            // the first day of a 365-day year this is 365 - 1 = 364, and on the last day of any
            // year it is 0.
            int newYearDays = now.getActualMaximum(Calendar.DAY_OF_YEAR) - dayOfYear;
            GridView gridView = (GridView) findViewById(R.id.calendar_grid);
            gridView.setAdapter(new CalendarAdapter(context, style));
            dateTv = (TextView) findViewById(R.id.date_tv);
            weekTv = (TextView) findViewById(R.id.week_tv);
            monthTv = (TextView) findViewById(R.id.month_tv);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the
            // array index.
            weekTv.setText(weekNames[dayOfWeek - 1].substring(0, 3));
            dateTv.setText(dateStr);
            monthTv.setText(monthNames[month]);
            IntentFilter battertFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // A new BatteryReceiver is registered on every call, in place of the last call's. The
            // int passed to it differs per layout: 1 here, 2 for style 10, 3 for the default
            // layout, and 4, 5, 6, 7 and 0 for types 5, 6, 7, 8 and 9.
            ReceiverUtils.registerReceiver(
                    context,
                    keepBatteryReceiver(new BatteryReceiver(this, 1)),
                    battertFilter,
                    Context.RECEIVER_NOT_EXPORTED
            );

            // days until new year, shown as three separate digits
            int firstDigit = newYearDays / 100;
            // Worked example with 364 days left: 364 / 100 = 3, (364 / 10) % 10 = 6 and 364 % 10 =
            // 4. The count is at most 365, so the hundreds digit is at most 3 and three views are
            // enough.
            int secondDigit = (newYearDays / 10) % 10;
            int thirdDigit = newYearDays % 10;
            newYearDigit1 = (TextView) findViewById(R.id.NewYear_1);
            newYearDigit2 = (TextView) findViewById(R.id.NewYear_2);
            newYearDigit3 = (TextView) findViewById(R.id.NewYear_3);
            newYearDigit1.setText(String.valueOf(firstDigit));
            newYearDigit2.setText(String.valueOf(secondDigit));
            newYearDigit3.setText(String.valueOf(thirdDigit));
        } else if (style == 10) {
            Calendar now = Calendar.getInstance();
            int year = now.get(Calendar.YEAR);
            int month = now.get(Calendar.MONTH);
            int day = now.get(Calendar.DATE);
            int dayOfWeek = now.get(Calendar.DAY_OF_WEEK);
            String todayTime = year + "/" + (month + 1) + "/" + day;
            String date = (month + 1) + "/" + day;
            int dayOfYear = now.get(Calendar.DAY_OF_YEAR);
            int newYearDays = now.getActualMaximum(Calendar.DAY_OF_YEAR) - dayOfYear;
            dateTv = (TextView) findViewById(R.id.date_tv);
            weekTv = (TextView) findViewById(R.id.week_tv);
            weekTv.setText(weekNames[dayOfWeek - 1].substring(0, 3));
            dateTv.setText(date);
            // The field is repointed to date_tv2 after date_tv got its text, so once this block
            // ends dateTv refers to date_tv2, not date_tv.
            dateTv = (TextView) findViewById(R.id.date_tv2);
            dateTv.setText(todayTime);

            TextView tv = (TextView) findViewById(R.id.remain_days_tv);
            tv.setText(String.valueOf(newYearDays));

            IntentFilter battertFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            ReceiverUtils.registerReceiver(
                    context,
                    keepBatteryReceiver(new BatteryReceiver(this, 2)),
                    battertFilter,
                    Context.RECEIVER_NOT_EXPORTED
            );
        }

        // The style blocks above run even without a config; everything below needs a config whose
        // type is non-null.
        if (mWidgetCfg == null || mWidgetCfg.getType() == null) {
            return;
        }

        // Stored before the switch because every image load below, and bindDefaultLayout through
        // widgetCfg.getType(), read this field rather than the argument.
        this.widgetCfg = mWidgetCfg;

        // The type string picks the layout, and an unknown type binds nothing more. Each
        // loadWidgetImage call pairs one file name from the widget's resource set with one view of
        // the current layout.
        switch (mWidgetCfg.getType()) {
            // This case loads images only and registers no battery receiver of its own.
            case "WidgetSet10": {
                //背景
                ImageView photoView = (ImageView) findViewById(R.id.widget_set_iv_photo);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper.jpg", photoView);

                ImageView clockBgView = (ImageView) findViewById(R.id.clock_bg);
                // Of the views in this case only clock_bg is checked for null, so its image is
                // loaded only when the current layout has that view.
                if (clockBgView != null) {
                    WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                            "widget_wallpaper_widget_wallpaper10_1.png", clockBgView);
                }

                ImageView phoneView = (ImageView) findViewById(R.id.phone);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_phone_10.png", phoneView);

                ImageView messageView = (ImageView) findViewById(R.id.message);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_messages_10.png", messageView);

                ImageView cameraView = (ImageView) findViewById(R.id.camera);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_camera_10.png", cameraView);

                ImageView musicView = (ImageView) findViewById(R.id.music);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_widget_wallpaper10_5.png", musicView);

                ImageView photoIconView = (ImageView) findViewById(R.id.photo);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_photo_10.png", photoIconView);

                ImageView remainYearBgView = (ImageView) findViewById(R.id.widget_remain_year_bg);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_widget_wallpaper10_3.png", remainYearBgView);

                ImageView leftTimeView = (ImageView) findViewById(R.id.widget_left_time);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_widget_wallpaper10_4.png", leftTimeView);

                //电池
                ImageView batteryBgView = (ImageView) findViewById(R.id.widget_set_battery_power_bg);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_widget_wallpaper10_2.png", batteryBgView);

                ImageView batteryView = (ImageView) findViewById(R.id.battery_10_iv);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_battery10_1.png", batteryView);
                break;
            }

            // The default layout needs text, bars and a receiver as well as images, so it has its
            // own method; widgetCfg is already set, which that method relies on.
            case "WidgetSet1":
                bindDefaultLayout();
                break;

            // A year/month/day date over a calendar grid, then skin images; no battery receiver is
            // registered for this type.
            case "WidgetSet2": {
                Calendar c2 = Calendar.getInstance();
                // MONTH is 0-based, so month index 3 and day 9 in year y give y/4/9.
                String date2 = c2.get(Calendar.YEAR) + "/" + (c2.get(Calendar.MONTH) + 1) + "/" + c2.get(Calendar.DATE);

                GridView grid2 = (GridView) findViewById(R.id.calendar_grid);
                grid2.setAdapter(new CalendarAdapter(context, widgetStyle));
                dateTv = (TextView) findViewById(R.id.date_tv);
                dateTv.setText(date2);

                ImageView photoView = (ImageView) findViewById(R.id.widget_set_iv_photo);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper.jpg", photoView);

                ImageView clockView = (ImageView) findViewById(R.id.clock);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_clock_digtal_bg_2.png", clockView);

                ImageView bubble1 = (ImageView) findViewById(R.id.paopao_1);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "paopao1.png", bubble1);

                ImageView bubble2 = (ImageView) findViewById(R.id.paopao_2);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "paopao2.png", bubble2);

                ImageView bubble3 = (ImageView) findViewById(R.id.paopao_3);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "paopao3.png", bubble3);

                ImageView weatherSelectView = (ImageView) findViewById(R.id.weather_select);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper2_2.png", weatherSelectView);

                ImageView locationIvView = (ImageView) findViewById(R.id.location_iv);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_location_photo_2.png", locationIvView);

                ImageView todayView = (ImageView) findViewById(R.id.today_iv_1);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_cloud_test.png", todayView);

                ImageView messageView = (ImageView) findViewById(R.id.message);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_messages_2.png", messageView);

                ImageView settingsView = (ImageView) findViewById(R.id.settings);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_settings_2.png", settingsView);

                ImageView photoIconView = (ImageView) findViewById(R.id.photo);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_photo_2.png", photoIconView);

                ImageView calendarIvView = (ImageView) findViewById(R.id.calendar_iv);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper2_1.png", calendarIvView);
                break;
            }

            // Images only: background, weather panel, clock, four battery cells that all load the
            // same file, app icons and the next-year pieces; no text is set and no receiver is
            // registered.
            case "WidgetSet3": {
                //背景
                ImageView photoView = (ImageView) findViewById(R.id.widget_set_iv_photo);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper.jpg", photoView);

                //天气
                ImageView weatherSelectView = (ImageView) findViewById(R.id.weather_select);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper3_1.png", weatherSelectView);

                //时间
                ImageView clockView = (ImageView) findViewById(R.id.widget_text_clock_bg);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_clock_digtal_bg_3.png", clockView);

                //电池
                ImageView batteryBgView = (ImageView) findViewById(R.id.widget_set_battery_power_bg);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper3_2.png", batteryBgView);

                ImageView battery1 = (ImageView) findViewById(R.id.battery_1);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_battery_3.png", battery1);

                ImageView battery2 = (ImageView) findViewById(R.id.battery_2);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_battery_3.png", battery2);

                ImageView battery3 = (ImageView) findViewById(R.id.battery_3);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_battery_3.png", battery3);

                ImageView battery4 = (ImageView) findViewById(R.id.battery_4);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_battery_3.png", battery4);

                ImageView powerView = (ImageView) findViewById(R.id.power);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_battery_3_1.png", powerView);

                ImageView phoneView = (ImageView) findViewById(R.id.phone);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_phone_3.png", phoneView);

                ImageView browserView = (ImageView) findViewById(R.id.browser);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_browser_3.png", browserView);

                ImageView cameraView = (ImageView) findViewById(R.id.camera);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_camera_3.png", cameraView);

                ImageView photoIconView = (ImageView) findViewById(R.id.photo);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_photo_3.png", photoIconView);

                ImageView nextYearBgIv = (ImageView) findViewById(R.id.next_year_bg);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper3_3.png", nextYearBgIv);

                ImageView nextYearIv = (ImageView) findViewById(R.id.next_year);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_next_year_3.png", nextYearIv);

                ImageView calendarIvView = (ImageView) findViewById(R.id.calendar_iv);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper3_4.png", calendarIvView);
                break;
            }

            // A year/month/day date, the plain count of days left in the year, a calendar grid, a
            // one-letter weekday header and skin images.
            case "WidgetSet4": {
                Calendar cal4 = Calendar.getInstance();
                int year4 = cal4.get(Calendar.YEAR);
                int month4 = cal4.get(Calendar.MONTH);
                int day4 = cal4.get(Calendar.DATE);
                int dayOfWeek4 = cal4.get(Calendar.DAY_OF_WEEK);

                String date4 = year4 + "/" + (month4 + 1) + "/" + day4;
                int dayOfYear4 = cal4.get(Calendar.DAY_OF_YEAR);
                // Same rule as the style 3 block: days left after today, 0 on the last day of the
                // year.
                int newYear4 = cal4.getActualMaximum(Calendar.DAY_OF_YEAR) - dayOfYear4;

                GridView grid4 = (GridView) findViewById(R.id.calendar_grid);
                grid4.setAdapter(new CalendarAdapter(context, style));
                dateTv = (TextView) findViewById(R.id.date_tv);
                dateTv.setText(date4);

                TextView remain_days_tv4 = (TextView) findViewById(R.id.remain_days_tv);
                remain_days_tv4.setText(String.valueOf(newYear4));

                wk1 = (TextView) findViewById(R.id.wk1);
                wk2 = (TextView) findViewById(R.id.wk2);
                wk3 = (TextView) findViewById(R.id.wk3);

                wk4 = (TextView) findViewById(R.id.wk4);
                wk5 = (TextView) findViewById(R.id.wk5);
                wk6 = (TextView) findViewById(R.id.wk6);

                wk7 = (TextView) findViewById(R.id.wk7);

                // week header starts with today's weekday
                switch (dayOfWeek4) {
                    // Each case lists seven letters starting with today; on a Wednesday the header
                    // reads W T F S S M T. Calendar only returns 1 to 7 here, so one of the seven
                    // cases always matches and default leaves the header as it was.
                    case Calendar.SUNDAY:
                        wk1.setText("S");
                        wk2.setText("M");
                        wk3.setText("T");
                        wk4.setText("W");
                        wk5.setText("T");
                        wk6.setText("F");
                        wk7.setText("S");
                        break;
                    case Calendar.MONDAY:
                        wk1.setText("M");
                        wk2.setText("T");
                        wk3.setText("W");
                        wk4.setText("T");
                        wk5.setText("F");
                        wk6.setText("S");
                        wk7.setText("S");
                        break;
                    case Calendar.TUESDAY:
                        wk1.setText("T");
                        wk2.setText("W");
                        wk3.setText("T");
                        wk4.setText("F");
                        wk5.setText("S");
                        wk6.setText("S");
                        wk7.setText("M");
                        break;
                    case Calendar.WEDNESDAY:
                        wk1.setText("W");
                        wk2.setText("T");
                        wk3.setText("F");
                        wk4.setText("S");
                        wk5.setText("S");
                        wk6.setText("M");
                        wk7.setText("T");
                        break;
                    case Calendar.THURSDAY:
                        wk1.setText("T");
                        wk2.setText("F");
                        wk3.setText("S");
                        wk4.setText("S");
                        wk5.setText("M");
                        wk6.setText("T");
                        wk7.setText("W");
                        break;
                    case Calendar.FRIDAY:
                        wk1.setText("F");
                        wk2.setText("S");
                        wk3.setText("S");
                        wk4.setText("M");
                        wk5.setText("T");
                        wk6.setText("W");
                        wk7.setText("T");
                        break;
                    case Calendar.SATURDAY:
                        wk1.setText("S");
                        wk2.setText("S");
                        wk3.setText("M");
                        wk4.setText("T");
                        wk5.setText("W");
                        wk6.setText("T");
                        wk7.setText("F");
                        break;
                    default:
                        break;
                }

                //背景:
                ImageView photoView = (ImageView) findViewById(R.id.widget_set_iv_photo);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper.jpg", photoView);
                //时间:
                ImageView clockView = (ImageView) findViewById(R.id.clock);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_clock_digtal_bg_4.png", clockView);
                //天气:
                ImageView weatherSelectView = (ImageView) findViewById(R.id.weather_select);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_weather_bg_4.png", weatherSelectView);
                //定位:
                ImageView locationView = (ImageView) findViewById(R.id.location);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_location_photo_4.png", locationView);
                ImageView todayView = (ImageView) findViewById(R.id.today_iv_1);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_cloud_test.png", todayView);
                //日历
                ImageView calendarIvView = (ImageView) findViewById(R.id.calendar_iv);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_calendar_bg_4.png", calendarIvView);
                break;
            }

            // Full weekday name, a month.day date, hours and minutes left today, a battery
            // receiver and a large set of skin images.
            case "WidgetSet5": {
                Calendar cal5 = Calendar.getInstance();
                cal5.get(Calendar.YEAR);
                int month5 = cal5.get(Calendar.MONTH);
                int day5 = cal5.get(Calendar.DATE);
                int dayOfWeek5 = cal5.get(Calendar.DAY_OF_WEEK);
                String dayTitle5 = (month5 + 1) + "." + day5;
                // Minutes left until midnight: at 13:45, 825 minutes have passed, 1440 - 825 = 615
                // remain and the text is 10h 15m; at exactly 00:00 it is 1440, shown as 24h 0m.
                int remainTime5 = 24 * 60 - (cal5.get(Calendar.HOUR_OF_DAY) * 60 +
                        cal5.get(Calendar.MINUTE));
                String remainTimeTitle5 = remainTime5 / 60 + "h " + remainTime5 % 60 + "m";

                dateTv = (TextView) findViewById(R.id.date_tv);
                weekTv = (TextView) findViewById(R.id.week_tv);
                remainTimesTv = (TextView) findViewById(R.id.remain_times_tv);

                // Unlike most layouts the whole weekday name is shown, not its first three
                // characters.
                weekTv.setText(weekNames[dayOfWeek5 - 1]);
                dateTv.setText(dayTitle5);
                remainTimesTv.setText(remainTimeTitle5);

                IntentFilter battertFilter5 = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                ReceiverUtils.registerReceiver(
                        context,
                        keepBatteryReceiver(new BatteryReceiver(this, 4)),
                        battertFilter5,
                        Context.RECEIVER_NOT_EXPORTED
                );

                ImageView photoView = (ImageView) findViewById(R.id.widget_set_iv_photo);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper.jpg", photoView);

                ImageView clockView = (ImageView) findViewById(R.id.clock_bg);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper5_1.png", clockView);

                ImageView messageView = (ImageView) findViewById(R.id.message);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_messages_5.png", messageView);

                ImageView settingsView = (ImageView) findViewById(R.id.settings);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_settings_5.png", settingsView);

                ImageView photoIconView = (ImageView) findViewById(R.id.photo);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_photo_5.png", photoIconView);

                ImageView calendarIvView = (ImageView) findViewById(R.id.calendar_iv);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_calendar_5.png", calendarIvView);

                // The twenty teacup images, and the twelve rabbit images further down, each go
                // into the view with the same number, teacup_1 getting teacup1.png and rabbit_0
                // getting rabbit_0.png.
                ImageView teaCup1 = (ImageView) findViewById(R.id.teacup_1);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "teacup1.png", teaCup1);

                ImageView teaCup2 = (ImageView) findViewById(R.id.teacup_2);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "teacup2.png", teaCup2);

                ImageView teaCup3 = (ImageView) findViewById(R.id.teacup_3);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "teacup3.png", teaCup3);

                ImageView teaCup4 = (ImageView) findViewById(R.id.teacup_4);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "teacup4.png", teaCup4);

                ImageView teaCup5 = (ImageView) findViewById(R.id.teacup_5);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "teacup5.png", teaCup5);

                ImageView teaCup6 = (ImageView) findViewById(R.id.teacup_6);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "teacup6.png", teaCup6);

                ImageView teaCup7 = (ImageView) findViewById(R.id.teacup_7);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "teacup7.png", teaCup7);

                ImageView teaCup8 = (ImageView) findViewById(R.id.teacup_8);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "teacup8.png", teaCup8);

                ImageView teaCup9 = (ImageView) findViewById(R.id.teacup_9);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "teacup9.png", teaCup9);

                ImageView teaCup10 = (ImageView) findViewById(R.id.teacup_10);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "teacup10.png", teaCup10);

                ImageView teaCup11 = (ImageView) findViewById(R.id.teacup_11);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "teacup11.png", teaCup11);

                ImageView teaCup12 = (ImageView) findViewById(R.id.teacup_12);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "teacup12.png", teaCup12);

                ImageView teaCup13 = (ImageView) findViewById(R.id.teacup_13);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "teacup13.png", teaCup13);

                ImageView teaCup14 = (ImageView) findViewById(R.id.teacup_14);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "teacup14.png", teaCup14);

                ImageView teaCup15 = (ImageView) findViewById(R.id.teacup_15);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "teacup15.png", teaCup15);

                ImageView teaCup16 = (ImageView) findViewById(R.id.teacup_16);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "teacup16.png", teaCup16);

                ImageView teaCup17 = (ImageView) findViewById(R.id.teacup_17);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "teacup17.png", teaCup17);

                ImageView teaCup18 = (ImageView) findViewById(R.id.teacup_18);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "teacup18.png", teaCup18);

                ImageView teaCup19 = (ImageView) findViewById(R.id.teacup_19);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "teacup19.png", teaCup19);

                ImageView teaCup20 = (ImageView) findViewById(R.id.teacup_20);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "teacup20.png", teaCup20);

                ImageView musicBgView = (ImageView) findViewById(R.id.music);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper5_3.png", musicBgView);

                ImageView musicView = (ImageView) findViewById(R.id.music_1);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_music_5.png", musicView);

                ImageView calendarBgView = (ImageView) findViewById(R.id.widget_set_calendar_bg);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper5_4.png", calendarBgView);

                ImageView rabbit0 = (ImageView) findViewById(R.id.rabbit_0);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "rabbit_0.png", rabbit0);

                ImageView rabbit1 = (ImageView) findViewById(R.id.rabbit_1);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "rabbit_1.png", rabbit1);
                ImageView rabbit2 = (ImageView) findViewById(R.id.rabbit_2);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "rabbit_2.png", rabbit2);
                ImageView rabbit3 = (ImageView) findViewById(R.id.rabbit_3);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "rabbit_3.png", rabbit3);
                ImageView rabbit4 = (ImageView) findViewById(R.id.rabbit_4);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "rabbit_4.png", rabbit4);
                ImageView rabbit5 = (ImageView) findViewById(R.id.rabbit_5);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "rabbit_5.png", rabbit5);
                ImageView rabbit6 = (ImageView) findViewById(R.id.rabbit_6);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "rabbit_6.png", rabbit6);
                ImageView rabbit7 = (ImageView) findViewById(R.id.rabbit_7);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "rabbit_7.png", rabbit7);
                ImageView rabbit8 = (ImageView) findViewById(R.id.rabbit_8);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "rabbit_8.png", rabbit8);
                ImageView rabbit9 = (ImageView) findViewById(R.id.rabbit_9);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "rabbit_9.png", rabbit9);
                ImageView rabbit10 = (ImageView) findViewById(R.id.rabbit_10);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "rabbit_10.png", rabbit10);
                ImageView rabbit11 = (ImageView) findViewById(R.id.rabbit_11);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "rabbit_11.png", rabbit11);

                break;
            }

            // A year/month/day date over a calendar grid, free and total memory in GB to one
            // decimal, a battery receiver and skin images including three sunny frames.
            case "WidgetSet6": {
                Calendar cal6 = Calendar.getInstance();
                String date6 = cal6.get(Calendar.YEAR) + "/" + (cal6.get(Calendar.MONTH) + 1) + "/" + cal6.get(Calendar.DATE);

                GridView grid6 = (GridView) findViewById(R.id.calendar_grid);
                grid6.setAdapter(new CalendarAdapter(context, style));
                dateTv = (TextView) findViewById(R.id.date_tv);
                dateTv.setText(date6);

                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
                // getMemoryInfo fills the MemoryInfo passed in; totalMem and availMem are in
                // bytes.
                am.getMemoryInfo(outInfo);
                ramTv = (TextView) findViewById(R.id.RAM);
                ramTotalTv = (TextView) findViewById(R.id.RAM_total);

                long totalMemory = outInfo.totalMem;
                long availMemory = outInfo.availMem;
                // bytes to GB with one decimal place
                double totalMemory2 = Math.round(totalMemory / (1024.0 * 1024.0 * 1024.0) * 10.0) / 10.0;
                double availMemory2 = Math.round(availMemory / (1024.0 * 1024.0 * 1024.0) * 10.0) / 10.0;
                // The free amount goes to RAM and the total to RAM_total, as bare numbers with no
                // unit.
                ramTv.setText(String.valueOf(availMemory2));
                ramTotalTv.setText(String.valueOf(totalMemory2));

                IntentFilter battertFilter6 = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                ReceiverUtils.registerReceiver(
                        context,
                        keepBatteryReceiver(new BatteryReceiver(this, 5)),
                        battertFilter6,
                        Context.RECEIVER_NOT_EXPORTED
                );
                //背景:
                ImageView photoView = (ImageView) findViewById(R.id.widget_set_iv_photo);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper.jpg", photoView);

                //时间:
                ImageView clockView = (ImageView) findViewById(R.id.clock);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_clock_digtal_bg_6.png", clockView);
                //天气:
                ImageView weatherSelectView = (ImageView) findViewById(R.id.weather_select);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_widget_wallpaper6_1.png", weatherSelectView);

                //定位:
                ImageView locationView = (ImageView) findViewById(R.id.location);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_location_photo_6.png", locationView);

                ImageView todayView = (ImageView) findViewById(R.id.today_iv_1);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_cloud_test.png", todayView);

                //日历
                ImageView calendarIvView = (ImageView) findViewById(R.id.calendar_iv);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_widget_wallpaper6_4.png", calendarIvView);

                ImageView sunView0 = (ImageView) findViewById(R.id.sunny_0);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "sunny_0.png", sunView0);

                ImageView sunView1 = (ImageView) findViewById(R.id.sunny_1);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "sunny_1.png", sunView1);

                ImageView sunView2 = (ImageView) findViewById(R.id.sunny_2);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "sunny_2.png", sunView2);

                //电池
                ImageView batteryBgView = (ImageView) findViewById(R.id.widget_set_battery_power_bg);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_widget_wallpaper6_2.png", batteryBgView);

                //内存
                ImageView ramBgView = (ImageView) findViewById(R.id.widget_ram_bg);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_widget_wallpaper6_3.png", ramBgView);

                break;
            }

            // Full weekday name, a year/month/day date, a battery receiver and skin images for the
            // app icons, flower, battery and calendar.
            case "WidgetSet7": {
                Calendar cal7 = Calendar.getInstance();
                int year7 = cal7.get(Calendar.YEAR);
                int month7 = cal7.get(Calendar.MONTH);
                int day7 = cal7.get(Calendar.DATE);
                int dayOfWeek7 = cal7.get(Calendar.DAY_OF_WEEK);

                String date7 = year7 + "/" + (month7 + 1) + "/" + day7;

                IntentFilter battertFilter7 = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                ReceiverUtils.registerReceiver(
                        context,
                        keepBatteryReceiver(new BatteryReceiver(this, 6)),
                        battertFilter7,
                        Context.RECEIVER_NOT_EXPORTED
                );

                weekTv = (TextView) findViewById(R.id.week_tv);
                dateTv = (TextView) findViewById(R.id.date_tv);
                dateTv.setText(date7);

                weekTv.setText(weekNames[dayOfWeek7 - 1]);

                //背景:
                ImageView photoView = (ImageView) findViewById(R.id.widget_set_iv_photo);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper.jpg", photoView);

                //时间:
                ImageView clockView = (ImageView) findViewById(R.id.clock_bg);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_clock_digtal_bg_7.png", clockView);

                ImageView phoneView = (ImageView) findViewById(R.id.phone);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_phone_7.png", phoneView);

                ImageView messageView = (ImageView) findViewById(R.id.message);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_messages_7.png", messageView);

                ImageView contactsView = (ImageView) findViewById(R.id.contacts);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_contacts_7.png", contactsView);

                ImageView browserView = (ImageView) findViewById(R.id.browser);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_browser_7.png", browserView);

                ImageView flowerView = (ImageView) findViewById(R.id.flower);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_image_flower_7.png", flowerView);

                ImageView cameraView = (ImageView) findViewById(R.id.camera);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_camera_7.png", cameraView);

                //电池
                ImageView batteryBgView = (ImageView) findViewById(R.id.widget_set_battery_power_bg);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_power_bg_7.png", batteryBgView);

                ImageView settingsView = (ImageView) findViewById(R.id.settings);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_settings_7.png", settingsView);

                //日历
                ImageView calendarIvView = (ImageView) findViewById(R.id.calendar_iv);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_calendar_7.png", calendarIvView);
                break;
            }

            // The date appears three ways: year/month/day, the day number alone and the month
            // name, plus the weekday cut to three characters.
            case "WidgetSet8": {
                Calendar cal8 = Calendar.getInstance();
                int year8 = cal8.get(Calendar.YEAR);
                int month8 = cal8.get(Calendar.MONTH);
                int day8 = cal8.get(Calendar.DATE);
                int dayOfWeek8 = cal8.get(Calendar.DAY_OF_WEEK);

                String date8 = year8 + "/" + (month8 + 1) + "/" + day8;
                dateTv = (TextView) findViewById(R.id.date_tv);
                dayTv = (TextView) findViewById(R.id.day_tv);
                weekTv = (TextView) findViewById(R.id.week_tv);
                monthTv = (TextView) findViewById(R.id.month_tv);
                dateTv.setText(date8);

                monthTv.setText(monthNames[month8]);
                dayTv.setText(String.valueOf(day8));
                weekTv.setText(weekNames[dayOfWeek8 - 1].substring(0, 3));

                // This layout's battery cell views are kept in the batteryIcon fields, replacing
                // whatever an earlier bind stored there.
                batteryIcon1 = (ImageView) findViewById(R.id.battery8_1);
                batteryIcon2 = (ImageView) findViewById(R.id.battery8_2);
                batteryIcon3 = (ImageView) findViewById(R.id.battery8_3);
                batteryIcon4 = (ImageView) findViewById(R.id.battery8_4);
                batteryIcon5 = (ImageView) findViewById(R.id.battery8_5);
                batteryIcon6 = (ImageView) findViewById(R.id.battery8_6);
                batteryIcon7 = (ImageView) findViewById(R.id.battery8_7);
                batteryIcon8 = (ImageView) findViewById(R.id.battery8_8);
                batteryIcon9 = (ImageView) findViewById(R.id.battery8_9);
                ImageView batteryIcon10 = (ImageView) findViewById(R.id.battery8_10);

                IntentFilter battertFilter8 = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                ReceiverUtils.registerReceiver(
                        context,
                        keepBatteryReceiver(new BatteryReceiver(this, 7)),
                        battertFilter8,
                        Context.RECEIVER_NOT_EXPORTED
                );

                //背景:
                ImageView photoView = (ImageView) findViewById(R.id.widget_set_iv_photo);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper.jpg", photoView);

                //时间:
                ImageView clockBgView = (ImageView) findViewById(R.id.clock_bg);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper8_2.png", clockBgView);

                ImageView iphoneView = (ImageView) findViewById(R.id.phone);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_iphone_8.png", iphoneView);

                ImageView photoIconView = (ImageView) findViewById(R.id.photo);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_photo_8.png", photoIconView);

                ImageView clockView = (ImageView) findViewById(R.id.clock);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_clock_8.png", clockView);

                ImageView musicView = (ImageView) findViewById(R.id.music);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_music_8.png", musicView);

                ImageView leftIvView = (ImageView) findViewById(R.id.widget_left_iv);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper8_1.png", leftIvView);

                //电池
                ImageView batteryBgView = (ImageView) findViewById(R.id.widget_set_battery_power_bg);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper8_7.png", batteryBgView);

                //天气:
                ImageView weatherSelectView = (ImageView) findViewById(R.id.weather_select);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper8_4.png", weatherSelectView);

                //定位:
                ImageView locationView = (ImageView) findViewById(R.id.location);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_location_photo_8.png", locationView);

                ImageView todayView = (ImageView) findViewById(R.id.today_iv_1);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_cloud_test.png", todayView);

                //日历
                ImageView calendarIvView = (ImageView) findViewById(R.id.calendar_iv);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper8_3.png", calendarIvView);
                break;
            }

            // A month / day date with spaces around the slash, the weekday cut to three
            // characters, hours and minutes left today in separate views, a battery receiver and
            // skin images.
            case "WidgetSet9": {
                Calendar cal9 = Calendar.getInstance();
                int month9 = cal9.get(Calendar.MONTH);
                int day9 = cal9.get(Calendar.DATE);
                int dayOfWeek9 = cal9.get(Calendar.DAY_OF_WEEK);

                String date9 = (month9 + 1) + " / " + day9;
                // Same minutes-to-midnight rule as WidgetSet5, but split into two views: at 22:10
                // the 110 minutes left show as 1 and 50.
                int remainTimeOfToday9 = 24 * 60 - (cal9.get(Calendar.HOUR_OF_DAY) * 60 +
                        cal9.get(Calendar.MINUTE));
                int remainHourOfToday9 = remainTimeOfToday9 / 60;
                int remainMinuteOfToday9 = remainTimeOfToday9 % 60;

                remainHourTv = (TextView) findViewById(R.id.remain_hour_tv);
                remainMinuteTv = (TextView) findViewById(R.id.remain_minute_tv);
                dateTv = (TextView) findViewById(R.id.date_tv);
                weekTv = (TextView) findViewById(R.id.week_tv);
                weekTv.setText(weekNames[dayOfWeek9 - 1].substring(0, 3));
                dateTv.setText(date9);
                remainHourTv.setText(String.valueOf(remainHourOfToday9));
                remainMinuteTv.setText(String.valueOf(remainMinuteOfToday9));

                IntentFilter battertFilter9 = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                ReceiverUtils.registerReceiver(
                        context,
                        keepBatteryReceiver(new BatteryReceiver(this, 0)),
                        battertFilter9,
                        Context.RECEIVER_NOT_EXPORTED
                );

                //背景:
                ImageView photoView = (ImageView) findViewById(R.id.widget_set_iv_photo);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper.jpg", photoView);
                ImageView cameraView = (ImageView) findViewById(R.id.camera);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_camera_9.png", cameraView);

                ImageView settingsView = (ImageView) findViewById(R.id.settings);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_settings_9.png", settingsView);

                ImageView photoIconView = (ImageView) findViewById(R.id.photo);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_photo_9.png", photoIconView);

                ImageView messageView = (ImageView) findViewById(R.id.message);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_message_9.png", messageView);

                ImageView musicView = (ImageView) findViewById(R.id.music);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_music_9.png", musicView);

                ImageView remainYearView = (ImageView) findViewById(R.id.widget_remain_year);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_remain_times_9.png", remainYearView);

                //电池
                ImageView batteryBgView = (ImageView) findViewById(R.id.widget_set_battery_power_bg);
                WidgetDataUtils.loadWidgetImage(this.widgetCfg, context,
                        "widget_wallpaper_battery9.png", batteryBgView);
                break;
            }

            // An unknown type binds nothing here, though widgetCfg already holds the new config
            // and a style block above may have run.
            default:
                break;
        }
    }

    /**
     * Fills the WidgetSet1 layout: rounded background, app icons, six fengche frames, a bar of
     * hours left today, a greeting, date texts, a memory bar, a battery receiver and a five-day
     * strip centred on today. It reads widgetCfg.getType(), so it must run after widgetCfg is set,
     * as setWidgetCfgBean does.
     */
    public final void bindDefaultLayout() {
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DATE);
        int weekOfDay = now.get(Calendar.DAY_OF_WEEK);

        // month.day with a 0-based month, so month index 3 and day 9 give 4.9.
        String date = (month + 1) + "." + day;
        int minuteOfToday = now.get(Calendar.HOUR_OF_DAY) * 60 +
                now.get(Calendar.MINUTE);
        // Whole hours left today, rounded down: at 14:20, 860 minutes have passed, 580 remain and
        // 580 / 60 = 9.
        int remainHourOfToday = (24 * 60 - minuteOfToday) / 60;

        String remainTimes = StringKeyUtils.surround(remainHourOfToday, "", "h ");
        ImageView background = (ImageView) findViewById(R.id.widget_set_iv_photo);
        // The background is read straight from the widget's folder, not through WidgetDataUtils,
        // so that it can be wrapped in RoundedDrawable; when no bitmap comes back the view keeps
        // whatever image it had.
        Bitmap bgBitmap = loadWallpaper(context, widgetCfg.getType(), "widget_wallpaper.jpg");

        if (bgBitmap != null) {
            // Corner radius of 20 dp turned into pixels with the system density: 40 px at density
            // 2.0, 55 px at 2.75.
            background.setImageDrawable(new RoundedDrawable(new BitmapDrawable(bgBitmap),
                    (int) (Resources.getSystem().getDisplayMetrics().density * 20.0f)));
        }

        // The icons from here on load through WidgetDataUtils like the other layouts; only the
        // background is handled by hand.
        ImageView camera = (ImageView) findViewById(R.id.camera);
        WidgetDataUtils.loadWidgetImage(widgetCfg, context, "widget_wallpaper_camera_1.png", camera);

        ImageView map = (ImageView) findViewById(R.id.map);
        WidgetDataUtils.loadWidgetImage(widgetCfg, context, "widget_wallpaper_map_1.png", map);

        ImageView settings = (ImageView) findViewById(R.id.settings);
        WidgetDataUtils.loadWidgetImage(widgetCfg, context, "widget_wallpaper_settings_1.png", settings);

        ImageView photo = (ImageView) findViewById(R.id.photo);
        WidgetDataUtils.loadWidgetImage(widgetCfg, context, "widget_wallpaper_photo_1.png", photo);

        ImageView music = (ImageView) findViewById(R.id.music);
        WidgetDataUtils.loadWidgetImage(widgetCfg, context, "widget_wallpaper_music_1.png", music);

        ImageView weatherSelect = (ImageView) findViewById(R.id.weather_select);
        WidgetDataUtils.loadWidgetImage(widgetCfg, context, "widget_wallpaper1_8.png", weatherSelect);

        // The six fengche views take frames 0, 15, 30, 45, 60 and 75 in that order.
        ImageView fengche0 = (ImageView) findViewById(R.id.fengche_0);
        WidgetDataUtils.loadWidgetImage(widgetCfg, context, "fengche_0.png", fengche0);

        ImageView fengche1 = (ImageView) findViewById(R.id.fengche_1);
        WidgetDataUtils.loadWidgetImage(widgetCfg, context, "fengche_15.png", fengche1);

        ImageView fengche2 = (ImageView) findViewById(R.id.fengche_2);
        WidgetDataUtils.loadWidgetImage(widgetCfg, context, "fengche_30.png", fengche2);

        ImageView fengche3 = (ImageView) findViewById(R.id.fengche_3);
        WidgetDataUtils.loadWidgetImage(widgetCfg, context, "fengche_45.png", fengche3);

        ImageView fengche4 = (ImageView) findViewById(R.id.fengche_4);
        WidgetDataUtils.loadWidgetImage(widgetCfg, context, "fengche_60.png", fengche4);

        ImageView fengche5 = (ImageView) findViewById(R.id.fengche_5);
        WidgetDataUtils.loadWidgetImage(widgetCfg, context, "fengche_75.png", fengche5);

        timeProgress = (ImageView) findViewById(R.id.jindutiao_time);
        Drawable progressTime = ReceiverUtils.getDrawable(context,
                R.drawable.widget_wallpaper1_4);

        // horizontal bar showing the hours left today
        Drawable levelTime = new ClipDrawable(progressTime, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        // ClipDrawable shows level / 10000 of its width from the left edge, so with 9 hours left
        // the level is 9 * 10000 / 24 = 3750 and 37.5 percent of the bar shows; with 24 hours left
        // it is full.
        levelTime.setLevel(remainHourOfToday * 10000 / 24);
        timeProgress.setImageDrawable(levelTime);

        remainTimesTv = (TextView) findViewById(R.id.remain_times_tv);
        timeDescription = (TextView) findViewById(R.id.time_description);
        dateTv = (TextView) findViewById(R.id.date_tv);
        weekTv = (TextView) findViewById(R.id.week_tv);
        monthTv = (TextView) findViewById(R.id.month_tv);
        dayTv = (TextView) findViewById(R.id.day_tv);

        // First three characters plus a dot; the month name below gets the same cut.
        weekTv.setText(weekNames[weekOfDay - 1].substring(0, 3).concat("."));
        dateTv.setText(date);
        monthTv.setText(monthNames[month].substring(0, 3).concat("."));
        dayTv.setText(String.valueOf(day));
        remainTimesTv.setText(remainTimes);

        // Hours left pick the greeting: up to 06:00 inclusive gives Good Night, 06:01 to 12:00
        // Good Morning, 12:01 to 18:00 Good Afternoon and later Good Evening. At 06:00 exactly,
        // 1080 / 60 = 18 still counts as night.
        if (remainHourOfToday >= 18) {
            timeDescription.setText("Good Night");
        } else if (remainHourOfToday >= 12) {
            timeDescription.setText("Good Morning");
        } else if (remainHourOfToday >= 6) {
            timeDescription.setText("Good Afternoon");
        } else {
            timeDescription.setText("Good Evening");
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(outInfo);
        ramTv = (TextView) findViewById(R.id.RAM);
        ImageView iv_RAM = (ImageView) findViewById(R.id.iv_RAM);
        long totalMemory = outInfo.totalMem;
        long availMemory = outInfo.availMem;
        // Unlike WidgetSet6, the one-decimal GB value is cast to int, which drops the fraction:
        // 7.64 GB becomes 7.6 and then 7, so the text reads like 3G/7G.
        int totalMemory2 = (int) (Math.round(totalMemory / (1024.0 * 1024.0 * 1024.0) * 10.0) / 10.0);
        int availMemory2 = (int) (Math.round(availMemory / (1024.0 * 1024.0 * 1024.0) * 10.0) / 10.0);
        String memory = availMemory2 + "G/" + totalMemory2 + "G";
        ramTv.setText(memory);

        ramProgress = (ImageView) findViewById(R.id.iv_RAM);
        Drawable progressRam = ReceiverUtils.getDrawable(context,
                R.drawable.widget_wallpaper1_6);

        // Gravity.BOTTOM with VERTICAL makes the bar grow upward from the bottom edge as the level
        // rises.
        Drawable levelRam = new ClipDrawable(progressRam, Gravity.BOTTOM, ClipDrawable.VERTICAL);
        // The bar fills from the bottom by the share of memory available, from the byte counts,
        // so a device under 1 GB works too. With 3 of 7 GB, the level is 3 * 10000 / 7 = 4285,
        // about 43 percent.
        levelRam.setLevel((int) (availMemory * 10000 / totalMemory));
        ramProgress.setImageDrawable(levelRam);

        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        ReceiverUtils.registerReceiver(
                context,
                keepBatteryReceiver(new BatteryReceiver(this, 3)),
                batteryFilter,
                Context.RECEIVER_NOT_EXPORTED
        );

        weekDayTv1 = (TextView) findViewById(R.id.textView1_week);
        weekDayTv2 = (TextView) findViewById(R.id.textView2_week);
        weekDayTv3 = (TextView) findViewById(R.id.textView3_week);
        weekDayTv4 = (TextView) findViewById(R.id.textView4_week);
        weekDayTv5 = (TextView) findViewById(R.id.textView5_week);
        dayNumTv1 = (TextView) findViewById(R.id.textView1_day);
        dayNumTv2 = (TextView) findViewById(R.id.textView2_day);
        dayNumTv3 = (TextView) findViewById(R.id.textView3_day);
        dayNumTv4 = (TextView) findViewById(R.id.textView4_day);
        dayNumTv5 = (TextView) findViewById(R.id.textView5_day);

        // The calendar is moved in place, not copied: +1 and +1 reach two days ahead, -2 returns
        // to today, then -1 and -1 land two days back. Calendar.add carries across month ends, so
        // on the 31st of a 31-day month the next two numbers are 1 and 2, and on the 1st the
        // earlier two are the last two days of the month before.
        int currentNum = now.get(Calendar.DATE);
        now.add(Calendar.DATE, 1);
        int nextNum = now.get(Calendar.DATE);
        now.add(Calendar.DATE, 1);
        int nextnextNum = now.get(Calendar.DATE);
        now.add(Calendar.DATE, -2);
        now.add(Calendar.DATE, -1);
        int beforeNum = now.get(Calendar.DATE);
        now.add(Calendar.DATE, -1);
        int beforebeforeNum = now.get(Calendar.DATE);

        // the calendar now points two days back; walk forward through the weekdays
        int beforeBeforeWeekInt = now.get(Calendar.DAY_OF_WEEK);
        // Adding to DAY_OF_WEEK moves the date by one day just as DATE does, so these five reads
        // give the weekdays from two days back to two days ahead, matching the day numbers in the
        // same order.
        now.add(Calendar.DAY_OF_WEEK, 1);
        int beforeWeekInt = now.get(Calendar.DAY_OF_WEEK);
        now.add(Calendar.DAY_OF_WEEK, 1);
        int currentWeekInt = now.get(Calendar.DAY_OF_WEEK);
        now.add(Calendar.DAY_OF_WEEK, 1);
        int nextWeekInt = now.get(Calendar.DAY_OF_WEEK);
        now.add(Calendar.DAY_OF_WEEK, 1);
        int nextNextWeekInt = now.get(Calendar.DAY_OF_WEEK);
        dayNumTv1.setText(String.valueOf(beforebeforeNum));
        dayNumTv2.setText(String.valueOf(beforeNum));
        dayNumTv3.setText(String.valueOf(currentNum));
        dayNumTv4.setText(String.valueOf(nextNum));
        dayNumTv5.setText(String.valueOf(nextnextNum));

        weekDayTv1.setText(weekNames[beforeBeforeWeekInt - 1].substring(0, 3));
        weekDayTv2.setText(weekNames[beforeWeekInt - 1].substring(0, 3));
        weekDayTv3.setText(weekNames[currentWeekInt - 1].substring(0, 3));
        weekDayTv4.setText(weekNames[nextWeekInt - 1].substring(0, 3));
        weekDayTv5.setText(weekNames[nextNextWeekInt - 1].substring(0, 3));
    }

    /**
     * Reloads weatherInfo from the weather preferences; when that finds nothing, the method stops
     * there. Otherwise it may start a forecast request and then posts a SwitchRunnable to this
     * view in either case.
     */
    public final void refreshWeather() {
        weatherInfo = WidgetWeatherActivity
                .loadWeatherInfo(
                        WidgetWeatherActivity.getWeatherPreferences(context),
                        null
                );
        if (weatherInfo != null) {
            // asyncRequestSuccess writes to this same file, so the next
            // refresh after a successful request reads the new data from here.
            SharedPreferences sp = context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE);

            WeatherInfo cachedWeatherInfo = WidgetWeatherActivity
                    .loadWeatherInfo(
                            sp,
                            null
                    );

            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE
            );

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A request needs an available network and cached data in widget_weather_preference to
            // build the URL from; without either no request is made, but the runnable below is
            // still posted.
            if (networkInfo != null && networkInfo.isAvailable() && cachedWeatherInfo != null) {
                String[] urls = {WeatherUrls.buildForecastUrl(cachedWeatherInfo)};
                WeatherRequestTask task = new WeatherRequestTask();
                // This view receives the result through asyncRequestSuccess or asyncRequestError;
                // the id 102 set next is what asyncRequestSuccess checks for.
                task.setListener(this);
                task.requestId = 102;
                task.execute(urls);
            }

            // View.post queues the runnable on the UI thread, so it runs after this method
            // returns, not within it, and before any answer to the request can arrive in the same
            // pass.
            this.post(
                    new SwitchRunnable(this, 26)
            );
        }
    }

    /**
     * Clears picture_save_checked, starts listening to prefs, then registers again any battery
     * receivers that the last detach let go.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("picture_save_checked", false);
        // apply updates the in-memory value at once and writes to disk in the background, so any
        // read after this line already sees false.
        editor.apply();
        prefs.registerOnSharedPreferenceChangeListener(this);
        // Battery receivers let go at a detach are registered again.
        if (batteryReceiversDetached) {
            // Each kept receiver gets a fresh battery filter and the same not-exported flag it had
            // when the bind registered it.
            for (BatteryReceiver receiver : batteryReceivers) {
                ReceiverUtils.registerReceiver(context, receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), Context.RECEIVER_NOT_EXPORTED);
            }
        }
        // Cleared in both cases, so the next detach or bind unregisters the receivers now
        // registered.
        batteryReceiversDetached = false;
    }

    /**
     * Stops listening to prefs and unregisters the kept battery receivers, then marks them as
     * released. The list is kept, so the next attach registers the same receiver objects again.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        releaseBatteryReceivers();
        batteryReceiversDetached = true;
    }

    /** Keeps a battery receiver of this bind, so that a later bind or a detach can let it go. */
    private BatteryReceiver keepBatteryReceiver(BatteryReceiver receiver) {
        batteryReceivers.add(receiver);
        return receiver;
    }

    /**
     * Unregisters every kept receiver unless a detach already did. Context.unregisterReceiver
     * throws IllegalArgumentException for a receiver that is not registered, so the flag check
     * keeps a bind made while detached from unregistering twice. The list itself is left
     * unchanged.
     */
    private void releaseBatteryReceivers() {
        if (!batteryReceiversDetached) {
            for (BatteryReceiver receiver : batteryReceivers) {
                context.unregisterReceiver(receiver);
            }
        }
    }

    /**
     * Runs on a change to any key of prefs and reads only picture_save_checked, so saveIcon is
     * visible while that flag is true and INVISIBLE, still taking its space, otherwise.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        boolean render = sharedPreferences.getBoolean("picture_save_checked", false);
        if (render) {
            saveIcon.setVisibility(View.VISIBLE);
            return;
        }
        saveIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Handles only id 102, the id refreshWeather gives its request; any other id does nothing. The
     * raw result is saved to widget_weather_preference before parsing, so the next refreshWeather
     * reads it from there, and the parse and follow-up steps are handed to TaskRunner.
     */
    @Override
    public final void asyncRequestSuccess(String result, int requestID) {

        if (requestID == 102) {
            WidgetWeatherActivity.saveWeatherData(result,
                    context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE).edit());

            // A one-element array passed to both runnables gives them a shared slot for the parsed
            // WeatherData.
            WeatherData[] weatherData = new WeatherData[1];
            TaskRunner.runTask(
                    new WeatherParseRunnable(this, weatherData, result, 28),
                    new WeatherResultRunnable(this, 26, weatherData, false)
            );
        }
    }

    @Override
    public final void asyncRequestError(Exception e) {

    }

    /**
     * Uses only the first hourly entry, so a non-null WeatherInfo needs at least one hourly item
     * or get(0) throws. With widgetStyle 3 the entry's other icon id replaces getIcon. The
     * drawable must be a BitmapDrawable for the cast, and mutate keeps changes to it from reaching
     * other users of that resource. A null WeatherInfo gives null, which clears any ImageView it
     * is set on.
     */
    public final Bitmap getWeatherIcon(WeatherInfo mWeatherInfo) {
        if (mWeatherInfo != null) {
            List hourly = mWeatherInfo.getHourlyData();
            int icon = ((WeatherData.HourData) hourly.get(0)).getIcon();
            int dw = widgetStyle == 3 ? ((WeatherData.HourData) hourly.get(0)).getVivoIcon() : icon;
            return ((BitmapDrawable) getResources().getDrawable(dw, null).mutate()).getBitmap();
        }

        return null;
    }

    /**
     * Fills weather views for the style passed in: 1 and 3 show the temperature string as given,
     * while 2, 4, 6 and 8 show its whole-degree part with the location and today's icon. Style 4
     * adds forecast icons and a temperature bar, style 8 adds high/low and a description, and
     * other values set nothing. getWeatherIcon still follows the widgetStyle field, not this
     * argument.
     */
    public final void bindWeather(int style, WeatherInfo weatherInfo) {
        ImageView[] imageViews = dayIcons;

        // 26 is used when the text cannot be parsed. The whole part is taken by cutting at the
        // first dot, so 12.7 gives 12 and -3.5 gives -3, with no rounding.
        int weatherTemperature = 26;
        try {
            weatherTemperature = Integer.parseInt(weatherInfo.temperature.split("\\.")[0]);
        } catch (Exception e) {
        }

        switch (style) {
            case 1:
                temperatureTv = (TextView) findViewById(R.id.temperature_tv);
                temperatureTv.setText(weatherInfo.temperature);
                break;
            case 3:
                temperatureTv = (TextView) findViewById(R.id.temperature_tv);
                temperatureTv.setText(weatherInfo.temperature);
                ImageView todayIv2 = (ImageView) findViewById(R.id.today_iv);
                todayIv2.setImageBitmap(getWeatherIcon(weatherInfo));
                break;
            case 4: {
                locationTv = (TextView) findViewById(R.id.location_tv);
                temperatureTv = (TextView) findViewById(R.id.temperature_tv);
                todayIv = (ImageView) findViewById(R.id.today_iv_1);
                locationTv.setText(weatherInfo.location);
                temperatureTv.setText(String.valueOf(weatherTemperature));
                todayIv.setImageBitmap(getWeatherIcon(weatherInfo));
                // Slot 0 shows today's icon, the same one as today_iv_1; the loop below fills
                // slots 1 to 6.
                imageViews[0] = (ImageView) findViewById(R.id.days_iv_1);
                imageViews[0].setImageBitmap(getWeatherIcon(weatherInfo));
                imageViews[1] = (ImageView) findViewById(R.id.days_iv_2);
                imageViews[2] = (ImageView) findViewById(R.id.days_iv_3);
                imageViews[3] = (ImageView) findViewById(R.id.days_iv_4);
                imageViews[4] = (ImageView) findViewById(R.id.days_iv_5);
                imageViews[5] = (ImageView) findViewById(R.id.days_iv_6);
                imageViews[6] = (ImageView) findViewById(R.id.days_iv_7);
                for (int i = 1; i < imageViews.length; i++) {
                    ImageView dayView = imageViews[i];
                    ArrayList forecasts = weatherInfo.getForecasts();
                    Bitmap bitmap = null;

                    // Forecast i fills slot i; with fewer forecasts than slots the remaining views
                    // get a null bitmap and show nothing. The forecast code is parsed as a number
                    // and used as an index into getImageForForecast().
                    if (forecasts.size() > i) {
                        String code = ((WeatherData.Forecast) forecasts.get(i)).getCode();
                        int drawableId = WeatherData.getImageForForecast()[Integer.parseInt(code)];
                        bitmap = ((BitmapDrawable) getResources().getDrawable(drawableId, null).mutate())
                                .getBitmap();
                    }

                    dayView.setImageBitmap(bitmap);
                }

                // temperature bar: the level maps -50..50 degrees onto 0..10000
                Drawable progressTemperature = ReceiverUtils.getDrawable(context,
                        R.drawable.widget_wallpaper_jindutiao4_2);
                Drawable levelTemperature = new ClipDrawable(progressTemperature, Gravity.LEFT,
                        ClipDrawable.HORIZONTAL);
                // Worked examples: -10 becomes 40 and level 4000; 10 gives 1000 + 5000 = 6000; 0
                // gives 5000, the middle of the bar.
                if (weatherTemperature < 0) {
                    weatherTemperature += 50;
                    levelTemperature.setLevel(weatherTemperature * 10000 / 100);
                } else {
                    levelTemperature.setLevel(weatherTemperature * 10000 / 100 + 5000);
                }
                ImageView progressView = (ImageView) findViewById(R.id.jindutiao);
                // The clip is drawn once into a bitmap of the bar's intrinsic size, so the view
                // gets a fixed image with the level already applied.
                Bitmap progressBitmap = Bitmap.createBitmap(levelTemperature.getIntrinsicWidth(),
                        levelTemperature.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(progressBitmap);
                levelTemperature.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                levelTemperature.draw(canvas);
                progressView.setImageBitmap(progressBitmap);
                break;
            }
            case 8: {
                locationTv = (TextView) findViewById(R.id.location_tv);
                temperatureTv = (TextView) findViewById(R.id.temperature_tv);
                todayIv = (ImageView) findViewById(R.id.today_iv_1);
                temperatureMaxMinTv = (TextView) findViewById(R.id.temperature_max_min);
                weatherDescriptionTv = (TextView) findViewById(R.id.weather_description);
                locationTv.setText(weatherInfo.location);
                temperatureTv.setText(String.valueOf(weatherTemperature));
                todayIv.setImageBitmap(getWeatherIcon(weatherInfo));
                // High and low are joined with a slash exactly as they are stored.
                temperatureMaxMinTv.setText(weatherInfo.highTemperature + "/" + weatherInfo.lowTemperature);
                String description = weatherInfo.description;
                // Upper-cases only the first character, so light rain becomes Light rain;
                // substring(0, 1) needs a description of at least one character.
                weatherDescriptionTv.setText(description.substring(0, 1).toUpperCase() + description.substring(1));
                break;
            }
            // Styles 2 and 6 share the basic set: location, whole-degree temperature and today's
            // icon.
            case 2:
            case 6:
                locationTv = (TextView) findViewById(R.id.location_tv);
                temperatureTv = (TextView) findViewById(R.id.temperature_tv);
                todayIv = (ImageView) findViewById(R.id.today_iv_1);
                locationTv.setText(weatherInfo.location);
                temperatureTv.setText(String.valueOf(weatherTemperature));
                todayIv.setImageBitmap(getWeatherIcon(weatherInfo));
                break;
            default:
                break;
        }
    }

}
