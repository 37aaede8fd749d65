package com.cmcc.wificity.zactivityarea;

import com.cmcc.wificity.views.menu.PopupAction;

/** Picture menu entry: take a picture with the camera. */
final class TemplateTwoItemEntry extends PopupAction {
	final AAVoteJoinActivity activity;

	TemplateTwoItemEntry(AAVoteJoinActivity activity, int textResId, int layoutResId) {
		super(textResId, layoutResId);
		this.activity = activity;
	}

	@Override
	public final void onClick() {
		activity.captureFromCamera();
	}
}
