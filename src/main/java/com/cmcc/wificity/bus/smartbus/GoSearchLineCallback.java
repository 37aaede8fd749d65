/*
 * Handles a line lookup started by GoSearchActivity. A null result shows a no-data toast.
 * Otherwise the line is written to the history database and its stations are requested, both keyed
 * by activity.keyword, which must be set before the lookup starts.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.wificity.bus.busplusnew.bean.SmartBusBean;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusStation;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusDatabase;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

final class GoSearchLineCallback implements ResultCallback {
	final GoSearchActivity activity;

	GoSearchLineCallback(GoSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		this.activity.showProgressDialog("");
	}

	@Override
	public final void onSuccess(Object paramObject) {
		SmartBusBean localSmartBusBean = (SmartBusBean) paramObject;
		this.activity.dismissProgressDialog();
		if (localSmartBusBean == null) {
			this.activity.showToast("暂无此线路数据");
		} else {
			// Only the direction from getStationGo is used. Its start and end stations and
			// FBackSign go into the history row, and the same FBackSign picks the direction for
			// the station request.
			SmartBusStation jstation = localSmartBusBean.getStationGo();
			// 保存线路历史：始发站，终点站，线路号和flag
			SmartBusDatabase.getSharedInstance(activity.getApplicationContext())
					.saveLineHistory(jstation.getStartingStation(),
							jstation.getEndStation(),
							this.activity.keyword,
							jstation.getFBackSign());
			// 加载线路
			this.activity.requestLineStations(this.activity.keyword,
					jstation.getFBackSign());
		}
	}

	@Override
	public final void onFailure(String paramString) {
		this.activity.dismissProgressDialog();
		this.activity.showToast("暂无此线路数据");
	}

	@Override
	public final void onFinish() {
	}
}
