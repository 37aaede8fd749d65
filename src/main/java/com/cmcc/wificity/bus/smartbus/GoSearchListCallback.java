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
		GoSearchActivity.access$2900(this.activity, "");
	}

	@Override
	public final void onSuccess(Object paramObject) {
		List localArrayList = (List) paramObject;
		GoSearchActivity.access$2800(this.activity);
		if ((localArrayList == null) || (localArrayList.size() <= 0)) {
			GoSearchActivity.access$3300(this.activity, "暂无数据");
		} else {
			GoSearchActivity.access$3100(this.activity, localArrayList);
		}
	}

	@Override
	public final void onFailure(String paramString) {
		GoSearchActivity.access$2800(this.activity);
		GoSearchActivity.access$3300(this.activity, paramString);
	}

	@Override
	public final void onFinish() {
	}
}
