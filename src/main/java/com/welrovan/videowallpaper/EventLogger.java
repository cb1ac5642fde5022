/*
 * Static-only wrapper that passes the context, event id and label unchanged to the analytics
 * agent's onEvent; the private constructor prevents instances.
 */
package com.welrovan.videowallpaper;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** Logs an event with a label to the analytics agent. */
public final class EventLogger {
    private EventLogger() {
    }

    public static void logEvent(Context context, String event, String label) {
        MobclickAgent.onEvent(context, event, label);
    }
}
