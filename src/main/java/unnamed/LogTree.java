/*
 * Logs varargs under one process-wide tag, each call formatted with Arrays.toString, so debug("x",
 * 3) logs "[x, 3]" at Log.d level.
 */
package unnamed;

import android.util.Log;
import java.util.Arrays;

/** Debug log with a tag that tag() sets for the lines that follow. */
public final class LogTree {
    /**
     * Static and volatile, so tag() on any LogTree instance changes the tag for every later call
     * on all threads.
     */
    private static volatile String current = "Launcher";

    public void tag(String tag) {
        current = tag;
    }

    public static void debug(Object... values) {
        Log.d(current, Arrays.toString(values));
    }

    public static void warn(Object... values) {
        Log.w(current, Arrays.toString(values));
    }

    public static void error(Object... values) {
        Log.e(current, Arrays.toString(values));
    }
}
