/*
 * Copies the current draw's id, image address, position, speed and not-logged-in tip from the
 * market result into a GiftState, each as text.
 */
package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

import com.cmcc.wificity.bus.busplusnew.bean.GiftState;

import org.json.JSONObject;

/** Loads the gift draw on offer (mkt_applty_list_req); null when the reply has no result. */
public class GiftStateRequest extends MarketRequest {

	public GiftStateRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected Object parse(JSONObject result) {
		if (result == null)
			return null;
		GiftState state = new GiftState();
		state.setLtyId(result.optString("ltyId"));
		state.setLtyImgUrl(result.optString("ltyImgUrl"));
		// position and speed stay as strings even when the server sends numbers; absent keys give
		// empty strings.
		state.setPosition(result.optString("position"));
		state.setSpeed(result.optString("speed"));
		state.setNoLoginTip(result.optString("noLoginTip"));
		return state;
	}
}
