/*
 * Click listener that calls openPersonalCenter on its HomeSetActivity for every click, ignoring
 * the clicked view.
 */
package com.cmcc.wificity.activity;

import android.view.View;

/**
 * 个人中心点击监听器
 *
 * 点击时打开个人中心
 */
final class HomeSetTaskClickListener implements View.OnClickListener
{
	final HomeSetActivity activity;
	
	HomeSetTaskClickListener(HomeSetActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick( View view )
	{
		activity.openPersonalCenter();
	}
}
