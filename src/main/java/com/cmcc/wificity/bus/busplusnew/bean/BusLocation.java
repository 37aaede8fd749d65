/*
 * Describes one running bus of a line: plate and device id, the stop indexes it sits between, its
 * coordinates, and its distance to the asked stop in stops and time. All of these are plain fields
 * with getters and setters.
 */
package com.cmcc.wificity.bus.busplusnew.bean;

import java.io.Serializable;

/** One running bus: plate, position between stops, coordinates and how far it is from the asked stop. */
public class BusLocation implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * station_num and arrivle_time are kept as strings, unlike the Integer positions and double
	 * coordinates. Any arithmetic on them needs parsing first.
	 */
	private String station_num;
	private String arrivle_time;
	/**
	 * startPosition and endPosition are boxed and may be null, while the double coordinates
	 * default to 0.0 when never set.
	 */
	private Integer startPosition;
	private Integer endPosition;
	private double minlatitude;
	private double minlongitude;
	private String busnum;
	private String num;
	private String deviceID;

	public String getStation_num() {
		return station_num;
	}

	public void setStation_num(String station_num) {
		this.station_num = station_num;
	}

	public String getArrivle_time() {
		return arrivle_time;
	}

	public void setArrivle_time(String arrivle_time) {
		this.arrivle_time = arrivle_time;
	}

	public Integer getStartPosition() {
		return startPosition;
	}

	public void setStartPosition(Integer startPosition) {
		this.startPosition = startPosition;
	}

	public Integer getEndPosition() {
		return endPosition;
	}

	public void setEndPosition(Integer endPosition) {
		this.endPosition = endPosition;
	}

	public double getMinlatitude() {
		return minlatitude;
	}

	public void setMinlatitude(double minlatitude) {
		this.minlatitude = minlatitude;
	}

	public double getMinlongitude() {
		return minlongitude;
	}

	public void setMinlongitude(double minlongitude) {
		this.minlongitude = minlongitude;
	}

	public String getBusnum() {
		return busnum;
	}

	public void setBusnum(String busnum) {
		this.busnum = busnum;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

}
