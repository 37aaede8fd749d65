package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

import com.cmcc.wificity.bus.core.parser.BaseParser;

/** Loads a line's stops in order (m=getLineStation) as StationDetailParser reads them. */
public class StationListRequestTask extends BaseParser {

	public StationListRequestTask(Context context, String url) {
		super(context, url);
	}

	@Override
	protected Object parse(String result) {
		return new StationDetailParser(context, url).parse(result);
	}
}
