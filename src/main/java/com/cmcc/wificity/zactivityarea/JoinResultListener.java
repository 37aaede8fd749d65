package com.cmcc.wificity.zactivityarea;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.plus.core.zactivityarea.bean.ResultHeadBean;

/** Callbacks for submitting the sign-up; closes the form when it is accepted. */
final class JoinResultListener implements OnWebLoadListener<ResultHeadBean> {
	final AAVoteJoinActivity activity;

	JoinResultListener(AAVoteJoinActivity activity) {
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
	public final void OnPaserComplete(ResultHeadBean result) {
		AAVoteJoinActivity.dismissProgressDialog(activity);
		if (result != null && "000000".equals(result.getReturnCode())) {
			NewToast.makeToast(activity.context, "报名成功!", 3000).show();
			activity.finish();
		} else {
			NewToast.makeToast(activity.context, "报名失败!", 3000).show();
		}
	}
}
