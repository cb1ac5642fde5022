/*
 * Mutable static switches, both false until code assigns them.
 */
package unnamed;

/** Build flags: the S8 theme set, and whether analytics report. */
public final class DeviceFlags {
    public static boolean useS8Theme = false;
    public static boolean isEnabled = false;
}
