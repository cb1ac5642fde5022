package unnamed;

import android.view.View;

/** Dark status bar icons over a light screen. */
public final class SystemBarUtils {
    private SystemBarUtils() {
    }

    public static void apply(View decorView, boolean light) {
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
