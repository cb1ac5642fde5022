package unnamed

import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.webkit.WebViewCompat
import com.collection.dalnorio.customview.ShapeView
import com.collection.dalnorio.widgets.WidgetWrapView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.search.SearchBar
import com.google.android.material.textfield.TextInputLayout
import com.welrovan.lib.theme.KKStoreTabHostActivity
import com.welrovan.lib.theme.ThemeDownloadActivity
import com.welrovan.lib.theme.ThemeInstalledView
import com.welrovan.lib.theme.ThemeOnlineView
import com.welrovan.lib.theme.WallpaperLocalView
import com.welrovan.theme.store.ThemePreviewActivity
import com.teltenia.launcher.cool.R
import com.teltenia.launcher.widget.VivoWeatherClockView
import com.teltenia.slidingmenu.FavoriteAppContainerView
import com.teltenia.slidingmenu.SidebarDigitClockDateView
import java.text.ParseException

/**
 * Runs one fixed action picked by type. The target must be the class that case casts to, or run()
 * throws ClassCastException. Any type outside 0..28 takes the WeatherWidgetView2 branch.
 */
class SwitchRunnable(val target: Any, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val other = target as ObserverHolder
                // The walk over observers, last to first, and the closed flag happen under the
                // holder's lock. An empty list goes straight to setting the flag.
                synchronized(other.lock) {
                    var size = other.observers.size - 1
                    while (true) {
                        if (size < 0) {
                            break
                        }
                        other.observers[size]
                        size += -1
                    }
                    other.isClosed = true
                }
            }
            1 -> {
                val other = target as LinearLayoutManager
                // Offset 0 puts the first item's top edge at the top of the list.
                other.scrollToPositionWithOffset(0, 0)
            }
            2 -> {
                val other = target as LifecycleDispatchObserver
                val registry = other.registry
                // ON_PAUSE is sent only when nothing is resumed. ON_STOP is sent only after a
                // pause was sent, so this path never emits stop before pause.
                if (other.resumedCount == 0) {
                    other.pauseSent = true
                    registry.handleEvent(LifecycleEvent.ON_PAUSE)
                }
                if (other.startedCount == 0 && other.pauseSent) {
                    registry.handleEvent(LifecycleEvent.ON_STOP)
                    other.stopSent = true
                }
            }
            3 -> {
                val tracker = (target as TrackerTask).tracker
                val key = tracker.key
                // The session is updated whatever the key is. A report fires only for a non-empty
                // key found in a non-empty cache.
                tracker.session.update()
                if (!TextUtils.isEmpty(key)) {
                    val map = ConfigCache.entries
                    if (!(map == null || map.size == 0 || map[key] == null)) {
                        EventReporter.report()
                    }
                }
            }
            4 -> {
                ContentRefresher.refresh(target as ContentRefresher)
            }
            5 -> {
                val other = target as CoroutineLoader
                val count = other.count > 0
                // Only the caller that flips loading from false to true can launch, so concurrent
                // runs start at most one load.
                if (other.loading.compareAndSet(false, true) && count) {
                    CoroutineUtils.launch(
                        other.owner.coroutineScope,
                        other.context,
                        null,
                        LoadCoroutine(other, null, 0),
                        2
                    )
                }
            }
            6 -> {
                val other = target as SidebarMenuView
                // The dimension is truncated to whole pixels: 12.7 becomes 12.
                val margin = (other.getResources().getDimension(R.dimen.sidebar_menu_margin)).toInt()
                // TextUtils.equals tolerates a null style and treats it as not full screen.
                val fullScreen = TextUtils.equals(SettingsPrefs.getSidebarStyle(other.hostContext), "full screen")
                val items = other.items
                // Both branches add the same three items in the same order. Only the padding
                // view's bottom differs: 0 when hideBottomPadding is set, otherwise margin.
                if (Utilities.hideBottomPadding) {
                    items.add(FavoriteAppData(other.hostContext))
                    val favoriteAppContainerView = FavoriteAppContainerView(
                        other.hostContext,
                        fullScreen
                    )
                    other.favoriteContainer = favoriteAppContainerView
                    other.items.add(favoriteAppContainerView)
                    val paddingView = SidebarPaddingView(other.hostContext)
                    other.paddingView = paddingView
                    paddingView.setPadding(
                        margin,
                        margin,
                        margin,
                        0
                    )
                    other.items.add(other.paddingView)
                } else {
                    items.add(FavoriteAppData(other.hostContext))
                    val favoriteAppContainerView = FavoriteAppContainerView(
                        other.hostContext,
                        fullScreen
                    )
                    other.favoriteContainer = favoriteAppContainerView
                    other.items.add(favoriteAppContainerView)
                    val paddingView = SidebarPaddingView(other.hostContext)
                    other.paddingView = paddingView
                    paddingView.setPadding(
                        margin,
                        margin,
                        margin,
                        margin
                    )
                    other.items.add(other.paddingView)
                }
            }
            7 -> {
                SearchBar.q(target as SearchBar)
            }
            8 -> {
                val other = target as ShapeView
                // The adapter may be null before one is attached, and then nothing is refreshed.
                val adapter = other.binding.recyclerView.getAdapter()
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                }
            }
            9 -> {
                val other = target as SidebarDigitClockDateView
                if (other.needsUpdate) {
                    other.update()
                }
            }
            10 -> {
                TextInputLayout.a(target as TextInputLayout)
            }
            11 -> {
                val other = target as ImeController
                val holder = other.holder
                other.pendingEvent = null
                var restart: Boolean? = null
                var show: Boolean? = null
                val queue = other.queue
                val size = queue.size
                // Folds the queued keyboard events into one restart and one show/hide decision
                if (size > 0) {
                    val objArr = queue.items
                    for (i in 0 until size) {
                        val event = objArr[i] as KeyboardEvent
                        // Ordinal 0 means restart and show. Ordinal 1 means hide, then restart.
                        // Later show/hide events (2, 3) are ignored after a 1 unless a 0 comes
                        // after it. Events [1, 2] give a hide and then a restart. Events [0, 3]
                        // give a restart and then a show only if the last event is ShowKeyboard.
                        when (event.ordinal) {
                            0 -> {
                                restart = true
                                show = true
                            }
                            1 -> {
                                restart = false
                                show = false
                            }
                            2, 3 -> {
                                if (restart != false) {
                                    show = event == KeyboardEvent.ShowKeyboard
                                }
                            }
                        }
                    }
                }
                // Every queued event is consumed by this single run.
                queue.clear()
                // restart == true restarts input before the show/hide, restart == false restarts
                // it after, and null never restarts.
                if (restart == true) {
                    ((holder.manager as Lazy<*>).value as InputMethodManager).restartInput(holder.view as View)
                }
                val flag = show
                if (flag != null) {
                    if (flag) {
                        ((holder.keyboard as ObjectHolder).value as SwitchHandler).show()
                    } else {
                        ((holder.keyboard as ObjectHolder).value as SwitchHandler).hide()
                    }
                }
                if (restart == false) {
                    ((holder.manager as Lazy<*>).value as InputMethodManager).restartInput(holder.view as View)
                }
            }
            12 -> {
                val other = target as ThemeDownloadActivity
                val path = KKStoreTabHostActivity.getDownloadDir()
                ThemeHelper.install(other, path, other.dataBean.mThemeName)
            }
            13 -> {
                val other = (target as SwitchHandler).owner as ThemeInstalledView
                val progressDialog = other.progressDialog
                // Dismiss is tried only while showing. Its exceptions are dropped so refresh()
                // still runs.
                if (progressDialog != null && progressDialog.isShowing()) {
                    try {
                        progressDialog.dismiss()
                    } catch (exception: Exception) {
                    }
                }
                other.refresh()
            }
            14 -> {
                val other = (target as ObjectHolder).value as ThemeOnlineView
                ToastFactory.makeText(other.activityContext, R.string.theme_apply, 1).show()
            }
            15 -> {
                val other = target as ThemePreviewActivity
                // Applying goes through the button's own click listener.
                other.getBinding().applyButton.performClick()
            }
            16 -> {
                val other = target as ButtonBinder
                other.bind(other.binder)
            }
            17 -> {
                val window = target as Window
                try {
                    // Colour 0 is fully transparent. If the status bar call throws, the navigation
                    // bar keeps its colour.
                    window.setStatusBarColor(0)
                    window.setNavigationBarColor(0)
                } catch (exception: Exception) {
                }
            }
            18 -> {
                val alertDialog = target as AppDialog
                try {
                    // Only a showing dialog is dismissed. Failures are printed, not rethrown.
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss()
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            19 -> {
                val other = target as VivoWeatherClockView
                val layoutParams = other.contentView.getLayoutParams()
                if (layoutParams is FrameLayout.LayoutParams) {
                    // Gravity 1 is Gravity.CENTER_HORIZONTAL. Layout params of any other type are
                    // left untouched.
                    layoutParams.gravity = 1
                    layoutParams.topMargin = 0
                    other.contentView.setLayoutParams(layoutParams)
                }
            }
            20 -> {
                val other = target as WallpaperChangeListener
                other.onWallpaperChange()
            }
            21 -> {
                val other = (target as WallpaperHolder).owner as WallpaperLocalView
                other.wallpapers = WallpaperManager2.getLocalWallpapers()
                other.adapter.notifyDataSetChanged()
            }
            22 -> {
                val adapter = (target as AdapterOwner).adapter
                if (adapter != null) {
                    // Only position 0 is redrawn, and a null adapter is skipped.
                    adapter.notifyItemChanged(0)
                }
            }
            23 -> {
                val other = target as WidgetLoader
                try {
                    // Only ParseException is dropped. Other exceptions from load() propagate.
                    other.load()
                } catch (exception: ParseException) {
                }
            }
            24 -> {
                val other = target as WebViewCompat.WebViewStartUpCallback
                other.onSuccess(SwitchStartUpResult(27))
            }
            25 -> {
                val other = target as WidgetInstaller
                try {
                    // Duration 0 is Toast.LENGTH_SHORT. A failure to show the toast is ignored.
                    Toast.makeText(other.context, "No space for this widget", 0).show()
                } catch (exception: Exception) {
                }
            }
            26 -> {
                val other = target as WeatherWidgetView
                other.bindWeather(other.style, other.weather)
            }
            27 -> {
                val other = target as WidgetWrapView
                // With no context there is no toast.
                if (other.getContext() != null) {
                    ToastUtil.makeText(other.getContext(), R.string.widget_load_fail_network_error, 0).show()
                }
            }
            28 -> {
                WorkInitializer.b(target as WorkInitializer)
            }
            else -> {
                val other = target as WeatherWidgetView2
                val style = other.style
                // Styles 5 and 8 set pressure and icon only. Styles 6 and 7 also set max/min with
                // "C" stripped, e.g. "25C" becomes "Max: 25". Other styles change nothing.
                if (style == 5 || style == 8) {
                    other.pressureText.setText(other.weatherInfo.pressure)
                    other.iconImage13.setImageBitmap(other.getIconBitmap())
                }
                if (style == 6 || style == 7) {
                    val string = other.weatherInfo.pressure
                    other.pressureText.setText(string)
                    other.sunriseText.setText("Max: " + other.weatherInfo.highTemp.replace("C", ""))
                    other.sunsetText.setText("Min: " + other.weatherInfo.lowTemp.replace("C", ""))
                    other.feelsText.setText(other.weatherInfo.feelsLike)
                    other.conditionText.setText(other.weatherInfo.condition)
                    other.iconImage13.setImageBitmap(other.getIconBitmap())
                }
            }
        }
    }
}
