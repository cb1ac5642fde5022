/*
 * Reacts to a view tap according to the type number fixed at construction. Only type 23 acts: it
 * opens the system settings screen through BitmapUtils.startActivitySafely, which adds the
 * new-task flag and returns false instead of throwing when nothing can open it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/** Click actions by type; 23: the switch widget's "more" opens the system settings. */
public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Context context;

    public ActionClickListener(int type, Object owner, Context context) {
        this.type = type;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (type == 23) {
            BitmapUtils.startActivitySafely(context, new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
