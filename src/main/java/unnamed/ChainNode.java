/*
 * Subclasses must supply both the attach hook and the detach hook.
 */
package unnamed;

/**
 * A node of a chain that is told when it is attached and detached (TailSentinel).
 */
public abstract class ChainNode {
    public abstract void onAttach();

    public abstract void onDetach();
}
