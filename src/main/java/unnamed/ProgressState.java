package unnamed;

/**
 * Base of progress states (ExtractionProgress).
 */
public abstract class ProgressState {
}
