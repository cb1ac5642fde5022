/*
 * Callback given a Context plus enabled and succeeded flags.
 */
package unnamed;

import android.content.Context;

public interface StateChangeListener {
    void onStateChanged(Context context, boolean enabled, boolean succeeded);
}
