/*
 * Settings screen that shows account, feedback, about, push, cache and update rows and drives
 * logout and the push-notification switch. onResume re-reads login and push state from
 * PreferenceUtils and looks up every view again, so the logout and password-reset controls follow
 * the stored is_login flag each time the screen returns. Logout runs from the confirmation dialog
 * through LogoutDialogClickListener into requestLogout and unbindPushAccount, and
 * LogoutStartListener calls logout() when that request starts. The push switch sends the current
 * pushEnabled value to the push service; PushToggleLoadListener flips and saves it on success,
 * then calls refreshPushToggle.
 */
package com.cmcc.wificity.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.cqcity.busmaster.WicityBaseCommenActivity;
import com.cmcc.wificity.activity.WicityMoreResetPwd;
import com.cmcc.wificity.activity.WicityValidationLoginActivity;
import com.cmcc.wificity.activity.userinfo.bean.CollectionResp;
import com.cmcc.wificity.db.AccountDatabase;
import com.cmcc.wificity.login.manager.PushSwitchWebManager;
import com.cmcc.wificity.login.net.LoginWebManager;
import com.cmcc.wificity.login.net.ResponseData;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.LocalPageCountUtil;
import com.cmcc.wificity.plus.core.utils.PhoneUtils;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.utils.AppConfig;
import com.cmcc.wificity.utils.UserConfig;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.elderen.client.manager.UnBindAccount;
import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置类主页
 *
 */
