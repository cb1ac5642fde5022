package unnamed;

/**
 * The typeface half of a ResourcePair.
 */
public class TypefaceLoader {
}
