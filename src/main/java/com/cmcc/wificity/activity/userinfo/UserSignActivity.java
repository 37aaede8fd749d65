/*
 * Shows the user's sign-in count and today's sign-in state, and submits a sign-in. onCreate fills
 * the count from the attDays extra and hides the sign button. It then starts an award.queryAttInfo
 * request for the stored user id, answered by signInfoListener, and greys the button when
 * ISATTTODAY is true. sign greys the button before posting an award.compNoti request with the
 * stored token, answered by signRuleListener. enableSignButton restores the button, and loadNews
 * fetches news from a fixed search URL for newsListener.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.userinfo.bean.SignInfoBean;
import com.cmcc.wificity.activity.userinfo.loader.AwardNotiManager;
import com.cmcc.wificity.activity.userinfo.loader.SignInfoLoader;
import com.cmcc.wificity.cms.bean.CmsNews;
import com.cmcc.wificity.cms.manager.CmsNewsManager;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.NumberUtils;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.utils.AppConfig;
import com.cylalix.wicity.core.manager.ThemeManager;

import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/** 新签到*/
public class UserSignActivity extends Activity{
	
	TextView attDaysView;
	TextView signStatusView;
	TextView signRuleView;
	ImageButton signButton;
	
	// 进度框
	ProgressDialog progressDialog;

	/**
	 * The initial value is replaced in onCreate by the attDays extra, which is null when that
	 * extra is absent.
	 */
	String attDays = "0";
	boolean attendedToday = false;
	
	String searchNewsUrl = "http://203.0.113.10:17076/sh_restJson/services/jsonsupport/searchSimpleNews/1508999/client";
	AbstractWebLoadManager.OnWebLoadListener<CmsNews> newsListener = new NewsListener(this);
	AbstractWebLoadManager.OnWebLoadListener<String[]> signRuleListener = new SignRuleListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_sign);
		attendedToday = this.getIntent().getBooleanExtra("ISATTTODAY", false);
		attDays=this.getIntent().getStringExtra("attDays");
		attDaysView = (TextView) this.findViewById(R.id.user_sign_count);
		// The count is passed through NumberUtils.htmlText and the formatted resource is parsed as
		// HTML, so the string resource can wrap the number in markup.
		attDaysView.setText(Html.fromHtml(this.getString(R.string.user_sign_count,NumberUtils.htmlText(attDays))));
		signButton = (ImageButton) this.findViewById(R.id.sign_btn);
		signButton.setVisibility(View.GONE); //隐藏签到按钮
		//查询签到  信息
		SignInfoLoader mgr = new SignInfoLoader(this,AppConfig.SERVER_URL);
		// signInfoListener is declared below this method. Field initialisers run before onCreate,
		// so it is already set here.
		mgr.setManagerListener(signInfoListener);
		mgr.startManager(buildAttInfoEntity());
		// Greys the button straight away from the caller's flag, without waiting for the server's
		// reply.
		if(attendedToday)
			showSignedState();
		signButton.setOnClickListener(new SignClickListener(this));
		signRuleView = (TextView) this.findViewById(R.id.sign_rule_txt);
		signStatusView = (TextView) this.findViewById(R.id.sign_result_status);
	}
	
	private AbstractWebLoadManager.OnWebLoadListener<SignInfoBean> signInfoListener = new UserSignInfoListener(this);
	
	/**
	 * Disables the button and swaps in the gray ThemeManager drawable. enableSignButton reverses
	 * both changes.
	 */
	final void showSignedState() {
		signButton.setEnabled(false);
		signButton.setBackgroundDrawable(ThemeManager.getInstance().getDrawable(
				"user_sign_gray_btn_big"));
	}
	
	/**
	 * The token comes from the usertokenId preference and is an empty string when none is stored.
	 * Returns null if building the JSON or encoding it fails.
	 */
	static HttpEntity buildCompNotiEntity() {
		JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("method", "award.compNoti");
            JSONObject jsonparams = new JSONObject();
            jsonparams.put("tokenId",PreferenceUtils.getInstance().getSettingStr("usertokenId", ""));
            jsonparams.put("ruleId", "000018"); //签到的ID
            jsonRequest.put("params", jsonparams);
            return new StringEntity(jsonRequest.toString(), "UTF-8");
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
	}
	
	/**
	 * The user id comes from the user_userId preference and is empty when none is stored. Returns
	 * null on a JSON or encoding failure.
	 */
	private static HttpEntity buildAttInfoEntity(){
		JSONObject jsonRequest = new JSONObject();
		try {
			String userId = PreferenceUtils.getInstance().getSettingStr("user_userId", "");
			jsonRequest.put("method", "award.queryAttInfo");
			JSONObject jsonparams = new JSONObject();
			jsonparams.put("userId", userId);
			jsonRequest.put("params", jsonparams);
			return new StringEntity(jsonRequest.toString(), "UTF-8");
		} catch (JSONException ex) {
			ex.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	void showProgressDialog() {
		progressDialog = ProgressDialog.show(this, null, getString(R.string.mail_register_progress));
		// Cancelable, unlike the dialog on the password screen, so back can close it while a
		// request is still running.
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
	
	void enableSignButton() {
		signButton.setEnabled(true);
		signButton.setBackgroundDrawable(ThemeManager.getInstance().getDrawable(
				"user_signin_big"));
	}
	
	void loadNews() {
		// The request goes to the fixed searchNewsUrl rather than AppConfig.SERVER_URL, and the
		// reply reaches newsListener.
		CmsNewsManager newsManager = new CmsNewsManager(this, searchNewsUrl);
		newsManager.setManagerListener(newsListener);
		newsManager.startManager();
	}
	
	/** 提交签到*/
	void sign() {
		// The button is disabled before the request goes out, so a second tap cannot submit twice
		// while the first is pending.
		showSignedState();
		AwardNotiManager signManager = new AwardNotiManager(this, AppConfig.SERVER_URL);
		signManager.setManagerListener(signRuleListener);
		signManager.startManager(buildCompNotiEntity());
	}
	
}
