package com.weather.widget;

import android.net.Uri;

/** The forecast request for the city, unit and server that the weather settings hold. */
public final class WeatherUrls {
    private WeatherUrls() {
    }

    public static String buildForecastUrl(WeatherInfo info) {
        return Uri.parse(info.server).buildUpon().appendPath("forecast")
                .appendQueryParameter("city", info.city)
                .appendQueryParameter("unit", info.unit).build().toString();
    }
}
