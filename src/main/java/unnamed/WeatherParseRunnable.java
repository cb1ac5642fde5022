/*
 * Fills slot 0 of a caller-owned array with the parsed weather. WeatherResultRunnable later reads
 * the result through that same array.
 */
package unnamed;

import com.weather.widget.WeatherData;

/** Parses a weather answer into out[0]; a malformed answer leaves it null. */
public final class WeatherParseRunnable implements Runnable {
    private final Object owner;
    private final WeatherData[] out;
    private final String json;
    private final int kind;

    public WeatherParseRunnable(Object owner, WeatherData[] out, String json, int kind) {
        this.owner = owner;
        this.out = out;
        this.json = json;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            out[0] = WeatherData.parse(json);
        } catch (Exception e) {
            // Any exception ends as null, not only a parse error, and a null slot makes
            // WeatherResultRunnable do nothing.
            out[0] = null;
        }
    }
}
