/*
 * Logs every message at error level under the fixed tag "Launcher".
 */
package unnamed;

import android.util.Log;

/**
 * Error log (used by PageLayout).
 */
public final class ErrorLog {
    private static final String TAG = "Launcher";

    private ErrorLog() {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
