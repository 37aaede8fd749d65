package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.activity.userinfo.bean.SignInfoBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadAdapter;

/** The SMS-login screen's sign-in info listener; the screen sends no such request. */
final class SignInListener2 extends OnWebLoadAdapter<SignInfoBean> {
	SignInListener2(DynamicLoginActivity activity) {
	}
}
