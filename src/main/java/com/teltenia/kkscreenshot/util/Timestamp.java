/*
 * Formats the current time as a fixed-width 17-digit string, so the names sort in time order; two
 * calls in the same millisecond give the same text.
 */
package com.teltenia.kkscreenshot.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Timestamps that name screenshot files.
 */
public final class Timestamp {

	private Timestamp() {
	}

	/** The current time as yyyyMMddHHmmssSSS. */
	public static String now() {
		// A new formatter on each call avoids sharing a SimpleDateFormat, which is not
		// thread-safe, and Locale.US keeps the digits ASCII.
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
	}
}
