/*
 * Maps a notifications reply onto CygcPostStatusPageBean by reflection through BbsRequest.toBean;
 * the static parse can also be called directly on a stored reply.
 */
package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

import com.cmcc.wificity.bus.busplusnew.bean.CygcPostStatusPageBean;

import org.json.JSONObject;

/** Loads a page of the user's notifications (/client/user/information.action). */
public class PostStatusParser extends BbsRequest {

	public PostStatusParser(Context context, String url) {
		super(context, url);
	}

	@Override
	protected Object parseReply(String reply) throws Exception {
		return parse(reply);
	}

	/**
	 * Malformed JSON or any mapping error is swallowed and returned as null, so parseReply passes
	 * null on instead of throwing.
	 */
	public static CygcPostStatusPageBean parse(String reply) {
		try {
			return toBean(new JSONObject(reply), CygcPostStatusPageBean.class);
		} catch (Exception e) {
			return null;
		}
	}
}
