package com.cmcc.wificity.utils;

/** Number conversions of server strings. */
public class ConvertUtils {

	/** The string as an int, 0 when it is empty or not a number. */
	public static int toInt(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
