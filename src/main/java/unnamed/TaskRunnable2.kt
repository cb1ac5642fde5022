/*
 * Runs one of many small jobs from a single Runnable type, chosen by taskId, with first and second
 * cast to whatever that job needs. A wrong pairing of taskId and argument types fails with a
 * ClassCastException when the task runs, not when it is built. Several jobs split work across
 * threads by posting another TaskRunnable2 or task to a main-looper handler. Task 19 queries a
 * provider, then posts task 20 to deliver the list. Task 25 posts task 27 when loading throws.
 */
package unnamed

import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.f0
import androidx.fragment.app.g
import androidx.fragment.app.h
import com.collection.widgetbox.edit.EditActivity
import com.icon.edit.lib.IconEditActivity
import com.ironsource.environment.thread.IronSourceThreadManager
import com.lib.request.Request
import com.teltenia.launcher.AppsCustomizeTabHost
import com.teltenia.launcher.LauncherModel
import com.teltenia.launcher.widget.flip.FlipWidgetConfigBottomSheet
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class TaskRunnable2(
    val taskId: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    /**
     * Fixes taskId at 4 so the view and rect reach BoundsHelper.applyBounds; the helper argument
     * itself is not stored.
     */
    constructor(helper: BoundsHelper, view: View, rect: Rect) : this(4, view, rect)

    override fun run() {

        // taskId selects which of the bundled tasks runs with first and second
        when (taskId) {

            0 -> {
                // Replaces the page's list in place, then refreshes the whole adapter, since every
                // position may have changed.
                val page = first as ItemListPage
                val newItems = second as List<Any>
                val items = page.items
                items.clear()
                items.addAll(newItems)
                page.binding.recyclerView.adapter?.notifyDataSetChanged()
            }

            1 -> {
                val callback = first as BitmapCallback
                val bitmap = second as Bitmap
                callback.onBitmapLoaded(bitmap)
            }

            2 -> {
                val callback = first as BitmapCallback
                val error = second as OutOfMemoryError
                callback.onError(error)
            }

            3 -> {
                val controller = first as h
                val operation = second as f0
                controller.a(operation)
            }

            4 -> {
                val view = first as View
                BoundsHelper.applyBounds(
                    second as Rect,
                    view
                )
            }

            5 -> {
                val controller = first as g
                val container = second as ViewGroup
                for (entry in controller.c) {
                    val operation = (entry as OperationEntry).operation
                    val fragmentView = operation.c.view
                    // Entries whose fragment has no view are skipped, because there is nothing to
                    // apply state to.
                    if (fragmentView != null) {
                        ViewStateApplier.applyState(
                            operation.a,
                            fragmentView,
                            container
                        )
                    }
                }
            }

            6 -> {
                handleSetFavoriteItemToMostRecent(
                    first as RecentAppsManager,
                    second as ComponentName
                )
            }

            7 -> {
                handleResetRecentItemsIfPackageRemoved(
                    first as RecentAppsManager,
                    second as String
                )
            }

            8 -> {
                handleStartSettingBroadcast(
                    first as EditActivity,
                    second as Intent
                )
            }

            9 -> {
                handleApplyFilter(
                    first as EditActivity,
                    second as ArrayList<Any>
                )
            }

            10 -> {
                resetParticles(
                    first as ParticleView,
                    second as ArrayList<Bitmap?>
                )
            }

            11 -> {
                FlipWidgetConfigBottomSheet.onModelReady(
                    first as FlipWidgetConfigBottomSheet,
                    second as LauncherModel
                )
            }

            12 -> {
                handlePolicyViolation(
                    first as String,
                    second as StrictModeViolation
                )
            }

            13 -> {

                val holder = first as IconImageHolder
                val drawable = second as IconDrawable

                // Invalidating forces a redraw even when the same drawable instance was set
                // before.
                holder.imageView.setImageDrawable(drawable)
                holder.imageView.invalidate()
            }

            14 -> {
                val photoView = first as PhotoWidgetView
                val bitmap = second as Bitmap

                // Wraps the bitmap with the view's resources so the drawable uses that view's
                // density.
                photoView.setPhotoBackground(
                    BitmapDrawable(
                        photoView.resources,
                        bitmap
                    )
                )
            }

            15 -> {
                val handle = first as SuspendHandle
                val dispatcher = second as TaskDispatcher

                // Resumes the suspended handle with Unit on the given dispatcher without
                // dispatching again.
                handle.resumeUndispatched(
                    dispatcher, Unit
                )
            }

            16 -> {
                handleToggleChatSettings(
                    first as ThemePagerFragment,
                    second as ArrayList<Any?>
                )
            }

            17 -> {
                handleSetDecoratorBack(
                    first as IconBackPicker,
                    second as IconBackCallback
                )
            }

            18 -> {
                handlePostThemeValue(
                    first as ThemeOverlayManager,
                    second as Context
                )
            }

            19 -> {
                handleThemePrefsChanged(
                    first as DecoratorPicker,
                    second as DecoratorCallback
                )
            }

            20 -> {
                val callback = first as DecoratorCallback
                // Main-thread half of task 19: a null or empty list delivers nothing, so the
                // callback only ever sees a non-empty list.
                val data = second as List<*>?
                if (data != null && data.isNotEmpty()) {
                    callback.onDecoratorsLoaded(data)
                }
            }

            21 -> {
                val activity = first as IconEditActivity
                val ref = second as Ref.ObjectRef<*>

                // The ref must already hold a Bitmap when this runs; the cast fails if it is still
                // null.
                activity.getBinding().previewImage.setImageBitmap(
                    ref.element as Bitmap
                )
            }

            22 -> {
                handleDynamicIcons(
                    first as IconListCallback,
                    second as ArrayList<Any>
                )
            }

            23 -> {
                handleDynamicIconsFailure(
                    first as LoadErrorListener,
                    second as Exception
                )
            }

            24 -> {
                handleFetchPersonalSvgIcon(
                    first as IconPackManager,
                    second as IconListCallback
                )
            }

            25 -> {
                handleLoadDefaultOptions(
                    first as IconPackManager,
                    second as OptionsCallback
                )
            }

            26 -> handleAttemptDeliverResults(
                first as OptionsCallback?,
                second as ArrayList<Any>
            )

            27 -> handleDeliverError(
                first as OptionsCallback?,
                second as Exception
            )

            28 -> {
                handleStartAgent(
                    first as Runnable,
                    second as CountDownLatch
                )
            }
            else -> {
                runUploadCallback(
                    first as String,
                    second as UploadCallbackTask
                )
            }
        }
    }

    /**
     * Bumps a component's entry in the favorite table and in the manager's in-memory list. A first
     * sighting inserts a row with count 1; a repeat increments the count and refreshes lastAccess.
     * A count of 4 becomes 5, for example. Database errors are printed, not thrown, and the
     * follow-up ManagerTask is posted on both paths.
     */
    private fun handleSetFavoriteItemToMostRecent(
        recentAppsManager: RecentAppsManager,
        componentName: ComponentName
    ) {
        val helper: SQLiteOpenHelper = recentAppsManager.source as FavoriteDbHelper
        try {
            val favoriteItemByComponent =
                recentAppsManager.findItem(componentName)
            val values = ContentValues()
            if (favoriteItemByComponent == null) {
                val currentTimeMillis =
                    System.currentTimeMillis()

                values.put(
                    "componentname",
                    componentName.flattenToString()
                )

                values.put(
                    "package",
                    componentName.packageName
                )

                values.put("installed", 1)
                values.put("count", 1)
                values.put("lastAccess", currentTimeMillis)

                // SQLiteDatabase.insert returns the new row id, or -1 on error; that value becomes
                // the in-memory item's id.
                val insert = helper.writableDatabase.insert(
                    "favorite",
                    null,
                    values
                )

                val recentAppInfo =
                    RecentAppInfo(componentName)
                recentAppInfo.id = insert.toInt()
                recentAppInfo.packageName =
                    componentName.packageName
                recentAppInfo.count = 1
                recentAppInfo.installed = 1L
                recentAppInfo.lastAccess = currentTimeMillis
                (recentAppsManager.target as ArrayList<RecentAppInfo>).add(recentAppInfo)
            } else {
                favoriteItemByComponent.installed = 1L
                val count = favoriteItemByComponent.count + 1
                favoriteItemByComponent.count = count
                favoriteItemByComponent.lastAccess = System.currentTimeMillis()
                values.put("installed", 1)
                values.put("count", count)
                values.put(
                    "lastAccess",
                    System.currentTimeMillis()
                )

                // Updates by _id, so the in-memory item's id must match its row for the count
                // change to persist.
                helper.writableDatabase.update(
                    "favorite",
                    values,
                    "_id=?",
                    arrayOf("" + favoriteItemByComponent.id)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ThreadHelper.post(ManagerTask(recentAppsManager, 26), null)
    }

    /**
     * Forgets every recent entry for a removed package, first in the database and then in memory.
     * Database errors are swallowed, so the in-memory list is still cleaned when the delete fails.
     */
    private fun handleResetRecentItemsIfPackageRemoved(
        recentAppsManager: RecentAppsManager,
        packageName: String
    ) {
        try {
            val sqliteDatabase = (recentAppsManager.source as FavoriteDbHelper)
                .writableDatabase

            sqliteDatabase.delete(
                "favorite",
                "package=?",
                arrayOf(packageName)
            )
        } catch (e: Exception) {
        }
        val items = recentAppsManager.target as ArrayList<RecentAppInfo>
        // Locks the list itself, so other code that locks the same list sees either all matching
        // entries removed or none.
        synchronized(items) {
            // Walks backwards so that removing an item does not shift the indices still to be
            // visited.
            for (i in items.size - 1
                    downTo 0) {
                val recentAppInfo =
                    items[i]
                if (TextUtils.equals(
                        packageName,
                        recentAppInfo.packageName
                    )
                ) {
                    items.remove(
                        recentAppInfo
                    )
                }
            }
        }
        for (host in recentAppsManager.extraList as ArrayList<AppsCustomizeTabHost>) {
            val runnable = host.refreshRunnable
            // Removing the pending post first collapses a burst of removals into one refresh, 300
            // ms after the last one.
            host.removeCallbacks(runnable)
            host.postDelayed(runnable, 300L)
        }
    }

    private fun handleStartSettingBroadcast(
        editActivity: EditActivity,
        intent: Intent
    ) {
        // A failed broadcast is logged instead of crashing the activity.
        try {
            editActivity.sendBroadcast(intent)
        } catch (e: Exception) {
            Log.e(
                "EditActivity",
                "Failed to send broadcast",
                e
            )
        }
    }

    private fun handleApplyFilter(
        editActivity: EditActivity,
        defaultIcon: ArrayList<Any>
    ) {
        editActivity.applyItems(defaultIcon)
    }

    /**
     * Rebuilds the particle set from a list of bitmaps. It returns before touching anything when
     * the view has no config. Otherwise it recycles the old particles' bitmaps, then creates
     * config.count particles. Each has a random bitmap, a radius of half that bitmap's width and a
     * random position, and starts with zero speed and angle. Finally it marks the view initialized
     * and fully opaque.
     */
    private fun resetParticles(
        particleView: ParticleView,
        bitmapList: ArrayList<Bitmap?>
    ) {
        val random = particleView.random
        val particles = particleView.particles as ArrayList<Particle>
        if (particleView.config == null) return
        for (particle in particles) {
            if (!particle.bitmap.isRecycled) {
                particle.bitmap.recycle()
            }
        }
        particles.clear()
        val particleCount = particleView.config.count
        for (i in 0 until particleCount) {
            // Random.nextInt throws for a bound of 0, so bitmapList must not be empty when count
            // is above zero.
            val bitmap = bitmapList[random.nextInt(bitmapList.size)]
            // A 40-pixel-wide bitmap gives radius 20, and a diameter of 40 is passed to spread for
            // both axes.
            val radius = bitmap!!.width / 2.0f
            val x = MathHelper.spread(particleView.areaWidth, radius * 2.0f, random.nextFloat(), radius)
            val y = MathHelper.spread(particleView.areaHeight, radius * 2.0f, random.nextFloat(), radius)
            val createdParticle = Particle()
            createdParticle.angle = 0f
            createdParticle.speedX = 0f
            createdParticle.speedY = 0f
            createdParticle.bitmap = bitmap
            createdParticle.x = x
            createdParticle.y = y
            createdParticle.radius = radius
            particles.add(createdParticle)
        }
        particleView.initialized = true
        particleView.alpha = 1f
    }

    /**
     * Logs the violation, then throws it on whatever thread runs this task.
     */
    private fun handlePolicyViolation(
        str: String,
        violation: StrictModeViolation
    ) {
        Log.e(
            "FragmentStrictMode",
            "Policy violation with " +
                    "PENALTY_DEATH in $str",
            violation
        )

        throw violation
    }

    private fun handleToggleChatSettings(
        fragment: ThemePagerFragment,
        fragments: ArrayList<Any?>
    ) {
        // The page list is static, so it is replaced even when this fragment has no pager; the
        // adapter is rebuilt only when a pager exists.
        ThemePagerFragment.pageItems.clear()
        ThemePagerFragment.pageItems.addAll(fragments)
        if (fragment.viewPager != null) {
            val listeners = fragment.viewPager.R
            if (listeners != null) {
                listeners.clear()
            }
            val pageAdapter = ThemePageAdapter(
                fragment.childFragmentManager,
                1
            )
            fragment.viewPager.setAdapter(pageAdapter)
            fragment.viewPager.b(ThemePageListener(fragment))
        }
    }

    /**
     * Reads the icon back list from another package's content provider, then posts the result to
     * the main thread. With no provider package the result is null. A failed or empty query leaves
     * holder.backList as it was, and that value is what gets delivered.
     */
    private fun handleSetDecoratorBack(
        picker: IconBackPicker,
        callback: IconBackCallback
    ) {
        val holder = picker.loader
        val provider = holder.provider as UriProvider
        var decoratorList: ArrayList<*>? = null
        if (provider.packageName != null) {
            try {
                val cursor = (holder.context as Context)
                    .contentResolver.query(
                        provider.buildUri(
                            "icon_back_name"
                        ),
                        null, null, null, null
                    )
                cursor?.apply {
                    // Only the first column of the first row is parsed; an empty cursor leaves
                    // backList unchanged but is still closed.
                    if (count > 0) {
                        moveToFirst()
                        holder.backList =
                            IconBackLoader.parseList(getString(0))

                    }

                    close()
                }

            } catch (e: Exception) {
            }

            decoratorList = holder.backList as ArrayList<*>?
        }
        // Always posts, so the callback runs on the main looper even when nothing was loaded.
        Handler(Looper.getMainLooper())
            .post(
                PickerResultTask(
                    picker,
                    11,
                    callback,
                    decoratorList
                )
            )
    }

    /**
     * Applies the saved overlay packages, then loads overlays; each step has its own try, so a
     * failure in the first does not stop the second. The preference falls back to an empty JSON
     * object when unset. A load failure sets loadFailed on the loader.
     */
    private fun handlePostThemeValue(
        overlayManager: ThemeOverlayManager,
        context: Context
    ) {

        try {
            overlayManager.applyOverlayPackages(
                PrefsHelper.getPrefs(overlayManager.context)
                    .getString(
                        "theme_customization_overlay_packages",
                        "{}"
                    )
            )
        } catch (e: Exception) {
        }
        try {
            overlayManager.overlayLoader.load(
                context, overlayManager.listener
            )
        } catch (e: Exception) {
            e.printStackTrace()
            overlayManager.overlayLoader.loadFailed = true
        }
    }

    /**
     * Clears the shared decorator list before querying, so a failed query still yields an empty
     * list when the provider has a package. Without one, the result is null. Either way task 20 is
     * posted to the main looper, and it drops null or empty results.
     */
    private fun handleThemePrefsChanged(
        picker: DecoratorPicker,
        callback: DecoratorCallback
    ) {
        val holder = picker.manager
        val decorators = holder.extraList as ArrayList<Any?>
        val provider = holder.source as UriProvider
        var callbackList: ArrayList<Any?>? = null
        if (provider.packageName != null) {
            decorators.clear()
            try {
                val cursor = (holder.target as Context)
                    .contentResolver.query(
                        provider.buildUri(
                            "icon_decorator_name"
                        ),
                        null, null, null, null
                    )
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    decorators.addAll(
                        RecentAppsManager.parseList(cursor.getString(0))
                    )
                }
                cursor?.close()
            } catch (e: Exception) {
            }
            callbackList = decorators
        }
        Handler(
            Looper.getMainLooper()
        ).post(
            TaskRunnable2(
                20,
                callback,
                callbackList
            )
        )
    }


    private fun handleDynamicIcons(
        callback: IconListCallback,
        list: ArrayList<Any>
    ) {
        callback.onIconsLoaded(list)
    }

    private fun handleDynamicIconsFailure(
        listener: LoadErrorListener,
        exception: Exception
    ) {
        listener.onError(exception)
    }

    /**
     * Uses the fallback loader when the current icon pack name equals the literal checked here;
     * otherwise it fetches options for that name. Any exception, including one thrown while
     * starting the fetch, also falls back to loadFallback.
     */
    private fun handleFetchPersonalSvgIcon(
        manager: IconPackManager,
        dynamicIconCallback: IconListCallback
    ) {
        try {
            LoggerHolder.logger.setTag("IconPackManager")
            Logger.print(IconPackManager.iconPackName)
            if (TextUtils.equals(
                    IconPackManager.iconPackName,
                    "s_s"
                )
            ) {
                manager.loadFallback(
                    dynamicIconCallback
                )
            } else {
                Request.fetch(
                    manager.context,
                    IconPackManager.iconPackName,
                    IconPackOptionsCallback(
                        manager,
                        dynamicIconCallback
                    )
                )
            }
        } catch (e: Exception) {
            Log.e(
                "IconPackManager",
                "Error fetching options",
                e
            )
            manager.loadFallback(dynamicIconCallback)
        }
    }

    /**
     * Parses the default options when readDefaultData returns text. TextUtils.isEmpty treats null
     * like an empty string, so both post ClockDelayedTask instead. An exception posts task 27 on
     * the manager's handler, so the error is delivered on that handler's thread.
     */
    private fun handleLoadDefaultOptions(
        manager: IconPackManager,
        callback: OptionsCallback
    ) {
        val handler = manager.handler
        try {
            val data = manager.readDefaultData()
            if (!TextUtils.isEmpty(data)) {
                manager.parseOptions(data, callback)
            } else {
                handler.post(
                    ClockDelayedTask(
                        callback,
                        7
                    )
                )
            }
        } catch (e: Exception) {
            Log.e(
                "IconPackManager",
                "Error loading default data", e
            )
            handler.post(
                TaskRunnable2(
                    27,
                    callback,
                    e
                )
            )
        }
    }

    /**
     * A null callback makes this a no-op; task 27 below follows the same rule.
     */
    private fun handleAttemptDeliverResults(
        callback: OptionsCallback?,
        defaultIcon: ArrayList<Any>
    ) {

        callback?.onOptionsLoaded(defaultIcon)
    }

    private fun handleDeliverError(
        callback: OptionsCallback?,
        exception: Exception
    ) {

        callback?.onError(exception)
    }

    private fun handleStartAgent(
        runnable: Runnable,
        latch: CountDownLatch
    ) {
        IronSourceThreadManager.b(
            runnable,
            latch
        )
    }

    /**
     * Wraps the upload callback in a trace section that is ended on both the normal and the
     * throwing path, so begin and end stay paired on this thread.
     */
    private fun runUploadCallback(name: String, task: UploadCallbackTask) {
        TraceHelper.beginSection("JavaUploadDataSinkBase#executeOnExecutor $name running callback")
        try {
            task.run()
        } catch (th: Throwable) {
            // If ending the section fails too, that error is attached as suppressed, so the
            // callback's own throwable is the one rethrown.
            try {
                Trace.endSection()
            } catch (inner: Throwable) {
                th.addSuppressed(inner)
            }
            throw th
        }
        Trace.endSection()
    }

}
