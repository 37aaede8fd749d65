/*
 * Handles the response to a request for an SMS verification code on UserRegisterCodeActivity. The
 * activity's progress dialog is shown on start and hidden on cancel, error and completion. The
 * parsed result is a String array whose first element is a status code. A success code may start
 * the resend countdown, and it registers an SmsObserver on the SMS content provider that reports
 * to the activity's handler. Other known codes pick a toast text, and one code shows a message
 * dialog instead of a toast.
 */
package com.cmcc.wificity.activity.userinfo;

import android.net.Uri;

import com.cmcc.wificity.activity.userinfo.dialog.MessageDialog;
import com.cmcc.wificity.lotteryticket.sms.SmsObserver;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.NewToast;

final class RegisterCodeListener implements AbstractWebLoadManager.OnWebLoadListener {

    final UserRegisterCodeActivity activity;

    RegisterCodeListener(UserRegisterCodeActivity wicitygetsmsactivity) {
        activity = wicitygetsmsactivity;
    }

    @Override
    public final void OnCancel() {
        UserRegisterCodeActivity.dismissProgressDialog(activity);
    }

    @Override
    public final void OnError(String message) {
        UserRegisterCodeActivity.dismissProgressDialog(activity);
    }

    @Override
    public final void OnStart() {
        UserRegisterCodeActivity.showProgressDialog(activity);
    }

    @Override
    public final void OnPaserComplete(Object result) {
        String[] message = (String[]) result;
        // This default text, asking the user to request the code again, is kept for a null result,
        // an array with fewer than two elements and any unrecognised code.
        String toastString = "抱歉，请重新获取短信验证码！";
        UserRegisterCodeActivity.dismissProgressDialog(activity);

        // At least two elements are required, even though only message[0] is read.
        if ((message != null) && (message.length >= 2)) {
            if ("000000".equals(message[0])) {
                toastString = "短信验证码已发送，请查收！";
                // The countdown starts only when activity.codeSent is already true; the observer
                // below is registered either way.
                if (activity.codeSent) {
                    activity.startCountdown();
                }
                // watch the SMS inbox for the incoming verification code
                activity.smsObserver = new SmsObserver(activity.handler);
                // The observer is kept in activity.smsObserver, which is the reference any later
                // unregister has to use.
                activity.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, activity.smsObserver);
            }
            // These are separate ifs, but each compares message[0] against a different literal, so
            // at most one of them sets the text.
            if ("203008".equals(message[0])) {
            	toastString = "手机已被绑定";
            }
            if ("203016".equals(message[0])) {
                toastString = "抱歉，请重新获取短信验证码！";
            }

            if ("100001".equals(message[0])) {
            	toastString = "失败";
            }
            if ("100000".equals(message[0])) {
            	toastString = "其他错误";
            }
            if ("100099".equals(message[0])) {
            	toastString = "参数错误";
            }
            if ("100098".equals(message[0])) {
            	toastString = "参数为空";
            }
            // For "203017" the method returns after showing the dialog, so no toast appears in
            // that case.
            if("203017".equals(message[0])){
				MessageDialog dialog = new MessageDialog(activity);
				dialog.message = "该手机号码已超过当日可提交次数，请明天再试或者更换手机号";
				dialog.setPositiveButton("确定",
						   new RegisterCodeDismissListener(RegisterCodeListener.this));
		       dialog.create().show();
		       return;
            }
            NewToast.makeToast(activity.getApplicationContext(),
            	toastString, 3000).show();
        } else {
            NewToast.makeToast(activity.getApplicationContext(),
            	toastString, 3000).show();
        }
    }
}
