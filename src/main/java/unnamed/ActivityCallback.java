/*
 * Handles a tap on a PictureSettingAdapter row. For kind 13 it stores the row's tag as the
 * activity's edge index, then has the activity redraw its views.
 */
package unnamed;

import com.lib.liveeffect.PictureEffectSettingActivity;

/** Kind 13: the edge row; the chosen edge frames the pictures. */
public final class ActivityCallback implements PictureSettingAdapter.Listener {
    private final PictureEffectSettingActivity activity;
    private final int kind;

    public ActivityCallback(PictureEffectSettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(PictureSettingAdapter adapter, SettingItem item) {
        if (kind == 13) {
            // A tag that is not a decimal integer throws NumberFormatException here, before the
            // activity is changed.
            activity.edgeIndex = Integer.parseInt(item.tag);
            activity.applyEffectToViews();
        }
    }
}
