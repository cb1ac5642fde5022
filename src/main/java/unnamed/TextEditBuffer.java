package unnamed;

/**
 * Text with a selection, which TextEditCommands change.
 */
public class TextEditBuffer {
    public final String text;
    public int selectionStart;
    public int selectionEnd;

    public TextEditBuffer(String text) {
        this.text = text;
    }

    public void setSelection(int start, int end) {
        this.selectionStart = start;
        this.selectionEnd = end;
    }
}
