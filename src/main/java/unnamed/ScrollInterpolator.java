/*
 * Plain holder of a velocity float, set through setVelocity or directly.
 */
package unnamed;

/** Keeps the speed of the last drag, in px/ms, for a settle after it. */
public class ScrollInterpolator {
    public float velocity;

    public void setVelocity(float velocity) {
        this.velocity = velocity;
    }
}
