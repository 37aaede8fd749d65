// Stand-in for com.baidu.mapapi.search.poi.PoiSearch (Baidu search SDK): answers a city search on the main looper with the bus stand-in's stops whose name holds the keyword.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.BusServer;

public class PoiSearch {
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public void destroy() {
		listener = null;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		final PoiResult result = answer(option);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
		return true;
	}

	static PoiResult answer(PoiCitySearchOption option) {
		PoiResult result = new PoiResult();
		String keyword = option.keyword == null ? "" : option.keyword.trim().replaceAll("站$", "");
		// Only a null city or one containing this name yields places; the SDK searches any city it
		// is given.
		boolean inCity = option.city == null || option.city.contains("重庆");
		int from = option.pageNum * option.pageCapacity, found = 0;
		for (Object[] stop : BusServer.stopRows()) {
			String name = (String) stop[0];
			if (!inCity || keyword.length() == 0 || !name.contains(keyword)) {
				continue;
			}
			if (found >= from && found < from + option.pageCapacity) {
				PoiInfo info = new PoiInfo();
				info.name = name + "站";
				info.address = lines(name);
				info.location = new LatLng((Double) stop[1], (Double) stop[2]);
				result.pois.add(info);
			}
			found++;
		}
		result.error = result.pois.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
		return result;
	}

	private static String lines(String stop) {
		List<String> numbers = new ArrayList<String>();
		for (String[] run : BusServer.lineRuns()) {
			if (Arrays.asList(run).subList(1, run.length).contains(stop) && !numbers.contains(run[0] + "路")) {
				numbers.add(run[0] + "路");
			}
		}
		return "公交站：" + String.join("、", numbers);
	}
}
