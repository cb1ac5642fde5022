/*
 * Turns the weather server's JSON answer into the WeatherInfo held in info, and maps condition
 * codes to icon drawables. parse reads the current values, then the hourly list, then the daily
 * forecasts, and copies the first day's high and low into the current values. A missing key or a
 * wrong type throws JSONException, so a caller gets a full answer or none. Server, city and unit
 * are not set here.
 */
package com.weather.widget;

import com.teltenia.launcher.cool.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One parsed answer of the weather server. Condition codes index the icon table:
 * 0 clear, 1 partly cloudy, 2 cloudy, 3 rain, 4 thunderstorm, 5 snow, 6 fog.
 */
public class WeatherData {
    /**
     * A code is the index into this array, so the order must match the codes; a code of 7 or below
     * 0 makes getIcon throw ArrayIndexOutOfBoundsException.
     */
    private static final int[] IMAGES = {R.drawable.weather_clear, R.drawable.weather_partly_cloudy,
            R.drawable.weather_cloudy, R.drawable.weather_rain, R.drawable.weather_storm,
            R.drawable.weather_snow, R.drawable.weather_fog};

    public final WeatherInfo info = new WeatherInfo();

    /**
     * Returns the shared table itself, not a copy.
     */
    public static int[] getImageForForecast() {
        return IMAGES;
    }

    /** Reads the server's JSON; temperatures carry the unit letter, e.g. "25C". */
    public static WeatherData parse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        WeatherData data = new WeatherData();
        WeatherInfo info = data.info;
        // The unit letter is appended to feels-like, high and low, while the current temperature
        // is kept as sent; with unit "C", feels_like "23" becomes "23C", and pressure "1013"
        // becomes "1013 hPa".
        String unit = root.getString("unit");
        JSONObject now = root.getJSONObject("current");
        info.location = root.getString("location");
        info.temperature = now.getString("temp");
        info.feelsLike = now.getString("feels_like") + unit;
        info.pressure = now.getString("pressure") + " hPa";
        info.description = now.getString("condition");
        JSONArray hours = root.getJSONArray("hourly");
        for (int i = 0; i < hours.length(); i++) {
            JSONObject h = hours.getJSONObject(i);
            info.hourlyData.add(new HourData(h.getString("time"), h.getString("temp"), h.getInt("code")));
        }
        JSONArray days = root.getJSONArray("daily");
        for (int i = 0; i < days.length(); i++) {
            JSONObject d = days.getJSONObject(i);
            // The daily code is read as an int and stored as its decimal string, so a code of 3
            // becomes "3"; a code that is not an integer throws.
            info.forecasts.add(new Forecast(d.getString("date"), String.valueOf(d.getInt("code")),
                    d.getString("high") + unit, d.getString("low") + unit));
        }
        // With an empty daily list, the high and low stay null.
        if (!info.forecasts.isEmpty()) {
            info.highTemperature = info.forecasts.get(0).high;
            info.lowTemperature = info.forecasts.get(0).low;
        }
        return data;
    }

    public static final class HourData {
        public final String time;
        public final String temp;
        /**
         * Index into IMAGES.
         */
        public final int code;

        HourData(String time, String temp, int code) {
            this.time = time;
            this.temp = temp;
            this.code = code;
        }

        public int getIcon() {
            return IMAGES[code];
        }

        /** The widget style 3 icon; this build has one icon set for all styles. */
        public int getVivoIcon() {
            return IMAGES[code];
        }
    }

    public static final class Forecast {
        public final String date;
        public final String code;
        public final String high;
        public final String low;

        Forecast(String date, String code, String high, String low) {
            this.date = date;
            this.code = code;
            this.high = high;
            this.low = low;
        }

        public String getCode() {
            return code;
        }
    }
}
