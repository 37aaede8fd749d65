/*
 * Loads the user's topic list into SmartBusCygcUserInfoActivity. On success it builds a
 * CygcTopicListAdapter from the page bean, stores it as activity.adapter, sets it on postListView
 * and attaches a TopicItemClickListener.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.wificity.bus.busplusnew.adapter.CygcTopicListAdapter;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopicPageBean;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

/** 获取用户帖子列表 */
final class UserTopicsCallback implements ResultCallback {

	final SmartBusCygcUserInfoActivity activity;

	UserTopicsCallback(SmartBusCygcUserInfoActivity activity) {
	    this.activity = activity;
	}

	@Override
	public final void onStart() {
	    activity.showLoadingDialog();
	}

	@Override
	public final void onSuccess(Object data) {
		CygcTopicPageBean pageBean = (CygcTopicPageBean) data;
		// 关闭等待窗口
		activity.dismissLoadingDialog();

		if(pageBean != null) {
			// 初始化适配器
			activity.adapter = new CygcTopicListAdapter(activity.getActivity(), pageBean, activity.topicListUrl, "user", false, activity.userId);
			// 初始化ListView
			activity.postListView.setAdapter(activity.adapter);
			activity.postListView.setOnItemClickListener(new TopicItemClickListener(this));
		}
	}

	@Override
	public final void onFailure(String error) {
	    activity.dismissLoadingDialog();
	}

	@Override
	public final void onFinish() {
        activity.dismissLoadingDialog();
	}
}
