package com.cmcc.wificity.activity.userinfo.calendar;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/** Chinese lunar dates for the sign-in calendar, computed with ICU's Chinese calendar. */
public class LunarCalendarHelper {
	private static final String[] DAYS = { "初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十", "十一", "十二",
			"十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十", "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十" };
	private static final String[] MONTHS = { "正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月" };
	private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
	private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
	private static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";

	public int lunarDay;

	/** The lunar day's name, or the lunar month's name on its first day; month may run over into the next or previous year. */
	public String getLunarDate(int year, int month, int day, boolean leapMonthName) {
		ChineseCalendar lunar = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
		lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
		if (lunarDay == 1) {
			return (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + MONTHS[lunar.get(ChineseCalendar.MONTH)];
		}
		return DAYS[lunarDay - 1];
	}

	public static String getLunarYear(int year) {
		return "" + STEMS.charAt(((year - 4) % 10 + 10) % 10) + BRANCHES.charAt(((year - 4) % 12 + 12) % 12);
	}

	public static String getZodiac(int year) {
		return String.valueOf(ANIMALS.charAt(((year - 4) % 12 + 12) % 12));
	}
}
