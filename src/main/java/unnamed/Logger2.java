package unnamed;

import android.util.Log;

/**
 * Error log (used by PageLayout).
 */
public final class Logger2 {
    private static final String TAG = "Launcher";

    private Logger2() {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
