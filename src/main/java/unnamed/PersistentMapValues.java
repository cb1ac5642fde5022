/*
 * Exposes the values of an om3 as a Kotlin AbstractCollection. contains asks the map's
 * containsValue and size asks the map's size, so both follow the map. Iteration is handed to xm3,
 * starting from map.a.
 */
package unnamed;

import java.util.Iterator;

import kotlin.collections.AbstractCollection;

/**
 * A read-only view over the map's values. Membership tests values, and size is the map's size.
 */
public final class PersistentMapValues extends AbstractCollection {
    public final om3 map;

    @Override
    public final boolean contains(Object element) {
        return map.containsValue(element);
    }

    @Override
    public final int getSize() {
        return map.size();
    }

    public PersistentMapValues(final om3 map) {
        this.map = map;
    }

    @Override
    public final Iterator iterator() {
        // Each call builds its own path array, so separate iterators share no traversal state.
        final wb5 node = this.map.a;
        // The iterator gets eight path entries, each created up front.
        final xb5[] path = new xb5[8];
        for (int i = 0; i < 8; i++) {
            path[i] = new yb5(2);
        }
        return new xm3(node, path);
    }
}
