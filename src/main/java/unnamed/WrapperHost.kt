/*
 * WrapperHost keeps one untyped target object and a kind number, and implements many unrelated
 * callback interfaces by casting that target to whatever each callback needs. Each method works
 * only when target has the type it casts to; any other pairing fails with a ClassCastException at
 * the call. The companion object lazily builds two shared instances: a wallpaper wrapper, picked
 * by probing WallpaperManager for getWallpaperFile(int), and a wrapper around the sort database
 * helper. Other callbacks cover color pickers, ad frame layout forwarding, lock pattern entry,
 * folder reorder animation, byte stream reads, list diffing, Lottie parsing and the built-in
 * widget catalog.
 */
package unnamed

import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.provider.MediaStore
import android.util.Log
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import com.android.customization.model.color.ColorCustomOption
import com.collection.widgetbox.edit.EditActivity
import com.facebook.ads.internal.api.AdComponentFrameLayout
import com.facebook.ads.internal.api.AdComponentViewParentApi
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import com.welrovan.lib.theme.widget.BuiltinWidgetInfo
import com.liblauncher.photoframe.NewCropPhotoActivity
import com.teltenia.kkwidget.DigitalClockWidget
import com.teltenia.kkwidget.FlipWidget
import com.teltenia.kkwidget.GoogleDigitalClockWidget
import com.teltenia.kkwidget.NiceClockWidget
import com.teltenia.kkwidget.NiceWeatherWidget
import com.teltenia.kkwidget.SamsungWeatherWidget
import com.teltenia.kkwidget.WeatherWidget
import com.teltenia.kkwidget.clock.AnalogClockWidget
import com.teltenia.kkwidget.freestyle.FreeStyleWidget
import com.teltenia.kkwidget.rahmen.PhotoFrameWidget
import com.teltenia.launcher.CellLayout
import com.teltenia.launcher.Folder
import com.teltenia.launcher.LauncherApplication
import com.teltenia.launcher.cool.R
import com.teltenia.launcher.locker.ChooseLockPattern
import com.teltenia.launcher.widget.BlurFrameWeatherView
import com.teltenia.slidingmenu.lib.CustomViewAbove
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

/**
 * target is a var so a factory can fill it in after construction, as getSortDatabase does inside
 * apply. kind is fixed by the chosen constructor; in this class only render reads it.
 */
