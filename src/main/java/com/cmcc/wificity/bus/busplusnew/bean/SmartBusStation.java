package com.cmcc.wificity.bus.busplusnew.bean;

/** A line as seen from a stop or a search: number, first and last stop, direction. */
public class SmartBusStation {
	private String lineNumber;
	private String startingStation;
	private String endStation;
	private String FBackSign;

	public String getLineNumber() {
		return lineNumber;
	}

	public void setLineNumber(String lineNumber) {
		this.lineNumber = lineNumber;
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

	public String getFBackSign() {
		return FBackSign;
	}

	public void setFBackSign(String FBackSign) {
		this.FBackSign = FBackSign;
	}

}
