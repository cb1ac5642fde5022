/*
 * A plain holder filled in two steps: WeatherData.parse sets the location and current values and
 * appends to both lists, and the server, city and unit are filled in afterwards. The getters hand
 * out the live lists, not copies.
 */
package com.weather.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * The weather the widgets show: the current conditions, the hourly list and the daily forecast, as
 * parsed from the weather server's answer, plus the request settings (server, city, unit) it was
 * read with.
 */
public class WeatherInfo {
    public String server;
    public String city;
    public String unit;
    public String location;
    public String temperature;
    /**
     * Copied from the first daily forecast; null when there is none.
     */
    public String highTemperature;
    public String lowTemperature;
    public String feelsLike;
    public String pressure;
    public String description;
    final ArrayList<WeatherData.Forecast> forecasts = new ArrayList<>();
    final List<WeatherData.HourData> hourlyData = new ArrayList<>();

    public ArrayList<WeatherData.Forecast> getForecasts() {
        return forecasts;
    }

    public List<WeatherData.HourData> getHourlyData() {
        return hourlyData;
    }
}
