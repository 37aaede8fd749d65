package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

import com.cmcc.wificity.bus.busplusnew.bean.ShareDetail;

import org.json.JSONObject;

/** Loads what to share about a gift draw (mkt_share_detail_req); null when the reply has no result. */
public class ShareRequest extends MarketRequest {

	public ShareRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected Object parse(JSONObject result) {
		if (result == null)
			return null;
		ShareDetail detail = new ShareDetail();
		detail.setContent(result.optString("content"));
		detail.setTitle(result.optString("title"));
		detail.setImage(result.optString("image"));
		detail.setUrl(result.optString("url"));
		return detail;
	}
}