public class NewSettingActivity extends WicityBaseCommenActivity implements
		View.OnClickListener{

	private LinearLayout layoutAccountSafety;
	private LinearLayout layoutFeedback;
	private LinearLayout aboutLayout;
	/**
	 * Package-private, like logoutButton, so LogoutDialogClickListener can hide it after logout
	 * starts.
	 */
	LinearLayout resetPwdLayout;
	private LinearLayout layoutPushSetting;
	private LinearLayout layoutClearCache;
	private LinearLayout layoutUpdate;
	private ImageButton backButton;
	private Button pushToggleButton,Is0DataToggleButton;
	Button logoutButton;
	/**
	 * Token of the signed-in user, set by LogoutDialogClickListener from usertokenId just before
	 * requestLogout builds the logout body from it.
	 */
	String userToken;
	/**
	 * Current push switch state; onResume loads it from is_push_message with a default of true,
	 * and PushToggleLoadListener inverts it after the server accepts a change.
	 */
	boolean pushEnabled = false;
	private boolean loggedIn = false;
	private String deviceId = "";
	/**
	 * QQ SDK instance, created once in onCreate from appId and used by the logout dialog.
	 */
	com.tencent.tauth.c tencentApi;
	private String appId = "YOUR_QQ_APP_ID";
	/**
	 * Both listeners are created once per activity instance and reused by every request this
	 * screen starts.
	 */
	AbstractWebLoadManager.OnWebLoadListener<ResponseData> logoutListener = new LogoutStartListener(
			this);
	AbstractWebLoadManager.OnWebLoadListener<CollectionResp> pushToggleListener = new PushToggleLoadListener(
			this);

	/**
	 * Builds a UTF-8 JSON body of the form
	 * {"method":"account.logout","params":{"tokenId":tokenId}}; it returns null if building or
	 * encoding throws, and requestLogout passes that result on unchanged.
	 */
	static HttpEntity buildLogoutEntity(String tokenId) {
		HttpEntity httpentity = null;
		JSONObject localJSONObject = new JSONObject();
		try {
			localJSONObject.put("method", "account.logout");
			JSONObject localJSONObject2 = new JSONObject();
			localJSONObject2.put("tokenId", tokenId);
			localJSONObject.put("params", localJSONObject2);
			httpentity = new StringEntity(localJSONObject.toString(), "UTF-8");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return httpentity;
	}

	/**
	 * Builds a UTF-8 JSON body with action "switchStatus" and a body holding the device id, the
	 * fixed appType "gjds" and a flag read from pushEnabled at call time. For example, pushEnabled
	 * true gives flag "1", the state before PushToggleLoadListener flips it. Returns null if
	 * building fails.
	 */
	final HttpEntity buildSwitchStatusEntity() {
		HttpEntity httpentity = null;
		JSONObject localJSONObject = new JSONObject();
		try {
			localJSONObject.put("action", "switchStatus");
			JSONObject localJSONObject2 = new JSONObject();
			localJSONObject2.put("deviceid", deviceId);
			localJSONObject2.put("appType", "gjds");
			if (!pushEnabled)
				localJSONObject2.put("flag", "0");
			else
				localJSONObject2.put("flag", "1");
			localJSONObject.put("body", localJSONObject2);
			httpentity = new StringEntity(localJSONObject.toString(), "UTF-8");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return httpentity;
	}

	/**
	 * Collects model, channel id and the installed versionCode as a string, so versionCode 42
	 * gives cur_ver "42"; if the package lookup throws, cur_ver is left out of the map.
	 */
	private Map<String, String> buildDeviceParams() {
		Map map = new HashMap();
		map.put("model", "android");
		map.put("channelId", WicityApplication.CHANNEL_ID);
		try {
			PackageInfo packageinfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			map.put("cur_ver", packageinfo.versionCode + "");
		} catch (android.content.pm.PackageManager.NameNotFoundException namenotfoundexception) {
			namenotfoundexception.printStackTrace();
		}
		return map;
	}

	/**
	 * Sets the push button's background from pushEnabled; it needs pushToggleButton already looked
	 * up in onResume, and it must be called again whenever pushEnabled changes.
	 */
	final void refreshPushToggle() {
		if (pushEnabled)
			pushToggleButton.setBackgroundResource(R.drawable.switcherbutton_on);
		else
			pushToggleButton
					.setBackgroundResource(R.drawable.switcherbutton_default);
		
		
	}

	// 注销登录
	static void requestLogout(NewSettingActivity activity) {
		// Reads activity.userToken, so the caller must set it first; the listener's OnStart runs
		// logout(), clearing local state once the request begins.
		LoginWebManager loginWebManager = new LoginWebManager(activity, AppConfig.LOGIN_URL);
		loginWebManager.setManagerListener(activity.logoutListener);
		loginWebManager.startManager(buildLogoutEntity(activity.userToken));
	}

	// 解绑推送账号
	static void unbindPushAccount(NewSettingActivity activity) {
		// Unbinds this device id and the stored useraccount from the push service;
		// UnbindLoadListener only logs the returned message.
		UnBindAccount unBindAccount = new UnBindAccount("http://203.0.113.10:7008/push/service/api");
		unBindAccount.setLoadListener(new UnbindLoadListener(activity));
		String username = PreferenceUtils.getInstance().getSettingStr("useraccount", "");
		unBindAccount.unBind(PhoneUtils.getDeviceId(activity), username);
	}

	// 切换推送开关
	static void togglePush(NewSettingActivity activity) {
		// Posts the body from buildSwitchStatusEntity to the switchStatus endpoint, and
		// pushToggleListener handles the reply.
		PushSwitchWebManager pushSwitchWebManager = new PushSwitchWebManager(activity,
				"http://203.0.113.10:7008/push/service/api/switchStatus");
		pushSwitchWebManager.setManagerListener(activity.pushToggleListener);
		pushSwitchWebManager.startManager(activity.buildSwitchStatusEntity());
	}

	/**
	 * Turns buildDeviceParams into a UTF-8 form body; pair order follows the HashMap's iteration
	 * order, which is unspecified, and the result is null if the encoding is refused.
	 */
	public HttpEntity buildUpdateHttpEntity(){
		List nameValuePairs = new ArrayList();
		Map params = buildDeviceParams();
		java.util.Iterator iterator = params.keySet().iterator();
		// Copies each map entry into a name-value pair and stops once the iterator is exhausted;
		// an empty map gives an empty list.
		do{
			if (!iterator.hasNext())
				break;
			String s = (String)iterator.next();
			nameValuePairs.add(new BasicNameValuePair(s, (String)params.get(s)));
		} while(true);
		UrlEncodedFormEntity httpentity = null;
		try {
			httpentity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
		} catch (UnsupportedEncodingException unsupportedencodingexception) {
		}
		return httpentity;
	}
	
	
	/**
	 * Sets the signed-in user's stored profile, token and ticket keys to empty strings and the
	 * session flags to logged-out values, then opens the validation login screen and finishes this
	 * one.
	 */
	protected final void logout() {
		sendBroadcast(new Intent("org.elderen.client.feinno.READ_MESSAGE"));
		PreferenceUtils.getInstance().SetSettingString("user_ticket", "");
		PreferenceUtils.getInstance().SetSettingString("phone", "");
		PreferenceUtils.getInstance().SetSettingString("mail", "");
		PreferenceUtils.getInstance().SetSettingString("username", "");
		PreferenceUtils.getInstance().SetSettingString("userType", "");
		PreferenceUtils.getInstance().SetSettingString("userstatus", "");
		PreferenceUtils.getInstance().SetSettingString("usertokenId", "");
		PreferenceUtils.getInstance().SetSettingString("ticket", "");
		PreferenceUtils.getInstance().SetSettingString("userSex", "");
		PreferenceUtils.getInstance().SetSettingString("userLoginCity", "");
		PreferenceUtils.getInstance().SetSettingString("userlogourl", "");
		PreferenceUtils.getInstance().SetSettingString("userLoginBirthday", "");
		PreferenceUtils.getInstance().SetSettingString("userLoginSign", "");
		PreferenceUtils.getInstance().SetSettingString("userLoginLike", "");
		PreferenceUtils.getInstance().SetSettingString("userLoginBlood", "");

		// The account name and password are wiped only when is_save_pwd is false; it defaults to
		// true, so a missing key keeps them.
		if (!PreferenceUtils.getInstance().getSettingBool("is_save_pwd",
				true)) {
			PreferenceUtils.getInstance().SetSettingString("useraccount", "");
			PreferenceUtils.getInstance().SetSettingString("userpassword", "");

			UserConfig.init(NewSettingActivity.this).setString("cpt_userpwd", "");
		}
		// Runs after the optional wipe above, so when is_save_pwd is false the database update
		// receives an empty account name.
		AccountDatabase
				.getInstance(NewSettingActivity.this)
				.updateLoginStatus(
						PreferenceUtils.getInstance().getSettingStr(
								"useraccount", ""));

		// userpassword is cleared here whatever is_save_pwd says, so only the account name
		// survives when passwords were saved.
		PreferenceUtils.getInstance().SetSettingString("userpassword", "");
		PreferenceUtils.getInstance().SetSettingString("user_userId", "");
		PreferenceUtils.getInstance().SetSettingBoolean("is_auto_login", false);
		PreferenceUtils.getInstance().SetSettingBoolean("is_login", false);

		PreferenceUtils.getInstance().SetSettingBoolean("is_qq_login", false);
		PreferenceUtils.getInstance().SetSettingBoolean("is_first_login", false);
		// 退出后设置为非登陆状态
		PreferenceUtils.getInstance().SetSettingBoolean("userExitLogin", true);
		PreferenceUtils.getInstance().SetSettingBoolean("cpt_isLogin", false);
		PreferenceUtils.getInstance().SetSettingBoolean("cpt_KTing", false);
		
		// Sent after every preference write, so receivers that read settings see the logged-out
		// values.
		this.sendBroadcast(new Intent(
				"com.cmcc.cqcity.busmatser.wicity_login_success"));
		
		// finish() follows startActivity so that this screen leaves the back stack.
		startActivity(new Intent(this, WicityValidationLoginActivity.class));
		finish();
	}
	
	/**
	 * 检查客户端是否要更新
	 * @param context
	 * @param packageName
	 * @param currentVersionCode
	 * @return
	 */
	public boolean isApplicationUpdatable(Context context, String packageName,
			int currentVersionCode) {
		// Returns true only when the named package is installed with a versionCode below
		// currentVersionCode: installed 5 with current 7 gives true, and 7 with 7 gives false. An
		// empty name or a package that is not installed returns false; a null context throws only
		// when the name is non-empty.
		if (!TextUtils.isEmpty(packageName)) {
			if (context == null) {
				throw new IllegalArgumentException(
						"context may not be null.");
			}
			PackageManager pm = context.getPackageManager();
			try {
				PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
				int versionCode = packageInfo.versionCode;
				return versionCode < currentVersionCode;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public void onClick(View view) {
		// Matches the clicked view by identity against the fields set in onResume; each of the
		// reset, about and logout branches first records a page-count event under "A1" with its
		// label.
		if (view == this.resetPwdLayout) {
			LocalPageCountUtil.sendLocalPage(this, "A1",
					LocalPageCountUtil.getUrlData(getClass().getName(), "",
							"修改密码"));
			startActivity(new Intent(this, WicityMoreResetPwd.class));
		} else if(view == this.aboutLayout){
			LocalPageCountUtil.sendLocalPage(this, "A1",
					LocalPageCountUtil.getUrlData(getClass().getName(), "",
							"关于重庆城"));
			startActivity(new Intent(this, AboutActivity.class));
		} else if(view == this.backButton){
			finish();
		} else if (view == logoutButton) {
			LocalPageCountUtil.sendLocalPage(this, "A1",
					LocalPageCountUtil.getUrlData(getClass().getName(), "",
							"退出当前帐号"));
			// Logout needs confirmation: only the positive button acts, through
			// LogoutDialogClickListener, and cancel just dismisses the dialog.
			new android.app.AlertDialog.Builder(this).setTitle(
					R.string.exit_login_confirm).setPositiveButton(
					R.string.confirm, new LogoutDialogClickListener(this))
					.setNegativeButton(R.string.cancel, null).create().show();
		} 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, so this call has
		// to come first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wicity_new_setting_activity);
		super.onCreate(savedInstanceState);
		WicityApplication.getAppInstance().addActivity(this);
		// Creates the QQ SDK instance from appId and the application context when the field is
		// still empty.
		if (tencentApi == null) {
			tencentApi = com.tencent.tauth.c.a(appId,
					getApplicationContext());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume, so changes made on other screens, such as logging in, appear
		// when the user comes back.
		loggedIn = PreferenceUtils.getInstance().getSettingBool("is_login",
				false);
		pushEnabled = PreferenceUtils.getInstance().getSettingBool(
				"is_push_message", true);
		deviceId = PhoneUtils.getDeviceId(this);
		((TextView) findViewById(R.id.title)).setText("设置");
		layoutAccountSafety = (LinearLayout) findViewById(R.id.setting_layout_account_securit);
		layoutFeedback = (LinearLayout) findViewById(R.id.setting_layout_feedback);
		aboutLayout = (LinearLayout) findViewById(R.id.setting_layout_about);
		layoutPushSetting = (LinearLayout) findViewById(R.id.setting_layout_push);
		resetPwdLayout = (LinearLayout) findViewById(R.id.setting_layout_reset_pwd);
		layoutUpdate = (LinearLayout) findViewById(R.id.setting_layout_update_version);
		layoutClearCache = (LinearLayout) findViewById(R.id.setting_layout_clear_cache);

		layoutClearCache.setOnClickListener(this);
		layoutUpdate.setOnClickListener(this);
		layoutAccountSafety.setOnClickListener(this);
		// 用户反馈
		layoutFeedback.setOnClickListener(this);
		//关于重庆城
		aboutLayout.setOnClickListener(this);
		resetPwdLayout.setOnClickListener(this);
		logoutButton = (Button) findViewById(R.id.setting_logout_btn);
		logoutButton.setOnClickListener(this);
		Is0DataToggleButton = (Button) findViewById(R.id.setting_zero_flow_toggle);
		Is0DataToggleButton.setOnClickListener(this);
		// The zero-data switch's look follows Is0Liuliang, which defaults to true when unset.
		boolean Is0Liuliang=PreferenceUtils.getInstance().getSettingBool("Is0Liuliang", true);
		if (Is0Liuliang) {
			Is0DataToggleButton
					.setBackgroundResource(R.drawable.switcherbutton_on);
		} else {
			Is0DataToggleButton
					.setBackgroundResource(R.drawable.switcherbutton_default);
		}
		// Password reset and logout are shown only while is_login is true.
		if (loggedIn) {
			resetPwdLayout.setVisibility(View.VISIBLE);
			logoutButton.setVisibility(View.VISIBLE);
		} else {
			resetPwdLayout.setVisibility(View.GONE);
			logoutButton.setVisibility(View.GONE);
		}

		backButton = (ImageButton) findViewById(R.id.setting_back_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		pushToggleButton = (Button) findViewById(R.id.setting_push_toggle);
		// Must follow the lookup above, because refreshPushToggle writes to pushToggleButton.
		refreshPushToggle();
		pushToggleButton.setOnClickListener(new MessagePushClickListener(this));
	}
}
