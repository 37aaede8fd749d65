/*
 * Receives the signed-in user's community profile, keeps it both on the fragment and in the shared
 * BusPlusHelper.cygcUserInfo, and paints it into the fragment's header: the avatar through the
 * image loader, the nickname into followText, the signature into fansText and a status icon.
 */
package com.cmcc.wificity.bus.busplusnew.callbacks;

import android.view.View;
import com.cmcc.wificity.bus.busplusnew.bean.CygcUserInfoBean;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

/** Shows the signed-in user's community profile at the top of my centre. */
final class UserInfoCallback implements ResultCallback<CygcUserInfoBean> {
	final UserCenterFragment fragment;

	UserInfoCallback(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(CygcUserInfoBean result) {
		// A null result leaves the previous profile and the views untouched.
		if (result == null)
			return;
		fragment.userInfo = result;
		BusPlusHelper.cygcUserInfo = result;
		ImageLoader.getInstance().displayImage(result.getHeadimage(), fragment.avatarImage, UserCenterFragment.getImageOptions(fragment));
		fragment.followText.setText(result.getNickname());
		fragment.fansText.setText(result.getSignature());
		// The icon shows only when dynamic_flag is exactly 1; any other value hides it and frees
		// its layout space (GONE).
		fragment.statusIcon.setVisibility(result.getDynamic_flag() == 1 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onFailure(String error) {
	}

	@Override
	public void onFinish() {
	}
}
