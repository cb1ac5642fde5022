/*
 * Has no instances; its one public static field can be set and read from anywhere.
 */
package state;

import probe.DataStateProbe;

/** Connection state shared by the launcher's tools; the probe is null until someone sets it. */
public final class ConnectionState {
    public static DataStateProbe dataStateProbe;

    private ConnectionState() {
    }
}
