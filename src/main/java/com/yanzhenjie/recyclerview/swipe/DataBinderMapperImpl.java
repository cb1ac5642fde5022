/*
 * Maps layouts to data bindings and delegates to the base adapters mapper through
 * collectDependencies. Tags are resolved to layout ids through LayoutIds.byTag. Both getDataBinder
 * forms return null on every path. They only log an error when a layout listed in
 * tagRequiredLayouts arrives with an untagged view.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutIds;
import unnamed.ErrorLog;

public class DataBinderMapperImpl extends DataBinderMapper {
	/**
	 * This starts empty, and get returns 0 for absent keys, so both getDataBinder methods return
	 * null for every layout until entries are added.
	 */
	public static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);
	@Override
	public final List collectDependencies() {
		ArrayList result = new ArrayList(1);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return result;
	}
	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
		if (tagRequiredLayouts.get(layoutId) <= 0) {
			return null;
		}
		if (view.getTag() != null) {
			return null;
		}
		ErrorLog.e("view must have a tag");
		return null;
	}

	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
		// Returning here on an empty array keeps views[0] from being read.
		if (views.length == 0) {
			return null;
		}
		if (tagRequiredLayouts.get(layoutId) <= 0) {
			return null;
		}
		if (views[0].getTag() == null) {
			ErrorLog.e("view must have a tag");
		}
		return null;
	}

	@Override
	public final int getLayoutId(String tag) {
		Integer layoutId = (Integer) LayoutIds.byTag.get(tag);
		// An unknown tag returns 0 instead of unboxing a null.
		if (layoutId == null) {
			return 0;
		}
		return layoutId;
	}
}
