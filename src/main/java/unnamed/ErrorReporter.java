/*
 * fail is declared void yet never returns; the compiler doesn't know that, so code after a call
 * still counts as reachable.
 */
package unnamed;

/**
 * Raises argument errors (used by WeekdayRule).
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    /**
     * Always throws an IllegalArgumentException with the message.
     */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
