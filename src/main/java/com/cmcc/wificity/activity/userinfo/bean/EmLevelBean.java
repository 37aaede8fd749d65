/*
 * Holds one level row of the grade.query answer as plain strings, filled through setters by
 * whoever parses the response. Values are stored exactly as given, with no parsing or checks, so
 * award values stay text and every unset field reads as null.
 */
package com.cmcc.wificity.activity.userinfo.bean;

/** One level of the level rules (grade.query). */
public class EmLevelBean {
	private String gradeId;
	private String gradeImgPath;
	private String gradeName;
	private String gradeNo;
	private String awardId;
	private String awardName;
	private String awardValue;
	private String aMaxwardValue;

	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}

	public String getGradeImgPath() {
		return gradeImgPath;
	}

	public void setGradeImgPath(String gradeImgPath) {
		this.gradeImgPath = gradeImgPath;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public void setGradeNo(String gradeNo) {
		this.gradeNo = gradeNo;
	}

	public void setAwardId(String awardId) {
		this.awardId = awardId;
	}

	public void setAwardName(String awardName) {
		this.awardName = awardName;
	}

	public String getAwardValue() {
		return awardValue;
	}

	public void setAwardValue(String awardValue) {
		this.awardValue = awardValue;
	}

	/**
	 * Read alongside getAwardValue, and returned as the same string that was set.
	 */
	public String getaMaxwardValue() {
		return aMaxwardValue;
	}

	public void setaMaxwardValue(String aMaxwardValue) {
		this.aMaxwardValue = aMaxwardValue;
	}
}
