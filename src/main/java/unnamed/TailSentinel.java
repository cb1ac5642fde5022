/*
 * Chain node printed as <tail>; active is set by onAttach and cleared by onDetach, so it tells
 * whether the node is attached.
 */
package unnamed;

public final class TailSentinel extends ChainNode {
    public boolean active;

    @Override
    public final void onAttach() {
        this.active = true;
    }

    @Override
    public final void onDetach() {
        this.active = false;

    }

    @Override
    public final String toString() {
        return "<tail>";
    }
}
