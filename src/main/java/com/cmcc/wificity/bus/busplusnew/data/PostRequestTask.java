package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

import com.cmcc.wificity.bus.core.parser.BaseParser;
import com.cylalix.wicity.core.DataUtils;

import org.apache.http.HttpEntity;
import org.json.JSONObject;

/** Posts a form to the bus server (m=userFeedBack); the reply's content, "" on success. */
public class PostRequestTask extends BaseParser {

	public PostRequestTask(Context context, String url) {
		super(context, url);
	}

	public void execute(HttpEntity body) {
		parse(body);
	}

	@Override
	protected Object parse(String result) {
		return DataUtils.stringToJsonObject(result).optString("content");
	}
}
