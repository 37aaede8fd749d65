/*
 * A load callback for a MesActivityPersonView that ignores every event: start, parsed result,
 * error and cancel all have empty bodies.
 */
package com.cmcc.wificity.message.person;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;

/**
 * 个人消息加载回调
 * 
 */
final class PlaceholderPersonLoadListener implements OnWebLoadListener {

	final MesActivityPersonView view;

	PlaceholderPersonLoadListener(MesActivityPersonView view) {
		this.view = view;
	}

	@Override
	public void OnPaserComplete(Object object) {
	}

	@Override
	public void OnError(String errorMsg) {
	}

	@Override
	public void OnCancel() {
	}

	@Override
	public void OnStart() {
	}

}
