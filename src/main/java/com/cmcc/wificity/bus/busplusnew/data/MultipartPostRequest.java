package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

import com.cmcc.wificity.bus.busplusnew.bean.CommentSubmitResult;
import com.cmcc.wificity.bus.busplusnew.bean.CygcCommentBean;

import org.json.JSONObject;

/** Posts a comment or reply as multipart (/client/post/insertPost.action); the reply's result code and the comment as stored. */
public class MultipartPostRequest extends BbsRequest {

	public MultipartPostRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected Object parseReply(String reply) throws Exception {
		JSONObject json = new JSONObject(reply);
		CommentSubmitResult result = new CommentSubmitResult();
		result.resultCode = result.code = json.optString("resultCode");
		result.comment = toBean(json.optJSONObject("comment"), CygcCommentBean.class);
		return result;
	}
}
