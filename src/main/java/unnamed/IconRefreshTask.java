/*
 * Rebuilds the dial's twelve slots from two preference files: one maps slot numbers to a Base64
 * icon and a component name, the other flags deleted slots. Each run clears and refills
 * selectedAppNames, so index i holds slot i+1, null where nothing is saved.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;

/**
 * Once the apps are loaded, shows on a clock's dial the app chosen for each slot (saved by
 * saveAppIcon) with its delete button, or the slot's number where none is chosen or it was deleted.
 */
public final class IconRefreshTask implements Runnable {
    private final ClockWidgetView view;
    private final int kind;

    public IconRefreshTask(ClockWidgetView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        SharedPreferences icons = view.context.getSharedPreferences("OSClockWidget_App_Icons", Context.MODE_PRIVATE);
        SharedPreferences deleted = view.context.getSharedPreferences("OSClockWidget_Avatars_Deleted", Context.MODE_PRIVATE);
        view.selectedAppNames.clear();
        for (int i = 0; i < 12; i++) {
            String icon = icons.getString("app_icon_" + (i + 1), null);
            boolean gone = deleted.getBoolean(StringKeyUtils.keyFor(i + 1, "avatar_deleted_"), false);
            // avatarDeleted is indexed by slot number, 1 to 12, so it needs at least 13 entries;
            // the view arrays use 0 to 11.
            view.avatarDeleted[i + 1] = gone;
            view.selectedAppNames.add(icons.getString(StringKeyUtils.keyFor(i + 1, "app_component_"), null));
            boolean shown = icon != null && !gone;
            if (shown) {
                // Bytes that aren't an image make decodeByteArray return null, which leaves the
                // avatar empty.
                byte[] bytes = Base64.decode(icon, Base64.DEFAULT);
                view.avatarViews[i].setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            }
            // Slot 3 with an icon and no delete flag shows avatarViews[2] and deleteButtons[2] and
            // hides numberViews[2]; otherwise the reverse.
            view.avatarViews[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            view.deleteButtons[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            view.numberViews[i].setVisibility(shown ? View.GONE : View.VISIBLE);
        }
    }
}
