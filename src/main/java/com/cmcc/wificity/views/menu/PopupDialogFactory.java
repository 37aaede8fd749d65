/*
 * Builds and shows a bottom-anchored popup menu with one row per PopupAction. Each row is inflated
 * from the action's own layout and titled from its text resource. Each row is wired to a
 * DismissClickListener that runs the action and closes the dialog. The dialog is returned even
 * when it is not shown, and an empty list yields a dialog with no rows.
 */
package com.cmcc.wificity.views.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;

import java.util.List;

/**
 * PopupDialog的工厂类（静态类）
 * 
 */
public final class PopupDialogFactory {
	/**
	 * 构建模态窗口并显示
	 * 
	 * @param context 上下文
	 * @param actionPlans 按钮列表
	 * @return Dialog
	 */
	public static Dialog createDialog(Context context, List<PopupAction> actionPlans, int gravity) {
		LinearLayout rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_menu_layout, null);
		Dialog dialog = new Dialog(context, R.style.simple_dialog_style);
		for (PopupAction actionPlan : actionPlans) {
			LinearLayout actionLayout = (LinearLayout) LayoutInflater.from(context).inflate(actionPlan.layoutResId, null);
			// Each action layout must contain popup_menu_item_title; the listener goes on that
			// text view, not the whole row.
			TextView actionText = (TextView) actionLayout.findViewById(R.id.popup_menu_item_title);
			actionText.setText(actionPlan.textResId);
			// Every listener shares this dialog, so any item closes the menu.
			actionText.setOnClickListener(new DismissClickListener(actionPlan, dialog));
			rootLayout.addView(actionLayout);
		}

		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.x = 0;
		params.y = -1000;
		params.gravity = Gravity.BOTTOM;
		rootLayout.setMinimumWidth(10000);
		dialog.onWindowAttributesChanged(params);
		dialog.setCanceledOnTouchOutside(true); // Touch away
		dialog.setCancelable(true);
		dialog.setContentView(rootLayout);
		// Shown only for an Activity that is not finishing; other contexts get the dialog back
		// unshown.
		if (context instanceof Activity) {
			if (!((Activity) context).isFinishing()) {
			    dialog.show();
			}
		}
		
		return dialog;
	}
}
