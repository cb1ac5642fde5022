package unnamed;

/**
 * The style half of a ResourcePair.
 */
public class FontStyle {
}
