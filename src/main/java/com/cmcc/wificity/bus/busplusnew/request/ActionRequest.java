package com.cmcc.wificity.bus.busplusnew.request;

import android.content.Context;

import com.cmcc.wificity.bus.busplusnew.data.BbsRequest;

/** One action on the community server (praise, delete, send, mark read); the reply is its plain result code, e.g. "1". */
public class ActionRequest extends BbsRequest {

	public ActionRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected Object parseReply(String reply) {
		return reply.trim();
	}
}
