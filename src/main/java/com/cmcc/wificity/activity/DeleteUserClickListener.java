/*
 * Delete button of one saved-account row. It closes the account popup, removes that account from
 * AccountDatabase by username, then calls the activity's showSavedAccounts.
 */
package com.cmcc.wificity.activity;

import android.view.View;

import com.cmcc.wificity.activity.userinfo.bean.UserLoginInfoBean;
import com.cmcc.wificity.db.AccountDatabase;

/**
 * 删除已保存账号的按钮监听
 */
final class DeleteUserClickListener implements View.OnClickListener {
    /**
     * The account bound when the row was built; its username is the delete key.
     */
    private final UserLoginInfoBean userInfo;
    final UserLoginAdapter adapter;

    DeleteUserClickListener(UserLoginAdapter userLoginAdapter, UserLoginInfoBean userLoginInfoBean) {
        this.adapter = userLoginAdapter;
        this.userInfo = userLoginInfoBean;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.activity.accountPopup.dismiss();
        AccountDatabase.getInstance(this.adapter.activity).deleteUser(this.userInfo.getUsername());
        this.adapter.activity.showSavedAccounts();
    }
}
