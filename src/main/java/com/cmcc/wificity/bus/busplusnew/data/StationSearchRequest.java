package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

import com.cmcc.wificity.bus.core.parser.BaseParser;

/** Finds stops by name near a point (m=StationSearch) as StopListParser reads them. */
public class StationSearchRequest extends BaseParser {

	public StationSearchRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected Object parse(String result) {
		return new StopListParser(context, url).parse(result);
	}
}
