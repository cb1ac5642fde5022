package unnamed;

import java.util.Collection;

/** Collection helpers. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean hasItems(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
