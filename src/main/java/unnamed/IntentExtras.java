package unnamed;

/**
 * String builder helper (used by SetSelectionCommand.toString).
 */
public final class IntentExtras {
    private IntentExtras() {
    }

    /**
     * Appends the value and the closing character, and returns the whole text.
     */
    public static String appendClosing(StringBuilder sb, int value, char closing) {
        sb.append(value);
        sb.append(closing);
        return sb.toString();
    }
}
