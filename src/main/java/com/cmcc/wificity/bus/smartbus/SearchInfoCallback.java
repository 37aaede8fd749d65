/*
 * Saves search entries fetched for the main activity into the local input database. A null or
 * empty result is only logged, and a failure is printed to standard output.
 */
package com.cmcc.wificity.bus.smartbus;

import android.util.Log;

import com.cmcc.wificity.bus.busplusnew.bean.AllSearchInfo;
import com.cmcc.wificity.bus.busplusnew.bean.SearchInfo;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusInputDb;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

import java.util.List;

final class SearchInfoCallback implements ResultCallback {

	final NewSmartBusMainActivity activity;

	SearchInfoCallback(NewSmartBusMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onSuccess(Object obj) {
		AllSearchInfo allSearchInfo = (AllSearchInfo) obj;
		// Saving is skipped for null or empty results, so the stored entries stay as they were.
		if (null != allSearchInfo && allSearchInfo.getInfos().size() > 0) {
			List<SearchInfo> infos = allSearchInfo.getInfos();
			SmartBusInputDb.getSharedInstance(activity.getApplicationContext()).saveSearchInfos(infos);
		} else {
			Log.e("SmartBus", "接口无数据返回");
		}
	}

	@Override
	public final void onFinish() {
	}

	@Override
	public final void onFailure(String err) {
		System.out.println(err);
	}

}
