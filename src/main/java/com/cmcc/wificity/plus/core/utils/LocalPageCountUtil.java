/*
 * getUrlData packs page, id and title into JSON text; sendLocalPage only writes the type and that
 * text to the info log.
 */
package com.cmcc.wificity.plus.core.utils;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/** Page-visit statistics: builds a visit record and logs it. */
public final class LocalPageCountUtil {

	public static String getUrlData(String page, String id, String title) {
		JSONObject data = new JSONObject();
		try {
			// A null value leaves that key out of the text.
			data.put("page", page);
			data.put("id", id);
			data.put("title", title);
		} catch (JSONException e) {
		}
		return data.toString();
	}

	public static void sendLocalPage(Context context, String type, String data) {
		Log.i("LocalPageCount", type + " " + data);
	}
}
