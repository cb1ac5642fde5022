/*
 * One eagerly built instance holds two final observer lists, so every caller of getInstance shares
 * the same registrations.
 */
package unnamed;

/** App-wide holder of the observers that the island overlay registers while it runs. */
public final class EventCenter {
    private static final EventCenter INSTANCE = new EventCenter();

    public final ObserverList primaryObservers = new ObserverList();
    public final ObserverList secondaryObservers = new ObserverList();

    public static EventCenter getInstance() {
        return INSTANCE;
    }
}
