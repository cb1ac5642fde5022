/*
 * Holds the wave effect's settings. picturePaths is a final list that is filled in place, and
 * scale starts at 1.0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The wave effect: its own picture, or the user's pictures when customPictures is set. */
public class WaveEffectItem extends LiveEffectItem {
    public final int pictureRes;
    public boolean preview;
    public final List<String> picturePaths = new ArrayList<>();
    public boolean customPictures;
    public float scale = 1.0f;

    public WaveEffectItem(int pictureRes) {
        // Every wave item passes the same fixed name, "wave", to its base class.
        super("wave");
        this.pictureRes = pictureRes;
    }
}
