// Stand-in for the outside analytics agent com.stats.agent (not served by any registry): the app calls it
// on each screen's pause and resume, and it hands both on to the served Umeng MobclickAgent.
package com.stats.agent;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

public final class ActivityStats {

	private ActivityStats() {
	}

	public static void pause(Activity activity) {
		MobclickAgent.onPause(activity);
	}

	public static void resume(Activity activity) {
		MobclickAgent.onResume(activity);
	}
}
