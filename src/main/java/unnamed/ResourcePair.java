/*
 * A mutable pair holding a TypefaceLoader and a FontStyle, both null until assigned.
 */
package unnamed;

public final class ResourcePair {
    public TypefaceLoader primary;
    public FontStyle secondary;
}
