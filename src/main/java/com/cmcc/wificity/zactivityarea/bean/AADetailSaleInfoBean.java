/*
 * Wraps the "result" object of an activity-detail reply and reads each field on demand. A missing
 * key gives an empty string from the string getters and 0 from getLeftTime, so these getters never
 * return null.
 */
package com.cmcc.wificity.zactivityarea.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** An activity's detail, with its sale fields (price, time left, buy link) for flash-buys. */
public class AADetailSaleInfoBean {
	private final JSONObject data;
	private final String returnCode;

	public AADetailSaleInfoBean(JSONObject data, String returnCode) {
		this.data = data;
		this.returnCode = returnCode;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public String getActName() {
		return data.optString("actName");
	}

	public String getActContent() {
		return data.optString("actContent");
	}

	public String getActTime() {
		return data.optString("actTime");
	}

	public String getPrice() {
		return data.optString("price");
	}

	public long getLeftTime() {
		return data.optLong("leftTime");
	}

	public String getBuyInfo() {
		return data.optString("buyInfo");
	}

	public ArrayList<String> getPics() {
		// Builds a fresh list on each call. A missing "pics" array gives an empty list, and
		// entries that are not strings are turned into text.
		ArrayList<String> pics = new ArrayList<String>();
		JSONArray array = data.optJSONArray("pics");
		for (int i = 0; array != null && i < array.length(); i++)
			pics.add(array.optString(i));
		return pics;
	}
}
