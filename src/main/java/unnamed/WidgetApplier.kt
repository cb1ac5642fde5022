/*
 * Places a widget on the launcher workspace, reusing the slot of an existing widget when one can
 * be matched. applyWidget resolves the span from a WidgetConfig or the apply info, then launches a
 * coroutine that collects the placed widgets and calls placeWidget. placeWidget looks for a widget
 * to replace, first through the static pendingRestore, then through a position saved in shared
 * preferences or a category match. It deletes that widget and picks a cell on its page, on the
 * first page with room, or on a newly added screen, and finishPlacement writes the new item to the
 * database before the result is bound.
 */
package unnamed

import android.content.Context
import com.welrovan.lib.theme.widget.model.WidgetApplyInfo
import com.teltenia.launcher.CellLayout
import com.teltenia.launcher.Launcher
import com.teltenia.launcher.LauncherModel
import com.teltenia.launcher.Workspace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.seconds

class WidgetApplier(private val launcher: Launcher) {
    /**
     * A null type falls back to CLOCK. The checks run in order, so "weather_clock" gives WEATHER,
     * and a type matching none of the words also gives CLOCK.
     */
    private fun classifyType(widgetType: String?): WidgetCategory {
        val type = widgetType?.lowercase() ?: return WidgetCategory.CLOCK
        return when {
            type.contains("weather") -> WidgetCategory.WEATHER
            type.contains("calendar") -> WidgetCategory.CALENDAR
            type.contains("clock") -> WidgetCategory.CLOCK
            type.contains("photo") || type.contains("frame") -> WidgetCategory.PHOTO
            else -> WidgetCategory.CLOCK
        }
    }

    suspend fun placeWidget(
        info: WidgetApplyInfo?,
        context: Context,
        workspace: Workspace,
        widgetMap: Map<Long, PlacedWidget>,
        placeX: Int,
        placeY: Int,
        packageName: String,
        className: String,
        config: WidgetConfig?,
        allowPendingRestore: Boolean
    ): WidgetApplyResult? {
        val prefs = context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE)
        val key = "widget_applied_${packageName}_$className"

        // The saved value must split on "|" into exactly four parts, the first parsed as a Long
        // and the rest as Ints, e.g. "7|1|2|3". Any other part count or a non-numeric part gives
        // null and skips position matching.
        val positionRequest: WidgetKey? = run {
            val raw = prefs.getString(key, null)
            val parts = raw?.split("|")
            if (parts == null || parts.size != 4) return@run null
            try {
                WidgetKey(parts[1].toInt(), parts[2].toInt(), parts[3].toInt(), parts[0].toLong())
            } catch (e: NumberFormatException) {
                null
            }
        }
        var orphanWidget: PlacedWidget? = null
        var destroyed = false
        if (positionRequest != null) {
            // Packed the same way as the keys of widgetMap
            val container = (positionRequest.screenIndex.toLong() shl 32) or
                ((positionRequest.cellX.toLong() shl 16) and 0xffff0000L) or
                (positionRequest.cellY.toLong() and 0xffffL)
            // Example: screen 1 and cell (2, 3) pack to 4294967296 + 131072 + 3 = 4295098371.
            orphanWidget = widgetMap[container]
            // A saved position with no widget at it is stale, so its preference is cleared.
            if (orphanWidget != null) {
                destroyed = true
            } else {
                WidgetPrefsCleaner.clearApplied(context, packageName, className)
            }
        }

        if (destroyed) {
            Logger.tree.tag("WidgetApplier")
            LogTree.debug(packageName, className)
        }

        // The info's own category wins, then a lookup of widgetName in WidgetNameMap, then keyword
        // classification of widgetType, so finalCategory is never null.
        val orphanCategory: WidgetCategory? = info?.let { WidgetCategory.fromName(it.category) }
        val networkCategory: WidgetCategory? = info?.widgetName?.let { WidgetNameMap.categories[it] }
        val finalCategory = orphanCategory ?: networkCategory ?: classifyType(info?.widgetType)
        Logger.tree.tag("WidgetApply")
        LogTree.debug()

        // pendingRestore is read and cleared at once, so a pending item is consumed by a single
        // call. The widget with that item id is kept as the match only if it is a WidgetItemInfo
        // of item type 4 or 5.
        val item = pendingRestore
        var matchedOrphan: PlacedWidget? = null
        if (item != null) {
            pendingRestore = null
            matchedOrphan = widgetMap.values.firstOrNull { it.info.id == item.itemId.toLong() }
            val matchedInfo = matchedOrphan?.info
            if (matchedOrphan != null && matchedInfo is WidgetItemInfo && (matchedInfo.itemType == 4 || matchedInfo.itemType == 5)) {
                Logger.tree.tag("WidgetApplier")
                LogTree.debug(item.itemId, item.screenId, item.cellX, item.cellY)
            } else {
                Logger.tree.tag("WidgetApplier")
                LogTree.debug(item.itemId)
                matchedOrphan = null
            }
        }

