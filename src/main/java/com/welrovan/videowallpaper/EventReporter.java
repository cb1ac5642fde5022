/*
 * Static-only wrapper that passes the context and event id, with no label, straight to the
 * analytics agent's onEvent; it has no instances.
 */
package com.welrovan.videowallpaper;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** Reports an event to the analytics agent. */
public final class EventReporter {
    private EventReporter() {
    }

    public static void onEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }
}
