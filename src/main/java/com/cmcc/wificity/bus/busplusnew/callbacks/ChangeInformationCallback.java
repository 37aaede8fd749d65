/*
 * Handles the server's answer to marking one notification read. A reply of "1" flips the
 * notification's read flag and redraws the list. Any other reply, a failure, or the start and
 * finish events change nothing.
 */
package com.cmcc.wificity.bus.busplusnew.callbacks;

import com.cmcc.wificity.bus.busplusnew.bean.CygcPostStatus;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

/** Marks a notification read in the list once the server did. */
final class ChangeInformationCallback implements ResultCallback<String> {
	final UserCenterFragment fragment;
	private final CygcPostStatus status;

	ChangeInformationCallback(UserCenterFragment fragment, CygcPostStatus status) {
		this.fragment = fragment;
		this.status = status;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(String result) {
		// The adapter check avoids a NullPointerException when the reply arrives before the
		// notification list was shown; in that case the flag also stays unchanged.
		if ("1".equals(result) && fragment.statusAdapter != null) {
			status.setIsread("1");
			fragment.statusAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(String error) {
	}

	@Override
	public void onFinish() {
	}
}
