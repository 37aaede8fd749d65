/*
 * A load callback for a MesActivityPersonView whose four callbacks all have empty bodies, so
 * start, result, error and cancel events are ignored.
 */
package com.cmcc.wificity.message.person;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;

/**
 * 个人消息加载回调
 * 
 */
final class IdlePersonLoadListener implements OnWebLoadListener {

	final MesActivityPersonView view;

	IdlePersonLoadListener(MesActivityPersonView view) {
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
