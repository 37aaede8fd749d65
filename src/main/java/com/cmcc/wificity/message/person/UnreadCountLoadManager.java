/*
 * Parses the unread-count response and returns the newsNum value as a string, not a number. A
 * missing key gives an empty string, and a null response or null parsed object gives null.
 */
package com.cmcc.wificity.message.person;

import android.content.Context;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

/**
 * 未读消息结果加载
 * 
 */
public final class UnreadCountLoadManager extends AbstractWebLoadManager {
	
	public UnreadCountLoadManager(Context context, String urlStr) {
		super(context, urlStr);
	}

	@Override
	protected Object paserJSON(String response) {
		
		if (response != null) {
			JSONObject object = DataUtils.stringToJsonObject(response);
			if (object != null) {
				String count = object.optString("newsNum");
				return count;
			}
		}
		return null;
	}

}
