package unnamed;

import android.util.Log;

/** Logs an analytics event (no context reaches it, so it goes to the log). */
public final class StatsReporter {
    public static void report(String category, String event) {
        Log.i("Stats", category + " " + event);
    }
}
