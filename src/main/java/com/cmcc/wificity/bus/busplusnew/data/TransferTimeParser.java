/*
 * Parses the batch arrival-time response for transfer legs into SmartBusTransferBusTime objects.
 * The top-level "error" and "content" are checked as in the other parsers. Each element then
 * echoes the request fields (id, line name, boarding and alighting stations) and carries its own
 * result: either a failure message or a nested "content" object with line, station, device and
 * arrival data. RequestBodies.transferTimesBody builds the request whose fields are echoed.
 */
package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

import com.cmcc.wificity.bus.busplusnew.bean.SmartBusTransferBusTime;
import com.cmcc.wificity.bus.core.parser.BaseParser;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TransferTimeParser extends BaseParser {
    
    public TransferTimeParser(Context context, String url) {
        super(context, url);
    }

	@Override
	protected final Object parse(String result) {
		JSONObject jobj = DataUtils.stringToJsonObject(result);
		List<SmartBusTransferBusTime> list = null;
		if (null != jobj) {
			String error = jobj.optString("error");
			if (null != error && "0".equals(error)) {
				list = new ArrayList<SmartBusTransferBusTime>();
				JSONArray arr = jobj.optJSONArray("content");
				if (null != arr) {
					SmartBusTransferBusTime stbt;
					int len = arr.length();
					for (int i = 0;i < len;i++) {
						jobj = arr.optJSONObject(i);
						stbt = new SmartBusTransferBusTime();
						// optInt falls back to -1 when "id" is absent or not numeric, so an entry
						// without a usable id reads -1 rather than 0.
						stbt.setId(jobj.optInt("id", -1));
						stbt.setLineName(jobj.optString("lineName"));
						stbt.setGetOnStation(jobj.optString("getOnStation"));
						stbt.setGetOffStation(jobj.optString("getOffStation"));
						// Each entry carries its own "error". optString converts the value, so a
						// string or numeric 0 counts as success here; any other value takes the failure
						// branch, and "error" marks the arrival minute.
						if (!"0".equals(jobj.optString("error"))) {
							stbt.setError(jobj.optString("message"));
							stbt.setArrivleMinute("error");
						} else {
							// From here the variable holds the nested result object; the echoed
							// request fields above were already read from the outer element.
							jobj = jobj.optJSONObject("content");
							stbt.setLineNumber(jobj.optString("lineNumber"));
							stbt.setStartStation(jobj.optString("startStation"));
							stbt.setEndStation(jobj.optString("endStation"));
							stbt.setFBackSign(jobj.optString("FBackSign"));
							stbt.setLNodeId(jobj.optString("LNodeId"));
							stbt.setStationLng(jobj.optString("stationLng"));
							stbt.setStationLat(jobj.optString("stationLat"));
							stbt.setDeviceID(jobj.optString("DeviceID"));
							// A missing "arrivle_minute" yields the same "error" marker as a
							// failed entry, so readers of the arrival minute see one sentinel for
							// both cases.
							stbt.setArrivleMinute(jobj.optString("arrivle_minute", "error"));
							stbt.setStationNum(jobj.optString("station_num"));
							stbt.setStationName(jobj.optString("StationName"));
						}
						list.add(stbt);
					}
				}
			}
		}
		return list;
	}

}
