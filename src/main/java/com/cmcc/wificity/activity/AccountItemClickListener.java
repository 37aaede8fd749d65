/*
 * Fills the login form from a saved account picked in the drop-down list, then closes the list.
 */
package com.cmcc.wificity.activity;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.cmcc.wificity.activity.userinfo.bean.UserLoginInfoBean;

/**
 * 某条目单击监听器
 */
final class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final WicityValidationLoginActivity activity;

    AccountItemClickListener(WicityValidationLoginActivity wicityValidationLoginActivity) {
        this.activity = wicityValidationLoginActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Each row's item must be a UserLoginInfoBean; the cast fails if the adapter holds any
        // other type.
        UserLoginInfoBean userLoginInfoBean = (UserLoginInfoBean) ((Adapter) adapterView.getAdapter()).getItem(i);
        this.activity.userIconView.setURLAsync(userLoginInfoBean.getUser_icon());
        this.activity.usernameEdit.setText(userLoginInfoBean.getUsername());
        this.activity.passwordEdit.setText(userLoginInfoBean.getPassword());
        // Closed last, so by the time the popup goes away the form already shows the chosen
        // account's icon, name and password.
        this.activity.accountPopup.dismiss();
    }
}
