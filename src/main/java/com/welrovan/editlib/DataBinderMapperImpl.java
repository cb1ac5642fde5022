/*
 * Supplies the data-binding mapping for this module, which registers no layouts of its own. Both
 * getDataBinder overloads only check the tag rule and return null, and getLayoutId gives 0 for
 * every tag. collectDependencies hands the framework three other mappers to ask instead. Binding
 * ids resolve through a two-entry table.
 */
package com.welrovan.editlib;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get returns the default 0 for every layout id and the tag checks below never throw.
   */
  private static final SparseIntArray tagRequiredLayouts;

  static {
    tagRequiredLayouts = new SparseIntArray(0);
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
    if(tagRequiredLayouts.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }

    return null;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
    // A null or empty array returns before views[0] is indexed.
    if(views == null || views.length == 0) {
      return null;
    }
    if(tagRequiredLayouts.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }

    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.extra.iconshape.DataBinderMapperImpl());
    result.add(new com.liblauncher.util.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id other than 0 and 1.
    return BrIds.brIdToName.get(id);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIds.layoutNameToId.get(tag);
    // The null check avoids unboxing a missing entry; no names are registered, so this is always 0
    // here.
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class LayoutIds {
    static final HashMap<String, Integer> layoutNameToId;

    static {
      layoutNameToId = new HashMap<String, Integer>(0);
    }
  }
  private static class BrIds {
    static final SparseArray<String> brIdToName;

    static {
      brIdToName = new SparseArray<String>(2);
      brIdToName.put(0, "_all");
      brIdToName.put(1, "icon_shape");
    }
  }
}
