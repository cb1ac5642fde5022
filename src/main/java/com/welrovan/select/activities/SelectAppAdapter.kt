/*
 * Builds each cell in code as a one-line CheckedTextView with the app's icon above its label. The
 * checked state lives on each AppSelectItem, so it survives rebinding and is seen by every page
 * built from the same allApps objects. A tap changes it, repaints the cell and refreshes the
 * picker's title.
 */
package com.welrovan.select.activities

import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.teltenia.launcher.cool.R
import unnamed.AppSelectItem
import unnamed.ThemeController
import unnamed.ViewUtils

/**
 * Checkable app cells (icon over label) of the app picker. A tap checks an app while fewer than the picker's
 * maxCount are checked, unchecks a checked one, and updates the picker's title.
 */
class SelectAppAdapter(
    val apps: ArrayList<AppSelectItem>,
    val selectedApps: ArrayList<AppSelectItem>,
    val appMap: HashMap<Any, Any?>,
    val controller: ThemeController,
    val darkMode: Boolean,
    val appRecyclerView: RecyclerView? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = apps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cell = CheckedTextView(parent.context).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            textSize = 11f
            val pad = ViewUtils.dpToPx(4f, resources.displayMetrics)
            setPadding(pad, pad, pad, pad)
            if (darkMode) setTextColor(ContextCompat.getColor(context, R.color.widget_title_text_color_dark))
        }
        return object : RecyclerView.ViewHolder(cell) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cell = holder.itemView as CheckedTextView
        val app = apps[position]
        // The icon is drawn as a 36dp square. setCompoundDrawables uses the drawable's own bounds,
        // so setBounds has to come first.
        val size = ViewUtils.dpToPx(36f, cell.resources.displayMetrics)
        val pm = cell.context.packageManager
        val icon = try {
            // A package that is not found leaves the cell with its label and no icon. A null
            // package name is looked up as an empty one.
            pm.getApplicationInfo(app.packageName ?: "", 0).loadIcon(pm)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        icon?.setBounds(0, 0, size, size)
        cell.setCompoundDrawables(null, icon, null, null)
        cell.text = app.label
        show(cell, app.selected)
        cell.setOnClickListener {
            val picker = controller.activity as SelectAppsActivity
            if (app.selected) {
                app.selected = false
            } else if ((SelectAppsActivity.allApps?.count { it.selected } ?: 0) < picker.maxCount) {
                app.selected = true
            }
            show(cell, app.selected)
            picker.updateTitle()
        }
    }

    private fun show(cell: CheckedTextView, checked: Boolean) {
        cell.isChecked = checked
        cell.setBackgroundColor(if (checked) ContextCompat.getColor(cell.context, R.color.app_select_checked) else 0)
    }
}
