/*
 * Holds the settings of one arrival reminder as plain fields with pass-through accessors; nothing
 * here schedules or checks the reminder.
 */
package com.cmcc.wificity.bus.busplusnew.bean;

/** The arrival reminder: line, direction, bus, stop and how many stops ahead to remind. */
public class SmartBusRemindBean {
	private String id;
	private String lineNumber;
	private String fback;
	private String deviceID;
	private String stationName;
	/**
	 * Boxed Integer, null when unset, and unboxing it to an int then throws NullPointerException.
	 * Check for null before any arithmetic, such as comparing it with a stop count.
	 */
	private Integer remindNum;
	private String createDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLineNumber() {
		return lineNumber;
	}

	public void setLineNumber(String lineNumber) {
		this.lineNumber = lineNumber;
	}

	public String getFback() {
		return fback;
	}

	public void setFback(String fback) {
		this.fback = fback;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public Integer getRemindNum() {
		return remindNum;
	}

	public void setRemindNum(Integer remindNum) {
		this.remindNum = remindNum;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

}
