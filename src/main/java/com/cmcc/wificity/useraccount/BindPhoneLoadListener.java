/*
 * Receives the web-load callbacks for both requests on this screen, the code request and the bind
 * request. It tells them apart only by activity.codeMode at the moment a result arrives. OnStart
 * shows a cancellable progress dialog, which every other callback dismisses. A successful code
 * request only shows a toast. A successful bind marks the phone and user info as updated, saves
 * the phone, and opens a dialog asking whether to make it the default login account; both dialog
 * buttons finish the activity.
 */
package com.cmcc.wificity.useraccount;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.userinfo.bean.CollectionResp;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.utils.ActivityStack;
import com.cmcc.wificity.utils.ResultUtils;
import com.cylalix.wicity.core.StringUtil;

final class BindPhoneLoadListener implements AbstractWebLoadManager.OnWebLoadListener<CollectionResp> {

    final UserAccountBindPhoneActivity activity;

    BindPhoneLoadListener(UserAccountBindPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void OnCancel() {
		if((activity.progressDialog != null) && (activity.progressDialog.isShowing())) {
            activity.progressDialog.dismiss();   
        }
	}

    /**
     * An error only dismisses the dialog; no toast is shown.
     */
    @Override
    public final void OnError(String error) {
		if((activity.progressDialog != null) && (activity.progressDialog.isShowing())) {
            activity.progressDialog.dismiss();   
        }
	}


    @Override
    public final void OnPaserComplete(CollectionResp result) {
		if((activity.progressDialog != null) && (activity.progressDialog.isShowing())) {
            activity.progressDialog.dismiss();   
        }
		if (result != null)
		{
			try {
				// ResultUtils decides success from the result field. On failure the toast shows
				// its error message, or the response's own description when that message is empty.
				if(ResultUtils.isSuccess(result.getResult())) {
					if(activity.codeMode.equals("1")) {
						activity.showToast("短信验证码已发送，请查收.");
					} else {
						// These flags and the stored phone are set before the dialog appears, so
						// they hold whichever button is pressed.
						ActivityStack.phoneUpdated = true;
						ActivityStack.userInfoUpdated = true;
						PreferenceUtils.getInstance().SetSettingString("phone", activity.phone);
						activity.showToast("绑定成功");
						View view = activity.inflater.inflate(R.layout.popup_useraccount, null);
						TextView tv = (TextView)view.findViewById(R.id.text);
						// Kept on the activity so DefaultAccountDialogListener can read whether it
						// is checked when confirm is pressed.
						activity.defaultAccountCheck = (RadioButton)view.findViewById(R.id.check);
						tv.setText("您好，" + activity.phone + "，您已成功绑定手机号码。系统将记住该号码并设为默认登录账号，若需更换账户名，请选择");
						new AlertDialog.Builder(activity)
						.setTitle("默认登录账户选择")
						.setView(view)
						.setPositiveButton("确认", new DefaultAccountDialogListener(activity))
						.setNegativeButton("取消", new CancelDialogListener(activity)).show();
					}
				} else {
					if(!StringUtil.isEmpty(ResultUtils.getErrorMessage(result.getResult())))
                        activity.showToast(ResultUtils.getErrorMessage(result.getResult()));
					else
                        activity.showToast(result.getResultdesc());
				}
			}catch (Exception e) {
				// Any exception while handling the result, including while building the dialog,
				// ends in this generic error toast.
				activity.showToast(activity.getString(R.string.operate_error));
			}
		} else {
            activity.showToast(activity.getString(R.string.operate_error));
		}
	}

    @Override
    public final void OnStart() {
		// Each start replaces the stored dialog reference; setCancelable(true) lets the back key
		// dismiss it.
		activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.txt_handling));	
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.show();
	}
}
