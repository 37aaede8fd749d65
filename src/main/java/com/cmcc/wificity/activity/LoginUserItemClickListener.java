/*
 * Item-click listener for the saved-account popup. The chosen UserLoginInfoBean fills the
 * activity's logo, username and password fields, and then the popup is dismissed.
 */
package com.cmcc.wificity.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cmcc.wificity.activity.userinfo.bean.UserLoginInfoBean;

final class LoginUserItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item comes from the list's own adapter, so the position indexes that adapter's data.
		UserLoginInfoBean bean = (UserLoginInfoBean) parent.getAdapter().getItem(position);
		activity.logoImage.setURLAsync(bean.getUser_icon());
		activity.usernameInput.setText(bean.getUsername());
		activity.passwordInput.setText(bean.getPassword());
		activity.accountPopup.dismiss();
	}
	
	LoginUserItemClickListener(final CqcValitionBindLoginActivity activity) {
		this.activity = activity;
	}
	
	private final CqcValitionBindLoginActivity activity;
}
