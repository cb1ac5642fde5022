package unnamed;

import android.content.Context;
import android.widget.Toast;

/** A toast of a text, for Toast.LENGTH_SHORT (0) or LENGTH_LONG (1). */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static Toast makeToast(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }
}
