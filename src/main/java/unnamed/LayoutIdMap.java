/*
 * Fills, once at class load, a map from layout tag strings of the form layout/<name>_0 to layout
 * resource ids. Eleven MapHelper.putPair calls each pass two ids with their tags, and one more
 * pair is put directly, giving 23 tag–id pairs.
 */
package unnamed;

import com.teltenia.launcher.cool.R;

import java.util.HashMap;

public abstract class LayoutIdMap {
    /**
     * HashMap rounds a capacity of 23 up to a 32-bucket table with a resize threshold of 24, so
     * all 23 pairs fit without rehashing.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(23);

    // layout tag -> layout resource id
    static {
        // The arguments run id, map, tag, id, tag, and in every call the tag following an id is
        // that layout's own name plus _0; for example, R.layout.activity_edit goes with
        // layout/activity_edit_0.
        MapHelper.putPair(R.layout.activity_edit, layoutIds, "layout/activity_edit_0", R.layout.activity_prime_pro,
                "layout/activity_prime_pro_0");
        MapHelper.putPair(R.layout.activity_widget_set_edit, layoutIds, "layout/activity_widget_set_edit_0",
                R.layout.edit_widget_theme_item, "layout/edit_widget_theme_item_0");
        MapHelper.putPair(R.layout.edititem_difficult_game, layoutIds, "layout/edititem_difficult_game_0",
                R.layout.edititem_font, "layout/edititem_font_0");
        MapHelper.putPair(R.layout.edititem_font_scan, layoutIds, "layout/edititem_font_scan_0",
                R.layout.edititem_function, "layout/edititem_function_0");
        MapHelper.putPair(R.layout.edititem_icon, layoutIds, "layout/edititem_icon_0", R.layout.edititem_icon_count,
                "layout/edititem_icon_count_0");
        MapHelper.putPair(R.layout.edititem_permission, layoutIds, "layout/edititem_permission_0",
                R.layout.edititem_photo, "layout/edititem_photo_0");
        MapHelper.putPair(R.layout.edititem_position, layoutIds, "layout/edititem_position_0",
                R.layout.edititem_repeat, "layout/edititem_repeat_0");
        MapHelper.putPair(R.layout.edititem_target, layoutIds, "layout/edititem_target_0", R.layout.edititem_text,
                "layout/edititem_text_0");
        MapHelper.putPair(R.layout.edititem_title, layoutIds, "layout/edititem_title_0", R.layout.edititem_title_task,
                "layout/edititem_title_task_0");
        MapHelper.putPair(R.layout.edititem_transparency, layoutIds, "layout/edititem_transparency_0",
                R.layout.new_edititem_icon_shape, "layout/new_edititem_icon_shape_0");
        MapHelper.putPair(R.layout.new_edititem_style, layoutIds, "layout/new_edititem_style_0",
                R.layout.new_edititem_theme, "layout/new_edititem_theme_0");
        // The twenty-third pair has no partner, so it is added with a plain put.
        layoutIds.put("layout/rating_app_dialog_layout_0", R.layout.rating_app_dialog_layout);
    }
}
