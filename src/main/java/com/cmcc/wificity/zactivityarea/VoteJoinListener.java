package com.cmcc.wificity.zactivityarea;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadAdapter;
import com.cmcc.wificity.plus.core.views.NewToast;

/** A sign-up form request's listener: the progress dialog while it runs, a toast on a network error, then done(result). */
abstract class VoteJoinListener<T> extends OnWebLoadAdapter<T> {
	final AAVoteJoinActivity activity;

	VoteJoinListener(AAVoteJoinActivity activity) {
		this.activity = activity;
	}

	abstract void done(T result);

	@Override
	public final void OnStart() {
		AAVoteJoinActivity.showProgressDialog(activity);
	}

	@Override
	public final void OnError(String s) {
		AAVoteJoinActivity.dismissProgressDialog(activity);
		NewToast.makeToast(activity.context, "网络异常", 3000).show();
	}

	@Override
	public final void OnPaserComplete(T result) {
		AAVoteJoinActivity.dismissProgressDialog(activity);
		done(result);
	}
}
