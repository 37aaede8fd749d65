/*
 * Holds one stop of a bus line for the arrival display: its name, node id and coordinates as text,
 * plus stops and minutes to the nearest bus. It is Serializable with a fixed serialVersionUID of
 * 1.
 */
package com.cmcc.wificity.bus.busplusnew.bean;

import java.io.Serializable;

/** One stop of a line with the nearest coming bus's stops away and minutes. */
public class ArraivlTimeBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String stationName;
	private String LNodeId;
	private String latitude;
	private String longitude;
	/**
	 * stationNum and arrivleMinute are boxed Integers that start as null. Callers must check them
	 * before unboxing, or an int conversion throws.
	 */
	private Integer stationNum;
	private Integer arrivleMinute;
	private boolean showBus;

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public String getLNodeId() {
		return LNodeId;
	}

	public void setLNodeId(String LNodeId) {
		this.LNodeId = LNodeId;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public Integer getStationNum() {
		return stationNum;
	}

	public void setStationNum(Integer stationNum) {
		this.stationNum = stationNum;
	}

	public Integer getArrivleMinute() {
		return arrivleMinute;
	}

	public void setArrivleMinute(Integer arrivleMinute) {
		this.arrivleMinute = arrivleMinute;
	}

	public void setShowBus(boolean showBus) {
		this.showBus = showBus;
	}

}
