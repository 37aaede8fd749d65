/*
 * Reads the content array into one SmartBusLineTime per line at the stop, copying its identifiers
 * and names as text and the arrival figures as numbers; a missing content array gives an empty
 * list.
 */
package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

import com.cmcc.wificity.bus.busplusnew.bean.SmartBusLineTime;
import com.cmcc.wificity.bus.core.parser.BaseParser;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Loads the lines calling at a stop with each one's nearest bus (m=LineSelect). */
public class LineSelectRequest extends BaseParser {

	public LineSelectRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected Object parse(String result) {
		List<SmartBusLineTime> list = new ArrayList<SmartBusLineTime>();
		JSONArray array = DataUtils.stringToJsonObject(result).optJSONArray("content");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			SmartBusLineTime time = new SmartBusLineTime();
			time.setLineNumber(o.optString("lineNumber"));
			time.setFBackSign(o.optString("FBackSign"));
			time.setLNodeId(o.optString("LNodeId"));
			time.setStationName(o.optString("StationName"));
			// arrivle_num and the coordinates stay as text here, unlike ArrivalTimeRequest's bus
			// list, where the coordinates are read as doubles.
			time.setArrivleNum(o.optString("arrivle_num"));
			time.setMinlatitude(o.optString("Minlatitude"));
			time.setMinlongitude(o.optString("Minlongitude"));
			time.setIsValid(o.optString("isValid"));
			// arrivle_time, arrivle_minute and station_num fall back to -1 when absent or not
			// numeric, so callers can tell an unknown value from a real 0.
			time.setArrivle_time(o.optDouble("arrivle_time", -1));
			time.setArriveMinute(o.optInt("arrivle_minute", -1));
			time.setStationNum(o.optInt("station_num", -1));
			time.setStartingStation(o.optString("StartingStation"));
			time.setEndStation(o.optString("EndStation"));
			list.add(time);
		}
		return list;
	}
}
