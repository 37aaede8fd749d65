/*
 * Maps the account server's six-digit result codes to Chinese texts for the user, in a table
 * filled once when the class loads; LoginResultCodes reuses it under its own name.
 */
package com.cmcc.wificity.utils;

import java.util.HashMap;
import java.util.Map;

/** Texts of the account server's result codes; "000000" is success. */
public class ResultUtils {
	/**
	 * Filled only by the static block below and never exposed, so reads go through getMessage.
	 */
	private static final Map<String, String> MESSAGES = new HashMap<String, String>();

	static {
		MESSAGES.put("000000", "操作成功");
		MESSAGES.put("100000", "其他错误");
		MESSAGES.put("100001", "失败");
		MESSAGES.put("100098", "参数为空");
		MESSAGES.put("100099", "参数错误");
		MESSAGES.put("203001", "该帐号已注册");
		MESSAGES.put("203008", "手机已被绑定");
		MESSAGES.put("203009", "该邮箱已注册");
		MESSAGES.put("203013", "密码设置失败");
		MESSAGES.put("203015", "验证码已发送，请查收");
		MESSAGES.put("203016", "抱歉，请重新获取短信验证码！");
		MESSAGES.put("203017", "该手机号码已超过当日可提交次数，请明天再试或者更换手机号");
		MESSAGES.put("203018", "已多次验证失败，请重新验证码发送申请");
		MESSAGES.put("203103", "帐号或密码错误");
		MESSAGES.put("203110", "该QQ号尚未绑定帐号");
	}

	protected ResultUtils() {
	}

	/**
	 * The literal is on the left, so a null code gives false instead of throwing.
	 */
	public static boolean isSuccess(String code) {
		return "000000".equals(code);
	}

	/** The text of a code, "" for an unknown one. */
	public static String getMessage(String code) {
		// The null check keeps null out of the lookup; an unknown code such as "999999" also gets
		// null here and becomes "".
		String message = code == null ? null : MESSAGES.get(code);
		return message == null ? "" : message;
	}

	/**
	 * getErrorMessage and getResultMessage give the same result as getMessage.
	 */
	public static String getErrorMessage(String code) {
		return getMessage(code);
	}

	public static String getResultMessage(String code) {
		return getMessage(code);
	}
}
