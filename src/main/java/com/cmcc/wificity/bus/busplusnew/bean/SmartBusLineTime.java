/*
 * Describes one line serving a stop together with its nearest bus, mixing text fields, a primitive
 * double and two boxed Integers. Accessors only store and return values; nothing here computes or
 * checks arrival data.
 */
package com.cmcc.wificity.bus.busplusnew.bean;

/** One line passing a stop with its nearest bus (LineSelect). */
public class SmartBusLineTime {
	private String lineNumber;
	private String FBackSign;
	private String LNodeId;
	private String stationName;
	private String arrivleNum;
	/**
	 * Coordinates are strings here, unlike SmartBusStopBean, which holds them as doubles, so
	 * convert them before comparing the two.
	 */
	private String minlatitude;
	private String minlongitude;
	/**
	 * A string flag rather than a boolean, so compare it by text with equals.
	 */
	private String isValid;
	/**
	 * Primitive double, so an unset value reads as 0.0, which cannot be told apart from a real
	 * zero.
	 */
	private double arrivle_time;
	/**
	 * Boxed Integer, so it is null if never set. Unboxing it, as in int m = getArriveMinute(),
	 * then throws NullPointerException.
	 */
	private Integer arriveMinute;
	/**
	 * Also a boxed Integer with the same null risk on unboxing, while the similar arrivleNum is
	 * kept as a string.
	 */
	private Integer stationNum;
	private String startingStation;
	private String endStation;

	public String getLineNumber() {
		return lineNumber;
	}

	public void setLineNumber(String lineNumber) {
		this.lineNumber = lineNumber;
	}

	public String getFBackSign() {
		return FBackSign;
	}

	public void setFBackSign(String FBackSign) {
		this.FBackSign = FBackSign;
	}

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

	public String getArrivleNum() {
		return arrivleNum;
	}

	public void setArrivleNum(String arrivleNum) {
		this.arrivleNum = arrivleNum;
	}

	public String getMinlatitude() {
		return minlatitude;
	}

	public void setMinlatitude(String minlatitude) {
		this.minlatitude = minlatitude;
	}

	public String getMinlongitude() {
		return minlongitude;
	}

	public void setMinlongitude(String minlongitude) {
		this.minlongitude = minlongitude;
	}

	public String getIsValid() {
		return isValid;
	}

	public void setIsValid(String isValid) {
		this.isValid = isValid;
	}

	public double getArrivle_time() {
		return arrivle_time;
	}

	public void setArrivle_time(double arrivle_time) {
		this.arrivle_time = arrivle_time;
	}

	public Integer getArriveMinute() {
		return arriveMinute;
	}

	public void setArriveMinute(Integer arriveMinute) {
		this.arriveMinute = arriveMinute;
	}

	public Integer getStationNum() {
		return stationNum;
	}

	public void setStationNum(Integer stationNum) {
		this.stationNum = stationNum;
	}

	public String getStartingStation() {
		return startingStation;
	}

	public void setStartingStation(String startingStation) {
		this.startingStation = startingStation;
	}

	public String getEndStation() {
		return endStation;
	}

	public void setEndStation(String endStation) {
		this.endStation = endStation;
	}

}
