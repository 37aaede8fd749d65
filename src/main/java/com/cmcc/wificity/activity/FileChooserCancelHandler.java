/*
 * Popup menu action that cancels a file choice. A click answers the activity's pending
 * filePathCallback with null and then clears it, so the waiting caller gets no file and a later
 * choice cannot reuse the callback.
 */
package com.cmcc.wificity.activity;

import com.cmcc.wificity.views.menu.PopupAction;

final class FileChooserCancelHandler extends PopupAction{

	FileChooserCancelHandler(final BrowserWapActivity a, int resId, int imageId) {
		super(2131558925, 2130968623);
		activity = a;
	}

	@Override
	public final void onClick() {
		super.onClick();
		if (activity.filePathCallback != null) {
			activity.filePathCallback.onReceiveValue(null);
			activity.filePathCallback = null;
		}
		
	}
	
	final BrowserWapActivity activity;
	
}
