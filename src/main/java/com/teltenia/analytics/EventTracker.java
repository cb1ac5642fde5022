/*
 * A static-only helper with a private constructor; track passes the context, event id and label
 * unchanged to MobclickAgent.onEvent.
 */
package com.teltenia.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Sends an analytics event (an id and a label) through Umeng's MobclickAgent.
 */
public final class EventTracker {

	private EventTracker() {
	}

	public static void track(Context context, String eventId, String label) {
		MobclickAgent.onEvent(context, eventId, label);
	}
}
