/*
 * Relays web load events to a DengjiguizeActivity. Loading shows at start and is hidden on cancel,
 * error or completion. On completion the parsed result, cast to a List, is passed to showLevels
 * after loading is hidden.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;

import java.util.List;

final class DengjiguizeListener implements
		AbstractWebLoadManager.OnWebLoadListener {

	final DengjiguizeActivity owner;

	DengjiguizeListener(DengjiguizeActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void OnCancel() {
		this.owner.hideLoading();
	}

	@Override
	public final void OnError(String message) {
		this.owner.hideLoading();
	}

	@Override
	public final void OnPaserComplete(Object result) {
		List levels = (List) result;
		this.owner.hideLoading();
		this.owner.showLevels(levels);
	}

	@Override
	public final void OnStart() {
		this.owner.showLoading();
	}
}
