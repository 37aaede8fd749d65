package com.cmcc.wificity.zactivityarea.bean;

/** One school of the sign-up form's school picker. */
public class SchoolBean {
	private final String schoolName;

	public SchoolBean(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getSchoolName() {
		return schoolName;
	}
}
