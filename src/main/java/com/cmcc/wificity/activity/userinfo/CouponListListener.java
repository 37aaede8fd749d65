/*
 * Drives the prize screen's coupon load. The progress dialog opens on start and closes on every
 * outcome. A network error or a null answer shows a toast. A list replaces both of the screen's
 * lists and binds them to the two list views.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.activity.bean.CouponBean;
import com.cmcc.wificity.activity.userinfo.adapter.PrizeListAdapter;
import com.cmcc.wificity.activity.userinfo.adapter.PrizeRecordAdapter;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.NewToast;

import java.util.ArrayList;
import java.util.List;

/** Lists the coupons still to claim in the first list and the claimed ones in the second. */
final class CouponListListener extends AbstractWebLoadManager.OnWebLoadAdapter<List<CouponBean>> {
	final GetPrizeActivity owner;

	CouponListListener(GetPrizeActivity activity) {
		this.owner = activity;
	}

	@Override
	public void OnStart() {
		GetPrizeActivity.showProgressDialog(owner);
	}

	@Override
	public void OnError(String message) {
		GetPrizeActivity.dismissProgressDialog(owner);
		NewToast.makeToast(owner.getApplicationContext(), "网络异常", 3000).show();
	}

	@Override
	public void OnPaserComplete(List<CouponBean> coupons) {
		GetPrizeActivity.dismissProgressDialog(owner);
		if (coupons == null) {
			NewToast.makeToast(owner.getApplicationContext(), "获取奖券失败", 3000).show();
			return;
		}
		// New lists are made on each answer, so a reload never keeps coupons from an earlier one.
		owner.prizeList = new ArrayList<CouponBean>();
		owner.exchangeList = new ArrayList<CouponBean>();
		for (CouponBean coupon : coupons) {
			(coupon.exchanged ? owner.exchangeList : owner.prizeList).add(coupon);
		}
		owner.firstPrizeListView.setAdapter(new PrizeListAdapter(owner.prizeList, owner));
		owner.secondPrizeListView.setAdapter(new PrizeRecordAdapter(owner.exchangeList, owner));
	}
}
