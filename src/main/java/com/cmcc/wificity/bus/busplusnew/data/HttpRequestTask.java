/*
 * Parses the line lookup reply: from content.stationGo it copies the line number, both terminal
 * stops and FBackSign into a SmartBusStation and wraps it as the outward station of a
 * SmartBusBean. request() only runs the inherited execute().
 */
package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

import com.cmcc.wificity.bus.busplusnew.bean.SmartBusBean;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusStation;
import com.cmcc.wificity.bus.core.parser.BaseParser;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

/** Looks a line up by its number (m=getLinesByLineNumber); null when the reply has no outward direction. */
public class HttpRequestTask extends BaseParser {

	public HttpRequestTask(Context context, String url) {
		super(context, url);
	}

	public void request() {
		execute();
	}

	@Override
	protected Object parse(String result) {
		JSONObject content = DataUtils.stringToJsonObject(result).optJSONObject("content");
		// A missing content or a missing stationGo object both end in null; no return direction is
		// read here, so the bean carries only the outward one.
		JSONObject go = content == null ? null : content.optJSONObject("stationGo");
		if (go == null)
			return null;
		SmartBusStation station = new SmartBusStation();
		station.setLineNumber(go.optString("lineNumber"));
		station.setStartingStation(go.optString("StartingStation"));
		station.setEndStation(go.optString("EndStation"));
		station.setFBackSign(go.optString("FBackSign"));
		SmartBusBean bean = new SmartBusBean();
		bean.setStationGo(station);
		return bean;
	}
}
