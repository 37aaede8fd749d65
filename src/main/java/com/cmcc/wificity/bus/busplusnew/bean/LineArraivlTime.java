package com.cmcc.wificity.bus.busplusnew.bean;

import java.io.Serializable;
import java.util.List;

/** A line's timetable at one stop: first and last bus, fare, the stops with arrival minutes and the coming buses (arrivleTime/arrivleRemind). */
public class LineArraivlTime implements Serializable {
	private static final long serialVersionUID = 1L;
	private String startTime;
	private String endTime;
	private String price;
	private List<ArraivlTimeBean> list;
	private List<BusLocation> busList;

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public List<ArraivlTimeBean> getList() {
		return list;
	}

	public void setList(List<ArraivlTimeBean> list) {
		this.list = list;
	}

	public List<BusLocation> getBusList() {
		return busList;
	}

	public void setBusList(List<BusLocation> busList) {
		this.busList = busList;
	}

}
