/*
 * Handles a pick in the app dialog by taking the row index as a position in AppInfo.apps.
 * AppIconLoader shares place to restore saved apps.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

/** The app picked in the "SELECT APP" dialog goes on the tapped slot of the clock's dial. */
public final class AppPickListener implements DialogInterface.OnClickListener {
    private final int slot;
    private final int kind;
    private final ClockWidgetView view;

    public AppPickListener(int slot, int kind, ClockWidgetView view) {
        this.slot = slot;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        place(view, slot, AppInfo.apps.get(which));
        dialog.dismiss();
    }

    /**
     * Saves the app for the slot first, then shows its icon and delete button and hides the slot
     * number. The slot must be a valid index into all three view arrays.
     */
    static void place(ClockWidgetView view, int slot, AppInfo app) {
        view.saveAppIcon(slot, app);
        view.avatarViews[slot].setImageBitmap(app.icon);
        view.avatarViews[slot].setVisibility(View.VISIBLE);
        view.deleteButtons[slot].setVisibility(View.VISIBLE);
        view.numberViews[slot].setVisibility(View.GONE);
    }
}
