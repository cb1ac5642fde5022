/*
 * Implemented by the effect view, which receives the chosen item to show.
 */
package unnamed;

/** The view that shows a live effect. */
public interface LiveEffectHost {
    void setLiveEffectItem(LiveEffectItem item);
}
