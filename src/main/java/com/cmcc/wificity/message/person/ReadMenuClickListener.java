/*
 * Exits edit mode without deleting anything. It resets the static selection flags, returns both
 * message views to mode 0, hides the edit bar, restores the edit button background, and unlocks
 * paging and tabs.
 */
package com.cmcc.wificity.message.person;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 退出编辑状态点击事件
 * 
 */
final class ReadMenuClickListener implements OnClickListener {

	final MessageActivity activity;

	ReadMenuClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showEditButton(1);
		MesActivityUserMessageView.allSelected = false;
		MesActivityPersonView.editFinished = true;
		activity.personView.setMode(0);
		activity.userMessageView.setMode(0);
		activity.editBar.setVisibility(View.GONE);
		// ManageMenuClickListener sets this same resource id, so both ways out of edit mode leave
		// the button alike.
		activity.editButton.setBackgroundResource(2130903586);
		activity.viewPager.setViewPagerEnable(true);
		activity.tabIndicator.setTabPageIndicatorEnable(true);
	}
}
