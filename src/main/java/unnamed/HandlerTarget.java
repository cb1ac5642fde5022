package unnamed;

/**
 * The target that a DelegatingHandler holds.
 */
public interface HandlerTarget {
}
