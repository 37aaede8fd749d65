/*
 * Click listener that ends its HomeSetActivity on any click, whichever view was tapped.
 */
package com.cmcc.wificity.activity;

import android.view.View;

/**
 * 退出点击监听器
 *
 * 点击时通过finish结束当前界面。
 */
final class FinishClickListener implements View.OnClickListener
{
	final HomeSetActivity activity;
	
	FinishClickListener(HomeSetActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick( View view )
	{
		activity.finish();
	}
}
