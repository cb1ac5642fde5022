package unnamed;

/**
 * The owner that VariantFactory.create receives.
 */
public class ContinuationOwner {
}
