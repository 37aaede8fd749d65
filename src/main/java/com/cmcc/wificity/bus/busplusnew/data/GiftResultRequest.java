/*
 * Copies the draw outcome from the market result into a GiftResult: the hit flag, the hit and
 * collect tips, the link and the share message, all as text.
 */
package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

import com.cmcc.wificity.bus.busplusnew.bean.GiftResult;

import org.json.JSONObject;

/** Claims the gift draw (mkt_applty_myJoin_req); null when the reply has no result. */
public class GiftResultRequest extends MarketRequest {

	public GiftResultRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected Object parse(JSONObject result) {
		if (result == null)
			return null;
		GiftResult gift = new GiftResult();
		// The flag stays text and absent keys become empty strings, not null, so the caller
		// compares the flag's text.
		gift.setLtyHitFlag(result.optString("ltyHitFlag"));
		gift.setPrizeHitTip(result.optString("prizeHitTip"));
		gift.setPrizeGetTip(result.optString("prizeGetTip"));
		gift.setHitLink(result.optString("hitLink"));
		gift.setShareMsg(result.optString("shareMsg"));
		return gift;
	}
}