open class WrapperHost(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : ColorPickListener, ResultCallback, AdComponentViewParentApi, AdLoadCallback<RewardedAd>, ImagePickCallback, ItemListCallback,
    ValueProvider, HeaderReader, FrameRenderer, EditCallback, ThumbnailLookup, PageChangeListener, ColorSource, PatternListener,
    OptionsLoadListener, FolderAlarmListener, ViewPageListener, ErrorListener {
    /**
     * Leaves target null with the given kind, so the caller must assign target before any callback
     * that casts it runs.
     */
    constructor(i: Int) : this(null, i)
    /**
     * Wraps the TextView in a TextViewHelper and tags the wrapper with kind 26.
     */
    constructor(view: android.widget.TextView) : this(TextViewHelper(view), 26)
    /**
     * Holds the WallpaperManager for the application context under kind 2; setWallpaperStream and
     * clearWallpaper cast target to that manager.
     */
    constructor(context: android.content.Context) : this(android.app.WallpaperManager.getInstance(context.applicationContext), 2)
    /**
     * Builds an IdleConnectionPool on TaskScheduler.shared with the given idle limit and
     * keep-alive, under kind 16.
     */
    constructor(maxIdle: Int, keepAlive: Long) : this(IdleConnectionPool(TaskScheduler.shared, maxIdle, keepAlive), 16)
    /**
     * Only cache becomes the target; owner is accepted but not stored. parseLottieComposition
     * relies on target being this MultiCallback.
     */
    constructor(cache: MultiCallback, owner: CacheOwner) : this(cache, 0)

    companion object {
        // Shared wallpaper wrapper, created once by getInstance and read and written only while
        // holding instanceLock there.
        @JvmField
        var wallpaperInstance: WrapperHost? = null

        // Shared sort database wrapper, created on the first getSortDatabase call and reused
        // afterwards.
        @JvmField
        var sortDbInstance: WrapperHost? = null

        // Single-column projection for queryThumbnail, so the cursor returns only the thumbnail
        // file path column.
        @JvmField
        val thumbnailProjection = arrayOf("_data")
        // Monitor that serializes the first creation of wallpaperInstance, so two threads cannot
        // each build one.
        @JvmField val instanceLock = Any()

        // Returns the shared wallpaper wrapper and builds it on first use. getMethod throws
        // NoSuchMethodException when the platform lacks getWallpaperFile(int), which leaves the
        // flag false and selects the base WrapperHost; otherwise ModernWallpaperHost is used. The
        // base class ignores the flags and which arguments of its wallpaper methods.
        @JvmStatic
        fun getInstance(context: Context): WrapperHost {
            synchronized(instanceLock) {
                if (wallpaperInstance == null) {
                    var hasReadWallpaperField = false
                    try {
                        WallpaperManager::class.java.getMethod("getWallpaperFile", Integer.TYPE)
                        hasReadWallpaperField = true
                    } catch (_: NoSuchMethodException) {
                    }
                    wallpaperInstance = if (hasReadWallpaperField) {
                        ModernWallpaperHost(context.applicationContext)
                    } else {
                        WrapperHost(context.applicationContext)
                    }
                }
                // Cannot be null here: it was either set before or assigned just above while
                // holding the same lock.
                return wallpaperInstance!!
            }
        }

        // Builds the wrapper with kind 24 and stores a SortDatabaseHelper for "sort.db" (version
        // 1) as target, setting its state to 1 first. loadDrawerItems depends on this target type.
        @JvmStatic
        fun getSortDatabase(context: Context): WrapperHost {
            if (sortDbInstance == null) {
                sortDbInstance = WrapperHost(24).apply {
                    val helper = SortDatabaseHelper(context, "sort.db", null, 1)
                    helper.state = 1
                    target = helper
                }
            }
            return sortDbInstance!!
        }

        // Wraps an AccessibilityNodeInfo.CollectionItemInfo obtained from the six arguments, in
        // the same order, under kind 3.
        @JvmStatic
        fun fromCollectionItemInfo(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            heading: Boolean,
            selected: Boolean
        ): WrapperHost {
            return WrapperHost(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected),
                3
            )
        }

        // A null item leaves values untouched. Writes the same three columns that loadDrawerItems
        // reads back; _id is left for the database to supply.
        @JvmStatic
        fun putItemValues(values: android.content.ContentValues, item: DrawerItem?) {
            if (item == null) {
                return
            }
            values.put("_index", item.index)
            values.put("_componentname", item.componentName)
            values.put("_appname", item.appName)
        }
    }

    /**
     * Reads every row of the drawer table into DrawerItem objects through the helper's writable
     * database. Any exception while reading stops the loop and returns the rows read so far, and
     * the cursor is closed in every case.
     */
    fun loadDrawerItems(): ArrayList<DrawerItem> {
        val items = ArrayList<DrawerItem>()
        val cursor = (target as SortDatabaseHelper).writableDatabase.query("drawer", null, null, null, null, null, null)
        try {
            val idIndex = cursor.getColumnIndex("_id")
            val indexIndex = cursor.getColumnIndex("_index")
            val compIndex = cursor.getColumnIndex("_componentname")
            val nameIndex = cursor.getColumnIndex("_appname")
            // moveToFirst returns false on an empty table, so the result is then an empty list.
            if (cursor.moveToFirst()) {
                while (true) {
                    val item = DrawerItem()
                    item.id = cursor.getInt(idIndex)
                    item.index = cursor.getInt(indexIndex)
                    item.componentName = cursor.getString(compIndex)
                    item.appName = cursor.getString(nameIndex)
                    items.add(item)
                    // Ends after the last row; each pass adds one item, so N rows give N items in
                    // cursor order.
                    if (!cursor.moveToNext()) {
                        break
                    }
                }
            }
        } catch (_: Exception) {
        } finally {
            try {
                cursor.close()
            } catch (_: Exception) {
            }
        }
        return items
    }

    fun createBuiltinWidgetInfo(id: String, className: String, category: String, previewRes: Int): BuiltinWidgetInfo? {
        val configs = WidgetConfig.configs
        val dimension = CoroutineUtils.findWidgetConfig(target as LauncherApplication, className, id)
        if (dimension == null) {
            Logger.shared.tag("CoolBuiltinProvider")
            LogHelper.report(id, className)
            return null
        }
        return BuiltinWidgetInfo(
            id,
            className,
            dimension.spanX,
            dimension.spanY,
            previewRes,
            "builtin://$id",
            category
        )
    }

    /**
     * The base version passes only the stream to setStream and ignores flags.
     */
    open fun setWallpaperStream(stream: InputStream, flags: Int) {
        (target as WallpaperManager).setStream(stream)
    }

    /**
     * Converts the picked color to HSV, where index 1 is saturation. For example, pure red gives
     * hue 0, saturation 1 and value 1. Both picker views get the new values and are invalidated so
     * they redraw, and then the listener, if any, receives the original color int.
     */
    override fun onColorChanged(color: Int) {
        val hsv = floatArrayOf(0.0f, 0.0f, 0.0f)
        Color.colorToHSV(color, hsv)
        (target as ColorPickerViews).let {
            it.colorHubView.setSat(hsv[1])
            it.colorSatView.setHsv(hsv)
            it.colorHubView.invalidate()
            it.colorSatView.invalidate()
            it.colorChangeListener?.a(color)
        }
    }

    /**
     * Forwards to a static accessor on AdComponentFrameLayout, passing the held layout and the
     * same arguments; the other overrides below that cast target to AdComponentFrameLayout follow
     * the same pattern.
     */
    override fun addView(child: android.view.View, index: Int, params: ViewGroup.LayoutParams) {
        AdComponentFrameLayout.`access$801`(target as AdComponentFrameLayout, child, index, params)
    }

    /**
     * A null uri is ignored. Otherwise a one-element uri list, the weather frame mask and
     * extra_change_photo=false go to NewCropPhotoActivity.
     */
    override fun onPhotoSelected(uri: android.net.Uri?) {
        if (uri != null) {
            (target as BlurFrameWeatherView).let {
                val intent = Intent(it.context, NewCropPhotoActivity::class.java)
                val selected = ArrayList<android.net.Uri>()
                selected.add(uri)
                val photoCount = FrameConstants.photoCount
                intent.putExtra("is_select_images_uri", selected)
                intent.putExtra("mask_res_id", R.drawable.weather_framge_mask)
                intent.putExtra("extra_change_photo", false)
                // The static cropTarget is set before the activity starts, so it already names
                // this view when result 25116 comes back. The view's context must be an Activity
                // for the cast below.
                BlurFrameWeatherView.cropTarget = it
                (it.context as android.app.Activity).startActivityForResult(intent, 25116)
            }
        }
    }

    override fun bringChildToFront(view: android.view.View) {
        AdComponentFrameLayout.`access$501`(target as AdComponentFrameLayout, view)
    }

    /**
     * No-op for this wrapper, as are the other overrides below that return Unit without a body.
     */
    override fun onItemsLoaded(items: List<*>) = Unit

    override fun onCleared() = Unit

    /**
     * Passes the selection on as a nullable Uri, so a null selection reaches onUriReceived as
     * null.
     */
    override fun onSelected(obj: Any?) {
        (target as UriReceiver).onUriReceived(obj as android.net.Uri?)
    }

    /**
     * Combines the two halves of the PendingPair into one snapshot; either half may be null.
     */
    override fun createSnapshot(): Any? {
        val frame = target as PendingPair
        return CombinedSnapshot(frame.primary as PrimaryPart?, frame.secondary as SecondaryPart?)
    }

    /**
     * Reads two bytes big-endian, high byte first. Bytes 0x12 then 0x34 give 0x1234, which is
     * 4660. End of stream on either read throws EndOfStreamException from readByte.
     */
    @Throws(IOException::class)
    override fun readUnsignedShort(): Int {
        return readByte().toInt() shl 8 or readByte().toInt()
    }

    /**
     * kind 10 selects the primary renderer; every other kind uses the secondary source, so target
     * must match the kind.
     */
    override fun render(frame: RenderTarget, args: List<*>) {
        when (kind) {
            10 -> RenderHelper.renderPrimary((target as PrimaryRenderSource).renderer, frame, args)
            else -> RenderHelper.renderSecondary((target as SecondaryRenderSource).renderer, frame, args)
        }
    }

    /**
     * 8 is View.GONE, so the edit panel is hidden and also stops taking layout space.
     */
    override fun hideEditView() {
        (target as EditActivity).binding.editPanel.visibility = 8
    }

    override fun onIndexChanged(index: Int) = Unit

    /**
     * target must be a ContentResolver. The query selects kind 1 thumbnails (MINI_KIND) whose
     * image_id equals the uri's last path segment; for example, a uri ending in /42 matches
     * image_id 42. Only _data is returned.
     */
    override fun queryThumbnail(uri: android.net.Uri): android.database.Cursor? {
        return (target as android.content.ContentResolver).query(
            MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
            thumbnailProjection,
            "kind = 1 AND image_id = ?",
            arrayOf(uri.lastPathSegment),
            null
        )
    }

    override fun onOffsetChanged(position: Int, offset: Float) = Unit

    /**
     * Resolves the value from three sources in order: the node's own colorSource, then a
     * ColorOverride local, then the DefaultColor local. A result of 16 is treated as not set and
     * moves on to the next source. For example, colorSource giving 16 and an override giving 300
     * returns 300.
     */
    override fun getDuration(): Long {
        val node = target as StyledNode
        val durationTotal = node.colorSource.getDuration()
        if (durationTotal != 16L) {
            return durationTotal
        }
        val explicitDuration = CollectionUtils.currentValueOf(node, ColorOverrideLocal.current) as ColorOverride?
        if (explicitDuration != null) {
            val value = explicitDuration.value
            if (value != 16L) {
                return value
            }
        }
        // The last source is cast without a null check and returned as is, even when it is 16.
        val fallbackDuration = CollectionUtils.currentValueOf(node, DefaultColorLocal.current) as DefaultColor
        return fallbackDuration.value
    }

    /**
     * Removes the queued clearPatternRunnable from the pattern view, so a scheduled clear does not
     * run.
     */
    override fun clearPendingReset() {
        (target as ChooseLockPattern).let { it.lockPatternView.removeCallbacks(it.clearPatternRunnable) }
    }

    /**
     * Sorts incoming options by type into pickers (PresetColorOption), wallpaperPickers
     * (WallpaperColorOption) and customColors (ColorCustomOption); options of any other type are
     * skipped. In map mode the custom options are also grouped by tag. The held object's lists are
     * then replaced and refilled from those three lists.
     */
    override fun updateColorOptions(options: List<*>) {
        options.toString()
        val pickers = ArrayList<Any?>()
        val wallpaperPickers = ArrayList<Any?>()
        val customColors = ArrayList<Any?>()
        (target as com.android.customization.model.color.d).let {
            val pickList = it.o
            val wallpaperMap = it.c
            val newCustomOption = it.z
            val mapMode = it.F
            val loadCustomFromResources = it.l.resources.getBoolean(R.bool.load_custom_color)
            // newCustomOption joins pickers only when the load_custom_color resource is false and
            // map mode is off; otherwise it joins customColors.
            if (!loadCustomFromResources && !mapMode) {
                pickers.add(newCustomOption)
            } else {
                customColors.add(newCustomOption)
            }

            val wallpaperColorOptions = HashMap<Any?, ArrayList<Any?>>()
            val wallpaperColorTags = ArrayList<Any?>()
            options.forEach { option ->
                if (option is PresetColorOption) {
                    pickers.add(option)
                } else if (option is WallpaperColorOption) {
                    wallpaperPickers.add(option)
                } else if (option is ColorCustomOption) {
                    customColors.add(option)
                    if (mapMode) {
                        val tag = option.tag
                        // wallpaperColorTags keeps tags in first-seen order while the map holds
                        // each tag's group. Tags A, B, A give tags [A, B], with A holding the
                        // first and third options and B the second.
                        if (wallpaperColorTags.contains(tag)) {
                            (wallpaperColorOptions[tag] as ArrayList<Any?>).add(option)
                        } else {
                            wallpaperColorOptions[tag] = ArrayList<Any?>().apply { add(option) }
                            wallpaperColorTags.add(tag)
                        }
                    }
                }
            }

            // Each tag is appended with its index (A with 0, B with 1), the groups are copied into
            // wallpaperMap, and newCustomOption is inserted at the front of the first tag's group.
            if (mapMode) {
                for (i in wallpaperColorTags.indices) {
                    val paper = wallpaperColorTags[i] as String
                    it.b.add(paper)
                    it.a.add(i)
                }
                wallpaperMap.putAll(wallpaperColorOptions)
                (wallpaperMap[wallpaperColorTags[0]] as ArrayList<Any?>).add(0, newCustomOption)
            }

            it.i = pickers
            it.j = wallpaperPickers
            it.k = customColors
            val fullOpt = customColors.size
            // pickList is cleared and refilled from the combined three lists. isSubcategory holds
            // the flag's value from before this call, and the flag is set to true before the
            // combine call.
            pickList.clear()
            val isSubcategory = it.H
            it.H = true
            pickList.addAll(it.f(it.i, it.j, it.k, isSubcategory))
            // Queues a PostedAction built with this wrapper and code 20, so that work runs after
            // this method returns.
            it.q.post(PostedAction(this, 20))
        }
    }

    /**
     * Does no work here; it wraps the error in an AdCallbackTask with code 5 and hands it to the
     * controller's dispatch.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        RewardedAdController.dispatch(target as RewardedAdController, AdCallbackTask(5, this, loadAdError))
    }

    /**
     * Same path as the failure case, with code 4 and the loaded ad.
     */
    override fun onAdLoaded(rewardedAd: RewardedAd) {
        RewardedAdController.dispatch(target as RewardedAdController, AdCallbackTask(4, this, rewardedAd))
    }

    /**
     * Closes the gap between the folder's empty slot and its target slot. A paged folder uses
     * ranks: items on other pages are moved at once, items on the visible page slide out, and the
     * visible page's items shift one slot with a shrinking stagger. A folder without pagedContent
     * uses one grid of [column, row] cells instead.
     */
    override fun onAlarm() {
        (target as Folder).let {
            val cellLayoutChildren = it.pagedContent
            if (cellLayoutChildren != null) {
                var cellTarget = it.emptyCellRank
                val targetCell = it.targetRank
                cellLayoutChildren.completePendingPageChanges()
                val page = cellLayoutChildren.getNextPage()
                val pageSize = cellLayoutChildren.maxItemsPerPage
                // Rank to page and slot, for example pageSize 9 and target rank 13 give page 1,
                // slot 4.
                val targetPage = targetCell / pageSize
                val targetPosition = targetCell % pageSize
                // A target off the visible page is only logged; the reorder still runs.
                if (targetPage != page) {
                    Log.e("FolderPagedView", "Cannot animate when the target cell is invisible")
                }

                // rowStart is the empty slot's position within its own page.
                var rowStart = cellTarget % pageSize
                val startPage = cellTarget / pageSize
                // Equal ranks mean nothing moves; only emptyCellRank is reassigned below.
                if (targetCell != cellTarget) {
                    var driftEnd = -1
                    val step: Int
                    if (targetCell > cellTarget) {
                        // Moving forward: shift items on earlier pages up to the current page
                        if (startPage < page) {
                            driftEnd = page * pageSize
                            rowStart = 0
                        } else {
                            // Empty slot already on or after the visible page: cellTarget and
                            // driftEnd are both -1, so the cross-page loop is skipped.
                            cellTarget = -1
                        }
                        step = 1
                    } else {
                        // Moving backward: shift items on later pages down to the current page
                        if (startPage > page) {
                            // Backward walk stops at the visible page's last rank, and the in-page
                            // pass then starts from its last slot.
                            driftEnd = (page + 1) * pageSize - 1
                            rowStart = pageSize - 1
                        } else {
                            cellTarget = -1
                            driftEnd = -1
                        }
                        step = -1
                    }

                    // Each step moves the view at nextCell into cellTarget's rank. For example,
                    // with pageSize 9, an empty rank 2 on page 0 and visible page 1, ranks 3 to 9
                    // each move back one, and only rank 9 is on the visible page and animates.
                    while (cellTarget != driftEnd) {
                        val nextCell = cellTarget + step
                        val nextPage = nextCell / pageSize
                        val nextPosition = nextCell % pageSize
                        val uiColumn = nextPosition % cellLayoutChildren.gridCountX
                        val uiRow = nextPosition / cellLayoutChildren.gridCountX
                        // Views are found by page index, then by column and row within that page,
                        // from the slot position.
                        val child = cellLayoutChildren.getChildAt(nextPage) as CellLayout
                        val cellView = child.shortcutsContainer.childAt(uiColumn, uiRow)
                        if (cellView != null) {
                            if (page != nextPage) {
                                // Views on a page that is not visible are moved to their new rank
                                // right away, without animation.
                                child.removeView(cellView)
                                cellLayoutChildren.addViewForRank(cellView, cellView.tag as ShortcutInfo?, cellTarget)
                            } else {
                                val translation = cellView.translationX
                                val endAction = CellMoveEndAction(cellLayoutChildren, cellView, translation, cellTarget)
                                // Forward moves in left-to-right layouts slide left by the view's
                                // width; right-to-left layouts or backward moves flip the sign.
                                val exitMultiplier = if ((step > 0) xor cellLayoutChildren.isRtl) {
                                    -cellView.width
                                } else {
                                    cellView.width
                                }.toFloat()

                                cellView.animate().translationXBy(exitMultiplier).setDuration(230L).setStartDelay(0L).withEndAction(endAction)
                                // The end action is recorded in pendingAnimations under the view,
                                // next to the 230 ms slide it will end.
                                cellLayoutChildren.pendingAnimations[cellView] = endAction
                            }
                        }
                        cellTarget = nextCell
                    }

                    // The in-page pass runs only when the target slot lies in the step direction
                    // from rowStart. For example, rowStart 0, target 4 and step 1 give a positive
                    // product.
                    if ((targetPosition - rowStart) * step > 0) {
                        val pageLayout = cellLayoutChildren.getChildAt(page) as CellLayout
                        var delay = 30.0f
                        var delayAccum = 0

                        // Each pass pulls the view at rowStart+step into rowStart and lowers its
                        // rank by step. Delays grow 0, 30, 57, 81 ms as the increment shrinks by
                        // 10% each time.
                        while (rowStart != targetPosition) {
                            val shiftedCell = rowStart + step
                            val shiftedColumn = shiftedCell % cellLayoutChildren.gridCountX
                            val shiftedRow = shiftedCell / cellLayoutChildren.gridCountX
                            val shiftedView = pageLayout.shortcutsContainer.childAt(shiftedColumn, shiftedRow)
                            if (shiftedView != null) {
                                val info = shiftedView.tag as ItemInfo
                                info.rank -= step
                            }

                            val sourceColumn = rowStart % cellLayoutChildren.gridCountX
                            val sourceRow = rowStart / cellLayoutChildren.gridCountX
                            // The stagger advances only when the animation call returns true.
                            if (pageLayout.animateChildToPosition(shiftedView, sourceColumn, sourceRow, 230, delayAccum, true, true)) {
                                delayAccum = (delayAccum + delay).toInt()
                                delay *= 0.9f
                            }
                            rowStart = shiftedCell
                        }
                    }
                }
                // The paged path records the target rank as the new empty rank and skips the grid
                // path below.
                it.emptyCellRank = it.targetRank
                return
            }

            val emptyCell = it.emptyCell
            val lastCellRef = it.targetCell
            val lastCellRow = lastCellRef[1]
            var emptyRow = emptyCell[1]
            // The target comes after the empty cell in reading order: a later row, or the same row
            // and a greater column.
            if (lastCellRow > emptyRow || lastCellRow == emptyRow && lastCellRef[0] > emptyCell[0]) {
                // Target lies after the empty cell: pull the following items back one by one
                var row = if (emptyCell[0] >= it.content.countX - 1) {
                    emptyCell[1] + 1
                } else {
                    emptyCell[1]
                }
                var delayAccum = 0
                var gap = 30.0f
                while (true) {
                    val lastRow = lastCellRef[1]
                    if (row > lastRow) {
                        return
                    }
                    // With countX 4, empty (1,0) and target (2,1), and every animation call
                    // succeeding, row 0 moves columns 2 and 3, then row 1 moves columns 0 to 2.
                    // The empty cell is updated in place, so it ends at (2,1).
                    val first = if (row == emptyCell[1]) emptyCell[0] + 1 else 0
                    val last = if (row < lastRow) it.content.countX - 1 else lastCellRef[0]
                    for (column in first..last) {
                        val cellView = it.content.shortcutsContainer.childAt(column, row)
                        if (it.content.animateChildToPosition(cellView, emptyCell[0], emptyCell[1], 230, delayAccum, true, true)) {
                            emptyCell[0] = column
                            emptyCell[1] = row
                            delayAccum = (delayAccum + gap).toInt()
                            gap = (gap * 0.9).toFloat()
                        }
                    }
                    row++
                }
            }

            // Target lies before the empty cell: push the preceding items forward one by one
            if (emptyCell[0] == 0) {
                emptyRow--
            }
            var delayAccum = 0
            var gap = 30.0f
            for (row in emptyRow downTo lastCellRef[1]) {
                // Columns run from just left of the empty cell (or the row end) down to the target
                // column on the target's row, and down to 0 on other rows. With countX 4, empty
                // (0,2) and target (1,1), columns 3, 2 and 1 of row 1 each shift forward, and the
                // gap ends at (1,1).
                val start = if (row == emptyCell[1]) emptyCell[0] else it.content.countX
                val end = if (row > lastCellRef[1]) 0 else lastCellRef[0]
                for (column in start - 1 downTo end) {
                    val cellView = it.content.shortcutsContainer.childAt(column, row)
                    if (it.content.animateChildToPosition(cellView, emptyCell[0], emptyCell[1], 230, delayAccum, true, true)) {
                        emptyCell[0] = column
                        emptyCell[1] = row
                        delayAccum = (delayAccum + gap).toInt()
                        gap = (gap * 0.9).toFloat()
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        AdComponentFrameLayout.`access$201`(target as AdComponentFrameLayout)
    }

    override fun onDetachedFromWindow() {
        AdComponentFrameLayout.`access$301`(target as AdComponentFrameLayout)
    }

    /**
     * Only a non-null throwable is logged; a null error is ignored.
     */
    override fun onError(th: Throwable?) {
        if (th != null) {
            Log.e("ColorSectionController", "Error loading theme bundles", th)
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        AdComponentFrameLayout.`access$101`(target as AdComponentFrameLayout, widthSpec, heightSpec)
    }

    /**
     * Pages 0 and 2 enable the behind view's children and page 1 disables them; other positions,
     * or a null viewBehind, change nothing.
     */
    override fun onPageSelected(position: Int) {
        (target as CustomViewAbove).viewBehind?.let {
            when (position) {
                0, 2 -> {
                    it.setChildrenEnabled(true)
                }
                1 -> {
                    it.setChildrenEnabled(false)
                }
            }
        }
    }

    override fun onVisibilityChanged(page: android.view.View, isVisible: Int) {
        AdComponentFrameLayout.`access$701`(target as AdComponentFrameLayout, page, isVisible)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        AdComponentFrameLayout.`access$601`(target as AdComponentFrameLayout, hasFocus)
    }

    /**
     * Cancels any pending clear, shows the recording header, empties the footer text and disables
     * both footer buttons while the user draws.
     */
    override fun onPatternStarted() {
        (target as ChooseLockPattern).let {
            it.lockPatternView.removeCallbacks(it.clearPatternRunnable)
            it.headerText.setText(R.string.lockpattern_recording_inprogress)
            it.footerText.text = ""
            it.footerLeftButton.isEnabled = false
            it.footerRightButton.isEnabled = false
        }
    }

    /**
     * Advances the pattern setup stages. In a confirm stage the entry is compared with
     * chosenPattern by list equality. In the first-entry stages, fewer than 4 points stays in
     * ChoiceTooShort; otherwise a copy is stored and confirmation is requested. Any other stage is
     * logged.
     */
    override fun onPatternEntered(pattern: ArrayList<*>) {
        (target as ChooseLockPattern).let {
            val state = it.uiStage
            val needConfirm = PatternStage.ConfirmMismatch
            val needToConfirm = PatternStage.NeedToConfirm

            when {
                (state === needToConfirm || state === needConfirm) -> {
                    val chosen = it.chosenPattern
                    if (chosen != null) {
                        if (chosen == pattern) {
                            it.updateStage(PatternStage.ChoiceConfirmed)
                        } else {
                            it.updateStage(needConfirm)
                        }
                    } else {
                        // Reports the missing chosen pattern and leaves the stage unchanged.
                        ErrorReporter.reportError("null chosen pattern in stage 'need to confirm")
                    }
                }

                (state === PatternStage.Introduction) || (state === PatternStage.ChoiceTooShort) -> {
                    if (pattern.size < 4) {
                        it.updateStage(PatternStage.ChoiceTooShort)
                    } else {
                        // Stores a new ArrayList, so later changes to the caller's list do not
                        // alter the stored pattern.
                        it.chosenPattern = ArrayList(pattern)
                        it.updateStage(PatternStage.NeedToConfirm)
                    }
                }

                else -> ErrorLog.logUnexpected("Unexpected stage ", it.uiStage, " when entering the pattern.")
            }
        }
    }

    /**
     * InputStream.read gives -1 at end of stream, which becomes EndOfStreamException; any other
     * value is 0 to 255.
     */
    @Throws(IOException::class)
    override fun readByte(): Short {
        val value = (target as InputStream).read()
        if (value == -1) throw EndOfStreamException()
        return value.toShort()
    }

    override fun onStateChanged(newState: Int) = Unit

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        AdComponentFrameLayout.`access$001`(target as AdComponentFrameLayout, params)
    }

    override fun setMeasuredDimension(width: Int, height: Int) {
        AdComponentFrameLayout.`access$401`(target as AdComponentFrameLayout, width, height)
    }

    /**
     * A negative count skips nothing and returns 0. InputStream.skip may skip fewer bytes than
     * asked, so the loop repeats. When skip makes no progress, one read tells a stall from the end
     * of the stream. Asking for 10 with 6 bytes left returns 6.
     */
    @Throws(IOException::class)
    override fun skip(bytesToSkip: Long): Long {
        val stream = target as InputStream
        if (bytesToSkip < 0) {
            return 0L
        }
        var remaining = bytesToSkip
        while (remaining > 0) {
            var skipped = stream.skip(remaining)
            if (skipped <= 0) {
                if (stream.read() == -1) {
                    break
                }
                skipped = 1L
            }
            remaining -= skipped
        }
        return bytesToSkip - remaining
    }

    /**
     * Two non-null items go to the configured ItemComparator and two nulls count as the same. A
     * null next to a non-null item is reported as a mismatch and returns false.
     */
    fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val source = target as DiffSource
        val oldItem = (source.oldList as List<*>)[oldItemPosition]
        val newItem = (source.newList as List<*>)[newItemPosition]
        if (oldItem != null && newItem != null) {
            return ((source.differHolder as DifferHolder).config.itemComparator as ItemComparator).areItemsTheSame(oldItem, newItem)
        }
        if (oldItem == null && newItem == null) {
            return true
        }
        DiffErrors.reportMismatch()
        return false
    }

    /**
     * Same null rules as areItemsTheSame, except that a null next to a non-null item returns false
     * without a report.
     */
    fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val source = target as DiffSource
        val oldItem = (source.oldList as List<*>)[oldItemPosition]
        val newItem = (source.newList as List<*>)[newItemPosition]
        return if (oldItem != null && newItem != null) {
            ((source.differHolder as DifferHolder).config.itemComparator as ItemComparator).areContentsTheSame(oldItem, newItem)
        } else oldItem == null && newItem == null
    }

    /**
     * Builds the catalog in a fixed order: clocks, weather, then photo. Entries without a size
     * config are dropped, and the weather group is added only when WeatherFlags.isEnabled. The
     * three flip entries share one class and differ by id, which also goes into the size lookup.
     */
    fun buildBuiltinWidgets(): List<BuiltinWidgetInfo> = buildList {
        createBuiltinWidgetInfo("builtin_digital_clock", DigitalClockWidget::class.java.name, "clock", R.drawable.widget_preview_digitalclock)?.let { add(it) }
        createBuiltinWidgetInfo("builtin_google_digital_clock", GoogleDigitalClockWidget::class.java.name, "clock", R.drawable.widget_preview_google_digitalclock)?.let { add(it) }
        createBuiltinWidgetInfo("builtin_analog_clock", AnalogClockWidget::class.java.name, "clock", R.drawable.clock_preview)?.let { add(it) }
        createBuiltinWidgetInfo("builtin_nice_clock", NiceClockWidget::class.java.name, "clock", R.drawable.clock_ic_1)?.let { add(it) }
        createBuiltinWidgetInfo("builtin_free_style", FreeStyleWidget::class.java.name, "clock", R.drawable.freestyle_v)?.let { add(it) }
        val weatherEnabled = WeatherFlags.isEnabled
        if (weatherEnabled) {
            createBuiltinWidgetInfo("builtin_weather", WeatherWidget::class.java.name, "weather", R.drawable.widget_preview_weather)?.let { add(it) }
            createBuiltinWidgetInfo("builtin_samsung_weather", SamsungWeatherWidget::class.java.name, "weather", R.drawable.widget_preview_s_weather)?.let { add(it) }
            createBuiltinWidgetInfo("builtin_nice_weather", NiceWeatherWidget::class.java.name, "weather", R.drawable.weather_ic_1)?.let { add(it) }
            createBuiltinWidgetInfo("builtin_blur_weather", BlurWeatherWidget::class.java.name, "weather", R.drawable.widget_preview_blur_weather)?.let { add(it) }
            createBuiltinWidgetInfo("builtin_vivo_weather_clock", VivoWeatherClockWidget::class.java.name, "weather", R.drawable.vivo_weather_preview_icon)?.let { add(it) }
        }
        createBuiltinWidgetInfo("builtin_photo_frame", PhotoFrameWidget::class.java.name, "photo", R.drawable.photo_frame_widget_preview)?.let { add(it) }
        createBuiltinWidgetInfo("builtin_flip_widget4x2", FlipWidget::class.java.name, "photo", R.drawable.widget_preview_flipwidget_4x2)?.let { add(it) }
        createBuiltinWidgetInfo("builtin_flip_widget4x1", FlipWidget::class.java.name, "photo", R.drawable.widget_preview_flipwidget_4x1)?.let { add(it) }
        createBuiltinWidgetInfo("builtin_flip_widget2x2", FlipWidget::class.java.name, "photo", R.drawable.widget_preview_flipwidget_2x2)?.let { add(it) }
    }

    /**
     * The base version calls clear() and ignores which.
     */
    @Throws(IOException::class)
    open fun clearWallpaper(which: Int) {
        (target as WallpaperManager).clear()
    }

    /**
     * Picks the parser from the content type, which comes from writeToCacheDirectory and defaults
     * to application/json, or from the URL path before any '?'. For example, "anim.lottie?v=2" is
     * parsed as ZIP. With a non-null serverTeamName the stream is first written to the cache and
     * parsed from that file; otherwise it is parsed directly with no cache key.
     */
    @Throws(IOException::class)
    fun parseLottieComposition(alias: Context, serverUrl: String, stream: InputStream, writeToCacheDirectory: String?, serverTeamName: String?): CompositionResult {
        val cache = target as MultiCallback
        val contentTypeMime = writeToCacheDirectory ?: "application/json"
        val fileType: CacheFileType
        // The zip checks come first, so a content type matching both zip and gzip is parsed as
        // ZIP.
        val legacyResult: CompositionResult = when {
            contentTypeMime.contains("application/zip") ||
                contentTypeMime.contains("application/x-zip") ||
                contentTypeMime.contains("application/x-zip-compressed") ||
                serverUrl.split("?")[0].endsWith(".lottie") -> {
                    LottieLog.trace()
                    fileType = CacheFileType.ZIP
                    if (serverTeamName != null) {
                        val cacheFile = cache.writeToCache(serverUrl, stream, fileType)
                        LottieUtils.fromZipStream(alias, ZipInputStream(FileInputStream(cacheFile)), serverUrl)
                    } else {
                        LottieUtils.fromZipStream(alias, ZipInputStream(stream), null)
                    }
                }

            contentTypeMime.contains("application/gzip") ||
                contentTypeMime.contains("application/x-gzip") ||
                serverUrl.split("?")[0].endsWith(".tgs") -> {
                    LottieLog.trace()
                    fileType = CacheFileType.GZIP
                    if (serverTeamName != null) {
                        val cacheFile = cache.writeToCache(serverUrl, stream, fileType)
                        LottieUtils.fromJsonStream(GZIPInputStream(FileInputStream(cacheFile)), serverUrl)
                    } else {
                        LottieUtils.fromJsonStream(GZIPInputStream(stream), null)
                    }
                }

            else -> {
                LottieLog.trace()
                fileType = CacheFileType.JSON
                if (serverTeamName != null) {
                    val cacheFile = cache.writeToCache(serverUrl, stream, fileType)
                    LottieUtils.fromJsonStream(FileInputStream(cacheFile.absolutePath), serverUrl)
                } else {
                    LottieUtils.fromJsonStream(stream, null)
                }
            }
        }
        // The cache file is kept only after a successful parse. The temp file is renamed to the
        // same path with ".temp" removed, and a failed rename is only logged while the result is
        // still returned.
        if (serverTeamName != null && legacyResult.value != null) {
            val tempCacheName = MultiCallback.cacheFileName(serverUrl, fileType, true)
            val tempCacheFile = File(cache.getNetworkCacheDir(), tempCacheName)
            val fileName = tempCacheFile.absolutePath.replace(".temp", "")
            val cacheFile = File(fileName)
            val renamed = tempCacheFile.renameTo(cacheFile)
            cacheFile.toString()
            LottieLog.trace()
            if (!renamed) {
                LottieLog.warn("Unable to rename cache file " + tempCacheFile.absolutePath + " to " + cacheFile.absolutePath + ".")
            }
        }
        return legacyResult
    }

    /**
     * Reports a mismatch when the old item at from or the new item at to is null; when both are
     * present it returns without further action.
     */
    fun notifyItemMoved(from: Int, to: Int) {
        val source = target as DiffSource
        val oldList = source.oldList as List<*>
        val newList = source.newList as List<*>
        val oldItem = oldList[from]
        val newItem = newList[to]
        if (oldItem != null && newItem != null) {
            (source.differHolder as DifferHolder).config.itemComparator as ItemComparator
            return
        }
        DiffErrors.reportMismatch()
    }

    /**
     * Forwards the single-argument addView to AdComponentFrameLayout; the three overloads below do
     * the same with their own arguments.
     */
    override fun addView(child: android.view.View) {
        AdComponentFrameLayout.`access$901`(target as AdComponentFrameLayout, child)
    }

    override fun addView(child: android.view.View, index: Int) {
        AdComponentFrameLayout.`access$1001`(target as AdComponentFrameLayout, child, index)
    }

    override fun addView(child: android.view.View, params: ViewGroup.LayoutParams) {
        AdComponentFrameLayout.`access$1101`(target as AdComponentFrameLayout, child, params)
    }

    override fun addView(child: android.view.View, width: Int, height: Int) {
        AdComponentFrameLayout.`access$1201`(target as AdComponentFrameLayout, child, width, height)
    }
}
