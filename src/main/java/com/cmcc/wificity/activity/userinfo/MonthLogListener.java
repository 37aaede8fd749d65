/*
 * Fills the sign-in calendar. On an error, a null answer, a code other than "000000" or a missing
 * day list, the grid is still drawn but with no days marked. In those cases the summary text is
 * left as it was.
 */
package com.cmcc.wificity.activity.userinfo;

import android.text.Html;

import com.cmcc.wificity.activity.userinfo.bean.SignInLogBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;

/** Marks the month's signed days in the calendar and shows the month's count and the streak. */
final class MonthLogListener extends AbstractWebLoadManager.OnWebLoadAdapter<SignInLogBean> {
	final SignCalendarActivity owner;

	MonthLogListener(SignCalendarActivity activity) {
		this.owner = activity;
	}

	@Override
	public void OnError(String message) {
		SignCalendarActivity.initCalendarGrid(owner, new String[0]);
	}

	@Override
	public void OnPaserComplete(SignInLogBean bean) {
		if (bean == null || !"000000".equals(bean.getRetCode()) || bean.getList() == null) {
			SignCalendarActivity.initCalendarGrid(owner, new String[0]);
			return;
		}
		// The month's count comes from getTotalResults and the streak from getAatDate, and both
		// numbers are shown in red.
		owner.summaryText.setText(Html.fromHtml("本月签到 <font color=\"#ff0000\">" + bean.getTotalResults()
				+ "</font> 天，已连续签到 <font color=\"#ff0000\">" + bean.getAatDate() + "</font> 天"));
		SignCalendarActivity.initCalendarGrid(owner, bean.getList());
	}
}
