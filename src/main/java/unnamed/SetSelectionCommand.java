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
    
    /**
     * Both ends are clamped to [0, length] and put in order, so a reversed or out-of-range pair
     * still selects valid text. For example, start 8 and end -3 on 5 characters selects 0 to 5.
     */
    @Override
    public final void applyTo(final TextEditBuffer buffer) {
        final int length = buffer.text.length();
        final int coerceIn = RangesKt.coerceIn(this.start, 0, length);
        final int length2 = buffer.text.length();
        final int coerceIn2 = RangesKt.coerceIn(this.end, 0, length2);
        // Equal ends give a collapsed cursor at that position.
        if (coerceIn < coerceIn2) {
            buffer.setSelection(coerceIn, coerceIn2);
        }
        else {
            buffer.setSelection(coerceIn2, coerceIn);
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
        final SetSelectionCommand setSelectionCommand = (SetSelectionCommand)o;
        // Equality compares the raw, unclamped values, so commands that clamp to the same range
        // can still differ.
        return this.start == setSelectionCommand.start && this.end == setSelectionCommand.end;
    }
    
    @Override
    public final int hashCode() {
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
