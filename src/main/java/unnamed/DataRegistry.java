/*
 * A shared static list kept in registration order; registering the same map twice adds it twice.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the DataMap instances registered with it (DataMap.EMPTY registers itself).
 */
public final class DataRegistry {
    public static final List<DataMap> registered = new ArrayList<>();

    private DataRegistry() {
    }

    public static void register(DataMap data) {
        registered.add(data);
    }
}
