package unnamed;

/** String helpers of the widget views. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The number after a prefix, e.g. pad(7, "0") is "07". */
    public static String pad(int number, String prefix) {
        return prefix + number;
    }
}
