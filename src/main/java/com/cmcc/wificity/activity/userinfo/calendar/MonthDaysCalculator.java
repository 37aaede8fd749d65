package com.cmcc.wificity.activity.userinfo.calendar;

/** Days in a month; month 0 is the December before January. */
public class MonthDaysCalculator {
	public int dayOfWeek;

	public int getDaysOfMonth(boolean leapYear, int month) {
		switch (month) {
		case 2:
			return leapYear ? 29 : 28;
		case 4:
		case 6:
		case 9:
		case 11:
			return 30;
		default:
			return 31;
		}
	}
}
