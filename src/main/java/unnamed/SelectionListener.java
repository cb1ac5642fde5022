/*
 * Reacts to taps from a PictureSettingAdapter. For kind 0, the tapped tag, parsed as an int,
 * becomes the activity's screenSelection, matching the -2, -1 or page values that
 * PictureEffectPrefs reads. Kind 1 relies only on the adapter's own selection update.
 */
package unnamed;

import com.lib.liveeffect.PictureEffectSettingActivity;

/** Kind 0: the screens row keeps the chosen screen. Kind 1: the shapes row (the adapter keeps shapeIds). */
public final class SelectionListener implements PictureSettingAdapter.Listener {
    private final PictureEffectSettingActivity activity;
    private final int kind;

    public SelectionListener(PictureEffectSettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(PictureSettingAdapter adapter, SettingItem item) {
        if (kind == 0) {
            activity.screenSelection = Integer.parseInt(item.tag);
        }
    }
}
