/*
 * Handles the reply to the sign-up submit after VoteJoinListener has dismissed the progress
 * dialog: "000000" toasts success and finishes the form, and anything else, null included, toasts
 * failure and keeps the form open.
 */
package com.cmcc.wificity.zactivityarea;

import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.plus.core.zactivityarea.bean.ResultHeadBean;

/** Callbacks for submitting the sign-up; closes the form when it is accepted. */
final class JoinResultListener extends VoteJoinListener<ResultHeadBean> {

	JoinResultListener(AAVoteJoinActivity activity) {
		super(activity);
	}

	@Override
	void done(ResultHeadBean result) {
		if (result != null && "000000".equals(result.getReturnCode())) {
			NewToast.makeToast(activity.context, "报名成功!", 3000).show();
			activity.finish();
		} else {
			NewToast.makeToast(activity.context, "报名失败!", 3000).show();
		}
	}
}
