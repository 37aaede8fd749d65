package com.cmcc.wificity.bus.busplusnew.request;

import android.content.Context;

import com.cmcc.wificity.bus.busplusnew.bean.CygcPostBean;
import com.cmcc.wificity.bus.busplusnew.data.BbsRequest;

import org.json.JSONObject;

/** Loads one topic's post with a page of its comments (/client/post/findPageInfo.action). */
public class PageInfoRequest extends BbsRequest {

	public PageInfoRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected Object parseReply(String reply) throws Exception {
		return toBean(new JSONObject(reply), CygcPostBean.class);
	}
}
