/*
 * Maps the profile reply onto CygcUserInfoBean through BbsRequest.toBean, so only keys matching
 * the bean's own fields are filled; text that is not JSON throws out of parseReply.
 */
package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

import com.cmcc.wificity.bus.busplusnew.bean.CygcUserInfoBean;

import org.json.JSONObject;

/** Loads a user's community profile (/front/user/getUserInfoByID.action). */
public class UserInfoRequest extends BbsRequest {

	public UserInfoRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected Object parseReply(String reply) throws Exception {
		return toBean(new JSONObject(reply), CygcUserInfoBean.class);
	}
}
