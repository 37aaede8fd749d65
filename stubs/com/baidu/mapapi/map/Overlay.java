// Stand-in for com.baidu.mapapi.map.Overlay (Baidu map SDK): something drawn on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
	BaiduMap map;
	int zIndex;
	boolean visible = true;

	public void remove() {
		if (map != null) {
			map.removeOverlay(this);
			map = null;
		}
	}
}
