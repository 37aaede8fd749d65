package com.cmcc.wificity.zactivityarea;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.zactivityarea.bean.AADetailVoteInfoBean;

/** Callbacks for loading the entry being edited; fills the form. */
final class VoteDetailResultListener implements OnWebLoadListener<AADetailVoteInfoBean> {
	final AAVoteJoinActivity activity;

	VoteDetailResultListener(AAVoteJoinActivity activity) {
		this.activity = activity;
	}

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
	public final void OnPaserComplete(AADetailVoteInfoBean info) {
		AAVoteJoinActivity.dismissProgressDialog(activity);
		if (info != null && "000000".equals(info.getReturnCode()))
			activity.fillForm(info);
	}
}
