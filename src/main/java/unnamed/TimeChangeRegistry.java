package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.concurrent.CopyOnWriteArrayList;

/** One receiver of the system's time broadcasts, passing each on to the registered clocks. */
public final class TimeChangeRegistry {
    private static final CopyOnWriteArrayList<ClockTimeListener> listeners = new CopyOnWriteArrayList<>();
    private static Context registeredContext;

    private static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            for (ClockTimeListener listener : listeners) {
                if (Intent.ACTION_TIME_TICK.equals(action)) {
                    listener.onTimeTick();
                } else if (Intent.ACTION_DATE_CHANGED.equals(action)) {
                    listener.onDateChange();
                } else {
                    listener.onTimeChange();
                }
            }
        }
    };

    private TimeChangeRegistry() {
    }

    public static synchronized void register(Context context, ClockTimeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (registeredContext == null) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            registeredContext = context.getApplicationContext();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                registeredContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registeredContext.registerReceiver(receiver, filter);
            }
        }
    }

    public static synchronized void unregister(ClockTimeListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && registeredContext != null) {
            registeredContext.unregisterReceiver(receiver);
            registeredContext = null;
        }
    }
}
