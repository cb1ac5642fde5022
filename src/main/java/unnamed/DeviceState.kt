/*
 * windowInfo is recomputed from the system screen width on each read; the shown getter never
 * returns null.
 */
package unnamed

import android.content.res.Resources

/** The device's current window, read from the system configuration. */
object DeviceState {
    val windowInfo: WindowInfo?
        get() = WindowInfo(ScreenSizeClass.ofWidthDp(Resources.getSystem().configuration.screenWidthDp))

    class WindowInfo(val sizeClass: ScreenSizeClass)
}
