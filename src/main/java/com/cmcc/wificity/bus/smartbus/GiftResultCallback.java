/*
 * Handles the result of a gift draw request for the main activity. It shows a progress message
 * while the request runs and hides it on every outcome. On success it opens the gift activity
 * through the plugin host, passing type 2 with the result, or type 3 when there is no result or no
 * gift state.
 */
package com.cmcc.wificity.bus.smartbus;

import android.content.Intent;

import com.cmcc.wificity.bus.busplusnew.SmartBusGiftActivity;
import com.cmcc.wificity.bus.busplusnew.bean.GiftResult;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.tytx.plugin.ProxyActivity;
import com.tytx.plugin.util.IntentUtils;

final class GiftResultCallback implements ResultCallback {

	final NewSmartBusMainActivity activity;

	GiftResultCallback(NewSmartBusMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		activity.showProgress("正在抽奖，请稍后！");
	}

	@Override
	public final void onSuccess(Object obj) {
		// hideProgress is also called in onFinish and onFailure, so the dialog closes whichever
		// callback arrives.
		GiftResult giftResult = (GiftResult) obj;
		activity.hideProgress();
		Intent intent = new Intent(activity.getApplicationContext(), SmartBusGiftActivity.class);
		intent.putExtra("FLAG_APPLY_STYLE", 2131492886);
		// giftPending is cleared before the intent is sent, even when the result is null.
		activity.giftPending = false;

		// Both the result and the stored giftState are needed because the intent carries the
		// state's ltyId along with the result.
		if (null != giftResult && null != activity.giftState) {
			intent.putExtra("type", 2);
			intent.putExtra("ltyId", activity.giftState.getLtyId());
			IntentUtils.putExtra(intent, "result", giftResult);
			ProxyActivity.getRemoteActivity(activity.getActivity()).startActivity(intent);
		} else {
			intent.putExtra("type", 3);
			ProxyActivity.getRemoteActivity(activity.getActivity()).startActivity(intent);
		}
	}

	@Override
	public final void onFinish() {
		activity.hideProgress();
	}

	@Override
	public final void onFailure(String err) {
		activity.hideProgress();
	}

}
