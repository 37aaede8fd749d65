/*
 * Parses the reply to a message operation into an OperationResult holding its flag and message
 * strings; a null response or null parsed object gives null.
 */
package com.cmcc.wificity.message.person;

import android.content.Context;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

/**
 * 个人消息操作结果后台加载
 * 
 */
public final class OperationLoadManager extends AbstractWebLoadManager {

	public OperationLoadManager(Context context, String urlStr) {
		super(context, urlStr);
	}

	@Override
	protected Object paserJSON(String response) {

		if (response != null) {
			JSONObject object = DataUtils.stringToJsonObject(response);
			if (object != null) {
				OperationResult result = new OperationResult();
				// A missing flag becomes an empty string, which UserMessageOperationListener
				// treats as failure because only "1" counts as success.
				result.flag = object.optString("flag");
				result.message = object.optString("message");
				return result;
			}
		}
		return null;
	}

}
