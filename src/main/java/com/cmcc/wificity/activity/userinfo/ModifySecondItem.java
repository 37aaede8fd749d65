/*
 * Popup menu action whose click calls the activity's takePhoto; it hands fixed resource ids to
 * PopupAction, so the textResId and iconResId arguments have no effect.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.views.menu.PopupAction;

final class ModifySecondItem extends PopupAction {

    final UserInfoModifyActivityNew activity;

    ModifySecondItem(UserInfoModifyActivityNew wicitypersoninfoactivity, int textResId, int iconResId) {
        super(2131558927, 2130968625);
        activity = wicitypersoninfoactivity;
    }

    @Override
    public final void onClick() {
        activity.takePhoto();
    }
}
