/*
 * prepare takes the activity and returns without touching it.
 */
package unnamed

import android.app.Activity

/** Called by an activity before super.onCreate. Nothing in the build asks it to do more yet. */
object ActivityHelper {
    @JvmStatic
    fun prepare(activity: Activity) {
    }
}
