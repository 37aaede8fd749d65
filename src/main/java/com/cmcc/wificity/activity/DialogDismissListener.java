/*
 * Click listener set on the image in ImageDialogClickListener's dialog; it closes that one dialog.
 */
package com.cmcc.wificity.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 图片弹框消失点击监听器
 *
 * 点击图片时，若弹框正在显示则将其关闭
 */
final class DialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;
    final ImageDialogClickListener parent;

    DialogDismissListener(ImageDialogClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Checking isShowing first makes a click after the dialog is gone a no-op.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
