/*
 * Live effect entry carrying icon, title and effect type fixed at construction, plus mutable
 * picture paths, a scale starting at 1.0, and edge use and index. The name goes to LiveEffectItem.
 */
package unnamed;

/** A picture effect (disc, paper, bubbles, pendulums): the user's pictures, their size and edge. */
public class PictureEffectItem extends LiveEffectItem {
    public final int iconRes;
    public final int titleRes;
    public final int effectType;
    public final boolean preview;
    public String[] picturePaths;
    public float scale = 1.0f;
    public boolean useEdge;
    public int edgeIndex;

    public PictureEffectItem(int iconRes, int titleRes, int effectType, String name, boolean preview) {
        super(name);
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.effectType = effectType;
        this.preview = preview;
    }
}
