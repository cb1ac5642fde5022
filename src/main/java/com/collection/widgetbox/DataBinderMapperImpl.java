/*
 * Tells the data binding framework which generated binding class to build for an inflated view.
 * getLayoutId turns a root view tag such as "layout/edititem_font_0" into a BrIds constant.
 * getDataBinder maps that constant through brToLocalId to a case number from 1 to 18, checks the
 * tag again and constructs the matching o1 binding. Both tables must list the same BrIds constants
 * in the same order, or a tag resolves to the case of another layout and fails its tag check.
 * collectDependencies hands the framework four more mappers to consult alongside this one.
 */
package com.collection.widgetbox;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import l1.BrIds;

import o1.ActivityEditBinding;
import o1.ActivityPrimeProBinding;
import o1.ActivityWidgetSetEditBinding;
import o1.EditWidgetThemeItemBinding;
import o1.EdititemDifficultGameBinding;
import o1.EdititemFontBinding;
import o1.EdititemFunctionBinding;
import o1.EdititemIconBinding;
import o1.EdititemPermissionBinding;
import o1.EdititemPhotoBinding;
import o1.EdititemPositionBinding;
import o1.EdititemRepeatBinding;
import o1.EdititemTargetBinding;
import o1.EdititemTextBinding;
import o1.EdititemTitleBinding;
import o1.NewEdititemStyleBinding;
import o1.NewEdititemThemeBinding;
import o1.RatingAppDialogLayoutBinding;

