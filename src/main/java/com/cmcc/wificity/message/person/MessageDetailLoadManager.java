/*
 * Parses the detail response for one user message. The response is a JSON array, only its first
 * object is read, and its upper-case keys are copied into a new UserMessage. A null response, a
 * null parsed array or an empty array yields null.
 */
package com.cmcc.wificity.message.person;

import android.content.Context;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息详情后台加载
 * 
 */
public final class MessageDetailLoadManager extends AbstractWebLoadManager {
	
	public MessageDetailLoadManager(Context context, String urlStr) {
		super(context, urlStr);
	}

	@Override
	protected Object paserJSON(String response) {
		
		if (response != null) {
			JSONArray array = DataUtils.stringToJsonArray(response);
			// Comparing the text to "[]" catches an empty array. Without it, optJSONObject(0)
			// would return null and the setters below would throw.
			if (array != null && !"[]".equals(array.toString())) {
				JSONObject item = array.optJSONObject(0);
				
				UserMessage userMessage = new UserMessage();
				// optString turns a missing key into an empty string, so every field set here is
				// non-null.
				userMessage.setNews_id(item.optString("NEWS_ID"));
				userMessage.setUser_id(item.optString("USER_ID"));
				userMessage.setPhone(item.optString("PHONE"));
				userMessage.setApp_id(item.optString("APP_ID"));
				userMessage.setApp_name(item.optString("APP_NAME"));
				userMessage.setApp_news_id(item.optString("APP_NEWS_ID"));
				userMessage.setApp_user_id(item.optString("APP_USER_ID"));
				userMessage.setApp_fromrealname(item.optString("APP_FROMREALNAME"));
				userMessage.setNews_type(item.optString("NEWS_TYPE"));
				userMessage.setNews_is_read(item.optString("NEWS_IS_READ"));
				userMessage.setIs_del(item.optString("IS_DEL"));
				userMessage.setCreate_date(item.optString("CREATE_DATE"));
				userMessage.setNews_title(item.optString("NEWS_TITLE"));
				userMessage.setNews_content(item.optString("NEWS_CONTENT"));
				userMessage.setNews_sendtime(item.optString("NEWS_SENDTIME"));
				// The link is read from the APP_ANDROID_URL key and stored as the app URL.
				userMessage.setApp_url(item.optString("APP_ANDROID_URL"));
				return userMessage;
			}
		}
		return null;
	}

}
