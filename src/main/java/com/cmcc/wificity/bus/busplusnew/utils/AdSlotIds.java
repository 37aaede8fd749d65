/*
 * Holds ad slot identifier strings, each built as "ADL", then BusPlusHelper.appId, then the slot
 * number, with no separator; slot 10, for example, is "ADL" + appId + "10". The strings are
 * computed once when this class is initialized, so they carry whatever value appId held at that
 * moment.
 */
package com.cmcc.wificity.bus.busplusnew.utils;

/**
 * 广告位ID：ADL + appId + 模板编号
 */
public final class AdSlotIds {
	
	public static final Integer LIST_LIMIT = 5;
	
	public static final String AD_SLOT_1 = "ADL" + BusPlusHelper.appId + "1";
	public static final String AD_SLOT_2 = "ADL" + BusPlusHelper.appId + "2";
	public static final String AD_SLOT_3 = "ADL" + BusPlusHelper.appId + "3";
	public static final String AD_SLOT_4 = "ADL" + BusPlusHelper.appId + "4";
	public static final String AD_SLOT_5 = "ADL" + BusPlusHelper.appId + "5";
	public static final String AD_SLOT_6 = "ADL" + BusPlusHelper.appId + "6";
	public static final String AD_SLOT_7 = "ADL" + BusPlusHelper.appId + "7";
	public static final String AD_SLOT_8 = "ADL" + BusPlusHelper.appId + "8";
	public static final String AD_SLOT_9 = "ADL" + BusPlusHelper.appId + "9";
	public static final String AD_SLOT_10 = "ADL" + BusPlusHelper.appId + "10";
	public static final String AD_SLOT_11 = "ADL" + BusPlusHelper.appId + "11";
	public static final String AD_SLOT_12 = "ADL" + BusPlusHelper.appId + "12";
	public static final String AD_SLOT_13 = "ADL" + BusPlusHelper.appId + "13";
	public static final String AD_SLOT_14 = "ADL" + BusPlusHelper.appId + "14";
	public static final String AD_SLOT_15 = "ADL" + BusPlusHelper.appId + "15";
	public static final String AD_SLOT_16 = "ADL" + BusPlusHelper.appId + "16";
	public static final String AD_SLOT_17 = "ADL" + BusPlusHelper.appId + "17";
	public static final String AD_SLOT_18 = "ADL" + BusPlusHelper.appId + "18";
	public static final String AD_SLOT_37 = "ADL" + BusPlusHelper.appId + "37";
	public static final String AD_SLOT_38 = "ADL" + BusPlusHelper.appId + "38";
	public static final String AD_SLOT_41 = "ADL" + BusPlusHelper.appId + "41";
	/**
	 * These aliases are the very same strings as slots 3 to 6, so renumbering one of those slots
	 * changes the matching alias too.
	 */
	public static final String lineTimeAd = AD_SLOT_3, lineTimeSecondAd = AD_SLOT_4, routeDetailTop = AD_SLOT_5, routeDetailBottom = AD_SLOT_6;
	
}
