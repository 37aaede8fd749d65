// Stand-in for com.baidu.mapapi.map.Projection (Baidu map SDK): Web Mercator between points and MapView pixels.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
	private final BaiduMap map;

	Projection(BaiduMap map) {
		this.map = map;
	}

	private double worldSize() {
		return 256 * Math.pow(2, map.zoom);
	}

	private static double x(double lng, double size) {
		return (lng + 180) / 360 * size;
	}

	private static double y(double lat, double size) {
		double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
		return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
	}

	/**
	 * Assumes the map is never rotated or tilted, though the SDK's map can be.
	 */
	public Point toScreenLocation(LatLng point) {
		double size = worldSize();
		double px = x(point.longitude, size) - x(map.center.longitude, size) + map.view.getWidth() / 2.0;
		double py = y(point.latitude, size) - y(map.center.latitude, size) + map.view.getHeight() / 2.0;
		return new Point((int) Math.round(px), (int) Math.round(py));
	}

	public LatLng fromScreenLocation(Point point) {
		double size = worldSize();
		double px = point.x - map.view.getWidth() / 2.0 + x(map.center.longitude, size);
		double py = point.y - map.view.getHeight() / 2.0 + y(map.center.latitude, size);
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * py / size))));
		return new LatLng(lat, px / size * 360 - 180);
	}
}
