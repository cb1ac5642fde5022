/*
 * Unpacks the first and second values of a BModuleActionCallback into a typed component entry and
 * a string label.
 */
package unnamed;

public final class TypedStringPair {
    public final ComponentEntry component;
    public final String label;

    public TypedStringPair(BModuleActionCallback pair) {
        component = (ComponentEntry) pair.first;
        label = (String) pair.second;
    }
}
