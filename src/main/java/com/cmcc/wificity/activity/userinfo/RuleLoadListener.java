/*
 * Maps the load events onto the screen's showLoading and hideLoading, then passes the parsed rules
 * to showRules. There is no null check, so showRules must accept a null list.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.activity.userinfo.bean.RuleBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;

import java.util.List;

/** Shows the task rules while relaying the load to the screen's loading indicator. */
final class RuleLoadListener extends AbstractWebLoadManager.OnWebLoadAdapter<List<RuleBean>> {
	final RenwuguizeActivity owner;

	RuleLoadListener(RenwuguizeActivity activity) {
		this.owner = activity;
	}

	@Override
	public void OnStart() {
		owner.showLoading();
	}

	@Override
	public void OnError(String message) {
		owner.hideLoading();
	}

	@Override
	public void OnPaserComplete(List<RuleBean> rules) {
		owner.hideLoading();
		owner.showRules(rules);
	}
}
