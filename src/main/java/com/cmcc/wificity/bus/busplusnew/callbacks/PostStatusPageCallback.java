/*
 * Binds my notification page by putting a new adapter and a row listener on the status list, then
 * showing it. The base class handles the loading dialog.
 */
package com.cmcc.wificity.bus.busplusnew.callbacks;

import android.view.View;
import com.cmcc.wificity.bus.busplusnew.adapter.PostStatusAdapter;
import com.cmcc.wificity.bus.busplusnew.bean.CygcPostStatusPageBean;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

/** Shows my notifications; a row marks it read and opens its topic. */
final class PostStatusPageCallback extends LoadingCallback<CygcPostStatusPageBean> {

	PostStatusPageCallback(UserCenterFragment fragment) {
		super(fragment);
	}

	@Override
	public void onSuccess(CygcPostStatusPageBean result) {
		// A null page keeps whatever adapter was there before, so ChangeInformationCallback still
		// redraws the old one.
		if (result == null)
			return;
		// Stored on the fragment because ChangeInformationCallback redraws through this field
		// after a notification is marked read.
		fragment.statusAdapter = new PostStatusAdapter(fragment.f(), result, fragment.statusUrl, BusPlusHelper.getUserId());
		fragment.statusList.setAdapter(fragment.statusAdapter);
		fragment.statusList.setOnItemClickListener(new StatusRowClickListener(fragment));
		fragment.statusList.setVisibility(View.VISIBLE);
	}
}
