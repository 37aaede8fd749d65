/*
 * Handles the result of the exchange from ExchangePrizeManager. The array it receives holds the
 * code at index 0 and the server's message at index 1.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.NewToast;

/** Reports the exchange; a success closes the screen so the coupon list reloads. */
final class ExchangeListener extends AbstractWebLoadManager.OnWebLoadAdapter<String[]> {
	final GetPrizeDetailActivity owner;

	ExchangeListener(GetPrizeDetailActivity activity) {
		this.owner = activity;
	}

	@Override
	public void OnStart() {
		GetPrizeDetailActivity.showProgressDialog(owner);
	}

	@Override
	public void OnError(String message) {
		GetPrizeDetailActivity.dismissProgressDialog(owner);
		NewToast.makeToast(owner.getApplicationContext(), "网络异常", 3000).show();
	}

	@Override
	public void OnPaserComplete(String[] result) {
		GetPrizeDetailActivity.dismissProgressDialog(owner);
		// Only "000000" counts as success. Any other code shows the server's errorMsg, and a null
		// answer (text that was not JSON) shows a generic failure message.
		if (result != null && "000000".equals(result[0])) {
			NewToast.makeToast(owner.getApplicationContext(), "领奖成功", 3000).show();
			owner.finish();
		} else {
			NewToast.makeToast(owner.getApplicationContext(), result == null ? "领奖失败" : result[1], 3000).show();
		}
	}
}
