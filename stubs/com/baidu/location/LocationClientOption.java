// Stand-in for com.baidu.location.LocationClientOption (Baidu location SDK): options the stand-in client ignores.
package com.baidu.location;

public class LocationClientOption {
	public static final int GpsFirst = 1;

	public void setOpenGps(boolean open) {
	}

	public void setCoorType(String type) {
	}

	public void setServiceName(String name) {
	}

	public void setPoiExtraInfo(boolean extra) {
	}

	public void setScanSpan(int millis) {
	}

	public void setPriority(int priority) {
	}

	public void setPoiNumber(int number) {
	}

	public void disableCache(boolean disable) {
	}
}
