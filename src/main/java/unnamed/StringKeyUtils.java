package unnamed;

/**
 * String building helpers shared by several classes (org.chromium.net.JsonObjects, WeekdayRule,
 * TimeWidget$EmojiClickReceiver).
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

    /**
     * A numbered key, e.g. appendInt(2, "emoji_count_") is "emoji_count_2".
     */
    public static String appendInt(int number, String prefix) {
        return prefix + number;
    }

    // ClockWidgetView's numbered preference keys and view names
    public static String keyFor(int number, String prefix) {
        return prefix + number;
    }
}
