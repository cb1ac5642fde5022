/*
 * Flips the widget by passing setCalendar the opposite of its current expanded flag.
 */
package unnamed;

import android.view.View;

/** A tap on calendar style 8 opens or closes its task rows. */
public final class CalendarExpandListener implements View.OnClickListener {
    private final CalendarWidget2 widget;
    private final int kind;

    public CalendarExpandListener(CalendarWidget2 widget, int kind) {
        this.widget = widget;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        widget.setCalendar(!widget.expanded);
    }
}
