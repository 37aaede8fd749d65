package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

import com.cmcc.wificity.bus.busplusnew.bean.CygcMsgPageBean;

import org.apache.http.HttpEntity;
import org.json.JSONObject;

/** Loads a page of private messages (conversations or one conversation) by a posted form. */
public class ListRequest<T, P> extends BbsRequest {

	public ListRequest(Context context, String url) {
		super(context, url);
	}

	public void exec(HttpEntity body) {
		send(body);
	}

	@Override
	protected Object parseReply(String reply) throws Exception {
		return parse(reply);
	}

	public static CygcMsgPageBean parse(String reply) {
		try {
			return toBean(new JSONObject(reply), CygcMsgPageBean.class);
		} catch (Exception e) {
			return null;
		}
	}
}
