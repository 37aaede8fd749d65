/*
 * Mirrors one stored row of recent lookups or favourites, with every column kept as a String.
 * Numeric columns such as coordinates or counts must be parsed by whoever reads them. Getters and
 * setters pass values through without checks or conversion, and an unset field reads as null.
 */
package com.cmcc.wificity.bus.busplusnew.bean;

/** A row of recent lookups or favourites (bus_history, bus_collect); flag 1 stop, 2 line at a stop, 3 line, 4 read only. */
public class SmartBusDBean {
	/**
	 * Named with a leading underscore, so its accessors are get_id and set_id rather than getId
	 * and setId.
	 */
	private String _id;
	private String line_id;
	private String line_name;
	private String node_id;
	private String start_station;
	private String end_station;
	private String station_id;
	private String station_name;
	private String line_station_desc;
	/**
	 * Latitude and longitude are text, not double, so parse them before using them as coordinates,
	 * and expect null if they were never set.
	 */
	private String station_latitude;
	private String station_longitude;
	private String fback;
	/**
	 * Stored as text, so the kind codes must be compared as strings such as "1" with equals, not
	 * as ints.
	 */
	private String flag;
	/**
	 * Held as text, and sorting on it as a string puts "10" before "9", so convert it before any
	 * numeric ordering.
	 */
	private String list_num;
	private String state;
	private String created_time;

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getLine_id() {
		return line_id;
	}

	public void setLine_id(String line_id) {
		this.line_id = line_id;
	}

	public void setLine_name(String line_name) {
		this.line_name = line_name;
	}

	public String getNode_id() {
		return node_id;
	}

	public void setNode_id(String node_id) {
		this.node_id = node_id;
	}

	public String getStart_station() {
		return start_station;
	}

	public void setStart_station(String start_station) {
		this.start_station = start_station;
	}

	public String getEnd_station() {
		return end_station;
	}

	public void setEnd_station(String end_station) {
		this.end_station = end_station;
	}

	public void setStation_id(String station_id) {
		this.station_id = station_id;
	}

	public String getStation_name() {
		return station_name;
	}

	public void setStation_name(String station_name) {
		this.station_name = station_name;
	}

	public String getLine_station_desc() {
		return line_station_desc;
	}

	public void setLine_station_desc(String line_station_desc) {
		this.line_station_desc = line_station_desc;
	}

	public String getStation_latitude() {
		return station_latitude;
	}

	public void setStation_latitude(String station_latitude) {
		this.station_latitude = station_latitude;
	}

	public String getStation_longitude() {
		return station_longitude;
	}

	public void setStation_longitude(String station_longitude) {
		this.station_longitude = station_longitude;
	}

	public String getFback() {
		return fback;
	}

	public void setFback(String fback) {
		this.fback = fback;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getList_num() {
		return list_num;
	}

	public void setList_num(String list_num) {
		this.list_num = list_num;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setCreated_time(String created_time) {
		this.created_time = created_time;
	}

}
