/*
 * Deletes one saved login account when its delete control is tapped, then refreshes the
 * saved-account list on the login screen that the adapter holds.
 */
package com.cmcc.wificity.activity;

import android.view.View;

import com.cmcc.wificity.activity.userinfo.bean.UserLoginInfoBean;
import com.cmcc.wificity.db.AccountDatabase;

final class AccountDeleteClickListener implements View.OnClickListener {
	
	final LoginUserAdapter owner;
	
	private final UserLoginInfoBean bean;

	AccountDeleteClickListener(LoginUserAdapter accountadapter, UserLoginInfoBean uselogininfobean) {
		owner = accountadapter;
		bean = uselogininfobean;
		
	}

	@Override
	public final void onClick(View v) {
		// The open popup is dismissed first, because showSavedAccounts may replace the
		// accountPopup field with a new one.
		owner.activity.accountPopup.dismiss();
		AccountDatabase.getInstance(owner.activity).deleteAccount(bean.getUsername());
		owner.activity.showSavedAccounts();
	}
}
