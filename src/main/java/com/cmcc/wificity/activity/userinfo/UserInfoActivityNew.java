/*
 * Shows the logged-in user's profile screen. onCreate binds the views and fills them from values
 * cached in PreferenceUtils, then each onResume sends three requests (points info, user info, sign
 * info) whose results go to listener objects held in fields. showUserInfo takes a loaded
 * WicityerUserInfo, writes its fields back under the same preference keys that onCreate reads,
 * updates the views and sends a broadcast, so the cache matches what the next launch shows.
 * Request bodies are JSON objects shaped as {method or serviceName, params:{...}} and wrapped in
 * UTF-8 StringEntity objects.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.activity.bean.City;
import com.cmcc.wificity.activity.loader.SignStateLoader;
import com.cmcc.wificity.activity.userinfo.bean.MyltysignBean;
import com.cmcc.wificity.activity.userinfo.bean.RemindOrderList;
import com.cmcc.wificity.activity.userinfo.bean.SignInfoBean;
import com.cmcc.wificity.activity.userinfo.loader.MyLtySignLoader;
import com.cmcc.wificity.activity.userinfo.loader.SignInfoLoader;
import com.cmcc.wificity.config.api.ApiConfig;
import com.cmcc.wificity.login.loginbean.UnbindManager;
import com.cmcc.wificity.login.loginbean.WicityerUserInfo;
import com.cmcc.wificity.login.loginbean.UserInfoLoadManager;
import com.cmcc.wificity.login.net.CryptoHelper;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.NumberUtils;
import com.cmcc.wificity.plus.core.utils.PhoneUtils;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.plus.core.views.WebImageView;
import com.cmcc.wificity.utils.ActivityStack;
import com.cmcc.wificity.utils.AppConfig;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.elderen.client.StringUtil;
import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the level layout, the modify button and the reward-system
 * layout. The back and unbind buttons get their own inner listener classes instead.
 */
public class UserInfoActivityNew extends Activity implements View.OnClickListener{
	TextView unclaimedText;
	private String tokenId;
	/**
	 * Read from the user_userId preference in onCreate and put into the user-info and points
	 * request bodies, so both builders rely on onCreate having run first.
	 */
	private String userId;
	private String mail;
	private String account;
	private String username;
	private TextView mailText;
	private TextView phoneText;
	private TextView nameText;
	private TextView addressText;
	LinearLayout bindLayout;
	TextView  bindAccountsText;
	View bindDivider;
	private LinearLayout levelLayout;
	private LinearLayout jilitixiLayout;
	private ImageButton modifyButton;
	private Button unbindButton;
	private ImageButton backButton;
	TextView levelName;
	TextView levelValue;
	TextView finishTaskCount;
	TextView nextLevelValue;
	TextView signText;
	TextView birthdayText;
	TextView bloodText;
	TextView maritalText;
	TextView genderText;
	TextView likeText;
	TextView professionText;
	TextView infoText;
	TextView tokenCount;
	
	/** 城市列表 */
	List<City> cityList = null;
	WebImageView avatarImage;
	WebImageView levelImage;
	/** 性别数据源 */
	String[] genderLabels = { "男", "女", "保密" };
	/** 血型数据源 */
	private String[] bloodLabels = { "O", "A", "B", "AB"};
	/** 婚姻状态 */
	String[] maritalLabels = { "未婚", "已婚", "离异" };
	/** 性别设置默认值 */
	String sexSetting;
	/** 所在城市设置默认值 */
	private String citySetting;
	/** 出生日期设置默认值 */
	private String birthdaySetting;
	/** 喜欢设置默认值 */
	private String likeSetting;
	/** 签名设置默认值 */
	private String signSetting;
	/** 婚姻状态默认值 */
	private String maritalSetting;
	/** 用户头像地址 */
	private String logoUrl;
	/** 血型默认值 */
	private String bloodSetting;
	/** 职业设置默认值 */
	private String professionSetting;
	/** 电话设置默认值 */
	private String phoneSetting;
	/** 地址默认值 */
	String city;
	/** 加载等待框 */
	ProgressDialog loadingDialog;
	/** 血型 */
	String bloodType = null;
	/** 设置项修改返回值 */
	private String pendingValue = null;
	/**页面数据是否已经加载*/
	private boolean loaded = false;
	/**页面是否繁忙*/
	private boolean busy = false;
	/**积分默认值*/
	String defaultCount = "0";
	private RemindOrderList remindOrders = null;

