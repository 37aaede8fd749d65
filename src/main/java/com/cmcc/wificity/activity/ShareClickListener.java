/*
 * On a click, logs a local page-count entry tagged A1 for the share action, then starts an
 * activity for the custom cqcshare action with fixed promotional text in share_content.
 */
package com.cmcc.wificity.activity;

import android.content.Intent;
import android.view.View;

import com.cmcc.wificity.plus.core.utils.LocalPageCountUtil;

final class ShareClickListener implements View.OnClickListener {
	 final HomeSetActivity activity;
	 
	 ShareClickListener(HomeSetActivity homesetactivity)  {
		activity = homesetactivity;
	}
	
	@Override
	public final void onClick(View v) {
    	// getClass().getName() gives this listener's class name, not the activity's.
    	String Url = LocalPageCountUtil.getUrlData(getClass().getName(), "", "分享");
    	LocalPageCountUtil.sendLocalPage(activity, "A1", Url);
    	Intent shareIntent = new Intent(
				"android.intent.action.bus.cqcshare");
		shareIntent
				.putExtra(
						"share_content",
						"我正在使用#重庆城公交大师#，支持全重庆400多条公交线路的实时到站查询，掐点出门，让您的出行更便捷，真的很好用，推荐给大家！请到http://download.example下载！");
		activity.startActivity(shareIntent);
	 }
}
