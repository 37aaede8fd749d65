/*
 * Handles the send-code button. It validates the phone field alone and asks the server, through
 * BindPhoneManager, to send a verification code, with results going to the shared loadListener.
 * codeMode "1" makes that listener treat success as "code sent", and bindMode is passed as the
 * request type.
 */
package com.cmcc.wificity.useraccount;

import android.view.View;

import com.cmcc.wificity.login.profile.BindPhoneManager;
import com.cmcc.wificity.utils.AppConfig;
import com.cylalix.wicity.core.StringUtil;

import org.apache.http.HttpEntity;

final class SendCodeClickListener implements View.OnClickListener {

    final UserAccountBindPhoneActivity activity;

    SendCodeClickListener(UserAccountBindPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
		activity.codeMode = "1";
		activity.phone = activity.phoneInput.getText().toString().trim();
		if(StringUtil.isEmpty(activity.phone)) {
			activity.showToast("手机号不能为空！");
		}else if(!StringUtil.isPhoneNOValid(activity.phone)){
			activity.showToast("手机号码错误！");
		} else {
			BindPhoneManager manager = new BindPhoneManager(activity, AppConfig.SERVER_URL);
			manager.setManagerListener(activity.loadListener);
			HttpEntity entity = UserAccountBindPhoneActivity.buildSendCodeEntity(activity.phone, activity.bindMode);
			manager.startManager(entity);
		}
	}
}
