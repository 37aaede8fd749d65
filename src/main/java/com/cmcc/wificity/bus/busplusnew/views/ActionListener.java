package com.cmcc.wificity.bus.busplusnew.views;

/**
 * 列表自定义接口
 * 
 */
public interface ActionListener {
	/**
	 * 重试按钮监听
	 */
	void onRetry();
}
