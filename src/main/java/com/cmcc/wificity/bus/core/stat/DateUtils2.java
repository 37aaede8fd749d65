/*
 * Formats the current time as year-month-day and 24-hour time.
 */
package com.cmcc.wificity.bus.core.stat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers.
 */
public final class DateUtils2 {
	public static String getCurrentTime() {
		// A new formatter per call, so no formatter is shared between threads.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}
}
