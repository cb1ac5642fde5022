/*
 * Supplies a date widget's RemoteViews list: seven rows, each built fresh from the current time
 * plus its position. Nothing is cached, so the lifecycle hooks do nothing; context must be
 * assigned before getViewAt runs.
 */
package unnamed;

import android.content.Context;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.teltenia.launcher.cool.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The rows of a date widget's list: the seven days from today, one row each. */
public class DateViewFactory implements RemoteViewsService.RemoteViewsFactory {
	public Context context;
	public int widgetId;

	@Override
	public void onCreate() {
	}

	@Override
	public void onDataSetChanged() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public int getCount() {
		return 7;
	}

	@Override
	public RemoteViews getViewAt(int position) {
		Calendar day = Calendar.getInstance();
		// Position 0 is today, position 6 six days later; Calendar.add rolls over month and year
		// ends.
		day.add(Calendar.DAY_OF_YEAR, position);
		RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.date_widget_item);
		// Formatted in the device's default locale.
		row.setTextViewText(R.id.date_text, new SimpleDateFormat("EEE, d MMM", Locale.getDefault()).format(day.getTime()));
		return row;
	}

	@Override
	public RemoteViews getLoadingView() {
		// Null lets the host use its default loading view.
		return null;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean hasStableIds() {
		// Ids equal positions, which stay stable because the count is fixed at 7.
		return true;
	}
}
