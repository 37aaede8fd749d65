/*
 * Forwards a click on the title bar's edit button to editMessage on the held MessageActivity.
 */
package com.cmcc.wificity.message.person;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 标题栏编辑按钮单击事件
 * 
 */
final class EditClickListener implements OnClickListener {

	final MessageActivity activity;
	
	EditClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.editMessage();
	}
}
