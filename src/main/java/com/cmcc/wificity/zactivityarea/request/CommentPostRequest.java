/*
 * Reduces a post reply to a ResultHeadBean that carries only its return code.
 */
package com.cmcc.wificity.zactivityarea.request;

import android.content.Context;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.zactivityarea.bean.ResultHeadBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Posts a change (a comment, a sign-up) and reads the reply's return code. */
public class CommentPostRequest extends AbstractWebLoadManager<ResultHeadBean> {
	public CommentPostRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected ResultHeadBean paserJSON(String data) {
		try {
			ResultHeadBean bean = new ResultHeadBean();
			// A reply without "returnCode" gives an empty code. A reply that is not a JSON object
			// gives null instead of a bean.
			bean.setReturnCode(new JSONObject(data).optString("returnCode"));
			return bean;
		} catch (JSONException e) {
			return null;
		}
	}
}
