package com.yanzhenjie.recyclerview.swipe;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataBinderMapper;
import unnamed.LayoutIds;
import unnamed.ErrorLog;
import unnamed.pj5;

public class DataBinderMapperImpl extends DataBinderMapper {
	/**
	 * This starts empty, and get returns 0 for absent keys, so b and c return null for every
	 * layout until entries are added.
	 */
	public static final SparseIntArray a = new SparseIntArray(0);
	@Override
	public final List a() {
		ArrayList arrayList = new ArrayList(1);
		// Binding is handed on to the base adapters mapper, the only mapper returned.
		arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return arrayList;
	}
	@Override
	public final pj5 b(int layoutId, View view) {
		if (a.get(layoutId) <= 0) {
			return null;
		}
		if (view.getTag() != null) {
			return null;
		}
		ErrorLog.error("view must have a tag");
		return null;
	}

	@Override
	public final pj5 c(int layoutId, View[] viewArray) {
		if (viewArray.length == 0) {
			return null;
		}
		if (a.get(layoutId) <= 0) {
			return null;
		}
		if (viewArray[0].getTag() == null) {
			ErrorLog.error("view must have a tag");
		}
		return null;
	}

	@Override
	public final int getLayoutId(String tag) {
		// An unknown tag maps to 0 rather than throwing.
		Integer layoutId = (Integer) LayoutIds.byTag.get(tag);
		if (layoutId == null) {
			return 0;
		}
		return layoutId;
	}
}
