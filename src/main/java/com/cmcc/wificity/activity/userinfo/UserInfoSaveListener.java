/*
 * Finishes the profile save flow of UserInfoModifyActivityNew. On a successful server reply it
 * copies the activity's current field values into PreferenceUtils settings, shows a success toast,
 * calls requestCompNoti and sets ActivityStack.userInfoModified. A failed reply shows the
 * ResultUtils error text, or the reply's own description when there is none. A null reply, or an
 * exception during this handling, falls through to the activity's JSON-error toast.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.userinfo.bean.CollectionResp;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.ActivityStack;
import com.cmcc.wificity.utils.ResultUtils;
import com.cylalix.wicity.core.StringUtil;

/**
 * Listener for the profile save request. dismissProgress runs first on every outcome (cancel, error or
 * parsed result); OnStart is the only path that calls showProgress.
 */
final class UserInfoSaveListener implements AbstractWebLoadManager.OnWebLoadListener {

    final UserInfoModifyActivityNew activity;

    UserInfoSaveListener(UserInfoModifyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void OnCancel() {
        activity.dismissProgress();
    }

    @Override
    public final void OnError(String message) {
        activity.dismissProgress();
    }

    @Override
    public final void OnStart() {
        activity.showProgress();
    }

    @Override
    public final void OnPaserComplete(Object paramObject) {
        CollectionResp resp = (CollectionResp) paramObject;
        activity.dismissProgress();
        if (resp != null) {
            try {
                if (ResultUtils.isSuccess(resp.getResult())) {
                    // The birthday is taken from the visible text of birthdayView rather than from
                    // birthdayCalendar. The other values come from activity fields: blood type as
                    // option text, sex as the one-based code and marital status as the zero-based
                    // code set by the dialog listeners.
                    PreferenceUtils.getInstance().SetSettingString("userLoginBirthday", activity.birthdayView.getText().toString());
                    PreferenceUtils.getInstance().SetSettingString("userLoginBlood", activity.bloodTypeValue);
                    PreferenceUtils.getInstance().SetSettingString("userSex", activity.gender);
                    PreferenceUtils.getInstance().SetSettingString("userLoginMaritalstatus", activity.maritalStatusValue);
                    PreferenceUtils.getInstance().SetSettingString("userLoginCity", activity.city);
                    PreferenceUtils.getInstance().SetSettingString("userLoginLike", activity.interests);
                    PreferenceUtils.getInstance().SetSettingString("userLoginSign", activity.signName);
                    NewToast.makeToast(activity.getApplicationContext(), "信息修改成功！",
                        3000).show();
                    activity.requestCompNoti();
                    // The modified flag is set only on success; the failure branches leave it
                    // untouched.
                    ActivityStack.userInfoModified = true;
                } else if (!StringUtil.isEmpty(ResultUtils.getErrorMessage(resp.getResult()))) {
                    NewToast.makeToast(activity.getApplicationContext(), ResultUtils.getErrorMessage(resp.getResult()), 3000).show();
                } else {
                    NewToast.makeToast(activity.getApplicationContext(), resp.getResultdesc(), 3000).show();
                }
                // This return skips the JSON-error toast for every reply that got through the
                // branches above without throwing, server-side failures included.
                return;
            } catch (Exception ex) {
                // An exception from any step above is printed and then reported with the same
                // toast as a null reply.
                ex.printStackTrace();
            }
        }

        activity.showToast(activity.getString(R.string.exception_json));
    }
}
