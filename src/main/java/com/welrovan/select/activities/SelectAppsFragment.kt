/*
 * Builds its grid in code. It first marks the activity's pre-selected apps as checked in the
 * shared allApps items. Then it picks this page's apps from allApps in the order of the "list"
 * argument, refreshes the title, and returns a RecyclerView with a SelectAppAdapter.
 */
package com.welrovan.select.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * One page of the app picker: a grid of the apps whose packages are in the "list" argument, columnCount wide.
 */
class SelectAppsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val host = requireActivity() as SelectAppsActivity
        val all = SelectAppsActivity.allApps ?: arrayListOf()
        // The first page made checks every pre-selected app that is listed, and takes it out of selectedList,
        // so that later pages do not check again what the user has unchecked.
        host.selectedList.removeAll { pre ->
            all.find { it.packageName == pre.packageName }?.also { it.selected = true } != null
        }
        val packages = requireArguments().getStringArray("list") ?: arrayOf()
        // Packages not found in allApps are skipped. The items picked are the allApps objects
        // themselves, so checks made here show on other pages and in the count.
        val apps = ArrayList(packages.mapNotNull { pkg -> all.find { it.packageName == pkg } })
        // Called after the pre-selected apps have been checked, so the title counts them.
        host.updateTitle()
        return RecyclerView(host).apply {
            layoutManager = GridLayoutManager(host, host.columnCount)
            adapter = SelectAppAdapter(apps, host.selectedList, host.appMap, host.controller, host.darkMode, this)
        }
    }
}
