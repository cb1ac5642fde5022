/*
 * Keeps only the application context, so a probe made from an activity does not hold on to that
 * activity. It asks TelephonyManager on every call.
 */
package probe;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Reads whether mobile data is switched on. */
public class DataStateProbe {
    private final Context context;

    public DataStateProbe(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isEnabled() {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).isDataEnabled();
    }
}
