/*
 * Turns the stop-list response into SmartBusStopBean objects, each carrying the lines that serve
 * it. parse applies the same success test and the same null or empty result rules as the
 * station-detail parser. It reads ids and names as strings and coordinates and distance as
 * doubles, then hands each stop's "lines" array to parseLines, which builds SmartBusStation
 * entries.
 */
package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

import com.cmcc.wificity.bus.busplusnew.bean.SmartBusStation;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusStopBean;
import com.cmcc.wificity.bus.core.parser.BaseParser;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StopListParser extends BaseParser {
    
    public StopListParser(Context context, String url) {
        super(context, url);
    }

	@Override
	protected final Object parse(String result) {
		JSONObject jobj = DataUtils.stringToJsonObject(result);
		List<SmartBusStopBean> list = null;
		if (null != jobj) {
			String error = jobj.optString("error");
			if (null != error && "0".equals(error)) {
				list = new ArrayList<SmartBusStopBean>();
				JSONArray arr = jobj.optJSONArray("content");
				if (null != arr) {
				    SmartBusStopBean sbs;
					int len = arr.length();
					for (int i = 0;i < len;i++) {
						jobj = arr.optJSONObject(i);
						sbs = new SmartBusStopBean();
						sbs.setLNodeId(jobj.optString("LNodeId"));
						sbs.setStationName(jobj.optString("StationName"));
						sbs.setFBackSign(jobj.optString("FBackSign"));
						// optDouble yields NaN, not 0, when a coordinate or "userDistance" is
						// missing or not numeric, so consumers need an isNaN check rather than a
						// zero test.
						sbs.setMinlongitude(jobj.optDouble("Minlongitude"));
						sbs.setMinlatitude(jobj.optDouble("Minlatitude"));
						sbs.setUserDistance(jobj.optDouble("userDistance"));
						sbs.setLines(parseLines(jobj.optJSONArray("lines")));
						list.add(sbs);
					}
				}
			}
		}
		return list;
	}
	
	/**
	 * Always returns a list, never null: a missing "lines" array gives an empty list, and elements
	 * that are not JSON objects are skipped.
	 */
	private static List<SmartBusStation> parseLines(JSONArray array) {
	    List<SmartBusStation> list = new ArrayList<SmartBusStation>();
	    if (null != array) {
	        SmartBusStation line;
	        JSONObject temp;
	        int len = array.length();
	        for (int i = 0;i < len;i++) {
	            temp = array.optJSONObject(i);
	            if (null != temp) {
	                line = new SmartBusStation();
	                // The key here is lower-case "lineNumber", unlike the "LineNumber" key read by
	                // the station-detail parser.
	                line.setLineNumber(temp.optString("lineNumber"));
	                line.setStartingStation(temp.optString("StartingStation"));
	                line.setEndStation(temp.optString("EndStation"));
	                list.add(line);
	            }
	        }
	    }
	    return list;
	}

}
