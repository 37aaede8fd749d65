/*
 * Popup menu action whose click asks BrowserWapActivity to capture an image from the camera.
 * Unlike the cancel action, it does not call super.onClick.
 */
package com.cmcc.wificity.activity;

import com.cmcc.wificity.views.menu.PopupAction;

final class WapDialogClickHandler extends PopupAction {
	WapDialogClickHandler(final BrowserWapActivity a, int resId, int imageId) {
		super(2131558927, 2130968625);
		activity = a;
	}

	@Override
	public final void onClick() {
		activity.captureImageFromCamera();
	}

	final BrowserWapActivity activity;
}