/**
 * Holds no instance state; every table is static and filled once when its class loads, so all
 * instances share them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Sized for its 18 entries. A key that is not present reads back as 0 from SparseIntArray.get,
   * and getDataBinder treats 0 as an id it does not handle. If two BrIds constants ever share a
   * value, the later put replaces the earlier mapping.
   */
  private static final SparseIntArray brToLocalId = new SparseIntArray(18);

  static {
    // Case numbers start at 1 because 0 is the missing-key result. The order here must match both
    // the switch cases in getDataBinder and the tag order in LayoutIds.
    brToLocalId.put(BrIds._all, 1);
    brToLocalId.put(BrIds.bindTitle, 2);
    brToLocalId.put(BrIds.handlers, 3);
    brToLocalId.put(BrIds.item, 4);
    brToLocalId.put(BrIds.onToggleStatusBar, 5);
    brToLocalId.put(BrIds.removeBackground, 6);
    brToLocalId.put(BrIds.screenClick, 7);
    brToLocalId.put(BrIds.statusBarEnabled, 8);
    brToLocalId.put(BrIds.themeButtonText, 9);
    brToLocalId.put(BrIds.themeClick, 10);
    brToLocalId.put(BrIds.themeTitle, 11);
    brToLocalId.put(BrIds.tipsClick, 12);
    brToLocalId.put(BrIds.viewModel, 13);
    brToLocalId.put(BrIds.viewmodel, 14);
    brToLocalId.put(BrIds.vm, 15);
    brToLocalId.put(BrIds.widgets, 16);
    brToLocalId.put(BrIds.widgetsBig, 17);
    brToLocalId.put(BrIds.widgetsSmall, 18);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked example: getLayoutId("layout/edititem_font_0") returned BrIds.removeBackground, which
    // reads back here as 6, so case 6 builds EdititemFontBinding. An id found in neither table
    // reads as 0 and the method returns null.
    int localizedLayoutId = brToLocalId.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this mapper, so ids this mapper
      // does not handle never reach the throw for a missing tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag of its own layout with the _0 suffix. Any other tag,
      // including the same name with another suffix, throws IllegalArgumentException rather than
      // building a mismatched binding.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_edit_0".equals(tag)) {
            return new ActivityEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_prime_pro_0".equals(tag)) {
            return new ActivityPrimeProBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_prime_pro is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_widget_set_edit_0".equals(tag)) {
            return new ActivityWidgetSetEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_widget_set_edit is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/edit_widget_theme_item_0".equals(tag)) {
            return new EditWidgetThemeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_widget_theme_item is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/edititem_difficult_game_0".equals(tag)) {
            return new EdititemDifficultGameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for edititem_difficult_game is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/edititem_font_0".equals(tag)) {
            return new EdititemFontBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for edititem_font is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/edititem_function_0".equals(tag)) {
            return new EdititemFunctionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for edititem_function is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/edititem_icon_0".equals(tag)) {
            return new EdititemIconBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for edititem_icon is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/edititem_permission_0".equals(tag)) {
            return new EdititemPermissionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for edititem_permission is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/edititem_photo_0".equals(tag)) {
            return new EdititemPhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for edititem_photo is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/edititem_position_0".equals(tag)) {
            return new EdititemPositionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for edititem_position is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/edititem_repeat_0".equals(tag)) {
            return new EdititemRepeatBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for edititem_repeat is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/edititem_target_0".equals(tag)) {
            return new EdititemTargetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for edititem_target is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/edititem_text_0".equals(tag)) {
            return new EdititemTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for edititem_text is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/edititem_title_0".equals(tag)) {
            return new EdititemTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for edititem_title is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/new_edititem_style_0".equals(tag)) {
            return new NewEdititemStyleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_edititem_style is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/new_edititem_theme_0".equals(tag)) {
            return new NewEdititemThemeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_edititem_theme is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/rating_app_dialog_layout_0".equals(tag)) {
            return new RatingAppDialogLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rating_app_dialog_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null signals an id this mapper does not handle.
    return null;
  }

  /**
   * Overload for a layout whose root is split across several views; only views[0] has its tag
   * checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below cannot go out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = brToLocalId.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known id with an untagged first view still throws, even though nothing is built
      // afterwards.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known id with a tagged first view also falls through to
      // null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity matches the four mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Every call creates a new instance of each mapper; none are cached here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welrovan.select.list.DataBinderMapperImpl());
    result.add(new com.liblauncher.photoframe.DataBinderMapperImpl());
    result.add(new com.liblauncher.util.DataBinderMapperImpl());
    return result;
  }

  /**
   * Only key 0 is registered, so any other id returns null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, which brToLocalId treats as a missing key, so
    // getDataBinder then returns null for them.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Serves only as a holder for the static table and is never instantiated; its table loads on the
   * first convertBrIdToString call.
   */
  private abstract static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of the switch in getDataBinder: each tag maps to the BrIds constant whose case number
   * in brToLocalId selects that tag's binding. Loads on the first getLayoutId call.
   */
  private abstract static class LayoutIds {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      sKeys.put("layout/activity_edit_0", BrIds._all);
      sKeys.put("layout/activity_prime_pro_0", BrIds.bindTitle);
      sKeys.put("layout/activity_widget_set_edit_0", BrIds.handlers);
      sKeys.put("layout/edit_widget_theme_item_0", BrIds.item);
      sKeys.put("layout/edititem_difficult_game_0", BrIds.onToggleStatusBar);
      sKeys.put("layout/edititem_font_0", BrIds.removeBackground);
      sKeys.put("layout/edititem_function_0", BrIds.screenClick);
      sKeys.put("layout/edititem_icon_0", BrIds.statusBarEnabled);
      sKeys.put("layout/edititem_permission_0", BrIds.themeButtonText);
      sKeys.put("layout/edititem_photo_0", BrIds.themeClick);
      sKeys.put("layout/edititem_position_0", BrIds.themeTitle);
      sKeys.put("layout/edititem_repeat_0", BrIds.tipsClick);
      sKeys.put("layout/edititem_target_0", BrIds.viewModel);
      sKeys.put("layout/edititem_text_0", BrIds.viewmodel);
      sKeys.put("layout/edititem_title_0", BrIds.vm);
      sKeys.put("layout/new_edititem_style_0", BrIds.widgets);
      sKeys.put("layout/new_edititem_theme_0", BrIds.widgetsBig);
      sKeys.put("layout/rating_app_dialog_layout_0", BrIds.widgetsSmall);
    }
  }
}
