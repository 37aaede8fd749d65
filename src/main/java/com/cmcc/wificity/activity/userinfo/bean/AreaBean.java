package com.cmcc.wificity.activity.userinfo.bean;

/** One interest of the interests grid and whether it is selected (1) or not (0). */
public class AreaBean {
	private String areaName;
	private Integer area_state;

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public Integer getArea_state() {
		return area_state;
	}

	public void setArea_state(Integer area_state) {
		this.area_state = area_state;
	}
}
