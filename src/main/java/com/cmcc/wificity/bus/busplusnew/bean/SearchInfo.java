package com.cmcc.wificity.bus.busplusnew.bean;

/** A line number or stop name offered while typing a search. */
public class SearchInfo {
	private String name;
	private String type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
