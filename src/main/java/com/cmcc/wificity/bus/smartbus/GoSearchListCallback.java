/*
 * Handles a list lookup for GoSearchActivity. A null or empty list shows a no-data toast, and a
 * non-empty list goes to openNearestStation. A failure shows the message it carries instead of a
 * fixed text.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.wificity.bus.core.callback.ResultCallback;

import java.util.List;

final class GoSearchListCallback implements ResultCallback {
	final GoSearchActivity activity;

	GoSearchListCallback(GoSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		this.activity.showProgressDialog("");
	}

	@Override
	public final void onSuccess(Object paramObject) {
		List localArrayList = (List) paramObject;
		this.activity.dismissProgressDialog();
		if ((localArrayList == null) || (localArrayList.size() <= 0)) {
			this.activity.showToast("暂无数据");
		} else {
			this.activity.openNearestStation(localArrayList);
		}
	}

	@Override
	public final void onFailure(String paramString) {
		this.activity.dismissProgressDialog();
		this.activity.showToast(paramString);
	}

	@Override
	public final void onFinish() {
	}
}
