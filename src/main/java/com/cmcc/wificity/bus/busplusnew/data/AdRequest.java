package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

import com.cmcc.wificity.bus.busplusnew.bean.AdBean;
import com.cmcc.wificity.bus.core.parser.BaseParser;

import org.json.JSONObject;

/** Loads the adverts of one ad slot (adUrl + slot code): the reply's content as AdBeans. */
public class AdRequest extends BaseParser {

	public AdRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected Object parse(String result) {
		try {
			return BbsRequest.toList(new JSONObject(result).optJSONArray("content"), AdBean.class);
		} catch (Exception e) {
			return null;
		}
	}
}
