/*
 * Feeds the token list request into UserTokenActivity. The progress dialog is shown at start and
 * closed on error or completion, and a non-empty list goes to owner.setTokenList.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.activity.userinfo.bean.UserTokenBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.NewToast;

import java.util.List;

/** Lists the user's gate tokens, or says there are none. */
final class TokenListListener extends AbstractWebLoadManager.OnWebLoadAdapter<List<UserTokenBean>> {
	final UserTokenActivity owner;

	TokenListListener(UserTokenActivity activity) {
		this.owner = activity;
	}

	@Override
	public void OnStart() {
		owner.showProgressDialog();
	}

	@Override
	public void OnError(String message) {
		owner.dismissProgressDialog();
	}

	@Override
	public void OnPaserComplete(List<UserTokenBean> tokens) {
		owner.dismissProgressDialog();
		// A null or empty list leaves the current list as it is and shows a "暂无数据" toast, while an
		// error shows nothing at all.
		if (tokens != null && tokens.size() > 0) {
			owner.setTokenList(tokens);
		} else {
			NewToast.makeToast(owner.getApplicationContext(), "暂无数据", 3000).show();
		}
	}
}
