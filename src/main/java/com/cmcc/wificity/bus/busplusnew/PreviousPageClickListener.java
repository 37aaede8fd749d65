/*
 * Loads the page before the earliest one shown when the previous-page row is tapped, by stepping
 * the activity's topPage back by one and requesting that page in loadMode 1 while it stays above
 * zero.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.View;

/**
 * 点击加载上一页点击监听类
 *
 */
final class PreviousPageClickListener implements View.OnClickListener {

		final SmartBusCygcTopicDetailActivity activity;

		PreviousPageClickListener(SmartBusCygcTopicDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.topPage = activity.topPage-1;
			if(activity.topPage>0){
				activity.loadMode=1;
				activity.loadPage(activity.topicId,null,activity.topPage);
			}
		}

	}
