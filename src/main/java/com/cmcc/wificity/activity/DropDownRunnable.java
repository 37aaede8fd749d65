/*
 * Toggles the saved-account popup under the form's root layout, and does nothing while the popup
 * is null.
 */
package com.cmcc.wificity.activity;

import com.cmcc.wificity.utils.DensityUtils;

/**
 * 切换账号下拉列表的显示
 */
final class DropDownRunnable implements Runnable {
    final WicityValidationLoginActivity activity;

    DropDownRunnable(WicityValidationLoginActivity wicityValidationLoginActivity) {
        this.activity = wicityValidationLoginActivity;
    }

    @Override
    public final void run() {
        if (this.activity.accountPopup != null) {
            if (!this.activity.accountPopup.isShowing()) {
                // Offset 3 dp to the left, converted to pixels, and 5 pixels down from the root
                // layout's bottom-left corner.
                this.activity.accountPopup.showAsDropDown(this.activity.rootLayout, -DensityUtils.dip2px(3), 5);
                return;
            }
            this.activity.accountPopup.dismiss();
            // On close, the username clear button is shown again if the field has focus and text.
            if (this.activity.usernameEdit.hasFocus() && this.activity.usernameEdit.getText() != null && !"".equals(this.activity.usernameEdit.getText().toString())) {
                this.activity.clearUsernameButton.setVisibility(0);
            }
        }
    }
}
