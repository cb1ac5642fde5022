/*
 * today, the month length and the blank count are fixed when the adapter is built, so it shows the
 * month of that moment. It uses the device's default time zone and locale. Cells before offset are
 * blank, and the rest hold day numbers.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;

/**
 * The current month's grid for a GridView of seven columns: blank cells up to the weekday of the
 * 1st (weeks start on Sunday), then the day numbers; today is bold.
 */
public class CalendarAdapter extends BaseAdapter {
    private final Context context;
    private final int style;
    private final int offset;
    private final int days;
    private final int today;

    public CalendarAdapter(Context context, int style) {
        this.context = context;
        this.style = style;
        Calendar c = Calendar.getInstance();
        today = c.get(Calendar.DATE);
        days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DATE, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7. A 1st on Wednesday, value 4, gives 3 blanks,
        // and a 31-day month then needs 34 cells.
        offset = c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    @Override
    public int getCount() {
        return offset + days;
    }

    @Override
    public Object getItem(int position) {
        // With offset 3, position 3 is day 1 and position 33 is day 31.
        return position < offset ? null : position - offset + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only when it is a TextView.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        tv.setGravity(Gravity.CENTER);
        Object day = getItem(position);
        tv.setText(day == null ? "" : day.toString());
        // The Integer unboxes for ==, so the day value is compared, not the object.
        tv.setTypeface(null, day != null && (Integer) day == today ? android.graphics.Typeface.BOLD
                : android.graphics.Typeface.NORMAL);
        return tv;
    }
}
