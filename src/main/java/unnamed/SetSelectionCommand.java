/*
 * Text-edit command that selects a range in a TextEditBuffer. It clamps both stored offsets into
 * the buffer's text and passes them in ascending order. Equality and hash depend only on start and
 * end.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class SetSelectionCommand implements TextEditCommand
{
    public final int end;
    public final int start;
    
    public SetSelectionCommand(final int start, final int end) {
        this.start = start;
        this.end = end;
    }
    
    @Override
    public final void applyTo(final TextEditBuffer buffer) {
        final int length = buffer.text.length();
        // Offsets are clamped into 0..length and then ordered. With a text length of 5, start 8
        // and end 2 become 5 and 2, so setSelection(2, 5) is called. Equal offsets take the second
        // branch and pass the same value twice.
        final int start = RangesKt.coerceIn(this.start, 0, length);
        final int end = RangesKt.coerceIn(this.end, 0, length);
        if (start < end) {
            buffer.setSelection(start, end);
        }
        else {
            buffer.setSelection(end, start);
        }
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SetSelectionCommand)) {
            return false;
        }
        final SetSelectionCommand other = (SetSelectionCommand)o;
        return this.start == other.start && this.end == other.end;
    }
    
    @Override
    public final int hashCode() {
        // Start 2 and end 5 give 2 * 31 + 5 = 67; large values wrap on int overflow.
        return this.start * 31 + this.end;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("SetSelectionCommand(start=");
        sb.append(this.start);
        sb.append(", end=");
        return IntentExtras.appendClosing(sb, this.end, ')');
    }
}
