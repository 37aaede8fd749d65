/*
 * Popup menu action that, when clicked, asks the browser activity to pick an image from the
 * gallery.
 */
package com.cmcc.wificity.activity;

import com.cmcc.wificity.views.menu.PopupAction;

final class BrowserBackButton extends PopupAction {
    final BrowserWapActivity activity;

    BrowserBackButton(BrowserWapActivity browserWapActivity, int textResId, int layoutResId) {
        super(2131558926, 2130968625);
        this.activity = browserWapActivity;
    }

    @Override
    public final void onClick() {
        this.activity.pickImageFromGallery();
    }
}
