// Stand-in for com.baidu.mapapi.map.OverlayOptions (Baidu map SDK): builds an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
	abstract Overlay build();
}
