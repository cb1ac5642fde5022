/*
 * Writes fixed start and failure lines under TagTracker.instance.tag, not the tree's tag;
 * logFailure("font", "a") logs "failed: font a" as a warning.
 */
package unnamed;

import android.util.Log;

/** Log lines of the launcher, under TagTracker's tag. */
public final class Logger {
    public static final LogTree tree = new LogTree();

    public static void logStart() {
        Log.d(TagTracker.instance.tag, "start");
    }

    public static void logFailure(String type, String name) {
        Log.w(TagTracker.instance.tag, "failed: " + type + " " + name);
    }
}
