/*
 * Reads slot 0 of the array that WeatherParseRunnable filled and copies its info onto the owning
 * weather view. It then runs that view's switch step at once on the current thread rather than
 * posting it.
 */
package unnamed;

import com.weather.widget.WeatherData;

/**
 * On the main thread after WeatherParseRunnable: the owner view takes the parsed weather and binds it (SwitchRunnable role 26 for WeatherWidgetView, 29 for
 * WeatherWidgetView2). Nothing changes when the answer could not be parsed.
 */
public final class WeatherResultRunnable implements Runnable {
    private final Object owner;
    private final int kind;
    private final WeatherData[] data;
    private final boolean cached;

    public WeatherResultRunnable(Object owner, int kind, WeatherData[] data, boolean cached) {
        this.owner = owner;
        this.kind = kind;
        this.data = data;
        this.cached = cached;
    }

    @Override
    public void run() {
        // A new array also holds null in slot 0, so running this before the parse changes nothing.
        if (data[0] == null) {
            return;
        }
        // Any owner that is not a WeatherWidgetView is cast to WeatherWidgetView2, so owner must
        // be one of these two types.
        if (owner instanceof WeatherWidgetView) {
            WeatherWidgetView view = (WeatherWidgetView) owner;
            view.weatherInfo = data[0].info;
            new SwitchRunnable(view, 26).run();
        } else {
            WeatherWidgetView2 view = (WeatherWidgetView2) owner;
            view.weatherInfo = data[0].info;
            new SwitchRunnable(view, 29).run();
        }
    }
}
