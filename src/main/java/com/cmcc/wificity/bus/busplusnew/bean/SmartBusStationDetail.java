/*
 * Stores one stop of a line's ordered stop list, with every field a String, so sequence numbers,
 * distances and coordinates need parsing before any numeric use. Each accessor stores or returns
 * its field unchanged, and no ordering or range is enforced here. The order of stops is whatever
 * order the caller keeps the objects in.
 */
package com.cmcc.wificity.bus.busplusnew.bean;

/** One stop of a line in order (getLineStation). */
public class SmartBusStationDetail {
	/**
	 * The same LNodeId field name appears as a String in SmartBusLineTime, SmartBusStopBean and
	 * SmartBusTransferBusTime.
	 */
	private String LNodeId;
	/**
	 * A sequence number held as text. Sorting on it as a string puts "10" ahead of "2", so parse
	 * it before ordering stops.
	 */
	private String LNodeSequential;
	private String LNodeType;
	private String LNodeDistance;
	/**
	 * Coordinates are strings here, while SmartBusStopBean keeps doubles. Double.parseDouble
	 * converts them, but it throws NumberFormatException on malformed text and
	 * NullPointerException on null.
	 */
	private String minlongitude;
	private String minlatitude;
	private String maxlongitude;
	private String maxlatitude;
	private String lineNumber;
	/**
	 * Direction flag kept as text, like FBackSign in SmartBusStation, so compare both with equals
	 * rather than ==.
	 */
	private String FBackSign;
	private String limitedSpeed;
	private String broadcastText;
	private String stayTime;
	private String voiceNum;
	private String outInType;
	private String stationName;
	private String interval;
	private String seq;
	private String ifErec;
	private String erecCode;

	public String getLNodeId() {
		return LNodeId;
	}

	public void setLNodeId(String LNodeId) {
		this.LNodeId = LNodeId;
	}

	public void setLNodeSequential(String LNodeSequential) {
		this.LNodeSequential = LNodeSequential;
	}

	public void setLNodeType(String LNodeType) {
		this.LNodeType = LNodeType;
	}

	public void setLNodeDistance(String LNodeDistance) {
		this.LNodeDistance = LNodeDistance;
	}

	public String getMinlongitude() {
		return minlongitude;
	}

	public void setMinlongitude(String minlongitude) {
		this.minlongitude = minlongitude;
	}

	public String getMinlatitude() {
		return minlatitude;
	}

	public void setMinlatitude(String minlatitude) {
		this.minlatitude = minlatitude;
	}

	public void setMaxlongitude(String maxlongitude) {
		this.maxlongitude = maxlongitude;
	}

	public void setMaxlatitude(String maxlatitude) {
		this.maxlatitude = maxlatitude;
	}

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

	public void setLimitedSpeed(String limitedSpeed) {
		this.limitedSpeed = limitedSpeed;
	}

	public void setBroadcastText(String broadcastText) {
		this.broadcastText = broadcastText;
	}

	public void setStayTime(String stayTime) {
		this.stayTime = stayTime;
	}

	public void setVoiceNum(String voiceNum) {
		this.voiceNum = voiceNum;
	}

	public void setOutInType(String outInType) {
		this.outInType = outInType;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public void setIfErec(String ifErec) {
		this.ifErec = ifErec;
	}

	public void setErecCode(String erecCode) {
		this.erecCode = erecCode;
	}

}
