/*
 * Each run reads the wall clock afresh, so a late run still shows the right time. Every hand and
 * text is checked for null, because a clock layout may lack any of them.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;

/**
 * Sets a clock widget to the current time: kind 1 turns the hour and minute hands and writes the
 * time and date texts; kind 0 turns the second hand and runs again a second later.
 */
public final class ClockTickTask implements Runnable {
    private final ClockWidgetView view;
    private final int kind;

    public ClockTickTask(ClockWidgetView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        Calendar now = Calendar.getInstance();
        int second = now.get(Calendar.SECOND);
        if (kind == 0) {
            // 6 degrees per second, so 45 s points at 270 degrees.
            if (view.secondHand != null) {
                view.secondHand.setRotation(second * 6f);
            }
            // Waits until the next whole second, for example 700 ms when 300 ms have passed, so
            // ticks stay aligned. It reposts itself each time until it is removed from the view's
            // queue.
            view.postDelayed(this, 1000 - now.get(Calendar.MILLISECOND));
            return;
        }
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        if (view.hourHand != null) {
            // 30 degrees per hour plus half a degree per minute, so 14:30 gives 60 + 15 = 75.
            view.hourHand.setRotation((hour % 12) * 30f + minute * 0.5f);
        }
        if (view.minuteHand != null) {
            // 6 degrees per minute plus 0.1 per second, so 10 min 30 s gives 63 degrees.
            view.minuteHand.setRotation(minute * 6f + second * 0.1f);
        }
        if (view.secondHand != null) {
            view.secondHand.setRotation(second * 6f);
        }
        if (view.hourView != null) {
            // Locale.US keeps ASCII digits whatever the device locale. Hours are 24-hour and
            // zero-padded, so 7 becomes "07".
            view.hourView.setText(String.format(Locale.US, "%02d", hour));
        }
        if (view.minuteView != null) {
            view.minuteView.setText(String.format(Locale.US, "%02d", minute));
        }
        if (view.monthDayView != null) {
            // 1$ reuses the one Calendar twice, for the short month name and the unpadded day, as
            // in "Mar 5".
            view.monthDayView.setText(String.format(Locale.US, "%1$tb %1$te", now));
        }
        if (view.weekDayView != null) {
            view.weekDayView.setText(String.format(Locale.US, "%tA", now));
        }
    }
}