	/**
	 * 设置项状态
	 */
	boolean visible = true;


	/**
	 * 返回键监听
	 *
	 */
	private class UserInfoModifyClickListener implements View.OnClickListener
	{

		/**
		 * The activity argument is ignored; as an inner class the listener already reaches the
		 * enclosing activity.
		 */
		UserInfoModifyClickListener(UserInfoActivityNew activity)
		{

		}

		public void onClick(View v)
		{
			// Calls the enclosing activity's finish(). onCreate attaches this listener to the back
			// button but also hides that button.
			finish();
		}

	}
	
	
	private  class UserInfoUnbindClickListener implements View.OnClickListener{

		UserInfoUnbindClickListener(UserInfoActivityNew activity)
		{

		}
		@Override
		public void onClick(View v) {
			// Opens the bound-accounts list screen on top of this one; this activity stays in the
			// back stack.
			Intent intent = new Intent(UserInfoActivityNew.this, UserInfoBindListNewActivity.class);
	        UserInfoActivityNew.this.startActivity(intent);
		}
		
	}
	
	
	/** 资料获取Listener */
	private AbstractWebLoadManager.OnWebLoadListener<String[]> stringArrayListener = new UserInfoSignListener(this);
	/** 用户积分信息 */
	private AbstractWebLoadManager.OnWebLoadListener<SignInfoBean> signInfoListener = new UserInfoSignInfoListener(this);
	/** 用户登录信息 */
	private AbstractWebLoadManager.OnWebLoadListener<WicityerUserInfo> userInfoListener = new UserInfoLoadListener(this);
	/** 签到信息 */
	private AbstractWebLoadManager.OnWebLoadListener<MyltysignBean> mySignListener = new UserInfoLotteryListener(this);
	
	/***
	 * 加载用户登录信息
	 */
	final void loadUserInfo()
	{
		// The listener is set before startManager so the result of this request goes to
		// userInfoListener. The body comes from buildUserInfoRequest, which can return null on a
		// JSON or encoding failure.
		UserInfoLoadManager userInfoLoader = new UserInfoLoadManager(this,
				                                        AppConfig.SERVER_URL);
		userInfoLoader.setManagerListener(userInfoListener);
		userInfoLoader.startManager(buildUserInfoRequest());
	}

