/*
 * Holds a place for transfer planning, optionally paired with an end place when it records a whole
 * route. It implements Serializable so one instance can be written out whole. The end fields stay
 * null or 0.0 when only a start place is held.
 */
package com.cmcc.wificity.bus.busplusnew.bean;

import java.io.Serializable;

/** A transfer place or a saved route (start, and end when saved in bus_input). */
public class SmartBusTransferBean implements Serializable {
	/**
	 * An explicit serial version keeps the stream identifier fixed, so adding a field does not by
	 * itself make earlier serialized data unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String address;
	/**
	 * Primitive doubles default to 0.0, so a position of 0.0, 0.0 can mean unset as well as a real
	 * point; the same holds for endLat and endLng.
	 */
	private double lat;
	private double lng;
	private String endName;
	private String endAddress;
	private double endLat;
	private double endLng;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public String getEndName() {
		return endName;
	}

	public void setEndName(String endName) {
		this.endName = endName;
	}

	public String getEndAddress() {
		return endAddress;
	}

	public void setEndAddress(String endAddress) {
		this.endAddress = endAddress;
	}

	public double getEndLat() {
		return endLat;
	}

	public void setEndLat(double endLat) {
		this.endLat = endLat;
	}

	public double getEndLng() {
		return endLng;
	}

	public void setEndLng(double endLng) {
		this.endLng = endLng;
	}
}
