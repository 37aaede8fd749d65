/*
 * Keeps the tab indicator and tabIndex in step with the pager, and reloads the newly selected page
 * using the filter stored in the activity's title. Page 0 is the person view. Page 1 is the user
 * message view, and it loads only when the is_login setting is true; otherwise the activity's
 * login check runs. Each selection of either page also sends a page-count record.
 */
package com.cmcc.wificity.message.person;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.cmcc.wificity.plus.core.utils.LocalPageCountUtil;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

/**
 * 
 * 页面切换监听
 * 
 */

final class PageChangeListener implements OnPageChangeListener {

	final MessageActivity activity;

	PageChangeListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int pos) {
		activity.tabIndicator.setCurrentItem(pos);
		// The filter and edit listeners read tabIndex to decide which view class the current page
		// is.
		activity.tabIndex = pos;
		switch (pos) {
		case 0:
			// These title strings are the ones FilterSelectListener stores; a title matching none
			// of them leaves the page as it is.
			if (activity.title.equals("全部消息")) {
				((MesActivityPersonView) activity.pageViews.get(activity.viewPager
						.getCurrentItem())).loadAllMessages();
			} else if (activity.title.equals("未读消息")) {
				((MesActivityPersonView) activity.pageViews.get(activity.viewPager
						.getCurrentItem())).loadMessages("1");
			} else if (activity.title.equals("已读消息")) {
				((MesActivityPersonView) activity.pageViews.get(activity.viewPager
						.getCurrentItem())).loadMessages("0");
			}
			
			// Page 0 is recorded under the label 系统消息, and page 1 below under 应用消息.
			LocalPageCountUtil.sendLocalPage(this.activity, "A1", LocalPageCountUtil.getUrlData(this.getClass().getName(), "", "系统消息"));
			break;

		case 1:
			// On page 1 the read codes are reversed, "0" unread and "1" read, matching
			// FilterSelectListener.
			if (PreferenceUtils.getInstance().getSettingBool("is_login", false)) {
				if (activity.title.equals("全部消息")) {
					((MesActivityUserMessageView) activity.pageViews.get(activity.viewPager
							.getCurrentItem())).loadMessages("");
				} else if (activity.title.equals("未读消息")) {
					((MesActivityUserMessageView) activity.pageViews.get(activity.viewPager
							.getCurrentItem())).loadMessages("0");
				} else if (activity.title.equals("已读消息")) {
					((MesActivityUserMessageView) activity.pageViews.get(activity.viewPager
							.getCurrentItem())).loadMessages("1");
				}
			} else {
				activity.checkLogin();
			}
			
			LocalPageCountUtil.sendLocalPage(this.activity, "A1", LocalPageCountUtil.getUrlData(this.getClass().getName(), "", "应用消息"));
			break;
		}
	}

}
