/*
 * Lazily created singleton that writes booleans to any named SharedPreferences file in private
 * mode, and gives the name of the default preferences file.
 */
package unnamed;

import android.content.Context;

/** Writes values to the launcher's SharedPreferences files. */
public final class PrefsStore {
    private static PrefsStore instance;
    private final Context context;

    private PrefsStore(Context context) {
        // Keeps the application context, so the singleton holds no activity; contexts passed to
        // later getInstance calls are ignored.
        this.context = context.getApplicationContext();
    }

    public static synchronized PrefsStore getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsStore(context);
        }
        return instance;
    }

    /** The default preferences file. */
    public static String getPrefsName(Context context) {
        // Matches the file name PreferenceManager uses for default shared preferences.
        return context.getPackageName() + "_preferences";
    }

    public void putBoolean(String name, String key, boolean value) {
        // apply() writes to disk in the background, while the in-memory value is visible at once.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
