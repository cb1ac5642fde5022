/*
 * Shows the current user's launcher apps as a grid of selectable cells and returns the chosen ones
 * to the caller. onCreate reads options from the intent and sizes the pager so that rowCount rows
 * of columnCount cells fit on the screen. It then loads the apps off the main thread, drops
 * filtered packages, groups the rest by first letter and splits them into fragment pages of
 * rowCount times columnCount apps. The loaded list is kept in the shared companion allApps, whose
 * selected flags drive both the title counter and the list that OK returns.
 */
package com.welrovan.select.activities

import android.content.Intent
import android.content.pm.LauncherApps
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.viewpager2.widget.ViewPager2

import com.welrovan.select.view.BaseRecyclerViewScrubber
import com.teltenia.launcher.cool.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.ActivityHelper
import unnamed.AppPagerAdapter
import unnamed.AppSelectItem
import unnamed.DeviceState
import unnamed.ScreenSizeClass
import unnamed.ThemeController
import unnamed.ThemeHolder
import unnamed.UiFlags
import unnamed.ViewUtils

class SelectAppsActivity : AppCompatActivity() {
    var appRecyclerView: RecyclerView? = null
    var appViewPager: ViewPager2? = null
    var confirmContainer: View? = null

    var okButton: TextView? = null
    var cancelButton: TextView? = null

    var scrubber: BaseRecyclerViewScrubber? = null
    var scrubberIndicator: TextView? = null
    var progressView: View? = null

    var titleView: TextView? = null

    /**
     * Set to true on the main thread once an adapter is attached; until then onKeyDown passes
     * arrow keys to the default handling.
     */
    var loaded = false
    var darkMode = false
    /**
     * Created in onCreate after setContentView and passed only to the list-mode adapter.
     */
    lateinit var controller : ThemeController
    var minCount: Int = 0
    /**
     * Filled from the extra_selected extra, or an empty list when that extra is missing.
     */
    var selectedList: ArrayList<AppSelectItem> = arrayListOf()
    /**
     * A constant true, so the pager branches run and the RecyclerView is set to GONE.
     */
    val usePager = true
    /**
     * Null when the intent has no extra_title; a null or empty title also keeps updateTitle from
     * showing the counter.
     */
    var titleText: String? = ""
    /**
     * Read from extra_max_count, and kept at Int.MAX_VALUE when that extra is absent.
     */
    var maxCount = Int.MAX_VALUE
    /**
     * Grid size of one page: recomputed in onCreate from screen size, orientation and size class,
     * then used as the page size when the apps are chunked.
     */
    var rowCount = 5
    var columnCount = 4
    var excludedPackages: Array<String> = arrayOf()

    /**
     * Keys 0, 1 and 2 hold the section titles in first-seen order, the apps of each section, and
     * each section's start position; the map is replaced when loading finishes.
     */
    var appMap = hashMapOf<Any, Any?>()

    companion object {
        // One list for the whole process, shared by every instance; it is null until the first
        // load finishes, and it is the same list object that the load then filters.
        @JvmField
        var allApps: ArrayList<AppSelectItem>? = null
    }

