/*
 * Parses the user message list response: a JSON object whose list array holds one object per
 * message, each copied into a UserMessage. The static parseUserMessages does the work, so the same
 * format can be parsed without a load manager. A null response or null parsed object gives null,
 * and a missing or empty list array gives an empty list.
 */
package com.cmcc.wificity.message.person;

import android.content.Context;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人消息后台加载
 * 
 */
public final class UserMessageLoadManager extends AbstractWebLoadManager {

	public UserMessageLoadManager(Context context, String url) {
		super(context, url);
	}

	@Override
	protected Object paserJSON(String response) {
		return parseUserMessages(response);
	}

	public static List<UserMessage> parseUserMessages(String response) {

		if (response != null) {
			JSONObject object = DataUtils.stringToJsonObject(response);
			if (object != null) {
				List<UserMessage> userMessageList = new ArrayList<UserMessage>();
				JSONArray array = object.optJSONArray("list");
				JSONObject obj = null;

				// An absent or empty array skips the loop, but the empty userMessageList is still
				// returned, unlike the null returned for a null object.
				if (array != null && !"[]".equals(array.toString())) {
					for (int i = 0; i < array.length(); i++) {

						// optJSONObject returns null for an element that is not an object, and the
						// setters below would then throw.
						obj = array.optJSONObject(i);
						UserMessage userMessage = new UserMessage();

						// Keys mix lower and upper case, unlike the all-upper-case keys in
						// MessageDetailLoadManager. Each must match the response exactly, because
						// optString gives an empty string for an absent key.
						userMessage.setNews_id(obj.optString("news_id"));
						userMessage.setUser_id(obj.optString("user_id"));
						userMessage.setPhone(obj.optString("PHONE"));
						userMessage.setApp_id(obj.optString("app_id"));
						userMessage.setApp_name(obj.optString("app_name"));
						userMessage.setApp_news_id(obj.optString("APP_NEWS_ID"));
						userMessage.setApp_user_id(obj.optString("APP_USER_ID"));
						userMessage.setApp_fromrealname(obj
								.optString("APP_FROMREALNAME"));
						userMessage.setNews_type(obj
								.optString("news_type"));
						userMessage.setNews_is_read(obj
								.optString("news_is_read"));
						userMessage.setIs_del(obj.optString("is_del"));
						userMessage.setCreate_date(obj
								.optString("CREATE_DATE"));
						userMessage.setNews_title(obj
								.optString("news_title"));
						userMessage.setNews_content(obj
								.optString("news_content"));
						userMessage.setNews_sendtime(obj
								.optString("NEWS_SENDTIME"));
						// Only this parser sets msh_type, which UserMessageDeleteListener sends to
						// deleteMessages; it does not set the app URL.
						userMessage.setMsh_type(obj.optString("msh_type"));
						userMessageList.add(userMessage);
					}
				}
				return userMessageList;
			}
		}
		return null;
	}

}
