/*
 * Turns the content server's search answer into one CmsNews built from the first list item's
 * content text. A missing list or first item yields null.
 */
package com.cmcc.wificity.cms.manager;

import android.content.Context;

import com.cmcc.wificity.cms.bean.CmsNews;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/** Loads a news search of the content server ({"list":[{"content"}]}): its first item, or null. */
public class CmsNewsManager extends AbstractWebLoadManager<CmsNews> {

	public CmsNewsManager(Context context, String url) {
		super(context, url);
	}

	@Override
	protected CmsNews paserJSON(String data) {
		JSONObject json = DataUtils.stringToJsonObject(data);
		// Each step stays null-tolerant, so malformed text, a missing "list" or an empty list all
		// end in null rather than an exception.
		JSONArray list = json == null ? null : json.optJSONArray("list");
		JSONObject first = list == null ? null : list.optJSONObject(0);
		return first == null ? null : new CmsNews(first.optString("content"));
	}
}