        // With no pending match, allowPendingRestore enables fallbacks. The widget at the saved
        // position is reused if it has item type 4 or 5; if it has another type, the saved
        // position is cleared. In either of those failing cases, the first widget whose stored
        // category equals finalCategory is taken.
        if (matchedOrphan == null && allowPendingRestore) {
            val toCheck = orphanWidget
            var restoreCandidate: PlacedWidget? = null
            if (toCheck != null) {
                val oi = toCheck.info
                if (oi is WidgetItemInfo && (oi.itemType == 4 || oi.itemType == 5)) {
                    restoreCandidate = toCheck
                } else {
                    Logger.tree.tag("WidgetApplier")
                    LogTree.debug((oi as? WidgetItemInfo)?.itemType ?: -1)
                    WidgetPrefsCleaner.clearApplied(context, packageName, className)
                }
            }
            if (restoreCandidate == null) {
                matchedOrphan = widgetMap.values.firstOrNull { orphanEntry ->
                    val oi = orphanEntry.info as? WidgetItemInfo ?: return@firstOrNull false
                    // Item types 4 and 5 read their category from preferences keyed by item id and
                    // default to CLOCK when it is missing. Other types get null, which never
                    // equals the non-null finalCategory.
                    val orphanCat = when (oi.itemType) {
                        4, 5 -> WidgetCategory.fromName(
                            prefs.getString("pref_widget_func_category_" + oi.id.toInt(), null)
                        ) ?: WidgetCategory.CLOCK
                        else -> null
                    }
                    orphanCat == finalCategory
                }
            } else {
                matchedOrphan = restoreCandidate
            }
        } else if (matchedOrphan == null) {
            Logger.tree.tag("WidgetApplier")
            LogTree.debug()
        }

        var widgetPlacing = false
        var targetLayout: CellLayout? = null
        var screenId = -1L
        var cellX = 0
        var cellY = 0

        val chosenWidget = matchedOrphan
        // The matched widget is removed before the new one is placed: its category preference,
        // database row and view are each dropped. A failure in the first two steps is logged and
        // placement goes on.
        if (chosenWidget != null) {
            Logger.tree.tag("WidgetApply")
            LogTree.debug()
            val itemInfo = chosenWidget.info
            val layout = chosenWidget.layout
            val savedId = (itemInfo as? WidgetItemInfo)?.appWidgetId ?: -1
            Logger.tree.tag("WidgetApplier")
            LogTree.debug(itemInfo.screenId, itemInfo.cellX, itemInfo.cellY, savedId)

            // Remove orphan and old preference
            val orphanId = itemInfo.id.toInt()
            try {
                val widgetPrefs = context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE)
                // commit writes synchronously, so the preference is gone before the database
                // delete runs.
                widgetPrefs.edit().remove("pref_widget_func_category_$orphanId").commit()
            } catch (e: Exception) {
                Logger.tree.tag("WidgetApplier")
                LogTree.error(orphanId)
            }

            try {
                LauncherModel.deleteItemFromDatabase(context, itemInfo)
            } catch (e: Exception) {
                Logger.tree.tag("WidgetApplier")
                LogTree.warn()
            }

            // View removal runs on the main dispatcher, while the rest of this suspend function
            // stays on the caller's context.
            withContext(Dispatchers.Main) { layout.removeView(chosenWidget.view) }

