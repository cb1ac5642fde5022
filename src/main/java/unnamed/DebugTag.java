/*
 * Wraps a name that can't change after construction.
 */
package unnamed;

/**
 * A named key (MagnifierSupport.magnifierTag).
 */
public final class DebugTag {
    public final String name;

    public DebugTag(String name) {
        this.name = name;
    }
}
