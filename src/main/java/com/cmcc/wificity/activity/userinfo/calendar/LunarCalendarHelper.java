/*
 * Turns a Gregorian date into a lunar day or month name. It counts days from lunar 1900-01-01,
 * strips whole lunar years off through the YEARS table, then walks months and any leap month down
 * to the day. getLunarDate also leaves the 1-based lunar day in lunarDay, so a caller reads that
 * field after the call. The stem-branch name and the animal come from static methods that use the
 * Gregorian year alone.
 */
package com.cmcc.wificity.activity.userinfo.calendar;

import java.util.GregorianCalendar;
import java.util.TimeZone;

/** Chinese lunar dates for the sign-in calendar, 1900 to 2100, from the table of the lunar years' months. */
public class LunarCalendarHelper {
	private static final String[] DAYS = { "初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十", "十一", "十二",
			"十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十", "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十" };
	private static final String[] MONTHS = { "正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月" };
	private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
	private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
	private static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
	/**
	 * One entry a lunar year from 1900: bit 0x8000 >> (m - 1) set when month m has 30 days (else 29), the low four bits
	 * the month that a leap month follows (0: none), bit 0x10000 set when that leap month has 30 days.
	 */
	private static final int[] YEARS = {
			0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
			0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x18da3, 0x095b0, 0x14977,
			0x04970, 0x0a4b0, 0x1b0b6, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
			0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
			0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
			0x06ca0, 0x0b550, 0x15355, 0x04db0, 0x025b0, 0x18573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
			0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
			0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
			0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x1ad47, 0x0ab60, 0x09570,
			0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096e5, 0x092e0,
			0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
			0x0a950, 0x0b4a0, 0x0bca4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x05270, 0x0a930,
			0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4f0, 0x05260, 0x0ea65, 0x0d520,
			0x0daa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
			0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
			0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
			0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
			0x092d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
			0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
			0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
			0x0d520 };
	/** Lunar 1900-01-01, 1900-01-31 in days since 1970-01-01. */
	private static final long FIRST_DAY = -25537;

	/**
	 * Overwritten by every getLunarDate call, so it holds the day of the latest call only.
	 */
	public int lunarDay;

	/** The lunar day's name, or the lunar month's name on its first day; month may run over into the next or previous year. */
	public String getLunarDate(int year, int month, int day, boolean leapMonthName) {
		// UTC with cleared fields puts the time at midnight with no offset or daylight shift, so
		// dividing the milliseconds by 86400000 gives a whole day count.
		GregorianCalendar date = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		date.clear();
		date.set(year, month - 1, day);
		// Subtracting the negative FIRST_DAY adds its size: 1970-01-01 gives 0 + 25537 = 25537
		// days into lunar 1900.
		long days = date.getTimeInMillis() / 86400000L - FIRST_DAY;
		int y = 0;
		// Whole lunar years are stripped off until fewer days than a year remain. The date must
		// fall within the years the table covers.
		while (days >= yearDays(YEARS[y]))
			days -= yearDays(YEARS[y++]);
		int info = YEARS[y];
		for (int m = 1;; m++) {
			// 0x10000 >> m is the same bit as 0x8000 >> (m - 1). Take days = 45 with a 30-day
			// first month and a 29-day second month: after month 1, 15 days remain. Since 15 < 29,
			// the call returns day index 15, 十六 of 二月.
			int length = (info & (0x10000 >> m)) != 0 ? 30 : 29;
			if (days < length)
				return name(MONTHS[m - 1], (int) days);
			days -= length;
			// The leap month comes directly after its base month, so it is tried only once month
			// m's own days are used up.
			if (m == (info & 0xf)) {
				if (days < leapDays(info))
					return name("闰" + MONTHS[m - 1], (int) days);
				days -= leapDays(info);
			}
		}
	}

	private String name(String monthName, int dayIndex) {
		lunarDay = dayIndex + 1;
		// Day 1 shows the month name in place of 初一.
		return lunarDay == 1 ? monthName : DAYS[dayIndex];
	}

	private static int yearDays(int info) {
		// The count is twelve 29-day months, plus one day for each 30-day bit from 0x8000 to 0x10,
		// plus the leap month. Seven such bits and no leap month give 348 + 7 = 355.
		int days = 12 * 29 + leapDays(info);
		for (int bit = 0x8000; bit > 0x8; bit >>= 1)
			if ((info & bit) != 0)
				days++;
		return days;
	}

	private static int leapDays(int info) {
		return (info & 0xf) == 0 ? 0 : (info & 0x10000) != 0 ? 30 : 29;
	}

	public static String getLunarYear(int year) {
		// Years are offset by 4 and normalised to stay non-negative for small years. For 2024,
		// 2020 % 10 = 0 gives 甲 and 2020 % 12 = 4 gives 辰, so the result is 甲辰.
		return "" + STEMS.charAt(((year - 4) % 10 + 10) % 10) + BRANCHES.charAt(((year - 4) % 12 + 12) % 12);
	}

	public static String getZodiac(int year) {
		return String.valueOf(ANIMALS.charAt(((year - 4) % 12 + 12) % 12));
	}
}
