/*
 * Holds the cube effect's icon and title resources, preview flag and chosen pictures; the name
 * goes to LiveEffectItem.
 */
package unnamed;

/** The photo cube effect: the user's pictures on the faces of a cube. */
public class CubeEffectItem extends LiveEffectItem {
    public final int iconRes;
    public final int titleRes;
    public final boolean preview;
    /**
     * Null until assigned.
     */
    public String[] picturePaths;
    /**
     * 1.0 means unscaled.
     */
    public float scale = 1.0f;

    public CubeEffectItem(String name, int iconRes, int titleRes, boolean preview) {
        super(name);
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.preview = preview;
    }
}
