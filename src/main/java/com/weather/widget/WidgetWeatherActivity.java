/*
 * Keeps the weather settings and the last raw answer in one private preferences file, and shows
 * three widget views stacked in a column. On each resume, a readable saved answer makes every view
 * refresh itself; with none but with a city stored, one request is sent, and its answer or error
 * goes to all three views. Saved answers are parsed again on load, and settings is applied after
 * parse because parse sets no server, city or unit.
 */
package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teltenia.launcher.cool.R;

import org.json.JSONException;

import unnamed.AsyncRequestListener;
import unnamed.WeatherWidgetView;
import unnamed.WeatherWidgetView2;

/**
 * The weather widgets' store of settings and last answer ("widget_weather_preference": server,
 * city, unit, weather_data), and the screen that hosts the weather widget views: it creates them,
 * makes the first request for the set city and refreshes them when it comes back to the front.
 */
public class WidgetWeatherActivity extends Activity implements AsyncRequestListener {
    private static final String DATA = "weather_data";
    private WeatherWidgetView forecastView;
    private WeatherWidgetView currentView;
    private WeatherWidgetView2 panelView;

    /**
     * Every caller gets the same private file, so settings and the saved answer are shared by all
     * code that uses this helper.
     */
    public static SharedPreferences getWeatherPreferences(Context context) {
        return context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE);
    }

    /** The request settings in prefs; the city defaults to the location of the saved answer. */
    static WeatherInfo settings(SharedPreferences prefs, WeatherInfo info) {
        info.server = prefs.getString("server", "http://localhost:8765");
        info.city = prefs.getString("city", info.location);
        info.unit = prefs.getString("unit", "F");
        return info;
    }

    /** The saved answer with the current settings, or def when none is saved or it can't be read. */
    public static WeatherInfo loadWeatherInfo(SharedPreferences prefs, WeatherInfo def) {
        // Only the raw JSON is stored, and it is parsed again on every load.
        String json = prefs.getString(DATA, null);
        if (json == null) {
            return def;
        }
        try {
            // A JSONException, from broken JSON or a missing key, is treated like no saved answer.
            return settings(prefs, WeatherData.parse(json).info);
        } catch (JSONException e) {
            return def;
        }
    }

    public static void saveWeatherData(String json, SharedPreferences.Editor editor) {
        // apply writes to disk in the background, but the new value can be read from these
        // preferences at once.
        editor.putString(DATA, json).apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        // The two full views differ only in the style number passed in.
        forecastView = weatherView(4);
        currentView = weatherView(8);
        panelView = new WeatherWidgetView2(this);
        LayoutInflater.from(this).inflate(R.layout.weather_widget2, panelView);
        panelView.context = this;
        panelView.style = 6;
        panelView.bgItemImage = panelView.findViewById(R.id.xpanel_bg_item);
        panelView.iconImage13 = panelView.findViewById(R.id.xpanel_icon);
        panelView.pressureText = panelView.findViewById(R.id.xpanel_pressure);
        panelView.sunriseText = panelView.findViewById(R.id.xpanel_max);
        panelView.sunsetText = panelView.findViewById(R.id.xpanel_min);
        panelView.feelsText = panelView.findViewById(R.id.xpanel_feels);
        panelView.conditionText = panelView.findViewById(R.id.xpanel_condition);
        // setTheme runs after all of the panel's view fields are assigned from the inflated
        // weather_widget2 layout.
        panelView.setTheme(0);
        column.addView(forecastView);
        column.addView(currentView);
        column.addView(panelView);
        setContentView(column);
    }

    private WeatherWidgetView weatherView(int style) {
        WeatherWidgetView view = new WeatherWidgetView(this);
        LayoutInflater.from(this).inflate(R.layout.weather_widget, view);
        view.context = this;
        view.widgetStyle = style;
        view.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Seven slots, all null until filled.
        view.dayIcons = new ImageView[7];
        view.saveIcon = view.findViewById(R.id.weather_save_icon);
        view.weekNames = getResources().getStringArray(R.array.weather_week_names);
        view.monthNames = getResources().getStringArray(R.array.weather_month_names);
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences prefs = getWeatherPreferences(this);
        // Loading with null as the default serves as a test for a readable saved answer.
        if (loadWeatherInfo(prefs, null) != null) {
            forecastView.refreshWeather();
            currentView.refreshWeather();
            panelView.refreshWeather();
        } else if (prefs.getString("city", null) != null) {
            WeatherRequestTask task = new WeatherRequestTask();
            task.setListener(this);
            // 102 tags the request and comes back as requestId in asyncRequestSuccess.
            task.requestId = 102;
            // The city comes from prefs here, since it was just found to be stored.
            task.execute(WeatherUrls.buildForecastUrl(settings(prefs, new WeatherInfo())));
        }
    }

    /** The first answer goes to each view, which saves and shows it. */
    @Override
    public void asyncRequestSuccess(String result, int requestId) {
        // The same result and id go to all three views, in this order.
        forecastView.asyncRequestSuccess(result, requestId);
        currentView.asyncRequestSuccess(result, requestId);
        panelView.asyncRequestSuccess(result, requestId);
    }

    @Override
    public void asyncRequestError(Exception e) {
        forecastView.asyncRequestError(e);
        currentView.asyncRequestError(e);
        panelView.asyncRequestError(e);
    }
}
