/*
 * Plain holder of an app's id and name, filled through its setters by AppListTask.
 */
package com.cmcc.wificity.zactivityarea.bean;

/** One app of the activity filter. */
public class AppsBean {
	private String appId;
	private String appName;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}
}
