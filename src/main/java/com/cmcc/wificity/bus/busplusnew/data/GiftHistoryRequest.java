/*
 * Turns the market result's list into GiftHistory entries with each winner's user name and prize
 * name; a null result or absent list gives an empty list rather than null.
 */
package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

import com.cmcc.wificity.bus.busplusnew.bean.GiftHistory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Loads the winners of a gift draw (mkt_lty_myJoinHis_list_req). */
public class GiftHistoryRequest extends MarketRequest {

	public GiftHistoryRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected Object parse(JSONObject result) {
		List<GiftHistory> list = new ArrayList<GiftHistory>();
		JSONArray array = result == null ? null : result.optJSONArray("list");
		for (int i = 0; array != null && i < array.length(); i++) {
			GiftHistory history = new GiftHistory();
			// The server key is lower-case username; absent names become empty strings.
			history.setUserName(array.optJSONObject(i).optString("username"));
			history.setPrizeName(array.optJSONObject(i).optString("prizeName"));
			list.add(history);
		}
		return list;
	}
}
