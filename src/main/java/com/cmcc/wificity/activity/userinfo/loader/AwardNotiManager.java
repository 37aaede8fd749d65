/*
 * Turns a web response into a two-element array of retCode and message. The retCode check is left
 * to the caller: unlike the list loaders in this package, it does not require 000000.
 */
package com.cmcc.wificity.activity.userinfo.loader;

import org.json.JSONObject;

import android.content.Context;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;
import com.cylalix.wicity.core.StringUtil;

/** Sends an activeCode.* (or award.*) method and gives its answer as {retCode, message}. */
public class AwardNotiManager extends AbstractWebLoadManager<String[]> {

	public AwardNotiManager(Context context, String url) {
		super(context, url);
	}

	@Override
	protected String[] paserJSON(String data) {
		JSONObject json = DataUtils.stringToJsonObject(data);
		// If the text does not parse into a JSON object the result is null, not an array, so
		// callers must null-check before reading index 0 or 1.
		return json == null ? null : new String[] { StringUtil.optString(json, "retCode"), StringUtil.optString(json, "message") };
	}
}
