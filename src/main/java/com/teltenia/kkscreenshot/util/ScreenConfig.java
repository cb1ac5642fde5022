/*
 * Keeps one static density for dp-to-pixel sums, and init overwrites it; for example, 2.75 turns
 * 16 dp into 44 px.
 */
package com.teltenia.kkscreenshot.util;

import android.content.Context;

/**
 * The screen's density, read once from the display metrics.
 */
public final class ScreenConfig {

	/** Pixels per dp; 1 until {@link #init(Context)} runs. */
	public static float density = 1f;

	private ScreenConfig() {
	}

	public static void init(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}
}
