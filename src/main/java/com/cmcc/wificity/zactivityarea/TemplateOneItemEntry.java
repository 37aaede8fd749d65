package com.cmcc.wificity.zactivityarea;

import com.cmcc.wificity.views.menu.PopupAction;

/** Picture menu entry: pick a picture from the gallery. */
final class TemplateOneItemEntry extends PopupAction {
	final AAVoteJoinActivity activity;

	TemplateOneItemEntry(AAVoteJoinActivity activity, int textResId, int layoutResId) {
		super(textResId, layoutResId);
		this.activity = activity;
	}

	@Override
	public final void onClick() {
		activity.pickFromGallery();
	}
}
