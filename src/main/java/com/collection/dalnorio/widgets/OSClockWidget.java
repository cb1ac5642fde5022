/*
 * Builds the intent that a clock widget tap fires, which opens the device's alarm list.
 */
package com.collection.dalnorio.widgets;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;

/** The clock widgets' tap target: the device's clock app. */
public final class OSClockWidget {
    private OSClockWidget() {
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as a service or
     * receiver, start this intent.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
