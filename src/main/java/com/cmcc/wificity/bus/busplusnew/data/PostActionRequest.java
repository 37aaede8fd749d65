package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

/** One action on the community server (praise, delete, send, mark read); the reply is its plain result code, e.g. "1". */
public class PostActionRequest extends BbsRequest {

	public PostActionRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected Object parseReply(String reply) {
		return reply.trim();
	}
}
