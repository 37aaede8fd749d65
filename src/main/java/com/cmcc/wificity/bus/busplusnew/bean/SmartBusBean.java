package com.cmcc.wificity.bus.busplusnew.bean;

/** A line found by its number: its outward direction (getLinesByLineNumber). */
public class SmartBusBean {
	private SmartBusStation stationGo;

	public SmartBusStation getStationGo() {
		return stationGo;
	}

	public void setStationGo(SmartBusStation stationGo) {
		this.stationGo = stationGo;
	}

}
