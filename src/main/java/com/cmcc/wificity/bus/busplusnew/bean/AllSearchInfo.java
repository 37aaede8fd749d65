package com.cmcc.wificity.bus.busplusnew.bean;

import java.util.List;

/** The line numbers and stop names the proxy lists for search suggestions. */
public class AllSearchInfo {
	private List<SearchInfo> infos;

	public List<SearchInfo> getInfos() {
		return infos;
	}

	public void setInfos(List<SearchInfo> infos) {
		this.infos = infos;
	}
}
