/*
 * Shows the themes found on the device in a three-column grid and lets the user apply or uninstall
 * them. loadThemes rebuilds two shared structures together: themeDataList, the rows the adapter
 * shows, and themeIndexMap, which maps a package name to its row. Rows come first from installed
 * packages that answer four launcher theme intents, then from theme files named in a JSON config.
 * Applying a downloaded row updates the applied flags, broadcasts the choice and starts wallpaper
 * work. It then saves preferences, and a later refresh dismisses the progress dialog and redraws
 * the grid. loadOnceIfNeeded has to run before reloadThemes can update anything on screen.
 */
package com.welrovan.lib.theme.view

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ListView

import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.MaterialShapeDrawable
import com.welrovan.lib.theme.ThemeApplyDialog
import com.welrovan.lib.theme.ThemeListAdapter
import com.welrovan.lib.theme.bean.ThemeDataBean
import com.welrovan.lib.theme.config.ThemeConfigService
import com.welrovan.lib.theme.databinding.ThemeInstalledViewBinding
import com.welrovan.lib.theme.util.ThemeUtil
import com.welrovan.lib.theme.util.WallpaperUtil
import com.welrovan.videowallpaper.EventLogger
import com.teltenia.launcher.cool.R

import util.thread.task.TaskCallback
import util.thread.task.TaskRunner

import java.io.File
import java.util.Locale

import org.json.JSONObject

open class ThemeInstalledView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : TabView(context, attrs, defStyleAttr), AdapterView.OnItemClickListener {
    
    // 主题适配器
    private var themeAdapter: ThemeListAdapter? = null
    
    // 当前主题包名
    private var currentPackage: String? = null
    
    // 视图绑定
    private var binding: ThemeInstalledViewBinding? = null
    
    // 主题上下文
    private var themeContext: Context? = null
    
    // 主题数据列表
    private var themeDataList = ArrayList<ThemeDataBean>()
    
    // 应用对话框
    private var applyDialog: ThemeApplyDialog? = null
    
    private var uiHandler: Handler? = null
    
    // 忙碌状态标志
    private var busy: Boolean = false
    
    // 是否第一次加载
    private var firstLoad = true
    
    // 主题索引映射表
    var themeIndexMap = HashMap<String?, Int>()
        /**
         * Keys are package names, and a null name is a valid key; values are indexes into
         * themeDataList. Only this class reassigns the map, and each load clears it together with
         * the list so the indexes stay aligned.
         */
        private set

