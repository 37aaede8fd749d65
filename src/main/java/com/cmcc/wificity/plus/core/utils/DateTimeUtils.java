/*
 * Formats with SimpleDateFormat in the device's default time zone: type 5 gives the date only, and
 * any other type gives date and time. getMsgDate formats epoch milliseconds the second way.
 */
package com.cmcc.wificity.plus.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Date and time formatting. */
public final class DateTimeUtils {

	public static String Datetime2String(Date date, int type) {
		return new SimpleDateFormat(type == 5 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss").format(date);
	}

	public static long getLongDate() {
		return System.currentTimeMillis();
	}

	public static String getMsgDate(long time) {
		return Datetime2String(new Date(time), 0);
	}
}
