/*
 * Click handler that closes the gift view and then runs checkLoginAndGift again, both through the
 * owning GiftAnimationHandler's activity.
 */
package com.cmcc.wificity.bus.smartbus;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final GiftAnimationHandler owner;

    RefreshClickListener(GiftAnimationHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.activity.dismissGiftView();
        owner.activity.checkLoginAndGift();
    }
}
