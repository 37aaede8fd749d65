/*
 * Handles message 1 by reading the inbox for sender "10658777", copying the six characters after
 * the last "为" in each text with the dynamic-password login phrase into verifyPhone, then filling
 * the code field if isSend is set; other message codes are ignored.
 */
package com.cmcc.wificity.activity.userinfo;

import android.os.Handler;
import android.os.Message;

import com.cmcc.wificity.lotteryticket.sms.SmsInfo;
import com.cmcc.wificity.lotteryticket.sms.SmsReader;

import java.util.ArrayList;

final class DynamicLoginSmsHandler extends Handler {

    final DynamicLoginActivity activity;

    DynamicLoginSmsHandler(DynamicLoginActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
	switch (msg.what) {
	case 1:
	    activity.smsInfos = new ArrayList<SmsInfo>();
	    activity.smsInfos = SmsReader.readInbox(activity, "10658777");
	    if (activity.smsInfos != null && activity.smsInfos.size() != 0) {
		for (int i = 0; i < activity.smsInfos.size(); i++) {
		    if (activity.smsInfos.get(i).getNumber()
				.startsWith("10658777")) {
			String smsBody = activity.smsInfos.get(i).getBody();
			if (smsBody.contains("您正在通过手机动态密码的方式登录")) {
			    // Each match overwrites verifyPhone, so the last match in the list wins; a body
			    // ending "为123456" yields "123456", and with no "为" the first six characters are
			    // taken.
			    activity.verifyPhone =
				smsBody.substring(smsBody.lastIndexOf("为") + 1,
						  smsBody.lastIndexOf("为") + 7);
			    DynamicLoginActivity.markSent(activity, true);
			}
		    }
		}
	    }

	    if (activity.isSend) {
		activity.codeEditText.setText(activity.verifyPhone);
	    }

	    break;
	default:
	    break;
	}
    }

}
