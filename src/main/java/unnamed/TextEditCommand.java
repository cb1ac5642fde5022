package unnamed;

/**
 * An edit that is applied to a TextEditBuffer (SetSelectionCommand).
 */
public interface TextEditCommand {
    void applyTo(TextEditBuffer buffer);
}