    override fun onCreate(bundle: Bundle?) {
        ActivityHelper.prepare(this)
        super.onCreate(bundle)
        val themeConfig = ThemeHolder.theme
        val uiFlag = UiFlags.value
        // The theme is set before setContentView so that the dark style applies when the layout
        // inflates.
        if (intent.getBooleanExtra("extra_dark_mode", false)) {
            darkMode = true
            setTheme(R.style.App_Select_Style_Dark)
        }

        setContentView(R.layout.activity_select_apps_layout)
        ViewUtils.setupSystemBars(window.decorView, true)

        titleText = intent.getStringExtra("extra_title")

        maxCount = intent.getIntExtra("extra_max_count", maxCount)
        minCount = intent.getIntExtra("extra_min_count", 0)
        titleView = findViewById(R.id.app_select_title)
        // The title row appears only for a non-empty title; updateTitle adds the counter after
        // loading.
        if (!TextUtils.isEmpty(titleText)) {
            titleView?.text = titleText
            titleView?.visibility = View.VISIBLE
        }

        controller = ThemeController(this)

        progressView = findViewById(R.id.progress)
        appRecyclerView = findViewById(R.id.select_app_rv)


        appViewPager = findViewById(R.id.select_app_vp)
        okButton = findViewById(R.id.app_select_ok)
        cancelButton = findViewById(R.id.app_select_cancel)
        confirmContainer = findViewById(R.id.app_select_confirm_container)
        scrubber = findViewById(R.id.base_scrubber)
        scrubberIndicator = findViewById(R.id.scrubberIndicator)
        // The spinner shows and the OK/Cancel bar stays hidden until the apps are loaded.
        progressView?.visibility = View.VISIBLE
        confirmContainer?.visibility = View.INVISIBLE

        val displayMetrics = resources.displayMetrics
        val spaceWidth: Int = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        // Cells are sized from the shorter screen side in either orientation.
        val width = Math.min(spaceWidth, height)
        if (usePager) {
            appRecyclerView?.visibility = View.GONE
            appViewPager?.visibility = View.INVISIBLE
            rowCount = 5
            columnCount = 4
            // Tall portrait screens get a sixth row; for example, a 1080 by 2400 portrait screen
            // gets 6 rows of 4 columns.
            if (height > 1920 && displayMetrics.heightPixels > displayMetrics.widthPixels) {
                rowCount = 6
            }
            // Landscape phones switch to 3 rows of 6 columns, which overrides the row choice
            // above.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                && !resources.getBoolean(R.bool.is_tablet)) {

                columnCount = 6
                rowCount = 3
            }

            // Tablets always use 6 columns; phones use 6 only in a MEDIUM or EXPANDED size class,
            // and a null windowInfo leaves the columns unchanged.
            if (!resources.getBoolean(R.bool.is_tablet)) {
                val windowInfo = DeviceState.windowInfo
                windowInfo?.apply {
                    val sizeClass = this.sizeClass
                    if (sizeClass == ScreenSizeClass.MEDIUM || sizeClass == ScreenSizeClass.EXPANDED) {
                        columnCount = 6
                    }
                }
            } else {
                columnCount = 6
            }

            val availableWidth =
                (width - 2 * ViewUtils.dpToPx(16f, displayMetrics))
            // A row's height is the cell width scaled by 1.2 and 0.85; with an availableWidth of
            // 1000 and 4 columns, a row is 255 px and 5 rows make 1275.
            var newHeight = (availableWidth / columnCount * 1.2f * 0.85F).toInt()
            newHeight *= rowCount

            // Drop rows until the pager fits above the bottom controls, down to one row
            while (rowCount > 1 && newHeight > height - (86f * Resources.getSystem().displayMetrics.density).toInt()) {
                // For example, with 255 px rows and a limit of 1300 px (the screen height less 86
                // dp at system density), 6 rows (1530) drop to 5 (1275), which fits.
                rowCount--
                if (rowCount < 1) rowCount = 1
                // Each row keeps the first estimate's 1.2 factor.
                newHeight = (rowCount *
                        (availableWidth / columnCount * (1.2f) * 0.85F).toInt())
            }

            // Only the pager's height is replaced; its width stays as the layout sets it.
            val layoutParams: ViewGroup.LayoutParams? = appViewPager?.layoutParams
            if (layoutParams != null) {
                layoutParams.height = newHeight
                appViewPager?.layoutParams = layoutParams
            }
        } else {
            appViewPager?.visibility = View.GONE
            appRecyclerView?.visibility = View.INVISIBLE
        }

        // The letter bubble's drawable is resolved against the activity theme, so the dark theme
        // set above applies to it.
        val navBackground = VectorDrawableCompat.create(resources, R.drawable.app_select_letter_indicator, theme)
        scrubberIndicator?.background = navBackground
        scrubberIndicator?.let { scrubber?.setScrubberIndicator(it) }

        selectedList =
            intent.getParcelableArrayListExtra("extra_selected") ?: arrayListOf()

        cancelButton?.setOnClickListener {
            finish()
        }

        // OK returns every app in allApps whose selected flag is set, under extra_selected with
        // result code 1; Cancel finishes without setting a result.
        okButton?.setOnClickListener {
            val outIntent = Intent()
            outIntent.putParcelableArrayListExtra("extra_selected",
                allApps?.filter { it.selected } as ArrayList<AppSelectItem>)
            setResult(1, outIntent)
            finish()
        }

