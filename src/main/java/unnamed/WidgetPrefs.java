/*
 * Reads a switch widget's saved switch names and always returns at least four slots.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

/** The switch names of a switch widget, kept in prefs "switch_widget" as "switch_names_<id>" ("wifi;gps;data;"). */
public final class WidgetPrefs {

    public static ArrayList<String> getSwitchNames(int viewId, Context context) {
        String names = context.getSharedPreferences("switch_widget", Context.MODE_PRIVATE)
                .getString("switch_names_" + viewId, "wifi;gps;data;");
        // The -1 limit keeps trailing empty strings. The default "wifi;gps;data;" splits into four
        // entries, the last one empty. "wifi" alone is padded with three empty entries.
        ArrayList<String> list = new ArrayList<>(Arrays.asList(names.split(";", -1)));
        while (list.size() < 4) {
            list.add("");
        }
        return list;
    }
}
