/*
 * Handler that, on a message whose what is 1, reads SMS messages from one fixed sender through
 * SmsReader and extracts a verification code from matching bodies with the activity's findSmsCode.
 * Once a code has been found, it writes that code into the activity's code input field.
 */
package com.cmcc.wificity.activity.userinfo;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cmcc.wificity.lotteryticket.sms.SmsReader;

import java.util.ArrayList;

final class SmsCodeHandler extends Handler {

	final UserRegisterCodeActivity activity;

    SmsCodeHandler(UserRegisterCodeActivity wicitygetsmsactivity) {
        activity = wicitygetsmsactivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            // The empty list is replaced at once by readSms's result, which may be null; the null
            // and size checks below cover both that case and an empty list.
            activity.smsList = new ArrayList();
            activity.smsList = SmsReader.readSms(activity, "10658777");
            if (activity.smsList != null && activity.smsList.size() != 0) {
                for (int i = 0; i < activity.smsList.size(); i++) {
                    // Each message is filtered again by number prefix; when several bodies yield a
                    // code, the last one in list order wins, because smsBody is overwritten inside
                    // the loop.
                    if (activity.smsList.get(i).getNumber().startsWith("10658777")) {
                        String s = activity.smsList.get(i).getBody();
                        String s2 = UserRegisterCodeActivity.findSmsCode(activity, s);
                        if (!TextUtils.isEmpty(s2)) {
                            activity.smsBody = s2;
                            UserRegisterCodeActivity.markSmsReceived(activity, true);
                        }
                    }
                }
            }
            // smsReceived is read from the activity, so a code found on an earlier pass still
            // fills the field even when this pass found none.
            if (activity.smsReceived) {
                activity.codeInput.setText(activity.smsBody);
            }
        }
    }
}
