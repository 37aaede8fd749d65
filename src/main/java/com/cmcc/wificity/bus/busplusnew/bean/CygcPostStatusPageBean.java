/*
 * Holds one page of notifications in statuslist, which has no setter and may be null.
 */
package com.cmcc.wificity.bus.busplusnew.bean;

import java.util.List;

/** One page of notifications. */
public class CygcPostStatusPageBean {
	private List<CygcPostStatus> statuslist;

	public List<CygcPostStatus> getStatuslist() {
		return statuslist;
	}
}
