package unnamed;

/**
 * Reads numeric system properties (used by ChannelDefaults).
 */
public final class SystemPropertyUtils {
    private SystemPropertyUtils() {
    }

    /**
     * The property as a long, or defaultValue when it is unset or not a number, clamped to
     * min..max.
     */
    public static long getLong(String name, long defaultValue, long min, long max) {
        long value = Long.getLong(name, defaultValue);
        return Math.max(min, Math.min(max, value));
    }
}
