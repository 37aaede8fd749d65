/*
 * Sign-in calendar: shows a month grid, a monthly sign-in summary and the number of make-up
 * sign-in cards, and offers make-up sign-ins. onCreate records today's year, month and day. Each
 * onResume and each month step calls addTextToTopTextView, which rebuilds the adapter for today
 * plus monthOffset months, sets the title and requests that month's sign-in log. The static
 * helpers take the activity explicitly and build JSON bodies for the log, make-up sign-in,
 * completion notice, sign info and status services. Each body goes to a loader together with a
 * listener that holds this activity.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.cqcity.busmaster.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.wificity.activity.loader.SignStateLoader;
import com.cmcc.wificity.activity.userinfo.bean.MyltysignBean;
import com.cmcc.wificity.activity.userinfo.bean.SignInLogBean;
import com.cmcc.wificity.activity.userinfo.loader.AwardNotiManager;
import com.cmcc.wificity.activity.userinfo.loader.MyLtySignLoader;
import com.cmcc.wificity.activity.userinfo.loader.SignInLogLoader;
import com.cmcc.wificity.config.server.ServerUrls;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.PhoneUtils;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.bus.busplusnew.views.MyGridView;
import com.cmcc.wificity.utils.AppConfig;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class SignCalendarActivity extends Activity {
	/**
	 * Rebuilt on every month change and by initCalendarGrid; dayLabels is refreshed from its
	 * cellDates each time.
	 */
	CalendarGridAdapter calendarAdapter = null;
	MyGridView calendarGrid = null;
	TextView monthTitle = null;
	private LinearLayout prevMonthButton, nextMonthButton;
	/**
	 * Months away from the current month: 0 is this month and -1 the previous one. Only
	 * showNextMonth and showPreviousMonth change it.
	 */
	int monthOffset = 0;
	int dayOffset = 0;
	/**
	 * year, month and day hold today's date, parsed once in onCreate and passed unchanged to every
	 * adapter.
	 */
	int year = 0;
	int month = 0;
	int day = 0;
	private String today = "";
	private String firstDayOfMonth = "";
	String[] dayLabels;
	TextView summaryText;
	TextView supplementText;
	ProgressDialog progressDialog;

	/**
	 * Builds the completion-notice request with the stored token (the empty string when none is
	 * stored) and a fixed rule id. Returns null if building fails.
	 */
	static HttpEntity buildNotiEntity() {
		JSONObject rootObj = new JSONObject();
		try {
			rootObj.put("method", "award.compNoti");
			JSONObject paramsObj = new JSONObject();
			paramsObj.put("tokenId", PreferenceUtils.getInstance().getSettingStr("usertokenId", ""));
			paramsObj.put("ruleId", "000018");
			rootObj.put("params", paramsObj);
			return new StringEntity(rootObj.toString(), "UTF-8");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds the make-up sign-in request for one date, in whatever format the caller passes.
	 * Returns null if building fails.
	 */
	static HttpEntity buildSupplyEntity(String date) {
		String userId = PreferenceUtils.getInstance().getSettingStr("user_userId", "");
		JSONObject rootObj = new JSONObject();
		try {
			rootObj.put("method", "award.supplySignIn");
			JSONObject paramsObj = new JSONObject();
			paramsObj.put("userId", userId);
			paramsObj.put("supplyDate", date);
			paramsObj.put("ruleId", "000033");
			rootObj.put("params", paramsObj);
			return new StringEntity(rootObj.toString(), "UTF-8");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds the sign-in log query for a start and end date, with the user id and stored token.
	 * Returns null if building fails.
	 */
	private static HttpEntity buildSignLogEntity(String startDate, String endDate) {
		String userId = PreferenceUtils.getInstance().getSettingStr("user_userId", "");
		JSONObject rootObj = new JSONObject();
		try {
			rootObj.put("method", "account.querySignInLog");
			JSONObject paramsObj = new JSONObject();
			paramsObj.put("userId", userId);
			paramsObj.put("startDate", startDate);
			paramsObj.put("endDate", endDate);
			paramsObj.put("tonken", PreferenceUtils.getInstance().getSettingStr("usertokenId", ""));
			rootObj.put("params", paramsObj);
			return new StringEntity(rootObj.toString(), "UTF-8");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	//用户签到信息请求
	static HttpEntity buildInfoEntity() {
		String userId = PreferenceUtils.getInstance().getSettingStr("user_userId", "");
		JSONObject rootObj = new JSONObject();
		try {
			rootObj.put("serviceName", "mkt_myltysign_info_req");
			rootObj.put("callType", "001");
			JSONObject paramsObj = new JSONObject();
			paramsObj.put("userId", userId);
			rootObj.put("params", paramsObj);
			return new StringEntity(rootObj.toString(), "UTF-8");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Opens a new cancelable dialog only when none exists or the current one is hidden.
	 */
	static void showProgressDialog(SignCalendarActivity activity) {
		if (activity.progressDialog == null || !activity.progressDialog.isShowing()) {
			activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.mail_register_progress));
			activity.progressDialog.setCancelable(true);
			activity.progressDialog.show();
		}
	}

	/**
	 * The count is wrapped in a red font tag, so passing 3 shows a red "3" inside the message.
	 */
	static void showSupplyCardCount(SignCalendarActivity activity, int count) {
		activity.supplementText.setText(Html.fromHtml("可签到/可补签，你还有 <font color=\"#ff0000\">"
				+ count + "</font> 张补签卡"));
	}

	/**
	 * Posts a status query with the device id and user id; the reply and the given content go to a
	 * new SignResultListener. If encoding or JSON building fails, the error is only logged and
	 * nothing is sent.
	 */
	static void querySignState(SignCalendarActivity activity, String content) {
		SignStateLoader loader = new SignStateLoader(activity, ServerUrls.MARKET_SERVICE_URL);
		JSONObject rootObj = new JSONObject();
		JSONObject paramsObj = new JSONObject();
		try {
			rootObj.put("serviceName", "mkt_qqjnzj_sts_req");
			rootObj.put("callType", "001");
			paramsObj.put("ucode", PhoneUtils.getDeviceId(activity));
			paramsObj.put("userId", PreferenceUtils.getInstance().getSettingStr("user_userId", ""));
			rootObj.put("params", paramsObj);
			StringEntity entity = new StringEntity(rootObj.toString(), "UTF-8");
			loader.setManagerListener(new SignResultListener(activity, content));
			loader.startManager(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens HomeSignActivity with all six strings as extras under the keys below; null values are
	 * passed through as extras too.
	 */
	static void openHomeSign(SignCalendarActivity activity, String content, String haveQqj, String haveNzj,
			String hasAct, String tip, String tipGet) {
		Intent intent = new Intent(activity, HomeSignActivity.class);
		intent.putExtra("Sign_content", content);
		intent.putExtra("haveQqj", haveQqj);
		intent.putExtra("haveNzj", haveNzj);
		intent.putExtra("hasAct", hasAct);
		intent.putExtra("tip", tip);
		intent.putExtra("tipGet", tipGet);
		activity.startActivity(intent);
	}

	// fills the calendar grid with the given dates, then loads the user's sign-in info
	static void initCalendarGrid(SignCalendarActivity activity, String[] dates) {
		activity.calendarGrid = (MyGridView) activity.findViewById(R.id.calendar_grid);
		activity.calendarAdapter = new CalendarGridAdapter(activity, activity, activity.getResources(),
				activity.monthOffset, activity.dayOffset, activity.year, activity.month, activity.day, dates);
		activity.dayLabels = activity.calendarAdapter.cellDates;
		activity.calendarGrid.setAdapter(activity.calendarAdapter);
		MyLtySignLoader loader = new MyLtySignLoader(activity,
				"http://203.0.113.10:18083/mkt/service/proxy");
		loader.setManagerListener(activity.infoListener);
		loader.startManager(buildInfoEntity());
	}

	/**
	 * Does nothing when no dialog exists or it is already hidden.
	 */
	static void dismissProgressDialog(SignCalendarActivity activity) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	/**
	 * The reply goes to signInfoListener rather than monthLogListener, so make-up results are
	 * handled apart from month log loads.
	 */
	static void supplySignIn(SignCalendarActivity activity, String date) {
		SignInLogLoader loader = new SignInLogLoader(activity, AppConfig.LIUCHENG_SERVER_V20);
		loader.setManagerListener(activity.signInfoListener);
		loader.startManager(buildSupplyEntity(date));
	}

	/**
	 * Sends the completion-notice request; the reply goes to noticeListener.
	 */
	static void queryCompNoti(SignCalendarActivity activity) {
		AwardNotiManager loader = new AwardNotiManager(activity, AppConfig.LIUCHENG_SERVER_V20);
		loader.setManagerListener(activity.noticeListener);
		loader.startManager(buildNotiEntity());
	}

	/**
	 * Moves one month forward and reloads the title and log; no upper limit is enforced here.
	 */
	static void showNextMonth(SignCalendarActivity activity) {
		activity.monthOffset++;
		activity.addTextToTopTextView(activity.monthTitle);
	}

	/**
	 * Moves one month back and reloads; no lower limit is enforced here.
	 */
	static void showPreviousMonth(SignCalendarActivity activity) {
		activity.monthOffset--;
		activity.addTextToTopTextView(activity.monthTitle);
	}

	/**
	 * Listener fields, each created with this activity, so the static helpers can hand them to
	 * loaders.
	 */
	AbstractWebLoadManager.OnWebLoadListener<SignInLogBean> signInfoListener = new SignInfoListener(this);

	private AbstractWebLoadManager.OnWebLoadListener<SignInLogBean> monthLogListener = new MonthLogListener(this);

	AbstractWebLoadManager.OnWebLoadListener<String[]> noticeListener = new SignInListener(this);

	AbstractWebLoadManager.OnWebLoadListener<MyltysignBean> infoListener = new SignCardListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_calendar_activity);

		monthOffset = 0;
		dayOffset = 0;
		Date date = new Date();
		// "yyyy-M-d" has no zero padding, e.g. "2024-3-7", so splitting on "-" gives year 2024,
		// month 3 and day 7.
		SimpleDateFormat ff = new SimpleDateFormat("yyyy-M-d");
		today = ff.format(date);
		year = Integer.parseInt(today.split("-")[0]);
		month = Integer.parseInt(today.split("-")[1]);
		day = Integer.parseInt(today.split("-")[2]);
		monthTitle = (TextView) findViewById(R.id.signin_calendar_month);
		summaryText = (TextView) findViewById(R.id.signin_calendar_summary);
		nextMonthButton = (LinearLayout) findViewById(R.id.signin_calendar_nextMonth);
		// Next uses SignCalendarActionClickListener and previous uses
		// SignCalendarRetryClickListener.
		nextMonthButton.setOnClickListener(new SignCalendarActionClickListener(this));
		prevMonthButton = (LinearLayout) findViewById(R.id.signin_calendar_prevMonth);
		prevMonthButton.setOnClickListener(new SignCalendarRetryClickListener(this));
		supplementText = (TextView) findViewById(R.id.signin_calendar_supplement);
	}

	@Override
	protected void onResume() {
		// Runs after onCreate and again on every return to the screen, so the title and log are
		// reloaded each time.
		super.onResume();
		addTextToTopTextView(monthTitle);
	}

	public void addTextToTopTextView(TextView view) {
		// A fresh adapter built with no dates works out the selected year and month for
		// monthOffset. It is not attached to the grid here.
		calendarAdapter = new CalendarGridAdapter(this, this, getResources(),
				monthOffset, dayOffset, year, month, day, new String[0]);
		dayLabels = calendarAdapter.cellDates;
		StringBuffer txtDate = new StringBuffer();
		
		String month = calendarAdapter.getSelectedMonth();
		// Single-digit months are zero-padded, so the title reads e.g. "2024.03" and the dates
		// "2024-03-01".
		if(calendarAdapter.getSelectedMonth().length()==1){
			month="0"+calendarAdapter.getSelectedMonth();
		}
		txtDate.append( calendarAdapter.getSelectedYear())
				.append(".").append(month).append("\t");
		view.setText(txtDate);
		// The summary resets to zero days each time; this method never sets the real counts.
		String countStr = "本月签到 <font color=\"#ff0000\">"+"0"+"</font> 天，已连续签到 <font color=\"#ff0000\">"+0+"</font> 天";
		summaryText.setText(Html.fromHtml(countStr));
		view.setTypeface(Typeface.DEFAULT_BOLD);
		 // Last day of the month: 30 for April, June, September and November. February gets 29 in
		 // leap years (divisible by 400, or by 4 but not by 100), so 2000 and 2024 give 29 and
		 // 1900 gives 28. Every other month gets 31.
		 String dayOfMonth = "31";
		if(month.equals("04")||month.equals("06")||month.equals("09")||month.equals("11")){
			dayOfMonth="30";
		}
		if(month.equals("02")){
			int y=Integer.parseInt(calendarAdapter.getSelectedYear());
			if (y % 400 == 0 || (y % 4 == 0 && y % 100 != 0)) {
				dayOfMonth="29";
			}else{
				dayOfMonth="28";
			}
		}
		firstDayOfMonth=calendarAdapter.getSelectedYear()+"-"+month+"-01";
		// For March 2024 this requests "2024-03-01" through "2024-03-31".
		String startDate =calendarAdapter.getSelectedYear()+"-"+month+"-01";
		String endDate = calendarAdapter.getSelectedYear()+"-"+month+"-"+dayOfMonth;
		SignInLogLoader logloader = new SignInLogLoader(this,
				AppConfig.LIUCHENG_SERVER_V20);
		logloader.setManagerListener(monthLogListener);
		// The month's log reply goes to monthLogListener.
		logloader.startManager(buildSignLogEntity(startDate,endDate));
	}
}
