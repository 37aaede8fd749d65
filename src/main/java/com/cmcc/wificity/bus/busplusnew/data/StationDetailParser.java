/*
 * Turns the station-detail response text into a list of SmartBusStationDetail beans. parse returns
 * null when the text is not a JSON object or its top-level "error" is not "0". It returns an empty
 * list when "error" is "0" but "content" is absent or empty, and otherwise one bean per "content"
 * element with twenty fields copied as strings.
 */
package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

import com.cmcc.wificity.bus.busplusnew.bean.SmartBusStationDetail;
import com.cmcc.wificity.bus.core.parser.BaseParser;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StationDetailParser extends BaseParser {
    
    public StationDetailParser(Context context, String url) {
        super(context, url);
    }
    
	@Override
	protected final Object parse(String result) {
		JSONObject jobj = DataUtils.stringToJsonObject(result);
		// Stays null unless the response reports success, so callers can tell a failed request
		// (null) from a successful one with no stations (empty list).
		List<SmartBusStationDetail> list = null;
		if (null != jobj) {
			// optString converts a numeric value to text, so both "error": 0 and "error": "0" pass
			// the check below.
			String error = jobj.optString("error");
			if (null != error && "0".equals(error)) {
				list = new ArrayList<SmartBusStationDetail>();
				JSONArray arr = jobj.optJSONArray("content");
				if (null != arr) {
					SmartBusStationDetail station;
					int len = arr.length();
					for (int i = 0;i < len;i++) {
						// The top-level object is no longer needed at this point, so the same
						// variable is reused for the current element.
						jobj = arr.optJSONObject(i);
						station = new SmartBusStationDetail();
						// Keys are matched exactly, including the lower-case "limitedSpeed",
						// "broadcastText", "stayTime" and "seq"; a missing key leaves an empty
						// string, not null.
						station.setLNodeId(jobj.optString("LNodeId"));
						station.setLNodeSequential(jobj.optString("LNodeSequential"));
						station.setLNodeType(jobj.optString("LNodeType"));
						station.setLNodeDistance(jobj.optString("LNodeDistance"));
						station.setMinlongitude(jobj.optString("Minlongitude"));
						station.setMinlatitude(jobj.optString("Minlatitude"));
						station.setMaxlongitude(jobj.optString("Maxlongitude"));
						station.setMaxlatitude(jobj.optString("Maxlatitude"));
						station.setLineNumber(jobj.optString("LineNumber"));
						station.setFBackSign(jobj.optString("FBackSign"));
						station.setLimitedSpeed(jobj.optString("limitedSpeed"));
						station.setBroadcastText(jobj.optString("broadcastText"));
						station.setStayTime(jobj.optString("stayTime"));
						station.setVoiceNum(jobj.optString("VoiceNum"));
						station.setOutInType(jobj.optString("OutInType"));
						station.setStationName(jobj.optString("StationName"));
						station.setInterval(jobj.optString("Interval"));
						station.setSeq(jobj.optString("seq"));
						station.setIfErec(jobj.optString("IfErec"));
						station.setErecCode(jobj.optString("ErecCode"));
						list.add(station);
					}
				}
			}
		}
		return list;
	}

}
