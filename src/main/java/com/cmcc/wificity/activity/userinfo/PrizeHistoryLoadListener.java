/*
 * Reports the lottery-history load to PrizeHistoryActivity, and the progress dialog closes on
 * every outcome. An error only sets the empty text and leaves the list view as it was. A null or
 * empty list sets the text and also hides the list view.
 */
package com.cmcc.wificity.activity.userinfo;

import android.view.View;

import com.cmcc.wificity.activity.userinfo.bean.PrizeHistoryBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;

import java.util.List;

/** Fills the lottery history, or says there is none. */
final class PrizeHistoryLoadListener extends AbstractWebLoadManager.OnWebLoadAdapter<List<PrizeHistoryBean>> {
	final PrizeHistoryActivity owner;

	PrizeHistoryLoadListener(PrizeHistoryActivity activity) {
		this.owner = activity;
	}

	@Override
	public void OnStart() {
		PrizeHistoryActivity.showProgressDialog(owner);
	}

	@Override
	public void OnError(String message) {
		PrizeHistoryActivity.dismissProgressDialog(owner);
		owner.emptyText.setText("获取数据失败");
	}

	@Override
	public void OnPaserComplete(List<PrizeHistoryBean> list) {
		PrizeHistoryActivity.dismissProgressDialog(owner);
		if (list == null || list.isEmpty()) {
			owner.emptyText.setText("暂无抽奖记录");
			owner.listView.setVisibility(View.GONE);
		} else {
			PrizeHistoryActivity.showHistoryList(owner, list);
		}
	}
}
