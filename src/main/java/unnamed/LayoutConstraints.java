package unnamed;

/**
 * Constraints that SizeProvider measures against.
 */
public class LayoutConstraints {
}
