/*
 * Passes debug messages straight to android.util.Log.d under the given tag.
 */
package com.teltenia.launcher.util;

import android.util.Log;

/** The launcher's debug log. */
public final class Slog {
    private Slog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
