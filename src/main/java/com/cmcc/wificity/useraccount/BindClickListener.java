/*
 * Handles the bind button: it reads the phone and code fields, validates them, and then submits
 * the bind request through a BindPhoneManager whose results go to the activity's shared
 * loadListener. Setting codeMode to "2" tells BindPhoneLoadListener that the response belongs to a
 * bind and not to a code request.
 */
package com.cmcc.wificity.useraccount;

import android.view.View;

import com.cmcc.wificity.login.profile.BindPhoneManager;
import com.cmcc.wificity.utils.AppConfig;
import com.cylalix.wicity.core.StringUtil;

import org.apache.http.HttpEntity;

final class BindClickListener implements View.OnClickListener {

    final UserAccountBindPhoneActivity activity;

    BindClickListener(UserAccountBindPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
		// This is set before validation, so even a rejected tap changes the mode that the next
		// arriving response is handled under.
		activity.codeMode = "2";
        // Kept on the activity because the load listener later saves this phone and shows it.
        activity.phone = activity.phoneInput.getText().toString().trim();
		String code = activity.codeInput.getText().toString().trim();
		if(StringUtil.isEmpty(activity.phone) || StringUtil.isEmpty(code)) {
			activity.showToast("输入不能为空！");
		}else if(!StringUtil.isPhoneNOValid(activity.phone)){
			activity.showToast("手机号码错误！");
		} else {
			BindPhoneManager manager = new BindPhoneManager(activity, AppConfig.SERVER_URL);
			manager.setManagerListener(activity.loadListener);
			HttpEntity entity = activity.buildBindEntity(activity.phone, code);
			manager.startManager(entity);
		}
		
	}
}