    /**
     * Used for inflation from layout XML; it passes 0 as the default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflating with this view as the parent and attach set to true makes the layout a child of
     * this view.
     */
    init {
        themeContext = context
        binding = ThemeInstalledViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Hook called after both collections are cleared and before any theme is gathered, so rows a
     * subclass adds here get the lowest positions.
     */
    open fun onBeforeLoad() {}

    /**
     * Rows from packages get positions in query order. Rows from files come after them, newest
     * file first. A failure in either stage leaves the rows gathered before it in place.
     */
    private fun loadThemes(isForceRefresh: Boolean) {
        themeDataList.clear()
        themeIndexMap.clear()
        onBeforeLoad()

        try {
            val pm = themeContext!!.packageManager
            
            // 检查第一个主题意图 GO Launcher 主題
            var intent = Intent("com.gau.go.launcherex.theme")
            // The query order matters: collectThemes skips a package that is already listed, so a
            // package answering several intents keeps the row from the first query that found it.
            var resolveInfoList = pm.queryIntentActivities(intent, 0)
            collectThemes(pm, resolveInfoList)
            
            // 检查第二个主题意图 Adw Launcher 主題
            intent = Intent("org.adw.launcher.THEMES")
            resolveInfoList = pm.queryIntentActivities(intent, 0)
            collectThemes(pm, resolveInfoList)
            
            // 检查第三个主题意图 IconPack 主題
            intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory("com.fede.launcher.THEME_ICONPACK")
            resolveInfoList = pm.queryIntentActivities(intent, 0)
            collectThemes(pm, resolveInfoList)
            
            // 检查第四个主题意图
            intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory("com.anddoes.launcher.THEME")
            resolveInfoList = pm.queryIntentActivities(intent, 0)
            collectThemes(pm, resolveInfoList)
        } catch (throwable: Throwable) {
            // An exception in any query skips the queries after it, but the config stage below
            // still runs.
            EventLogger.logEvent(themeContext, "ThemeStore", "ex_initThemeData")
        }
        
        // 加载主题数据
        val themeData: String? = try {
            // A forced refresh fetches the config through getThemeConfig; otherwise the local copy
            // is read. A failure in either gives null, and then no file themes are added.
            if (isForceRefresh) {
                ThemeConfigService.getThemeConfig(context)
            } else {
                ThemeConfigService.getLocalThemeConfig()
            }
        } catch (throwable: Throwable) {
            null
        }
        
        if (themeData != null) {
            val androidThemeList = ArrayList<ThemeDataBean>()
            
            try {
                var value: String? = null
                val jsonObject = JSONObject(themeData)
                // The config must be an object with a "data" array. A missing key or a malformed
                // entry throws to the outer catch before anything is copied into themeDataList, so
                // no file themes are added at all.
                val dataArray = jsonObject.getJSONArray("data")
                var dataObject: JSONObject
                var i = 0
                while (i < dataArray.length()) {
                    dataObject = dataArray.getJSONObject(i)
                    val androidTheme = ThemeDataBean()
                    value = dataObject.optString("package_name")
                    androidTheme.setPackageName(value)
                    // Devices whose language is "zh" get theme_name_cn; all others get
                    // theme_name_en. optString gives an empty string when the key is missing.
                    value = if (Locale.getDefault().language.lowercase(Locale.getDefault()).equals("zh", ignoreCase = true)) dataObject.optString("theme_name_cn") else dataObject.optString("theme_name_en")
                    androidTheme.setThemeName(value)
                    value = ThemeUtil.getThemeDir()
                    androidTheme.setFilePath(value)
                    value = dataObject.optString("theme_preview")
                    androidTheme.setPreviewUrl(value)
                    androidTheme.setNewHotTag(dataObject.optInt("new_hot_tag"))
                    value = dataObject.optString("apk_url")
                    androidTheme.setApkUrl(value)
                    // Marking the row as downloaded is what makes applyTheme apply it directly
                    // instead of posting ApplyThemeRunnable.
                    androidTheme.setDownloaded(true)
                    androidTheme.setApplied(this.isCurrentPackage(androidTheme.getPackageName()))
                    // The file is looked up as theme dir plus theme name, for example
                    // getThemeDir() + "Blue Sky". If it is not there, the code tries the
                    // .ThemePlay folder in external storage and keeps that folder as the row's
                    // file path.
                    value = androidTheme.getFilePath() + androidTheme.getThemeName()
                    val file = File(value)
                    val realPath: File
                    if (!file.exists()) {
                        value = android.os.Environment.getExternalStorageDirectory().path
                        androidTheme.setFilePath("$value/.ThemePlay/")
                        value = androidTheme.getFilePath() + androidTheme.getThemeName()
                        realPath = File(value)
                    } else {
                        realPath = file
                    }
                    try {
                        // Only rows whose file exists in one of the two places are kept. The
                        // file's modification time becomes the sort key.
                        if (realPath.exists()) {
                            androidTheme.setLastModified(realPath.lastModified())
                            androidThemeList.add(androidTheme)
                        }
                    } catch (throwable: Throwable) {
                    }
                    i++
                }
                
                if (androidThemeList.size > 1) {
                    // Sorts by descending lastModified, so a file modified at 200 comes before one
                    // modified at 100; equal times compare as 0.
                    androidThemeList.sortWith { o1, o2 ->
                        if (o1.getLastModified() > o2.getLastModified()) -1 else if (o1.getLastModified() == o2.getLastModified()) 0 else 1
                    }
                }
                
                for (theme in androidThemeList) {
                    // Indexes continue after the package rows. With five package rows, the first
                    // file row gets index 5. If a file row shares a package name with an earlier
                    // row, the map entry is overwritten with the later index and both rows stay in
                    // the list.
                    themeIndexMap[theme.getPackageName()] = themeDataList.size
                    themeDataList.add(theme)
                }
                
                androidThemeList.clear()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The theme package's string resource "theme_wallpaper" names one of its drawables, and that
     * drawable becomes the wallpaper. Returns false if either resource is missing, busy is true,
     * or an outer exception occurs. Returns true if the bitmap decodes to null, and also when the
     * wallpaper steps below throw.
     */
    protected fun applyThemeWallpaper(packageName: String?): Boolean {
        return try {
            // CONTEXT_IGNORE_SECURITY lets this view read another package's resources. For a
            // package that is not installed the call throws, and the outer catch returns false.
            val packageContext = themeContext!!.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY)
            val resources = packageContext.resources
            val resourceId = resources.getIdentifier("theme_wallpaper", "string", packageName)
            if (resourceId <= 0) {
                return false
            }
            val string = resources.getString(resourceId)
            val imageResId = resources.getIdentifier(string, "drawable", packageName)
            if (imageResId <= 0 || busy) {
                return false
            }
            
            var wallpaperBitmap: Bitmap? = null
            try {
                wallpaperBitmap = BitmapFactory.decodeResource(resources, imageResId)
            } catch (e: Exception) {
                // 解码失败时按无壁纸处理
            }
            
            if (wallpaperBitmap == null) {
                return true
            }
            
            try {
                val windowManager = packageContext.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                // The suggested size is used for the crop, the set and the saved size alike, so
                // all three stay consistent.
                val wallpaperSize: PointF = WallpaperUtil.getWallpaperSuggest(resources, windowManager)
                val preparedBitmap = WallpaperUtil.cropWallpaperBitmap(wallpaperBitmap, wallpaperSize, null)
                WallpaperUtil.setWallpaper(packageContext, preparedBitmap, wallpaperSize)
                
                WallpaperUtil.saveWallpaperSize(packageContext.applicationContext, wallpaperSize)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The options are "apply" plus at most one "uninstall". A position past the end is ignored:
     * with three rows, position 3 fails the check because 2 is less than 3.
     */
    open fun showThemeOptions(position: Int) {
        if (themeDataList.size - 1 < position) {
            return
        }
        
        val dialogBuilder = MaterialAlertDialogBuilder(context)
        val packageName = themeDataList[position].getPackageName()
        val fileName = themeDataList[position].getThemeName()
        val themeList = ArrayList<String>()
        themeList.add(themeContext!!.getString(R.string.theme_apply))
        var hasUninstallOption = false
        
        // This app's own package is not checked for installation, but the downloaded check below
        // can still add an uninstall option for it.
        if (!TextUtils.equals(packageName, context.packageName)) {
            var installed: Boolean
            try {
                // The call throws when the package is not installed, which is all this check uses.
                themeContext!!.packageManager.getPackageInfo(packageName!!, PackageManager.GET_ACTIVITIES)
                installed = true
            } catch (e: Exception) {
                installed = false
            }
            if (installed) {
                themeList.add(themeContext!!.getString(R.string.theme_uninstall))
                hasUninstallOption = true
            }
        }
        // hasUninstallOption keeps a row that is both an installed package and a downloaded file
        // from showing "uninstall" twice.
        if (!hasUninstallOption && themeDataList[position].isDownloaded()) {
            themeList.add(themeContext!!.getString(R.string.theme_uninstall))
        }
        
        // The click is matched by label text rather than by index, because the number of options
        // varies from row to row.
        dialogBuilder.setItems(themeList.toTypedArray<CharSequence>()) { dialog, which ->
            if (TextUtils.equals(themeList[which], themeContext!!.getString(R.string.theme_apply))) {
                applyTheme(position)
                EventLogger.logEvent(themeContext, "ThemeStore", "applyTheme")
            } else if (TextUtils.equals(themeList[which], themeContext!!.getString(R.string.theme_uninstall))) {
                // When the applied theme is uninstalled, the row at index 2 is applied first.
                // applyTheme ignores that request when the list has fewer than three rows.
                if (TextUtils.equals(currentPackage, packageName)) {
                    val fallbackPosition = 2
                    applyTheme(fallbackPosition)
                }
                
                var installed: Boolean
                try {
                    themeContext!!.packageManager.getPackageInfo(packageName!!, PackageManager.GET_ACTIVITIES)
                    installed = true
                } catch (e: Exception) {
                    installed = false
                }
                
                // An installed package opens the system uninstall screen through ACTION_DELETE
                // with a package: URI, and the list is left as it is. A theme file is instead
                // deleted, the list is reloaded from the local config, and
                // "action_uninstalled_theme" is broadcast.
                if (installed) {
                    try {
                        val packageUri = Uri.parse("package:" + packageName)
                        val deleteIntent = Intent(Intent.ACTION_DELETE, packageUri)
                        themeContext!!.startActivity(deleteIntent)
                    } catch (e: Exception) {
                    }
                } else {
                    val themePath = themeDataList[position].getFilePath() + fileName
                    val deleteSuccess = ThemeUtil.deleteFile(themePath)
                    if (deleteSuccess) {
                        reloadThemes(false)
                        val broadcastIntent = Intent()
                        broadcastIntent.action = "action_uninstalled_theme"
                        themeContext!!.sendBroadcast(broadcastIntent)
                    }
                }
                EventLogger.logEvent(themeContext, "ThemeStore", "uninstall")
            }
            dialog.dismiss()
        }
        
        // The cast assumes the builder's background is a MaterialShapeDrawable; the corner size is
        // given in pixels.
        val background = dialogBuilder.background as MaterialShapeDrawable
        background.setCornerSize(24.0f)
        val themedDialog = dialogBuilder.show()
        
        // The list view and the window exist only after show(), so both widths are set afterwards
        // from the same dimension.
        val listView: ListView? = themedDialog.listView
        val listViewParams: ViewGroup.LayoutParams? = listView?.layoutParams
        listViewParams?.width = resources.getDimension(R.dimen.theme_install_choose_list_wigth).toInt()
        
        val window: Window? = themedDialog.window
        if (window != null) {
            window.setLayout(resources.getDimension(R.dimen.theme_install_choose_list_wigth).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Refills the list and tells the adapter; before setupAdapter has run, there is no adapter to
     * notify.
     */
    open fun reloadThemes(isForceRefresh: Boolean) {
        loadThemes(isForceRefresh)
        themeAdapter?.notifyDataSetChanged()
    }

    /**
     * Returns without action when the position is out of range or the row is already applied.
     * Downloaded rows are handled here; other rows are handed to ApplyThemeRunnable after 100 ms.
     */
    fun applyTheme(themePosition: Int) {
        if (themeDataList.size - 1 < themePosition) {
            return
        }
        
        val themeData = themeDataList[themePosition]
        if (themeData.isApplied()) {
            // 主题已应用，直接返回
            return
        }
        
        // The progress dialog stays open until refreshAdapter dismisses it through postRefresh.
        applyDialog = themeContext?.let { ThemeApplyDialog(it) }
        applyDialog?.getBuilder()?.setMessage(themeContext!!.getString(R.string.applying_theme))
        applyDialog?.show()
        
        if (themeData.isDownloaded()) {
            // 已下载的主题：直接应用
            var previousThemePosition = 1
            // 检查之前主题位置
            val previousThemeIndex = themeIndexMap[currentPackage]
            if (previousThemeIndex != null) {
                previousThemePosition = previousThemeIndex
            }
            
            // 取消之前主题的选中状态
            val previousTheme = themeDataList[previousThemePosition]
            previousTheme.setApplied(false)
            
            // 设置当前主题
            currentPackage = themeData.getPackageName()
            themeData.setApplied(true)
            
            // 发送主题应用广播
            val themeFileName = themeData.getThemeName()
            // The action string is prefixed with this app's package. The file-name extra and the
            // name extra both carry the theme name.
            val intent = Intent("${context.packageName}.ACTION_APPLY_THEME").apply {
                putExtra("EXTRA_THEME_FILE_NAME", themeFileName)
                putExtra("EXTRA_THEME_PKG", themeData.getPackageName())
                putExtra("EXTRA_THEME_NAME", themeData.getThemeName())
            }
            themeContext!!.sendBroadcast(intent)
            
            // 处理主题文件名
            val themeFolderName = themeData.getThemeName()?.replace(" ", "")?.trim { it <= ' ' }
            val themeDir = ThemeUtil.getThemeDir()
            var wallpaperPath = "$themeDir$themeFolderName/wallpaper.jpg"
            
            // 尝试从主题目录获取壁纸
            var wallpaperFile = File(wallpaperPath)
            // wallpaper.jpg is looked for in the theme dir first and then in external .ThemePlay.
            // If neither file exists, the refresh happens right away.
            if (wallpaperFile.exists()) {
                val wallpaperTask = Runnable { setWallpaperFromFile(wallpaperPath) }
                val callbackTask = TaskCallback { path, code ->
                    onWallpaperSet(path, code)
                }
                // TaskRunner runs the decode-and-set work with a callback. The callback refreshes
                // through post, so the dialog and the adapter are touched from the view's message
                // queue.
                TaskRunner.runTask(wallpaperTask, callbackTask)
            } else {
                // 尝试从外部存储获取壁纸
                val externalPath = android.os.Environment.getExternalStorageDirectory().path
                wallpaperPath = "$externalPath/.ThemePlay/" + themeFolderName + "/wallpaper.jpg"
                wallpaperFile = File(wallpaperPath)
                if (!wallpaperFile.exists()) {
                    postRefresh()
                } else {
                    val wallpaperTask = Runnable { setWallpaperFromFile(wallpaperPath) }
                    val callbackTask = TaskCallback { path, code ->
                        onWallpaperSet(path, code)
                    }
                    TaskRunner.runTask(wallpaperTask, callbackTask)
                }
            }
            
            // 保存主题信息到SharedPreferences
            PreferenceManager.getDefaultSharedPreferences(themeContext!!).edit().putString("theme_file_name", themeFolderName ?: "").commit()
            PreferenceManager.getDefaultSharedPreferences(themeContext!!).edit().putString("pref_theme_app_name", themeData.getThemeName()).commit()
            PreferenceManager.getDefaultSharedPreferences(themeContext!!).edit().putString("pref_theme_package_name", themeData.getPackageName()).commit()
            return
        }
        
        // 其他主题延迟处理
        postDelayed(ApplyThemeRunnable(this, themePosition), 100L)
    }

    /**
     * Posting to the view's queue lets background callbacks dismiss the dialog and notify the
     * adapter safely.
     */
    private fun postRefresh() {
        post { refreshAdapter() }
    }

    /**
     * Decodes the file, crops it to the suggested wallpaper size, sets it and saves that size, all
     * using this view's context.
     */
    private fun setWallpaperFromFile(wallpaperPath: String) {
        // BitmapFactory.decodeFile returns null when the file cannot be decoded; then no
        // wallpaper is set and the task ends normally.
        val wallpaperBitmap: Bitmap = BitmapFactory.decodeFile(wallpaperPath) ?: return
        val windowManager = themeContext!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val wallpaperSize: PointF = WallpaperUtil.getWallpaperSuggest(themeContext!!.getResources(), windowManager)
        val preparedBitmap: Bitmap = WallpaperUtil.cropWallpaperBitmap(wallpaperBitmap, wallpaperSize, null)
        WallpaperUtil.setWallpaper(themeContext, preparedBitmap, wallpaperSize)
        WallpaperUtil.saveWallpaperSize(themeContext, wallpaperSize)
    }

    /**
     * path and code are ignored, so the grid refreshes whether or not the wallpaper was set.
     */
    private fun onWallpaperSet(path: String, code: Int) {
        postRefresh()
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null package name matches while
     * currentPackage is null.
     */
    fun isCurrentPackage(packageName: String?): Boolean {
        return TextUtils.equals(packageName, currentPackage)
    }

    private fun refreshAdapter() {
        applyDialog?.dismiss()
        themeAdapter?.notifyDataSetChanged()
    }

    /**
     * The loop visits each entry in order, the same as iterating indexes 0..lastIndex. For three
     * entries, lastIndex is 2 and the loop stops after index 2; an empty list is skipped. Each
     * row's position is its index at the moment it is added.
     */
    private fun collectThemes(packageManager: PackageManager, resolveInfos: MutableList<ResolveInfo>) {
        var index = 0
        var lastIndex = resolveInfos.size - 1
        if (lastIndex >= 0) {
            var prevIndex = -1
            while (true) {
                index = 1 + prevIndex
                val resolveInfo = resolveInfos[prevIndex + 1]
                val androidTheme = ThemeDataBean()
                var packageName: String? = resolveInfo.activityInfo.packageName
                androidTheme.setPackageName(packageName)
                val packageLabel = resolveInfo.activityInfo.loadLabel(packageManager)
                androidTheme.setThemeName(packageLabel.toString())
                
                val isCurrentPackage = isCurrentPackage(androidTheme.getPackageName())
                androidTheme.setApplied(isCurrentPackage)
                // Position is the index the theme gets in the list when it is added below; a
                // package skipped as a duplicate uses up no number.
                androidTheme.setPosition(themeDataList.size)
                
                var alreadyInList = false
                // A linear scan over all rows collected so far, including rows from earlier intent
                // queries and from onBeforeLoad.
                for (listItem in themeDataList) {
                    if (TextUtils.equals(listItem.getPackageName(), androidTheme.getPackageName())) {
                        alreadyInList = true
                        break
                    }
                }
                
                if (!alreadyInList) {
                    themeDataList.add(androidTheme)
                    // The map stores the position set above, which equals the row's index because
                    // the row was just appended.
                    themeIndexMap[androidTheme.getPackageName()] = androidTheme.getPosition()
                }
                
                prevIndex = index
                if (!(index < lastIndex)) break
            }
        }
    }

    /**
     * The first call loads the local config, without a forced refresh, and creates the adapter.
     * Later calls do nothing.
     */
    open fun loadOnceIfNeeded() {
        if (firstLoad) {
            loadThemes(false)
            setupAdapter()
            firstLoad = false
        }
    }

    /**
     * Only the field changes; the applied flags on existing rows stay as they are until the next
     * load.
     */
    open fun setCurrentPackage(currentPackage: String?) {
        this.currentPackage = currentPackage
    }

    /**
     * Returns the field itself, so edits by a caller change what applyTheme indexes and what the
     * next load clears.
     */
    fun getThemeDataList(): ArrayList<ThemeDataBean>? {
        return themeDataList
    }

    fun getThemeAdapter(): ThemeListAdapter? {
        return themeAdapter
    }

    /**
     * A click on position 0 opens no options, but every click, including that one, is logged with
     * its position.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        if (position != 0) {
            showThemeOptions(position)
        }
        val context = themeContext
        val message = "installedTab_clickPosition: $position"
        EventLogger.logEvent(context, "ThemeStore", message)
    }

    /**
     * Builds the adapter over themeDataList in a three-column grid and routes item clicks through
     * ThemeClickListener, which is given this view.
     */
    open fun setupAdapter() {
        themeAdapter = themeContext?.let { ThemeListAdapter(it, themeDataList) }
        binding!!.recyclerView.setLayoutManager(GridLayoutManager(context, 3))
        binding!!.recyclerView.setAdapter(themeAdapter)
        themeAdapter?.setItemClickListener(ThemeClickListener(this))
    }
}
