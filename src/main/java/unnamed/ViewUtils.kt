/*
 * Static helpers that toggle the light status-bar flag on a decor view and convert dp to whole
 * pixels.
 */
package unnamed

import android.util.DisplayMetrics
import android.view.View

object ViewUtils {
    /** Dark status-bar icons over a light bar when [light], light icons otherwise. */
    @JvmStatic
    fun setupSystemBars(decorView: View, light: Boolean) {
        // Only the light flag is cleared here, so every other visibility flag keeps its current
        // value.
        val flags = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        decorView.systemUiVisibility = if (light) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
     * which gives 28 px.
     */
    @JvmStatic
    fun dpToPx(dp: Float, metrics: DisplayMetrics): Int = (dp * metrics.density + 0.5f).toInt()
}
