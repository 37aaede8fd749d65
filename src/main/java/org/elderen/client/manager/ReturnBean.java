package org.elderen.client.manager;

import org.json.JSONObject;

/** The push service's answer: {"code": ..., "message": ...}; callers read its message. */
public class ReturnBean {
	private String message;

	public static ReturnBean paserReturnBean(JSONObject json) {
		ReturnBean bean = new ReturnBean();
		bean.message = json.optString("message");
		return bean;
	}

	public String getMessage() {
		return message;
	}
}
