package com.cmcc.wificity.zactivityarea;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.zactivityarea.bean.SchoolBean;

import java.util.List;

/** Callbacks for loading the schools; shows the picker. */
final class SchoolListResultListener implements OnWebLoadListener<List<SchoolBean>> {
	final AAVoteJoinActivity activity;

	SchoolListResultListener(AAVoteJoinActivity activity) {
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
	public final void OnPaserComplete(List<SchoolBean> list) {
		AAVoteJoinActivity.dismissProgressDialog(activity);
		activity.schools = list;
		activity.showSchoolDialog();
	}
}
