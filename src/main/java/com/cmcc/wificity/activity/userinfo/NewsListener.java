package com.cmcc.wificity.activity.userinfo;

import android.text.Html;

import com.cmcc.wificity.cms.bean.CmsNews;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;

/** Shows the sign-in rules, a news item of the content server, under the sign-in button. */
final class NewsListener extends AbstractWebLoadManager.OnWebLoadAdapter<CmsNews> {
	final UserSignActivity owner;

	NewsListener(UserSignActivity activity) {
		this.owner = activity;
	}

	@Override
	public void OnPaserComplete(CmsNews news) {
		if (news != null && news.getContent() != null)
			owner.signRuleView.setText(Html.fromHtml(news.getContent()));
	}
}
