package unnamed;

/**
 * The queue of samples that a SampleSource holds.
 */
public class SampleQueue {
}
