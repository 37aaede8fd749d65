/*
 * Reads the market proxy's result object into an AllSearchInfo that holds one SearchInfo per list
 * entry, each with its name and type as text.
 */
package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

import com.cmcc.wificity.bus.busplusnew.bean.AllSearchInfo;
import com.cmcc.wificity.bus.busplusnew.bean.SearchInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Loads every line number and stop name (cqcitybus_list_lineandnode_req) for the search suggestions. */
public class AllSearchRequest extends MarketRequest {

	public AllSearchRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected Object parse(JSONObject result) {
		// A null result or a missing list gives an AllSearchInfo with an empty list, never null,
		// so callers can iterate without a check.
		List<SearchInfo> infos = new ArrayList<SearchInfo>();
		JSONArray list = result == null ? null : result.optJSONArray("list");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject item = list.optJSONObject(i);
			// Entries that are not JSON objects are skipped instead of becoming blank SearchInfo
			// items.
			if (item == null)
				continue;
			SearchInfo info = new SearchInfo();
			info.setName(item.optString("name"));
			info.setType(item.optString("type"));
			infos.add(info);
		}
		AllSearchInfo all = new AllSearchInfo();
		all.setInfos(infos);
		return all;
	}
}
