package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** Observers kept by EventCenter. */
public final class ObserverList extends CopyOnWriteArrayList<Object> {
}
