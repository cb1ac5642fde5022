/*
 * Runs the weather activity against a local stub server that answers from a CSV of cities. Each
 * test writes the server address, city and unit into the weather preferences before the activity
 * is built. It then polls the main looper until the background fetch has filled the views. Shown
 * values are checked against the WeatherInfo saved in those same preferences.
 */
package com.weather.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.teltenia.launcher.cool.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import weatherstub.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetTest {
    private WeatherServer server;
    private ActivityController<WidgetWeatherActivity> controller;

    @Before
    public void setUp() throws Exception {
        // A new server is made for each test and stopped in tearDown, so it goes away even when a
        // test fails.
        server = new WeatherServer(0, Path.of("stubs/weather/cities.csv"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private WidgetWeatherActivity start(String city, String unit) {
        // Written before the activity is built, so its first fetch already uses this server, city
        // and unit.
        WidgetWeatherActivity.getWeatherPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString("server", server.url()).putString("city", city).putString("unit", unit).commit();
        controller = Robolectric.buildActivity(WidgetWeatherActivity.class).setup();
        return controller.get();
    }

    /**
     * Polls up to 300 times with 20 ms sleeps, about six seconds, idling the main looper each
     * round so callbacks posted by the fetch run; it never fails on its own, so a timeout shows up
     * as a failed assert afterwards.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void firstFetchShowsCurrentWeatherAndForecast() throws Exception {
        WidgetWeatherActivity a = start("Oslo", "C");
        android.view.View root = a.getWindow().getDecorView();
        // The current-weather panel is found by position, as the second child of the content
        // view's first child, so a change in the layout's nesting breaks this lookup.
        android.view.View current = ((android.view.ViewGroup) ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        until(() -> text(root, R.id.xpanel_pressure).endsWith("hPa") && text(current, R.id.location_tv).equals("Oslo"));
        assertEquals("Oslo", text(current, R.id.location_tv));
        WeatherInfo info = WidgetWeatherActivity.loadWeatherInfo(WidgetWeatherActivity.getWeatherPreferences(a), null);
        // The shown temperature is the stored value cut to an int: "21.7" shows 21 and "-3.6"
        // shows -3.
        assertEquals(String.valueOf((int) Double.parseDouble(info.temperature)), text(root, R.id.temperature_tv));
        // Matches strings such as "25C/18C" or "-2C/-9C".
        assertTrue(text(current, R.id.temperature_max_min).matches("-?\\d+C/-?\\d+C"));
        assertTrue(Character.isUpperCase(text(current, R.id.weather_description).charAt(0)));
        // The high temperature is stored with its unit, such as "25C", and the panel shows "Max:
        // 25".
        assertEquals("Max: " + info.highTemperature.replace("C", ""), text(root, R.id.xpanel_max));
        assertEquals(7, info.getForecasts().size());
        assertTrue(((android.widget.ImageView) root.findViewById(R.id.days_iv_6)).getDrawable() != null);
    }

    @Test
    public void refreshFollowsUnitAndKeepsWeatherWhenServerFails() throws Exception {
        WidgetWeatherActivity a = start("Cairo", "C");
        android.view.View root = a.getWindow().getDecorView();
        until(() -> text(root, R.id.xpanel_feels).endsWith("C"));
        String celsius = text(root, R.id.temperature_tv);
        WidgetWeatherActivity.getWeatherPreferences(a).edit().putString("unit", "F").commit();
        // Pausing and resuming triggers the refetch that uses the new unit.
        controller.pause().resume();
        until(() -> text(root, R.id.xpanel_feels).endsWith("F"));
        String fahrenheit = text(root, R.id.temperature_tv);
        // Both readings are truncated ints, so a difference of 2 is allowed. A shown 21 C gives
        // 21*9/5+32 = 69 by integer division, while a stored 21.4 C is 70.52 F and shows 70.
        assertEquals(Integer.parseInt(celsius) * 9 / 5 + 32, Integer.parseInt(fahrenheit), 2);
        server.stop();
        controller.pause().resume();
        // With the server stopped, this waits the full six seconds so the failed refresh can
        // finish, then checks that the last Fahrenheit values are still shown.
        until(() -> false);
        assertEquals(fahrenheit, text(root, R.id.temperature_tv));
        assertTrue(text(root, R.id.xpanel_feels).endsWith("F"));
    }
}
