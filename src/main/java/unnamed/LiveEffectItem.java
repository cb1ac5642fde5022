/*
 * Identifies an effect only by its immutable name; subclasses add their settings.
 */
package unnamed;

/** A live effect the user can choose, by name ("picture_disc", "cube_photo", ...). */
public class LiveEffectItem {
    public final String name;

    public LiveEffectItem(String name) {
        this.name = name;
    }
}
