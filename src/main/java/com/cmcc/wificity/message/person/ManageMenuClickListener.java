/*
 * Leaves edit mode and deletes the selected messages on the current page. It hides the edit bar,
 * resets the selection flags, puts both views back in mode 0, and calls deleteSelected on the page
 * that tabIndex picks. It then unlocks paging and tabs.
 */
package com.cmcc.wificity.message.person;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 删除点击事件
 * 
 */
final class ManageMenuClickListener implements OnClickListener {

	final MessageActivity activity;

	ManageMenuClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showEditButton(1);
		activity.editBar.setVisibility(View.GONE);
		activity.editButton.setBackgroundResource(2130903586);
		// These static flags are shared by every instance of the two view classes.
		MesActivityUserMessageView.allSelected = false;
		MesActivityPersonView.editFinished = true;
		activity.personView.setMode(0);
		activity.userMessageView.setMode(0);
		// tabIndex picks the cast, so it must agree with the pager's current item.
		if (activity.tabIndex == 0) {
			((MesActivityPersonView) activity.pageViews.get(activity.viewPager
					.getCurrentItem())).deleteSelected();
		} else {
			((MesActivityUserMessageView) activity.pageViews
					.get(activity.viewPager.getCurrentItem())).deleteSelected();
		}
		
		// Paging and tabs are unlocked again here so the user can leave the page after edit mode.
		activity.viewPager.setViewPagerEnable(true);
		activity.tabIndicator.setTabPageIndicatorEnable(true);
	}
}
