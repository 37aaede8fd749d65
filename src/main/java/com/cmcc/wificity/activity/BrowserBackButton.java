package com.cmcc.wificity.activity;

import com.cmcc.wificity.views.menu.PopupAction;

final class BrowserBackButton extends PopupAction {
    final BrowserWapActivity activity;

    BrowserBackButton(BrowserWapActivity browserWapActivity, int i, int i2) {
        super(2131558926, 2130968625);
        this.activity = browserWapActivity;
    }

    @Override
    public final void onClick() {
        this.activity.pickImageFromGallery();
    }
}
