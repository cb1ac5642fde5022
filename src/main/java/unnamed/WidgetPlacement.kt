/*
 * Data types for applying widgets to the home screen, plus workspace helpers that act on them.
 * collectWidgetEntries indexes every widget view already on a page by a packed screen-and-cell
 * key. addEmptyScreen appends a page and saves the new order through the shared
 * LauncherModel.workspaceScreens list. bindWidget builds the view named in a WidgetApplyResult and
 * adds it to its page, or shows a toast when no view type matches that name.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.teltenia.launcher.CellLayout
import com.teltenia.launcher.Launcher
import com.teltenia.launcher.LauncherAppState
import com.teltenia.launcher.LauncherModel
import com.teltenia.launcher.Workspace
import kotlinx.coroutines.CoroutineScope

/** What a widget does; it decides which placeholder an applied widget may replace. */
enum class WidgetCategory {
    WEATHER, CALENDAR, CLOCK, PHOTO;

    companion object {
        /**
         * The match ignores case, so "weather" gives WEATHER; a null or unknown name gives null.
         */
        fun fromName(name: String?): WidgetCategory? = values().firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}

/** A widget on a page: its item, page and view. */
class PlacedWidget(val info: ItemInfo, val layout: CellLayout, val view: View)

/** A recorded position: "id|screen|x|y". */
class WidgetKey(val screenIndex: Int, val cellX: Int, val cellY: Int, val itemId: Long)

/** A widget item to be put back in place of the next applied widget. */
class PendingRestore(val itemId: Long, val screenId: Long, val cellX: Int, val cellY: Int)

class NewScreenResult(val layout: CellLayout?, val screenId: Long, val created: Boolean)

class WidgetApplyResult(
    val info: WidgetItemInfo,
    val appWidgetId: Int,
    val widgetId: Int,
    val cellX: Int,
    val cellY: Int,
    val screenId: Long,
    val spanX: Int,
    val spanY: Int,
    val label: String,
    val packageName: String,
    val newScreen: Boolean,
    val category: WidgetCategory
)

object WidgetPrefsCleaner {
    fun clearApplied(context: Context, packageName: String, className: String) {
        // Removes the key widget_applied_<package>_<class>, for example widget_applied_a.b_C.
        // apply() writes in the background.
        context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).edit()
            .remove("widget_applied_${packageName}_$className").apply()
    }
}

/** The category of each built-in widget view by name. */
object WidgetNameMap {
    /**
     * Keys are exact-case, Clock1..Clock39 and Calendar1..Calendar10, 49 in all; no name maps to
     * WEATHER or PHOTO.
     */
    val categories: Map<String, WidgetCategory> = HashMap<String, WidgetCategory>().apply {
        for (i in 1..39) put("Clock$i", WidgetCategory.CLOCK)
        for (i in 1..10) put("Calendar$i", WidgetCategory.CALENDAR)
    }
}

object ScopeProvider {
    /**
     * lifecycleScope cancels its coroutines when the launcher's lifecycle is destroyed.
     */
    fun scopeOf(launcher: Launcher): CoroutineScope = launcher.lifecycleScope
}

/** The widget items on the pages, keyed by screen and cell as WidgetApplier packs a recorded position. */
fun collectWidgetEntries(workspace: Workspace): Map<Long, PlacedWidget> {
    val map = HashMap<Long, PlacedWidget>()
    for (index in 0 until workspace.pageCount) {
        // Pages that are not CellLayouts are skipped, and so are child views not tagged with a
        // WidgetItemInfo.
        val page = workspace.getChildAt(index) as? CellLayout ?: continue
        val items = page.shortcutsAndWidgets
        for (i in 0 until items.childCount) {
            val view = items.getChildAt(i)
            val info = view.tag as? WidgetItemInfo ?: continue
            // The screen id goes in the high 32 bits, cellX in bits 16-31 and cellY in the low 16.
            // Screen 3, cell (2, 1) gives 3*2^32 + 2*2^16 + 1 = 12885032961. Two widgets with the
            // same key keep only the later one.
            val key = (info.screenId shl 32) or ((info.cellX.toLong() shl 16) and 0xffff0000L) or (info.cellY.toLong() and 0xffffL)
            map[key] = PlacedWidget(info, page, view)
        }
    }
    return map
}

/** Adds an empty page at the end of the workspace and records it in the screen order. */
fun addEmptyScreen(workspace: Workspace): NewScreenResult {
    val launcher = workspace.launcher
    LauncherAppState.getInstance(launcher)
    val screenId = LauncherAppState.launcherProvider.fetchNewScreenId()
    val layout = workspace.insertNewWorkspaceScreen(screenId)
    // The id is added to the shared list before updateWorkspaceScreenOrder receives that list, so
    // the saved order ends with the new page.
    LauncherModel.workspaceScreens.add(screenId)
    launcher.model.updateWorkspaceScreenOrder(launcher, LauncherModel.workspaceScreens)
    return NewScreenResult(layout, screenId, true)
}

fun showWidgetApplyFailed(launcher: Launcher) {
    Toast.makeText(launcher, com.teltenia.launcher.cool.R.string.widget_apply_failed, Toast.LENGTH_SHORT).show()
}

/** The view of a widget item, chosen by its name. */
fun createWidgetView(context: Context, name: String?): View? = when {
    name == null -> null
    // Any name with this prefix counts, so "Clock40" also gets a ClockWidgetView.
    name.startsWith("Clock") -> ClockWidgetView(context, name)
    name.startsWith("Calendar") -> CalendarWidget2(context, name)
    else -> null
}

/** Puts the placed widget's view on its page. */
fun bindWidget(launcher: Launcher, result: WidgetApplyResult) {
    // With no matching view type, the failure toast is shown and nothing is added.
    val view = createWidgetView(launcher, result.info.widgetName) ?: return showWidgetApplyFailed(launcher)
    // Tagging the view with its WidgetItemInfo is what lets collectWidgetEntries find it again
    // later.
    view.tag = result.info
    launcher.workspace.addInScreen(view, LauncherModel.CONTAINER_DESKTOP, result.screenId, result.cellX, result.cellY,
        result.spanX, result.spanY, false, false)
}