        // Dark mode repaints the buttons, the title bar tint, the title, the loading text and the
        // scrubber letters with dark resources.
        if (darkMode) {
            cancelButton?.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable
                .app_select_btn_dark))
            okButton?.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.app_select_btn_dark))
            (titleView?.parent as? View)?.apply {
                ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(
                    ContextCompat.getColor(this@SelectAppsActivity, R.color
                        .windowBackground_dark)))
            }
            titleView?.setTextColor(ContextCompat.getColor(this@SelectAppsActivity, R.color.
                widget_title_text_color_dark))
            findViewById<TextView>(R.id.loading_tv)?.setTextColor(ContextCompat.getColor
                (this@SelectAppsActivity, R.color.widget_title_text_color_dark))
            scrubberIndicator?.setTextColor(ContextCompat.getColor(this@SelectAppsActivity, R.color.
                widget_title_text_color_dark))
            scrubber?.scrubberText?.setLetterColor(ContextCompat.getColor
                (this@SelectAppsActivity, R.color.widget_title_text_color_dark))

        }
        // A comma-separated list of packages, read here so the background load can drop them.
        val filterPackages = intent.getStringExtra("extra_filter_pkgs")
        progressView?.visibility = View.VISIBLE
        if (usePager) {
            appViewPager?.visibility = View.INVISIBLE
        } else {
            appRecyclerView?.visibility = View.INVISIBLE
        }
        confirmContainer?.visibility = View.INVISIBLE

        // Apps load on Dispatchers.Default; lifecycleScope cancels the load if the activity is
        // destroyed before it ends.
        lifecycleScope.launch {
            val apps = withContext(Dispatchers.Default) {
                val applications = ArrayList<AppSelectItem>()
                val launcherApps = getSystemService(LauncherApps::class.java)!!

                for (activityInfo in launcherApps.getActivityList(null, Process.myUserHandle())) {
                    val user = activityInfo.user
                    val label = activityInfo.label.toString()
                    if (user == Process.myUserHandle()) {
                        val pName = activityInfo.applicationInfo.packageName
                        // Only the first launcher activity of each package is kept, so an app with
                        // several entries appears once, under that activity's label.
                        if (!applications.any { it.packageName == pName }) {
                            applications.add(
                                AppSelectItem(
                                    pName, user.hashCode(),
                                    label, null, false, 0
                                )
                            )
                        }
                    }
                }

                // compareValues on Strings is case-sensitive, so for example "Zoom" sorts before
                // "atlas".
                applications.sortWith(kotlin.Comparator { r, l ->
                    compareValues(r.label, l.label)
                })
                applications
            }
            val titleList = arrayListOf<String>()
            // allApps and apps are the same list, so the removal below also takes filtered
            // packages out of allApps, and neither the title counter nor the OK result includes
            // them.
            allApps = apps
            val excludedList = arrayListOf<AppSelectItem>()
            if (filterPackages != null) {
                // Each name removes the first app whose package matches it exactly, and names with
                // no match are ignored; spaces are kept, so "a, b" looks for " b".
                val split = filterPackages.split(",")
                split.forEach { pkg ->
                    val find = apps.find { it.packageName == pkg }
                    if (find != null) excludedList.add(find)
                }
                apps.removeAll(excludedList)
            }

            // Group the apps by the first letter of their label
            val adapterList = hashMapOf<String, ArrayList<AppSelectItem>>()
            apps.forEach { info ->
                val label = info.label
                label?.let {label ->
                    val firstLetter = when {
                        // The key is the uppercased first character: "calc" goes to C, "9gag" and
                        // non-Latin labels go to #, and an empty label is skipped.
                        label.isNotEmpty() -> label[0].uppercase()
                        else -> ""
                    }

                    when (firstLetter) {
                        "" -> return@forEach
                        in "A".."Z" -> firstLetter
                        else -> "#"
                    }.apply {
                        // A new key starts a section and is appended to titleList, so the titles
                        // follow their first appearance in sorted order.
                        val section = adapterList[this]
                        when(section){
                            null-> {
                                val sectionApps = arrayListOf<AppSelectItem>()
                                adapterList[this] = sectionApps
                                sectionApps.add(info)
                                titleList.add(this)
                            }
                            else -> adapterList[this]!!.add(info)
                        }
                    }
                }

            }

            // Each section starts at the running total of the earlier sections' sizes; for A with
            // 3 apps and B with 2, A starts at 0 and B at 3.
            var offset = 0
            val positionMap = hashMapOf<String, Int>()
            for (title in titleList) {
                if (!positionMap.containsKey(title)) {
                    positionMap[title] = offset
                    offset += adapterList[title]?.size ?: 0
                }
            }
            appMap = hashMapOf<Any, Any?>().apply {
                this[0] = titleList
                this[1] = adapterList
                this[2] = positionMap
            }

            if (usePager) {
                val listFragment = mutableListOf<Fragment>().apply {
                    // Each page holds rowCount times columnCount package names; with 20 cells, 45
                    // apps make pages of 20, 20 and 5. A null package name is passed as an empty
                    // string.
                    for (page in apps.chunked(rowCount * columnCount)) {
                        add(SelectAppsFragment().apply {
                            arguments = Bundle().apply {
                                putStringArray("list", page.map { app -> app.packageName ?: "" }.toTypedArray())
                            }
                        })
                    }
                }
                withContext(Dispatchers.Main) {
                    // The adapter and visibility changes run on the main thread; swiping is turned
                    // off, and offscreenPageLimit 1 keeps one neighbouring page on each side
                    // built.
                    val pageAdapter = AppPagerAdapter(this@SelectAppsActivity, listFragment)
                    appViewPager?.apply {
                        adapter = pageAdapter
                        isUserInputEnabled = false
                        offscreenPageLimit = 1
                    }

                    confirmContainer?.visibility = View.VISIBLE
                    progressView?.visibility = View.GONE
                    // loaded becomes true only after the adapter is set, which enables arrow-key
                    // paging.
                    this@SelectAppsActivity.loaded = true

                    appViewPager?.visibility = View.VISIBLE
                    updateTitle()
                }

            } else {
                // List mode gives the adapter all apps, an empty selection and the sections in
                // appMap, then links the scrubber to the list.
                val selectedApps: ArrayList<AppSelectItem> = arrayListOf()

                withContext(Dispatchers.Main) {
                    val adapter = SelectAppAdapter(apps, selectedApps, appMap, controller,
                        darkMode, appRecyclerView = appRecyclerView)
                    appRecyclerView?.apply {
                        layoutManager = object : LinearLayoutManager(this@SelectAppsActivity) {
                            override fun supportsPredictiveItemAnimations(): Boolean {
                                return false
                            }
                        }
                        this.adapter = adapter
                        itemAnimator = null
                    }
                    appRecyclerView?.let { scrubber?.setRecyclerView(it) }
                    confirmContainer?.visibility = View.VISIBLE
                    progressView?.visibility = View.GONE
                    this@SelectAppsActivity.loaded = true

                    appRecyclerView?.visibility = View.VISIBLE
                    updateTitle()
                }
            }
        }



    }

    /**
     * Swiping is off: on the pager, the D-pad's left and right keys turn to the page before or after. The pager keeps
     * the page within its pages, so a turn past the first or last page stays where it is.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val pager = appViewPager
        val step = when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> -1
            KeyEvent.KEYCODE_DPAD_RIGHT -> 1
            else -> 0
        }
        // Any other key, or an arrow pressed before loading ends, goes to the default handling.
        if (!usePager || !loaded || pager == null || step == 0) return super.onKeyDown(keyCode, event)
        pager.currentItem = pager.currentItem + step
        return true
    }

    /**
     * Counts the selected apps in allApps on each call; with the title "Apps", 40 apps and 2
     * selected, it shows "Apps (2/40)". Nothing changes while allApps is null or the title is
     * empty.
     */
    fun updateTitle() {
        val list = allApps
        if (!TextUtils.isEmpty(titleText) && list != null) {
            var selectedCount = 0
            for (app in list) {
                if (app.selected) selectedCount++
            }
            titleView?.text = "$titleText ($selectedCount/${list.size})"
            titleView?.visibility = View.VISIBLE
        }
    }
}
