/*
 * Reports magnifier support as API level 28 (Android P) or newer, and holds a shared debug tag.
 */
package unnamed;

import android.os.Build;

public abstract class MagnifierSupport {
    public static final DebugTag magnifierTag = new DebugTag("MagnifierPositionInRoot");

    public static boolean isMagnifierSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

}
