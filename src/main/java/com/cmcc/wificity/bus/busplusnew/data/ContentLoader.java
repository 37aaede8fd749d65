package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

import com.cmcc.wificity.bus.core.parser.BaseParser;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

/** Loads a text the bus server keeps (e.g. c=admin_setting&m=aboutus): the reply's content. */
public class ContentLoader extends BaseParser {

	public ContentLoader(Context context, String url) {
		super(context, url);
	}

	public void load() {
		execute();
	}

	@Override
	protected Object parse(String result) {
		return DataUtils.stringToJsonObject(result).optString("content");
	}
}
