/*
 * Applies a filter choice to the page that is showing: on tab 0 it drives a MesActivityPersonView,
 * on any other tab a MesActivityUserMessageView, then sets the title text and the stored title
 * string. PageChangeListener reads that stored title to reload with the same filter after a page
 * switch. Choices are matched by position in the activity's filterTitles: 0 all, 1 unread, 2 read,
 * and 3 a mark-read action that resets the title to all.
 */
package com.cmcc.wificity.message.person;

/**
 * 二级菜单单击事件
 * 
 */
final class FilterSelectListener implements FilterListener {
	
	final MessageActivity activity;

	FilterSelectListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFilterSelected(String selectedText) {
		// The cast of the current page relies on tabIndex agreeing with the pager's current item;
		// otherwise it throws ClassCastException.
		if (activity.tabIndex == 0) {
			// For the person view, unread is requested with "1" and read with "0"; the branch for
			// other tabs uses the reverse codes.
			if (selectedText.equals(activity.filterTitles[0])) {
				((MesActivityPersonView) activity.pageViews.get(activity.viewPager
						.getCurrentItem())).loadAllMessages();
				activity.titleView.setText("全部消息");
				activity.title = "全部消息";
			} else if (selectedText.equals(activity.filterTitles[1])) {
				((MesActivityPersonView) activity.pageViews.get(activity.viewPager
						.getCurrentItem())).loadMessages("1");
				activity.titleView.setText("未读消息");
				activity.title = "未读消息";
			} else if (selectedText.equals(activity.filterTitles[2])) {
				((MesActivityPersonView) activity.pageViews.get(activity.viewPager
						.getCurrentItem())).loadMessages("0");
				activity.titleView.setText("已读消息");
				activity.title = "已读消息";
			} else if (selectedText.equals(activity.filterTitles[3])) {
				((MesActivityPersonView) activity.pageViews.get(activity.viewPager
						.getCurrentItem())).setRead(0);
				// Option 3 calls setRead(0) and then shows the all-messages title.
				activity.titleView.setText("全部消息");
				activity.title = "全部消息";
			}
		} else {
			// Here an empty string requests all messages, "0" unread and "1" read.
			if (selectedText.equals(activity.filterTitles[0])) {
				((MesActivityUserMessageView) activity.pageViews.get(activity.viewPager
						.getCurrentItem())).loadMessages("");
				activity.titleView.setText("全部消息");
				activity.title = "全部消息";
			} else if (selectedText.equals(activity.filterTitles[1])) {
				((MesActivityUserMessageView) activity.pageViews.get(activity.viewPager
						.getCurrentItem())).loadMessages("0");
				activity.titleView.setText("未读消息");
				activity.title = "未读消息";
			} else if (selectedText.equals(activity.filterTitles[2])) {
				((MesActivityUserMessageView) activity.pageViews.get(activity.viewPager
						.getCurrentItem())).loadMessages("1");
				activity.titleView.setText("已读消息");
				activity.title = "已读消息";
			} else if (selectedText.equals(activity.filterTitles[3])) {
				((MesActivityUserMessageView) activity.pageViews.get(activity.viewPager
						.getCurrentItem())).markAllRead();
				activity.titleView.setText("全部消息");
				activity.title = "全部消息";
			}
		}
	}
}
