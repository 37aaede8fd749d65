/*
 * Carries the arrival of the next bus at one boarding stop of a transfer plan, with the line, the
 * stops where you get on and off, the stop's position and an error text. Apart from the int id,
 * every field is a String, so the reader must parse minutes, stop counts and coordinates.
 * Accessors store and return values unchanged.
 */
package com.cmcc.wificity.bus.busplusnew.bean;

/** The first bus's arrival at one boarding stop of a transfer plan (m=transferTime). */
public class SmartBusTransferBusTime {
	/**
	 * Primitive int, so an unset id reads as 0.
	 */
	private int id;
	private String lineName;
	private String getOnStation;
	private String getOffStation;
	private String error;
	private String lineNumber;
	private String startStation;
	private String endStation;
	private String FBackSign;
	private String LNodeId;
	/**
	 * Longitude and latitude strings, named stationLng and stationLat here rather than the
	 * minlongitude and minlatitude pair of the other stop beans.
	 */
	private String stationLng;
	private String stationLat;
	/**
	 * Capitalised like FBackSign and LNodeId. Its accessor pair is getDeviceID and setDeviceID,
	 * the same names SmartBusRemindBean uses.
	 */
	private String DeviceID;
	/**
	 * Minutes held as text, unlike the Integer arriveMinute of SmartBusLineTime.
	 * Integer.parseInt("5") gives 5, but it throws NumberFormatException on null or on text such
	 * as "5.0".
	 */
	private String arrivleMinute;
	/**
	 * The stop count is a string too, so the same parsing rule applies.
	 */
	private String stationNum;
	private String stationName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLineName() {
		return lineName;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	public String getGetOnStation() {
		return getOnStation;
	}

	public void setGetOnStation(String getOnStation) {
		this.getOnStation = getOnStation;
	}

	public String getGetOffStation() {
		return getOffStation;
	}

	public void setGetOffStation(String getOffStation) {
		this.getOffStation = getOffStation;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getLineNumber() {
		return lineNumber;
	}

	public void setLineNumber(String lineNumber) {
		this.lineNumber = lineNumber;
	}

	public String getStartStation() {
		return startStation;
	}

	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}

	public String getEndStation() {
		return endStation;
	}

	public void setEndStation(String endStation) {
		this.endStation = endStation;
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

	public String getStationLng() {
		return stationLng;
	}

	public void setStationLng(String stationLng) {
		this.stationLng = stationLng;
	}

	public String getStationLat() {
		return stationLat;
	}

	public void setStationLat(String stationLat) {
		this.stationLat = stationLat;
	}

	public String getDeviceID() {
		return DeviceID;
	}

	public void setDeviceID(String DeviceID) {
		this.DeviceID = DeviceID;
	}

	public String getArrivleMinute() {
		return arrivleMinute;
	}

	public void setArrivleMinute(String arrivleMinute) {
		this.arrivleMinute = arrivleMinute;
	}

	public String getStationNum() {
		return stationNum;
	}

	public void setStationNum(String stationNum) {
		this.stationNum = stationNum;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}
}
