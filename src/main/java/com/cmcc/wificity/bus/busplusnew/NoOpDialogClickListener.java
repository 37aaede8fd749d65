/*
 * Dialog click listener with an empty onClick; it holds a DeleteReplyClickListener reference that
 * the click never uses.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.content.DialogInterface;

/**
 * 删除回复 - 弹窗点击无操作监听器
 */
final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
	
	final DeleteReplyClickListener parent;

	NoOpDialogClickListener(DeleteReplyClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
