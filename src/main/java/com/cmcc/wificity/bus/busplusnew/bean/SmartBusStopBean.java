/*
 * Combines a stop in one direction with its numeric position, the user's distance from it and the
 * lines calling there. Accessors pass values through, and the distance is stored as given rather
 * than computed here.
 */
package com.cmcc.wificity.bus.busplusnew.bean;

import java.util.List;

/** A stop in one direction with its distance from the user and the lines that call there. */
public class SmartBusStopBean {
	private String LNodeId;
	private String stationName;
	private String FBackSign;
	/**
	 * Coordinates are primitive doubles, so an unset value reads 0.0 rather than null.
	 */
	private double minlongitude;
	private double minlatitude;
	/**
	 * Also 0.0 until set, so sorting stops by distance before it is filled puts those stops first.
	 */
	private double userDistance;
	/**
	 * The setter keeps the given list reference and the getter returns it, so changes made through
	 * either reference show in the bean. It is null until set.
	 */
	private List<SmartBusStation> lines;

	public String getLNodeId() {
		return LNodeId;
	}

	public void setLNodeId(String LNodeId) {
		this.LNodeId = LNodeId;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public String getFBackSign() {
		return FBackSign;
	}

	public void setFBackSign(String FBackSign) {
		this.FBackSign = FBackSign;
	}

	public double getMinlongitude() {
		return minlongitude;
	}

	public void setMinlongitude(double minlongitude) {
		this.minlongitude = minlongitude;
	}

	public double getMinlatitude() {
		return minlatitude;
	}

	public void setMinlatitude(double minlatitude) {
		this.minlatitude = minlatitude;
	}

	public double getUserDistance() {
		return userDistance;
	}

	public void setUserDistance(double userDistance) {
		this.userDistance = userDistance;
	}

	public List<SmartBusStation> getLines() {
		return lines;
	}

	public void setLines(List<SmartBusStation> lines) {
		this.lines = lines;
	}

}
