package unnamed;

/**
 * Creates a view for its variant (VariantViewFactory).
 */
public interface VariantFactory {
    VariantView create(ContinuationOwner owner);
}