	/**
	 * 显示加载等待框
	 */
	void showLoadingDialog() {
		// A new dialog is created only when none exists or the previous one is no longer showing,
		// so repeated calls during a load never stack dialogs.
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = ProgressDialog.show(this, null, getString(R.string.mail_register_progress));
			// Lets the back key close the dialog without stopping whatever load is running.
			loadingDialog.setCancelable(true);
			loadingDialog.show();
		}
	}

	/**
	 * 暂无处理
	 */
	void refreshViews(int first, int second, int third, int fourth) {
	}

	/**
	 * 显示用户信息并保存到本地设置
	 *
	 * @param info 用户信息
	 */
	void showUserInfo(WicityerUserInfo info) {
		// The whole update runs in one try, so a parse error or a bad label index stops it
		// part-way, and the steps before that point stay applied.
		try {
			String thirdUid = info.getThirdUid();
			// thirdUid is a comma-separated list of bound accounts. One entry gives the plain
			// bound label, and more entries append the count, e.g. "a,b,c" splits into 3.
			if (!TextUtils.isEmpty(thirdUid)) {
				String[] uids = thirdUid.split(",");
				bindLayout.setVisibility(View.VISIBLE);
				bindDivider.setVisibility(View.VISIBLE);
				if (uids.length == 1) {
					bindAccountsText.setText("已绑定");
				} else {
					bindAccountsText.setText("已绑定" + uids.length + "个账号");
				}
			} else {
				bindLayout.setVisibility(View.GONE);
				bindDivider.setVisibility(View.GONE);
			}
			// Cached under userLoginBirthday, which onCreate reads to prefill the view on the next
			// start; a null birthday leaves both cache and text unchanged.
			if (info.getBirthday() != null) {
				PreferenceUtils.getInstance().SetSettingString("userLoginBirthday", info.getBirthday());
				birthdayText.setText(info.getBirthday());
			}
			if (info.getBloodtype() != null) {
				PreferenceUtils.getInstance().SetSettingString("userLoginBlood", info.getBloodtype());
				bloodType = info.getBloodtype();
				bloodText.setText(info.getBloodtype());
			}
			if (info.getMaritalstatus() != null && !info.getMaritalstatus().equals("")) {
				PreferenceUtils.getInstance().SetSettingString("userLoginMaritalstatus", info.getMaritalstatus());
				// The status string is an index into maritalLabels: "0", "1" and "2" pick the
				// three labels. Any other value throws and ends the try.
				int index = Integer.parseInt(info.getMaritalstatus());
				maritalText.setText(maritalLabels[index]);
			}
			// Only all-digit strings are used. 1 picks genderLabels[0], 2 picks [1], 3 picks [2],
			// and 0 also falls to the last label.
			if (info.getGender() != null && info.getGender().matches("\\d+")) {
				int gender = Integer.parseInt(info.getGender());
				if (gender > 0) {
					genderText.setText(genderLabels[gender - 1]);
				} else {
					genderText.setText(genderLabels[2]);
				}
			}
			if (info.getCity() != null) {
				city = info.getCity();
			}
			// The cached avatar URL is cleared first. When the info has no avatar, the next
			// onCreate finds it empty and skips the network load.
			PreferenceUtils.getInstance().SetSettingString("userlogourl", "");
			if (info.getAvatar() != null) {
				// The default joins the image server base, the avatar path and ".jpg". The
				// branches below override it for known prefixes, which are compared in lower case
				// while the URL keeps the original case.
				String avatarUrl = "http://203.0.113.11:8080" + info.getAvatar() + ".jpg";
				if (info.getAvatar().toLowerCase().startsWith("/city/uploadfile/avatar/data")) {
					// Avatars under this upload path use a different host and the "_big.jpg"
					// suffix, e.g. "/city/uploadfile/avatar/data/x" becomes host +
					// "/city/uploadfile/avatar/data/x_big.jpg".
					avatarUrl = "http://203.0.113.10" + info.getAvatar() + "_big.jpg";
				} else if (info.getAvatar().toLowerCase().startsWith("http://203.0.113.11:8080")) {
					// indexOf finds ".jpg" anywhere in the string, not only at the end, so a full
					// URL containing it is used unchanged.
					if (info.getAvatar().toLowerCase().indexOf(".jpg") != -1) {
						avatarUrl = info.getAvatar();
					} else {
						avatarUrl = info.getAvatar() + ".jpg";
					}
				} else if (info.getAvatar().toLowerCase().startsWith("/flycityclient/imgupload")) {
					// Client upload paths get the image server base prepended, plus ".jpg" only
					// when the path lacks it.
					if (info.getAvatar().toLowerCase().indexOf(".jpg") != -1) {
						avatarUrl = "http://203.0.113.11:8080" + info.getAvatar();
					} else {
						avatarUrl = "http://203.0.113.11:8080" + info.getAvatar() + ".jpg";
					}
				}
				// Stored under two keys; onCreate reads only userlogourl.
				PreferenceUtils.getInstance().SetSettingString("userlogourl", avatarUrl);
				PreferenceUtils.getInstance().SetSettingString("userLoginlogourl", avatarUrl);
				avatarImage.setURLAsync(avatarUrl);
			} else {
				// With no avatar, the default drawable is chosen by the cached userSex. That cache
				// is read before the last step of this method overwrites it with this info's
				// gender, so the previous value decides. "2" picks avatar_image, and anything else
				// picks avatar_image_2.
				sexSetting = PreferenceUtils.getInstance().getSettingStr("userSex", "");
				if (sexSetting.equals("2")) {
					avatarImage.setImageResource(R.drawable.avatar_image);
				} else {
					avatarImage.setImageResource(R.drawable.avatar_image_2);
				}
			}
			// Like and sign are blanked when null, unlike birthday, blood type and profession,
			// which keep their old text.
			if (info.getLike() != null) {
				PreferenceUtils.getInstance().SetSettingString("userLoginLike", info.getLike());
				likeText.setText(info.getLike());
			} else {
				likeText.setText("");
			}
			if (info.getSign() != null) {
				PreferenceUtils.getInstance().SetSettingString("userLoginSign", info.getSign());
				signText.setText(info.getSign());
			} else {
				signText.setText("");
			}
			if (info.getProfession() != null) {
				PreferenceUtils.getInstance().SetSettingString("userLoginProfession", info.getProfession());
				professionText.setText(info.getProfession());
			}
			// Phone and email arrive encrypted and are decrypted with CryptoHelper.KEY before
			// being cached under phone and mail. The views showing them are filled from those keys
			// in onCreate and onResume, not here.
			if (info.getPhone() != null && !info.getPhone().equals("")) {
				PreferenceUtils.getInstance().SetSettingString("phone",
						CryptoHelper.getInstance().decrypt(info.getPhone(), CryptoHelper.KEY));
			}
			if (info.getEmail() != null && !info.getEmail().equals("")) {
				PreferenceUtils.getInstance().SetSettingString("mail",
						CryptoHelper.getInstance().decrypt(info.getEmail(), CryptoHelper.KEY));
			}
			PreferenceUtils.getInstance().SetSettingString("username", info.getNickname());
			// The level image path is relative and appended to AppConfig.IMAGE_BASE_URL.
			levelImage.setURLAsync(AppConfig.IMAGE_BASE_URL + info.getLevelImgPath());
			levelName.setText(getString(R.string.home_level_name, info.getLevelName()));
			// The value is parsed as a double and truncated to int before formatting, e.g.
			// "1234.7" shows as 1234. A null or non-numeric value throws and ends the try.
			String currentLevelValue = info.getCurrentLevelValue();
			levelValue.setText(Html.fromHtml(getString(R.string.home_level_value,
					NumberUtils.format((int) Double.parseDouble(currentLevelValue)))));
			finishTaskCount.setText(Html.fromHtml(getString(R.string.userinfo_finish_task_count, NumberUtils.htmlText(info.getFinishTaskCount()))));
			tokenCount.setText(Html.fromHtml(getString(R.string.userinfo_token_count, NumberUtils.htmlText(info.getTokenCount()))));
			String nextValue = info.getNextLevelValue();
			// An empty next-level value marks the top level. A fixed message is shown instead of
			// parsing, since parseDouble("") would throw.
			if ("".equals(nextValue)) {
				nextLevelValue.setText("已为最高等级");
			} else {
				nextLevelValue.setText(Html.fromHtml(getString(R.string.userinfo_next_level_value,
						NumberUtils.format((int) Double.parseDouble(nextValue)))));
			}
			unclaimedText.setText(Html.fromHtml(getString(R.string.userinfo_unclaimed_task, NumberUtils.htmlText(info.getUnclaimedTask()))));
			// Overwrites userSex with the raw gender string, which onCreate later parses as
			// 1-based.
			PreferenceUtils.getInstance().SetSettingString("userSex", info.getGender());
			// Sent only when every step above completed without an exception.
			sendBroadcast(new Intent("com.cmcc.cqcity.busmatser.wicity_login_success"));
		} catch (Exception e) {
		}
	}

	/**
	 * 查询签到状态
	 *
	 * @param signContent 签到内容
	 */
	void requestSignStatus(String signContent) {
		// Builds a status request for the sign service: serviceName and callType at the top, and
		// the device id plus the cached user id under params. signContent is handed to the
		// listener rather than sent.
		SignStateLoader statusLoader = new SignStateLoader(this, ApiConfig.SIGN_SERVICE_URL);
		JSONObject jsonObj = new JSONObject();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObj.put("serviceName", "mkt_qqjnzj_sts_req");
			jsonObj.put("callType", "001");
			jsonObject.put("ucode", PhoneUtils.getDeviceId(this));
			jsonObject.put("userId", PreferenceUtils.getInstance().getSettingStr("user_userId", ""));
			jsonObj.put("params", jsonObject);
			StringEntity entity = new StringEntity(jsonObj.toString(), "UTF-8");
			// The listener is created per call, so each request carries its own signContent. If
			// JSON building or encoding fails, nothing is sent and the exception is only printed.
			statusLoader.setManagerListener(new SignStatusListener(this, signContent));
			statusLoader.startManager(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 进入签到页面
	 */
	void startHomeSign(String signContent, String haveQqj, String haveNzj, String hasAct, String tip, String tipGet) {
		// Passes the six strings unchanged as extras; the key names, including the capitalised
		// Sign_content, must be copied exactly.
		Intent intent = new Intent(this, HomeSignActivity.class);
		intent.putExtra("Sign_content", signContent);
		intent.putExtra("haveQqj", haveQqj);
		intent.putExtra("haveNzj", haveNzj);
		intent.putExtra("hasAct", hasAct);
		intent.putExtra("tip", tip);
		intent.putExtra("tipGet", tipGet);
		startActivity(intent);
	}
	
	/**
	 * 构造用户信息获取请求体
	 *
	 * @return 请求体
	 */
	private HttpEntity buildUserInfoRequest() {

		// Produces {"method":"people.getUserInfo","params":{"userId":...}}. It returns null if
		// JSON building or UTF-8 encoding fails, and callers pass that straight to startManager.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("method", "people.getUserInfo");
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userId", userId);
			jsonObj.put("params", jsonObject);
			HttpEntity entity = new StringEntity(jsonObj.toString(), "UTF-8");
			return entity;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 构建用户积分信息获取请求体
	 *
	 * @return 请求体
	 */
	private HttpEntity buildAttInfoRequest() {

		// Same shape as the user-info body, with method award.queryAttInfo; onResume sends it to
		// SignInfoLoader.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("method", "award.queryAttInfo");
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userId", userId);
			jsonObj.put("params", jsonObject);
			HttpEntity entity = new StringEntity(jsonObj.toString(), "UTF-8");
			return entity;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;

	}
	
	
	
	/**
	 *取消加载等待框
	 */
	final void dismissLoadingDialog() {
		// Does nothing when no dialog was ever shown or it is already closed, so onDestroy can
		// call it without checks.
		if(loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	/**
	 * 获取请求体
	 * @return 请求体
	 */
	private static HttpEntity buildMySignRequest() {
		
		// The method is static and cannot see the userId field, so it reads the same user_userId
		// preference directly.
		String userId = PreferenceUtils.getInstance().getSettingStr(
                "user_userId", "");
	        JSONObject jsonObj = new JSONObject();
	        try {
	            jsonObj.put("serviceName", "mkt_myltysign_info_req");
	            jsonObj.put("callType", "001");
	            JSONObject jsonObject = new JSONObject();
	            jsonObject.put("userId", userId);
	            jsonObj.put("params", jsonObject);
	            HttpEntity entity = new StringEntity(jsonObj.toString(), "UTF-8");
	            return entity;
	        } catch (JSONException e) {
	            e.printStackTrace();
	        } catch (UnsupportedEncodingException e) {
	            e.printStackTrace();
	        }
	        return null;
	}

	/**
	 * 解除QQ账号绑定
	 */
	void removeBind() {
		// The unbind body takes the token id, third-party uid and access token from preferences
		// under fixed keys, with thirdSys set to "2". The result goes to UserInfoQqUnbindListener.
		UnbindManager unbindManager = new UnbindManager(this, AppConfig.SERVER_URL);
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("method", "account.removeBind");
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("tokenId", PreferenceUtils.getInstance().getSettingStr("usertokenId", ""));
			jsonObject.put("thirdUid", PreferenceUtils.getInstance().getSettingStr("qqopenid", ""));
			jsonObject.put("thirdAccessToken", PreferenceUtils.getInstance().getSettingStr("qqtaken", ""));
			jsonObject.put("thirdSys", "2");
			jsonObj.put("params", jsonObject);
			StringEntity entity = new StringEntity(jsonObj.toString(), "utf-8");
			unbindManager.setManagerListener(new UserInfoQqUnbindListener(this));
			unbindManager.startManager(entity);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 提示使用QQ登录后再解绑
	 */
	void showQqLoginDialog() {
		// Only the positive button has a handler; the negative button has a null listener, so
		// tapping it just closes the dialog.
		new AlertDialog.Builder(this)
				.setTitle("使用QQ登录方式才能进行解绑哦，你可以立即QQ登录")
				.setPositiveButton(R.string.qq_login_ok, new UserInfoLoginDialogListener(this)).setNegativeButton(R.string.qq_login_cancel, null).create().show();
	}
	
	/**
	 * Null or empty text is returned as is. Otherwise it is wrapped in a font tag with a space on
	 * each side, e.g. "5" becomes " <font ...>5</font> ".
	 */
	public static String htmlText(String text){
		//if no text, leave as original null status
		if(text==null||text.length()==0){
			return text;
		}else{
			return " <font color=\"#FFFFFFF\">"+text+"</font> ";
		}
		
	}
	

	/**
	 * 按钮事件处理
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_level_layout:
			// The level screen opens only after the application object holds user info; otherwise
			// a toast says there is no data yet.
			if(WicityApplication.getWicityInstance().getUserInfo() == null) {
				NewToast.makeToast(getApplicationContext(), "暂无数据，无法查看", 3000).show();
			} else {
				startActivity(new Intent(UserInfoActivityNew.this, UserLevelActivity.class));
			}
			break;	
		case R.id.iv_userinfo_modify:
			startActivity(new Intent(UserInfoActivityNew.this, UserInfoModifyActivityNew.class));
			break;
		case R.id.user_jilitixi_layout:
			startActivity(new Intent(UserInfoActivityNew.this, JilitixiActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call, and every view field must be bound
		// before the prefill code below uses it.
		setContentView(R.layout.userinfo_new);
		birthdayText = (TextView) findViewById(R.id.userinfo_birthday_text);
		mailText = (TextView) findViewById(R.id.mail);
		phoneText = (TextView) findViewById(R.id.phone);
		addressText = (TextView) findViewById(R.id.userlogin_address_text);
		bloodText = (TextView)findViewById(R.id.userinfo_blood_text);
		maritalText = (TextView)findViewById(R.id.userinfo_marital_text);
		bindLayout =  (LinearLayout)findViewById(R.id.bind_lay);
		bindAccountsText = (TextView)findViewById(R.id.bind_accounts_text);
		bindDivider =  findViewById(R.id.tv_divider1);
		unbindButton = (Button)findViewById(R.id.user_unbind);
		modifyButton = (ImageButton) findViewById(R.id.iv_userinfo_modify);
		modifyButton.setOnClickListener(this);
		unbindButton.setOnClickListener(new UserInfoUnbindClickListener(this));
		
		genderText = (TextView) findViewById(R.id.userinfo_gender_text);
		likeText = (TextView) findViewById(R.id.userinfo_like_text);
		professionText = (TextView) findViewById(R.id.userinfo_profession_text);
		backButton = (ImageButton)findViewById(R.id.iv_userinfo_back);
		// The back button is hidden even though a listener is attached, so this screen is left
		// only by system back or finish().
		backButton.setVisibility(View.GONE);
		backButton.setBackgroundResource(R.drawable.back_bg_selector);
		backButton.setOnClickListener(new UserInfoModifyClickListener(this));
		avatarImage = (WebImageView)findViewById(R.id.user_logo_image);
		nameText= (TextView)findViewById(R.id.username);
		signText = (TextView)findViewById(R.id.sign_text);
		infoText = (TextView)findViewById(R.id.info_text);
		jilitixiLayout = (LinearLayout)findViewById(R.id.user_jilitixi_layout);
		levelLayout = (LinearLayout)findViewById(R.id.user_level_layout);
		jilitixiLayout.setOnClickListener(this);
		levelLayout.setOnClickListener(this);
		levelImage = (WebImageView)findViewById(R.id.user_level_image);
		levelName = (TextView)findViewById(R.id.user_level_text);
		levelValue = (TextView)findViewById(R.id.user_level_integral_tv);
		finishTaskCount = (TextView)findViewById(R.id.user_level_wancheng);
		tokenCount = (TextView)findViewById(R.id.user_level_tuiguang);
		nextLevelValue = (TextView)findViewById(R.id.user_level_jfama);
		unclaimedText = (TextView)findViewById(R.id.user_jilitixi_wlqjl);
		
		// Registered here and removed in onDestroy, keeping the shared registry paired with this
		// activity's lifetime.
		ActivityStack.activityRegistry.add(this);
		tokenId = PreferenceUtils.getInstance().getSettingStr(
				 "usertokenId", "");
		userId = PreferenceUtils.getInstance().getSettingStr(
				 "user_userId", "");
		
		mail = PreferenceUtils.getInstance().getSettingStr(
				 "mail", "");
		phoneSetting = PreferenceUtils.getInstance().getSettingStr(
				"phone", "");

		account = PreferenceUtils.getInstance().getSettingStr(
				 "useraccount", "");
		username = PreferenceUtils.getInstance().getSettingStr(
				 "username", "");
		
		ActivityStack.needRefresh = false;
		

		//获取mail与phone号码
		mail = PreferenceUtils.getInstance().getSettingStr(
				 "mail", "");
		phoneSetting = PreferenceUtils.getInstance().getSettingStr(
				"phone", "");
		phoneText.setText(phoneSetting);
		// An empty cached mail shows a placeholder, while an empty phone is shown as blank text.
		mailText.setText(StringUtil.isEmpty(mail)?"无":mail);
		nameText.setText(username);
		birthdaySetting = PreferenceUtils.getInstance().getSettingStr("userLoginBirthday", "");
		citySetting = PreferenceUtils.getInstance().getSettingStr("userLoginCity", "");
		bloodSetting= PreferenceUtils.getInstance().getSettingStr("userLoginBlood", "");
		sexSetting = PreferenceUtils.getInstance().getSettingStr("userSex", "");
		maritalSetting = PreferenceUtils.getInstance().getSettingStr("userLoginMaritalstatus", "");
		likeSetting = PreferenceUtils.getInstance().getSettingStr("userLoginLike", "");
		signSetting = PreferenceUtils.getInstance().getSettingStr("userLoginSign", "");
		professionSetting = PreferenceUtils.getInstance().getSettingStr("userLoginProfession", "");
		//用户头像地址
		logoUrl = PreferenceUtils.getInstance().getSettingStr("userlogourl", "");
		// The cached avatar URL loads right away, so a picture appears before the user-info
		// request returns.
		if(!logoUrl.equals("")){
			avatarImage.setURLAsync(logoUrl);
		}
		//性别设置默认值(1:男 2:女)
		try {
			// The cached gender is 1-based: "1" and "2" pick the first two labels, and "3" picks
			// the last. A "0" would give index -1, and that exception is swallowed here, unlike
			// showUserInfo, which maps 0 to the last label.
			if(!sexSetting.equals("")){
				genderText.setText(genderLabels[Integer.parseInt(sexSetting) - 1]);
			}
		} catch (Exception e) {
		}
		//出生日期设置默认值
		
		birthdayText.setText(birthdaySetting);
		//血型设置默认值
		bloodText.setText(bloodSetting);
		//婚姻状态默认值
		if (maritalSetting != null && !"".equals(maritalSetting)){
		    // The cached status is the same 0-based index that showUserInfo stored, mapped through
		    // maritalLabels.
		    int index = Integer.parseInt(maritalSetting);
			maritalText.setText(maritalLabels[index]);
		}
		//喜欢设置默认值
		likeText.setText(likeSetting);
		//签名设置默认值
		signText.setText(signSetting);
		//职业设置默认值
		professionText.setText(professionSetting);


	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.activityRegistry.remove(this);
		// Closes a still-open loading dialog so it does not outlive the window it belongs to.
		dismissLoadingDialog();

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning from the modify or bind screens refetches points,
		// user info and sign info. Each loader is new and reports to its own listener field.
		SignInfoLoader signInfoLoader = new SignInfoLoader(this, AppConfig.SERVER_URL);
		signInfoLoader.setManagerListener(signInfoListener);
		signInfoLoader.startManager(buildAttInfoRequest());
		loadUserInfo();
		// The sign-info loader uses a fixed endpoint rather than AppConfig, and its body reads the
		// user id from preferences.
		MyLtySignLoader mySignLoader = new MyLtySignLoader(this, "http://203.0.113.10:18083/mkt/service/proxy"); 
		mySignLoader.setManagerListener(mySignListener);
		mySignLoader.startManager(buildMySignRequest());
		//获取mail与phone号码
		mail = PreferenceUtils.getInstance().getSettingStr(
				 "mail", "");
		phoneSetting = PreferenceUtils.getInstance().getSettingStr(
				"phone", "");
		// Re-reads phone, mail and username from preferences on each resume, so values cached by
		// showUserInfo or by other screens show here on return.
		phoneText.setText(phoneSetting);
		mailText.setText(StringUtil.isEmpty(mail)?"无":mail);
		//用户名设置
		username = PreferenceUtils.getInstance().getSettingStr(
				 "username", "");
		nameText.setText(username);
	}
}
