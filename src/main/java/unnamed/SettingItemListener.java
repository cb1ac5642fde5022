/*
 * Tap handler for the picture and size rows. Kind 0 launches the activity's image picker for any
 * tapped item. Other kinds parse the tag as the size index and redraw through applyEffectToViews,
 * so a size tag must be numeric.
 */
package unnamed;

import com.lib.liveeffect.PictureEffectSettingActivity;

/** Kind 0: the pictures row ("More" opens the picture picker). Kind 1: the size row. */
public final class SettingItemListener implements PictureSettingAdapter.Listener {
    private final PictureEffectSettingActivity activity;
    private final int kind;

    public SettingItemListener(PictureEffectSettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(PictureSettingAdapter adapter, SettingItem item) {
        if (kind == 0) {
            activity.pickImageLauncher.launch(null);
        } else {
            activity.sizeIndex = Integer.parseInt(item.tag);
            activity.applyEffectToViews();
        }
    }
}