            // The old cell is reused only when the span is identical and still fits the grid. For
            // example, cellX 2 with placeX 2 on a 4-column layout gives 2 + 2 <= 4. Otherwise a
            // vacant cell of the new span is searched on the same page.
            val sameSpan = itemInfo.spanX == placeX && itemInfo.spanY == placeY
            val fits = itemInfo.cellX + placeX <= layout.countX && itemInfo.cellY + placeY <= layout.countY
            if (sameSpan && fits) {
                targetLayout = layout
                cellX = itemInfo.cellX
                cellY = itemInfo.cellY
                screenId = itemInfo.screenId
                widgetPlacing = true
            } else {
                var found = false
                try {
                    val out = IntArray(2)
                    if (layout.findVacantCell(placeX, placeY, out)) {
                        targetLayout = layout
                        cellX = out[0]
                        cellY = out[1]
                        screenId = itemInfo.screenId
                        widgetPlacing = true
                        found = true
                        Logger.tree.tag("WidgetApplier")
                        LogTree.debug(out[0], out[1])
                    }
                } catch (e: Exception) {
                    Logger.tree.tag("WidgetApplier")
                    LogTree.error()
                }
                if (!found) {
                    Logger.tree.tag("WidgetApplier")
                    LogTree.debug(itemInfo.spanX, itemInfo.spanY, placeX, placeY)
                }
            }
        }

        // Without a reusable spot, look for the first page with room
        val coords = IntArray(2)
        // findVacantCell writes the found cell straight into coords. When a spot was reused, its
        // cell is copied in instead.
        if (!widgetPlacing) {
            val count = workspace.pageCount
            for (index in 0 until count) {
                val page = workspace.getChildAt(index) as? CellLayout
                if (page != null && page.findVacantCell(placeX, placeY, coords)) {
                    targetLayout = page
                    screenId = workspace.getIdForScreen(page)
                    break
                }
            }
        } else {
            coords[0] = cellX
            coords[1] = cellY
        }

        var newScreen = false
        // When no page has room, a new screen is added within two seconds. A timeout or any other
        // exception counts as a failed creation, so the failure message is shown and null is
        // returned.
        if (targetLayout == null) {
            val screenResult = try {
                withTimeout(2.seconds) { addEmptyScreen(workspace) }
            } catch (e: Exception) {
                Logger.tree.tag("WidgetApplier")
                LogTree.error()
                NewScreenResult(null, -1L, false)
            }
            if (!screenResult.created) {
                Logger.tree.tag("WidgetApplier")
                LogTree.debug(placeX, placeY)
                launcher.runOnUiThread { showWidgetApplyFailed(launcher) }
                return null
            }
            screenId = screenResult.screenId
            // A new screen starts empty, so cell (0, 0) is used.
            coords[0] = 0
            coords[1] = 0
            Logger.tree.tag("WidgetApplier")
            LogTree.debug(screenId, placeX, placeY)
            newScreen = true
        }

        return finishPlacement(context, coords[0] to coords[1], screenId, config, packageName, className, newScreen, finalCategory, placeX, placeY)
    }

    /**
     * Builds a WidgetItemInfo from typeId and the requested span, taking minimum spans from config
     * or 2. The label comes from config only when useLabel is set and the label is non-null,
     * otherwise from className. The item is written to the database at the given screen and cell
     * with container -100 before the result is assembled.
     */
    private fun finishPlacement(
        context: Context,
        coords: Pair<Int, Int>,
        screen: Long,
        config: WidgetConfig?,
        packageName: String,
        className: String,
        newScreen: Boolean,
        category: WidgetCategory,
        placeX: Int,
        placeY: Int
    ): WidgetApplyResult {
        val cellX = coords.first
        val cellY = coords.second
        val typeId = config?.typeId ?: 8108
        val wi = WidgetItemInfo(typeId, 5)
        wi.spanX = placeX
        wi.spanY = placeY
        wi.minSpanX = config?.minSpanX ?: 2
        wi.minSpanY = config?.minSpanY ?: 2
        wi.widgetName = className
        val resolvedScreen = wi.appWidgetId
        val resolvedLabel = (if (config != null && config.useLabel) config.label else null) ?: className
        LauncherModel.addItemToDatabase(context, wi, -100L, screen, cellX, cellY)
        val widgetId = wi.id.toInt()
        return WidgetApplyResult(wi, resolvedScreen, widgetId, cellX, cellY, screen, placeX, placeY, resolvedLabel, packageName, newScreen, category)
    }

    /**
     * Returns without action when the launcher has no workspace or the info is null. Shows the
     * failure message when the workspace has no first page. The span comes from the matched
     * config, or else from the info with defaults of 4 by 2.
     */
    fun applyWidget(applyInfo: WidgetApplyInfo?) {
        Logger.tree.tag("WidgetApply")
        LogTree.debug()
        val workspace = launcher.workspace ?: return
        val info = applyInfo ?: return
        val config = WidgetConfig.find(launcher, info.widgetName, info.widgetType)
        val (spanX, spanY) = if (config != null) {
            val sx = config.spanX
            val sy = config.spanY
            Logger.tree.tag("WidgetApply")
            LogTree.debug(
                info.widgetName,
                info.widgetType,
                config.typeId,
                sx,
                sy,
                config.useLabel
            )
            sx to sy
        } else {
            val sx = info.spanX ?: 4
            val sy = info.spanY ?: 2
            Logger.tree.tag("WidgetApply")
            LogTree.debug(info.widgetName, info.widgetType, sx, sy)
            sx to sy
        }

        val type = info.widgetType
        val name = info.widgetName
        if (workspace.getChildAt(0) == null) {
            launcher.runOnUiThread { showWidgetApplyFailed(launcher) }
            return
        }

        // Placement runs in a coroutine with allowPendingRestore false. The widget type is passed
        // as packageName and the widget name as className, so the saved-position key becomes
        // widget_applied_<type>_<name>. Binding happens only when placement returns a result.
        ScopeProvider.scopeOf(launcher).launch {
            val widgetMap = collectWidgetEntries(workspace)
            val result = placeWidget(
                info,
                launcher,
                workspace,
                widgetMap,
                spanX,
                spanY,
                type,
                name,
                config,
                false
            ) ?: return@launch
            bindWidget(launcher, result)
        }
    }

    companion object {
        /**
         * Volatile so that a value set on one thread is seen by the coroutine that consumes it in
         * placeWidget.
         */
        @Volatile
        var pendingRestore: PendingRestore? = null
    }
}
