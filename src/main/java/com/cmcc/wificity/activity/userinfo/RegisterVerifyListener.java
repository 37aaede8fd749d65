/*
 * Handles the server's answer to verifying the SMS code entered on UserRegisterCodeActivity. Start
 * shows the activity's progress dialog, and cancel, error and completion hide it. A parsed
 * Wicityer with a success result opens UserRegisterSetPasswordActivity. Specific result codes open
 * a MessageDialog instead: one tells the user to request a new code, and the other offers to
 * change the number or go to login through RegisterRestartClickListener and
 * LoginRedirectClickListener. Any other code shows a toast with the ResultUtils error text or a
 * default.
 */
package com.cmcc.wificity.activity.userinfo;

import android.content.Intent;
import android.text.TextUtils;

import com.cmcc.wificity.activity.userinfo.dialog.MessageDialog;
import com.cmcc.wificity.login.loginbean.Wicityer;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.ResultUtils;

final class RegisterVerifyListener implements AbstractWebLoadManager.OnWebLoadListener {

    final UserRegisterCodeActivity activity;

    RegisterVerifyListener(UserRegisterCodeActivity wicitygetsmsactivity) {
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
        Wicityer wicityer = (Wicityer) result;
        String toastString = "验证码错误";
        UserRegisterCodeActivity.dismissProgressDialog(activity);

        // A null result only hides the progress dialog; no toast, dialog or navigation follows.
        if (wicityer != null) {
            if (ResultUtils.isSuccess(wicityer.getWicityerRet())) {
                Intent intent = new Intent(activity,
                    UserRegisterSetPasswordActivity.class);
                // Success passes the server token, the phone number, initialPassword under "PWD", and
                // the QQ flag to the password screen.
                intent.putExtra("TOKENID", wicityer.getWicityerToken());
                intent.putExtra("PHONE", activity.phoneNumber);
                intent.putExtra("PWD", activity.initialPassword);
                intent.putExtra("isQQLogin", activity.isQQLogin);
                activity.startActivity(intent);
            } else if ("203018".equals(wicityer.getWicityerRet())) {
               
               // For "203018" the dialog says verification has failed repeatedly and a new code
               // must be requested; its single button only dismisses the dialog.
               MessageDialog dialog = new MessageDialog(activity);
				dialog.message = "已多次验证失败，请重新验证码发送申请";
				dialog.setPositiveButton("确定",
						   new RegisterVerifyDismissListener(RegisterVerifyListener.this));
		       dialog.create().show();
		       
            } else if ("203001".equals(wicityer.getWicityerRet())
            	|| "203008".equals(wicityer.getWicityerRet())
                 || "203009".equals(wicityer.getWicityerRet())) {
				// Each of "203001", "203008" and "203009" is treated as the number already being
				// registered, with one button to restart with another number and one to go to
				// login.
				MessageDialog dialog = new MessageDialog(activity);
				dialog.message = "该手机号码是已注册帐号，您可以";
				dialog.setPositiveButton("换手机号",
						   new RegisterRestartClickListener(RegisterVerifyListener.this));
				// The negative button is configured through the dialog's public fields, set before
				// create() builds it.
				dialog.negativeText = activity.loginButtonText;
				dialog.negativeListener = new LoginRedirectClickListener(RegisterVerifyListener.this);
		       dialog.create().show();
		       
            } else {
                // TextUtils.isEmpty covers both null and empty messages, which fall back to the
                // default wrong-code text; otherwise the ResultUtils message for the code is
                // shown.
                if (TextUtils.isEmpty(ResultUtils.getErrorMessage(wicityer
                    .getWicityerRet()))) {
                	toastString = "验证码错误";
                	NewToast.makeToast(activity.getApplicationContext(),
            			toastString, 3000).show();
                } else {
                	toastString = ResultUtils.getErrorMessage(wicityer.getWicityerRet());
                	NewToast.makeToast(activity.getApplicationContext(),
            			toastString, 3000).show();
                }
            }
        } // end of wicityer != null
      }
}
