/*
 * Builds a string by plain concatenation of a prefix, two ints, a separator and a suffix, adding
 * nothing between the parts.
 */
package unnamed;

/**
 * String helper for toString() of value classes (used by ExtractionProgress).
 */
public final class MeasurePolicyUtils {
    private MeasurePolicyUtils() {
    }

    /**
     * prefix + first + separator + second + suffix, e.g. "Extracting(progress=2, total=10)".
     */
    public static String formatPair(String prefix, int first, int second, String separator, String suffix) {
        // For the example above the parts are "Extracting(progress=", 2, ", total=", 10 and ")".
        return prefix + first + separator + second + suffix;
    }
}
