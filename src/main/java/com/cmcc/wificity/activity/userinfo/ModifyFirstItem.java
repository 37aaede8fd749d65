/*
 * Popup menu action whose click calls the activity's pickPhoto; the constructor passes fixed
 * resource ids to PopupAction and does not use its own textResId and iconResId arguments.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.views.menu.PopupAction;

final class ModifyFirstItem extends PopupAction {

    final UserInfoModifyActivityNew activity;

    ModifyFirstItem(UserInfoModifyActivityNew activity, int textResId, int iconResId) {
        super(2131558926, 2130968625);
        this.activity = activity;
    }

    @Override
    public final void onClick() {
        activity.pickPhoto();
    }
}
