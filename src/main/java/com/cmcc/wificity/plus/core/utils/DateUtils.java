package com.cmcc.wificity.plus.core.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** Date helpers: the push library's DateUtils plus the day one month back. */
public final class DateUtils extends org.elderen.client.DateUtils {

	public static String PrevMonth(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.MONTH, -1);
		return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
	}
}
