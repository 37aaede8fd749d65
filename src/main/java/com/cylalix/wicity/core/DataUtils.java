/*
 * Parses reply text into a JSONObject or JSONArray after trimming it and dropping a leading byte
 * order mark. Text that is empty, of the other kind, or malformed gives null.
 */
package com.cylalix.wicity.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Turns server replies into JSON values; a reply that is not the expected JSON gives null. */
public final class DataUtils {

	private DataUtils() {
	}

	public static JSONObject stringToJsonObject(String s) {
		String text = strip(s);
		// Checking the first character rejects a reply that is not JSON, such as an HTML page,
		// without trying to parse it.
		if (text == null || !text.startsWith("{"))
			return null;
		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			return null;
		}
	}

	public static JSONArray stringToJsonArray(String s) {
		String text = strip(s);
		if (text == null || !text.startsWith("["))
			return null;
		try {
			return new JSONArray(text);
		} catch (JSONException e) {
			return null;
		}
	}

	private static String strip(String s) {
		if (s == null)
			return null;
		String text = s.trim();
		if (text.startsWith("\uFEFF"))
			text = text.substring(1).trim();
		return text.length() == 0 ? null : text;
	}
}
