/*
 * Backs the calendar grid for CalendarWidget2, reading the widget's firstDayOffset, daysInMonth,
 * dayOfMonth and secondaryColor on every call, so the widget sets those before the grid refreshes.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The month grid of a calendar widget: blank cells up to the first's weekday, then the days, today in bold. */
public final class DateAdapter extends BaseAdapter {
    private final CalendarWidget2 widget;
    private int color = 0xFFFFFFFF;

    public DateAdapter(CalendarWidget2 widget) {
        this.widget = widget;
    }

    /**
     * notifyDataSetChanged makes the grid redraw every cell in the new colour.
     */
    public void setColor(int color) {
        this.color = color;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With an offset of 3 and 30 days there are 33 cells.
        return widget.firstDayOffset + widget.daysInMonth;
    }

    @Override
    public Object getItem(int position) {
        // Position 3 with offset 3 gives day 1; positions 0 to 2 give null, the blank cells.
        return position < widget.firstDayOffset ? null : position - widget.firstDayOffset + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(10);
        Object day = getItem(position);
        view.setText(day == null ? "" : day.toString());
        // day is checked for null before the cast unboxes it.
        boolean today = day != null && (Integer) day == widget.dayOfMonth;
        view.setTypeface(null, today ? Typeface.BOLD : Typeface.NORMAL);
        // A secondaryColor of 0 means none, so today then keeps the normal colour and differs only
        // by weight.
        view.setTextColor(today && widget.secondaryColor != 0 ? widget.secondaryColor : color);
        return view;
    }
}
