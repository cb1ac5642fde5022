package unnamed;

/**
 * String building helpers shared by several classes (org.chromium.net.b, WeekdayRule).
 */
public final class StringKeyUtils {
    private StringKeyUtils() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * The number between prefix and suffix, e.g. surround(54, "position ", " out of range").
     */
    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
