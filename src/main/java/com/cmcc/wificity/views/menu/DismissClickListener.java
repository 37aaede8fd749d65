/*
 * Click handler for popup menu items: runs the item's PopupAction callback, then dismisses the
 * owning dialog; a null action or dialog is skipped.
 */
package com.cmcc.wificity.views.menu;

import android.app.Dialog;
import android.view.View;

/**
 * 点击关闭窗口的事件监听器
 * 
 */
public final class DismissClickListener implements View.OnClickListener {
	/**
	 * 默认构造器
	 * 
	 * @param action
	 * @param dialog
	 */
	public DismissClickListener(PopupAction action, Dialog dialog) {
		this.action = action;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (this.action != null) {
		    action.onClick();
		}
		if (this.dialog != null) {
		    dialog.dismiss();
		    // Cleared so a later click still runs the action but no longer dismisses.
		    this.dialog = null;
		}
	}
	
	/**
	 * PopupAction
	 */
	private PopupAction action;
	
	/**
	 * 模态框
	 */
	private Dialog dialog;
}
