/*
 * Handles the post-detail request for a topic chosen in SmartBusCygcUserInfoActivity and picks the
 * screen that opens it. A post whose form id equals BusPlusHelper.cmsVersion opens
 * SmartBusCygcTopicDetailActivity. Otherwise the topic category "1", "2" or "3" selects a BBS
 * detail activity by class name. The topic id goes along as the "topicid" extra.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.content.Intent;

import com.cmcc.wificity.bus.busplusnew.bean.CygcPostBean;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopic;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

/** 帖子详情回调 */
final class PostDetailCallback implements ResultCallback {
	
	final SmartBusCygcUserInfoActivity activity;
	
	private final CygcTopic topic;

	/**
	 * @param topic
	 */
	PostDetailCallback(SmartBusCygcUserInfoActivity activity, CygcTopic topic) {
	    this.activity = activity;
		this.topic = topic;
	}

	@Override
	public final void onStart() {
	    activity.showLoadingDialog();
	}

	@Override
	public final void onSuccess(Object data) {
		CygcPostBean post = (CygcPostBean) data;
		// 隐藏等待窗
		activity.dismissLoadingDialog();

		if(post != null) {
			// 帖子类型判断
			Intent intent = new Intent();

			// The form id check comes first, so a matching post opens the topic detail screen
			// whatever its category.
			if(BusPlusHelper.cmsVersion.equals(post.getFormid())) {
				// 图文形式
				intent.setClass(activity.getActivity(), SmartBusCygcTopicDetailActivity.class);
			} else if ("1".equals(this.topic.getTopicCategoryId())) {
				// 1:普通讨论话题:跳到帖子详情
				intent.setClassName(activity.getActivity(), "com.cmcc.wificity.bbs.activity.BBSCommonDetailActivity");
			} else if ("2".equals(this.topic.getTopicCategoryId())) {
				//  2:投票话题:跳到投票话题详情
				intent.setClassName(activity.getActivity(), "com.cmcc.wificity.bbs.activity.BBSVoteDetailActivity");
			} else if ("3".equals(this.topic.getTopicCategoryId())) {
				//  3:活动话题:跳到活动参与详情
				intent.setClassName(activity.getActivity(), "com.cmcc.wificity.bbs.activity.BBSActionDetailActivity");
			}
			intent.putExtra("topicid", this.topic.getTopicId());
			// An unmatched case leaves the intent without a component and shows a parameter-error
			// toast. For example, category "4" with a non-matching form id ends here.
			if (intent.getComponent() != null) {
				activity.startActivity(intent);
			} else {
				activity.showToast("参数错误");
			}
		} else {
			activity.showToast("参数错误");
		}
	}

	@Override
	public final void onFailure(String error) {
	    activity.dismissLoadingDialog();
		activity.showToast(error);
	}

	@Override
	public final void onFinish() {
		activity.dismissLoadingDialog();
	}
}
