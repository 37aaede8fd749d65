package com.cmcc.wificity.zactivityarea;

import com.cmcc.wificity.zactivityarea.bean.AADetailVoteInfoBean;

/** Callbacks for loading the entry being edited; fills the form. */
final class VoteDetailResultListener extends VoteJoinListener<AADetailVoteInfoBean> {

	VoteDetailResultListener(AAVoteJoinActivity activity) {
		super(activity);
	}

	@Override
	void done(AADetailVoteInfoBean info) {
		if (info != null && "000000".equals(info.getReturnCode()))
			activity.fillForm(info);
	}
}
