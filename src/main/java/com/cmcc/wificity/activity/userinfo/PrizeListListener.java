/*
 * Loads the prize choices for GetPrizeDetailActivity. The progress dialog opens on start and
 * closes on every outcome. An error or a null list shows a toast and leaves any earlier grid
 * unchanged.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.activity.bean.PrizeBean2;
import com.cmcc.wificity.adapter.PrizeGridAdapter;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.NewToast;

import java.util.List;

/** Shows the prizes the coupon can be exchanged for. */
final class PrizeListListener extends AbstractWebLoadManager.OnWebLoadAdapter<List<PrizeBean2>> {
	final GetPrizeDetailActivity owner;

	PrizeListListener(GetPrizeDetailActivity activity) {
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
	public void OnPaserComplete(List<PrizeBean2> prizes) {
		GetPrizeDetailActivity.dismissProgressDialog(owner);
		if (prizes == null) {
			NewToast.makeToast(owner.getApplicationContext(), "获取奖品失败", 3000).show();
			return;
		}
		// The list and its adapter are stored together on the screen, so PrizeItemClickListener
		// can read a prize and mark it using the same position.
		owner.prizes = prizes;
		owner.prizeAdapter = new PrizeGridAdapter(owner, prizes);
		owner.prizeGrid.setAdapter(owner.prizeAdapter);
	}
}
