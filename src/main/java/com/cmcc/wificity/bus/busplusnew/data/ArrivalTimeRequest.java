/*
 * Parses the arrival reply: the timetable fields of content (start, end, price) go straight into a
 * LineArraivlTime, its list array becomes one ArraivlTimeBean per stop and its busList array one
 * BusLocation per bus. start() only runs the inherited execute(), and parse receives the raw reply
 * text.
 */
package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

import com.cmcc.wificity.bus.busplusnew.bean.ArraivlTimeBean;
import com.cmcc.wificity.bus.busplusnew.bean.BusLocation;
import com.cmcc.wificity.bus.busplusnew.bean.LineArraivlTime;
import com.cmcc.wificity.bus.core.parser.BaseParser;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Asks a line's real-time arrivals at a stop (m=arrivleTime) and reads them into a LineArraivlTime. */
public class ArrivalTimeRequest extends BaseParser {

	public ArrivalTimeRequest(Context context, String url) {
		super(context, url);
	}

	public void start() {
		execute();
	}

	@Override
	protected Object parse(String result) {
		// A reply without a content object yields null, which callers must treat as no data;
		// missing list or busList arrays only give empty lists.
		JSONObject content = DataUtils.stringToJsonObject(result).optJSONObject("content");
		if (content == null)
			return null;
		LineArraivlTime time = new LineArraivlTime();
		time.setStartTime(content.optString("startTime"));
		time.setEndTime(content.optString("endTime"));
		time.setPrice(content.optString("price"));
		List<ArraivlTimeBean> list = new ArrayList<ArraivlTimeBean>();
		JSONArray stops = content.optJSONArray("list");
		for (int i = 0; stops != null && i < stops.length(); i++) {
			JSONObject o = stops.optJSONObject(i);
			ArraivlTimeBean bean = new ArraivlTimeBean();
			bean.setStationName(o.optString("StationName"));
			bean.setLNodeId(o.optString("LNodeId"));
			bean.setLatitude(o.optString("latitude"));
			bean.setLongitude(o.optString("longitude"));
			// station_num and arrivle_minute fall back to -1 when absent or not numeric, so -1
			// marks an unknown value rather than a real stop index or zero minutes.
			bean.setStationNum(o.optInt("station_num", -1));
			bean.setArrivleMinute(o.optInt("arrivle_minute", -1));
			list.add(bean);
		}
		time.setList(list);
		List<BusLocation> buses = new ArrayList<BusLocation>();
		JSONArray busArray = content.optJSONArray("busList");
		for (int i = 0; busArray != null && i < busArray.length(); i++) {
			JSONObject o = busArray.optJSONObject(i);
			BusLocation bus = new BusLocation();
			bus.setStation_num(o.optString("station_num"));
			bus.setArrivle_time(o.optString("arrivle_time"));
			// Bus positions fall back to -1 like the stop fields, but the coordinates fall back to
			// 0, so a bus without a position reads as lying at 0,0.
			bus.setStartPosition(o.optInt("startPosition", -1));
			bus.setEndPosition(o.optInt("endPosition", -1));
			bus.setMinlatitude(o.optDouble("Minlatitude", 0));
			bus.setMinlongitude(o.optDouble("Minlongitude", 0));
			bus.setBusnum(o.optString("busnum"));
			bus.setNum(o.optString("num"));
			bus.setDeviceID(o.optString("DeviceID"));
			buses.add(bus);
		}
		time.setBusList(buses);
		return time;
	}
}
