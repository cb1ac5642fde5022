/*
 * Three time events plus a request to stop per-second updates.
 */
package unnamed;

/** Told of time events by TimeChangeRegistry. */
public interface ClockTimeListener {
    void onTimeTick();

    void onTimeChange();

    void onDateChange();

    void removeSecondUpdate();
}
