/*
 * Fills the header of SmartBusCygcUserInfoActivity from a CygcUserInfoBean: avatar through
 * ImageLoader, nickname, signature, post count and private-message state. It then registers the
 * activity as the message button's click listener. The loading dialog opens on start and is
 * dismissed on success, failure and finish.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import com.cmcc.wificity.bus.busplusnew.bean.CygcUserInfoBean;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

/** 获取用户信息 */
final class UserInfoCallback implements ResultCallback {

	final SmartBusCygcUserInfoActivity activity;

	UserInfoCallback(SmartBusCygcUserInfoActivity activity) {
	    this.activity = activity;
	}

	@Override
	public final void onStart() {
	    activity.showLoadingDialog();
	}

	@Override
	public final void onSuccess(Object data) {
		CygcUserInfoBean info = (CygcUserInfoBean) data;
		// 关闭等待窗口
		activity.dismissLoadingDialog();

		if(info != null) {
			// Any exception while filling the views is swallowed, so later steps are skipped and
			// the message button may get no listener.
			try {
				// 刷新用户头像
				ImageLoader.getInstance().displayImage(info.getHeadimage(), activity.avatarView, activity.getImageOptions());
				// 用户名
				activity.nameView.setText(info.getNickname());
				activity.userName = info.getNickname();
				// 用户简介
				activity.infoView.setText(info.getSignature());
				// 发布条数
				activity.topicCountView.setText("发布" + info.getPostNumber());
				//是否接收私信
				activity.privateMsgState = info.getPrivmsg_flag();
				//私信状态
				if("1".equals(activity.privateMsgState)){
					activity.messageButton.setBackgroundResource(R.drawable.cygc_user_center_message_icon);
					activity.messageButton.setText(R.string.cygc_message);
				} else {
					activity.messageButton.setBackgroundResource(R.drawable.cygc_user_center_message_icon2);
					activity.messageButton.setText(R.string.cygc_message);
				}

				activity.messageButton.setOnClickListener(activity);
			} catch (Exception e) {}
		} else {
			// 无效的用户ID
			activity.showToast("无此用户相关信息");
		}
	}

	@Override
	public final void onFailure(String error) {
	    activity.dismissLoadingDialog();
		// A null error only dismisses the dialog, without a toast.
		if(error != null) {
		    activity.showToast(error);
		}
	}

	@Override
	public final void onFinish() {
        activity.dismissLoadingDialog();        
	}
}
