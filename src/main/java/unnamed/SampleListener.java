package unnamed;

/**
 * Listener that a SampleSource is given.
 */
public interface SampleListener {
}
