/*
 * Static helpers for blank checks, phone and email checks on trimmed input, and JSON reads that
 * return null for absent values.
 */
package com.cylalix.wicity.core;

import java.util.regex.Pattern;

import org.json.JSONObject;

/** String checks and JSON string reads shared by the screens and loaders. */
public final class StringUtil {

	/**
	 * Matches an 11-digit number that starts with 1 followed by a digit from 3 to 9, e.g.
	 * 13812345678.
	 */
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

	private StringUtil() {
	}

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNullOrWhitespaces(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isEmpty(String s) {
		// Also treats the text "null" in any letter case as empty, so " NULL " counts as empty.
		return isNullOrWhitespaces(s) || "null".equalsIgnoreCase(s.trim());
	}

	public static boolean isPhoneNOValid(String s) {
		return s != null && PHONE.matcher(s.trim()).matches();
	}

	public static boolean isEmailValid(String s) {
		return s != null && EMAIL.matcher(s.trim()).matches();
	}

	public static String optString(JSONObject object, String key) {
		// Gives null for a missing key or a JSON null, where JSONObject.optString would give an
		// empty string or "null".
		if (object == null || key == null || !object.has(key) || object.isNull(key))
			return null;
		return object.optString(key, null);
	}
}
