package com.cmcc.wificity.bus.smartbus;

import android.content.Intent;

import com.tytx.plugin.support.v4.app.Fragment;

/**
 * 页面Fragment的基类
 */
public abstract class SmartBusFragment extends Fragment {
	/**
	 * 宿主的Activity更新参数传回的数据
	 */
	public abstract void updateData(Object data);

	/**
	 * 从intent里面更新数据
	 */
	public abstract void updateFromIntent(Intent intent);
}
