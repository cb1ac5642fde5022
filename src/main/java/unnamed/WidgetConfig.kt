/*
 * Keeps a shared, mutable list of widget configs and looks one up by exact name. The first entry
 * with that name wins, and no match yields null.
 */
package unnamed

import android.content.Context

/** The span and label of a widget by name; a widget with no config takes the span its apply request gives. */
class WidgetConfig(
    val name: String,
    val typeId: Int,
    val spanX: Int,
    val spanY: Int,
    val minSpanX: Int,
    val minSpanY: Int,
    val useLabel: Boolean,
    val label: String?
) {
    companion object {
        @JvmField
        val configs = ArrayList<WidgetConfig>()

        fun find(context: Context, name: String?, type: String?): WidgetConfig? = configs.firstOrNull { it.name == name }
    }
}
