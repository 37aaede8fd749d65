/*
 * Moves the pager to the tab the user picks and records its index in tabIndex, which the filter
 * and edit listeners use to choose the page's view class.
 */
package com.cmcc.wificity.message.person;

import com.cmcc.wificity.plus.core.views.TabPageIndicator.OnTabChangeListener;
import com.cmcc.wificity.plus.core.views.TabPageIndicator.TabView;

/**
 * 标签页变化
 * 
 */
final class TabChangeListener implements OnTabChangeListener {
	
	final MessageActivity activity;
	
	TabChangeListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void tabChange(TabView tabContent) {
		final int index = tabContent.getIndex();
		activity.viewPager.setCurrentItem(index);
		activity.tabIndex = index;
	}

}
