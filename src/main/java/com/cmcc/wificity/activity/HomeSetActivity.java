package com.cmcc.wificity.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.HomeBaseActivity;
import com.cmcc.cqcity.busmaster.R;
import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.activity.userinfo.OnLinePrizeActivity;
import com.cmcc.wificity.activity.userinfo.SignCalendarActivity;
import com.cmcc.wificity.activity.userinfo.UserInfoActivityNew;
import com.cmcc.wificity.activity.userinfo.bean.CollectionResp;
import com.cmcc.wificity.activity.userinfo.bean.SignInfoBean;
import com.cmcc.wificity.activity.userinfo.loader.AwardNotiManager;
import com.cmcc.wificity.activity.userinfo.loader.SignInfoLoader;
import com.cmcc.wificity.bus.busplusnew.SmartBusAboutUsActivity;
import com.cmcc.wificity.bus.busplusnew.SmartBusUserAdviceActivity;
import com.cmcc.wificity.db.AccountDatabase;
import com.cmcc.wificity.db.MessageDbManager;
import com.cmcc.wificity.login.loginbean.UserInfoLoadManager;
import com.cmcc.wificity.login.loginbean.WicityerUserInfo;
import com.cmcc.wificity.login.manager.PushSwitchWebManager;
import com.cmcc.wificity.login.net.LoginWebManager;
import com.cmcc.wificity.login.net.ResponseData;
import com.cmcc.wificity.message.person.MessageActivity;
import com.cmcc.wificity.message.person.UnreadCountLoadManager;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.ImageUtils;
import com.cmcc.wificity.plus.core.utils.LocalPageCountUtil;
import com.cmcc.wificity.plus.core.utils.PhoneUtils;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.utils.AppConfig;
import com.cmcc.wificity.utils.MessageLbNetUtil;
import com.cmcc.wificity.utils.PreferenceStore;
import com.cmcc.wificity.views.CircularImage;
import com.cmcc.wificity.zactivityarea.AAMainActivity;
import com.tencent.tauth.Tencent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.elderen.client.manager.UnBindAccount;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置tab页面
 */
public class HomeSetActivity extends HomeBaseActivity implements View.OnClickListener {
	public static final String INTENT_NOTIFY_LABEL_CHANGE = "intent_notify_label_change";
	public static final String INTENT_NOTIFY_LABEL_START = "intent_notify_label_start";

	protected static final String TAG = HomeSetActivity.class.getSimpleName();
	/****************************************************************************
	 * 初始化变量
	 ***************************************************************************/
	private RelativeLayout personalLayout, messageLayout, activityLayout, giftLayout, aboutLayout, pushSwitchLayout, checkUpdateLayout, adviceLayout;
	
	private LinearLayout signInLayout, prizeLayout;
	LinearLayout loginPromptLayout, userInfoLayout;

	private TextView logoutView, tipView;
	TextView usernameView, levelValueView, levelNameView;

	CircularImage avatarImage;

	private ImageButton topButton;

	Button pushSwitchButton;
	TextView unreadBadgeView, subtitleView;

	ProgressDialog progressDialog;
	Tencent tencentApi;
	String userId, tokenId;
	boolean loggedIn = false;
	String userType = "";
	private String account;
	/**
	 * 未读数
	 */
	int unreadOffset = 0;
	private String newsUrl = AppConfig.BASE_URL + "/cqCityAppFM/news/createNewsAction.action";
	private String qqAppId = "YOUR_QQ_APP_ID";
	private String deviceId = "";
	boolean pushEnabled = false;
	
	boolean useSignCalendar = true;
	String currentStatus = "0";

	/** 用户信息改变监听 */
	private AbstractWebLoadManager.OnWebLoadListener<WicityerUserInfo> userInfoListener = 
					new HomeSetUserInfoListener(this);
	
	
	private AbstractWebLoadManager.OnWebLoadListener<CollectionResp> collectionListener = 
					new UpdateInfoWebLoadListener(this);
	
    /** 注销监听 */
	AbstractWebLoadManager.OnWebLoadListener<ResponseData> logoutListener = new StartLoadingListener(this);
	
	/**
	 * 消息数 监听
	 */
	private AbstractWebLoadManager.OnWebLoadListener<String> messageListener = 
					new ParsedIntLoadListener(this);
	
	/** 登录成功监听 */
	private final BroadcastReceiver loginReceiver = new HomeSetRefreshReceiver(this);
	
	
	/** 标签改变监听 */
	private final BroadcastReceiver labelReceiver = new LabelChangeReceiver(this);
	
	
	private MessageLbNetUtil labelNetUtil;
	
	
	/** 签到信息加载监听 */
	private AbstractWebLoadManager.OnWebLoadListener<SignInfoBean> signInfoListener = 
					new SignInfoLoadListener(this);
	
	/** 领奖监听 */
	private AbstractWebLoadManager.OnWebLoadListener<String[]> prizeListener = 
					new SignInResultListener(this);
	
    
	/****************************************************************************
	 * 初始化负载
	 * 
	 * @return HttpEntity
	 ***************************************************************************/
	private static HttpEntity buildLogoutEntity(String tokenId) {
	    HttpEntity body = null;
	    JSONObject jsonObj = new JSONObject();
	    try {
	        jsonObj.put("method", "account.logout");
	        JSONObject itemObj = new JSONObject();
	        itemObj.put("tokenId", tokenId);
	        jsonObj.put("params", itemObj);
	        body = new StringEntity(jsonObj.toString(), HTTP.UTF_8);
	    } catch (JSONException e) {
	        e.printStackTrace();
	    } catch (UnsupportedEncodingException e) {
	        e.printStackTrace();
	    }
	    return body;
	}

	/** 刷新未读标签 */
	void refreshUnreadCount(Context context) {
		String user_userId = PreferenceUtils.getInstance().getSettingStr("user_userId", "");
		int totalUnreadCount = MessageDbManager.getInstance().getUnreadCount(1, user_userId) + unreadOffset;
		if (totalUnreadCount > 0) {
			if (totalUnreadCount > 99) {
				unreadBadgeView.setText("99+");
			} else {
				unreadBadgeView.setText(totalUnreadCount + "");
			}
			unreadBadgeView.setVisibility(View.VISIBLE);
		} else {
			unreadBadgeView.setVisibility(View.GONE);
			unreadOffset = 0;
		}
		Intent intent1 = new Intent("org.elderen.client.feinno.READ_MESSAGE");
		intent1.putExtra("UnReadCount", unreadOffset);
		this.sendBroadcast(intent1);
	}

	/** 显示加载框 */
	void showProgressDialog() {
		progressDialog = ProgressDialog.show(this, null, getString(R.string.mail_register_progress));
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/** 显示用户信息 */
	void showUserInfo(WicityerUserInfo info) {
		usernameView.setText(PreferenceUtils.getInstance().getSettingStr("username", ""));
		levelNameView.setText(getString(R.string.home_level_name, info.getLevelName()));
		String currentLevelValue = info.getCurrentLevelValue();
		levelValueView.setText(getString(R.string.home_level_value, format((int) Double.parseDouble(currentLevelValue))));
		loginPromptLayout.setVisibility(View.GONE);
		userInfoLayout.setVisibility(View.VISIBLE);
	}

	/** 根据标签显示或隐藏未读标记 */
	void showLabel(MessageLbNetUtil.LableItem item) {
		if (item.isShow) {
			unreadBadgeView.setVisibility(View.VISIBLE);
		} else {
			unreadBadgeView.setVisibility(View.INVISIBLE);
		}
	}
	
	/** 加载用户信息 */
	final void loadUserInfo() {
		UserInfoLoadManager userInfoLoadManager = new UserInfoLoadManager(this, AppConfig.API_URL);
		userInfoLoadManager.setManagerListener(userInfoListener);
		userInfoLoadManager.startManager(buildUserInfoEntity());
	}

	/** 关闭加载框 */
	void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/** 负载 */
	private HttpEntity buildUserInfoEntity() {
		HttpEntity body = null;
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("method", "people.getUserInfo");
			JSONObject itemObj = new JSONObject();
			itemObj.put("userId", userId);
			jsonObj.put("params", itemObj);
			body = new StringEntity(jsonObj.toString(), HTTP.UTF_8);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return body;
	}
	
    
	private HttpEntity buildSwitchStatusEntity() {
		HttpEntity body = null;
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("action", "switchStatus");
			JSONObject itemObj = new JSONObject();
			itemObj.put("deviceid", deviceId);
			//应用编码
			itemObj.put("appType", "gjds");
			if (!pushEnabled) {
				itemObj.put("flag", "0");
			} else {
				itemObj.put("flag", "1");
			}
			jsonObj.put("body", itemObj);
			body = new StringEntity(jsonObj.toString(), HTTP.UTF_8);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return body;
	}

	/** 刷新推送开关按钮 */
	void updatePushSwitchButton() {
		if (pushEnabled) {
			pushSwitchButton.setBackgroundResource(R.drawable.push_switch_button_2);
		} else {
			pushSwitchButton.setBackgroundResource(R.drawable.push_switch_button);
		}
	}
	
	final void openPersonalCenter() {
		if (loggedIn) {
			startActivity(new Intent(this, UserInfoActivityNew.class));
			LocalPageCountUtil.sendLocalPage(this, "A1",LocalPageCountUtil.getUrlData(getClass().getName(), "", "个人中心"));
		} else {
			startActivityForResult(new Intent(this, WicityValidationLoginActivity.class), 4);
			LocalPageCountUtil.sendLocalPage(this, "A1",LocalPageCountUtil.getUrlData(getClass().getName(), "", "用户登录"));
		}
	}

	/** 刷新登录状态 */
	void refreshLoginState() {
		loggedIn = PreferenceUtils.getInstance().getSettingBool("is_login", false);
		userType = PreferenceUtils.getInstance().getSettingStr("userType", "");
		userId = PreferenceUtils.getInstance().getSettingStr("user_userId", "");
		if (loggedIn) {
			loadUserInfo();
			Bitmap bitmap = ImageUtils.getInstance().getBitmap(PreferenceUtils.getInstance().getSettingStr("userlogourl", ""));
			if (bitmap != null) {
				avatarImage.setImageBitmap(bitmap);
			} else {
				avatarImage.setImageResource(R.drawable.user_head);
			}
			loginPromptLayout.setVisibility(View.GONE);
			userInfoLayout.setVisibility(View.VISIBLE);
			if ("3".equals(userType) || "4".equals(userType)) {
			} else if ("5".equals(userType)) {
			}
		} else {
			loginPromptLayout.setVisibility(View.VISIBLE);
			userInfoLayout.setVisibility(View.GONE);
			avatarImage.setImageResource(R.drawable.user_head);
		}
	}

	private void openMessages() {
		startActivity(new Intent(this, MessageActivity.class));
	}
	
	public static String format(int price) {
		String resultStr = null;
		int gold = price / 10000;
		int coins = price % 10000;
		if (gold == 0) {
			resultStr = coins + "文";
		} else {
			resultStr = gold + "金";
			if (coins != 0) {
				resultStr += (coins + "文");
			}
		}
		return resultStr;
	}

	private void openSignIn() {
		if (loggedIn) {
			if (useSignCalendar) {
				startActivity(new Intent(this, SignCalendarActivity.class));
			} else {
				AwardNotiManager awardNotiManager = new AwardNotiManager(this, AppConfig.API_URL);
				awardNotiManager.setManagerListener(prizeListener);
				awardNotiManager.startManager(buildCompleteNotiEntity());
			}
		} else {
			startActivityForResult(new Intent(this, WicityValidationLoginActivity.class), 8);
		}
	}

	private void openPrize() {
		if (loggedIn) {
			startActivity(new Intent(this, OnLinePrizeActivity.class));
		} else {
			startActivityForResult(new Intent(this, WicityValidationLoginActivity.class), 9);
		}
	}
	
	
	/** 负载 */
	private HttpEntity buildMessageEntity() {
		HttpEntity body = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", userId));
		try {
			params.add(new BasicNameValuePair("phone", com.cmcc.wificity.plus.core.utils.des.Des.encrypt(account, com.cmcc.wificity.plus.core.utils.des.Base64.KEY)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.add(new BasicNameValuePair("accessType", "01"));
		try {
			body = new UrlEncodedFormEntity(params, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return body;
	}

	/**
	 * 签到信息
	 * 
	 * @return HttpEntity
	 */
	private static HttpEntity buildAwardInfoEntity() {
		HttpEntity body = null;
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("method", "award.queryAttInfo");
			JSONObject itemObj = new JSONObject();
			itemObj.put("userId", PreferenceUtils.getInstance().getSettingStr("user_userId", ""));
			jsonObj.put("params", itemObj);
			body = new StringEntity(jsonObj.toString(), HTTP.UTF_8);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return body;
	}
	
    /**
     * award.compNoti 请求负载
     * 
     * @return HttpEntity
     */
    private static HttpEntity buildCompleteNotiEntity() {
        HttpEntity body = null;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("method", "award.compNoti");
            JSONObject itemObj = new JSONObject();
            itemObj.put("tokenId", PreferenceUtils.getInstance().getSettingStr("usertokenId", ""));
            itemObj.put("ruleId", "000018");
            jsonObj.put("params", itemObj);
            body = new StringEntity(jsonObj.toString(), HTTP.UTF_8);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return body;
    }

	/** 发送注销请求 */
	void requestLogout() {
		LoginWebManager logoutManager = new LoginWebManager(this, AppConfig.API_URL);
		logoutManager.setManagerListener(logoutListener);
		logoutManager.startManager(buildLogoutEntity(tokenId));
	}

	/** 解除推送账号绑定 */
	void unbindPushAccount() {
		UnBindAccount unBindAccount = new UnBindAccount("http://203.0.113.10:7008/push/service/api");
		unBindAccount.setLoadListener(new LoadErrorLogListener(this));
		String useraccount = PreferenceUtils.getInstance().getSettingStr("useraccount", "");
		unBindAccount.unBind(PhoneUtils.getDeviceId(this), useraccount);
	}
	
	
	protected final void logout() {
	    this.sendBroadcast(new Intent("org.elderen.client.feinno.READ_MESSAGE"));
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
        
        if (!PreferenceUtils.getInstance().getSettingBool("is_save_pwd", true)) {
            AccountDatabase.getInstance(this).deleteAccount(PreferenceUtils.getInstance().getSettingStr("useraccount", ""));
            PreferenceUtils.getInstance().SetSettingString("useraccount", "");
            PreferenceUtils.getInstance().SetSettingString("userpassword", "");
            PreferenceStore.getInstance(this).putString("cpt_userpwd", "");
        }
        PreferenceUtils.getInstance().SetSettingString("userpassword", "");
        PreferenceUtils.getInstance().SetSettingString("user_userId", "");
        PreferenceUtils.getInstance().SetSettingBoolean("is_auto_login", false);
        PreferenceUtils.getInstance().SetSettingBoolean("is_login", false);
        PreferenceUtils.getInstance().SetSettingBoolean("is_qq_login", false);
        PreferenceUtils.getInstance().SetSettingBoolean("is_first_login", false);
        PreferenceUtils.getInstance().SetSettingBoolean("userExitLogin", true);
        PreferenceUtils.getInstance().SetSettingBoolean("cpt_isLogin", false);
        PreferenceUtils.getInstance().SetSettingBoolean("cpt_KTing", false);
        
        Intent intent = new Intent("com.cmcc.cqcity.busmatser.wicity_login_success");
        sendBroadcast(intent);
        
        startActivity(new Intent(this, WicityValidationLoginActivity.class));
        finish();
	}
    
    /**
     * 
     * @param context The Current Context.
     * @param packageName The Package Name.
     * @param latestVersionCode The Latest Version Code.
     * @return true if the package is updatable, false otherwise.
     */
    public boolean isApplicationUpdatable(Context context, String packageName,
            int latestVersionCode) {
        if (TextUtils.isEmpty(packageName))
            return false;

        if (context == null)
            throw new IllegalArgumentException("context may not be null.");

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo.versionCode < latestVersionCode)
                return true;
        } catch (PackageManager.NameNotFoundException e) {
            // 未安装时视为不可更新
        }

        return false;
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 4:
				openPersonalCenter();
				break;
			case 8:
				openSignIn();
				break;
			case 9:
				openPrize();
				break;
			case 5:
				openMessages();
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == personalLayout) {
			openPersonalCenter();
		} else if (v == signInLayout) {
			LocalPageCountUtil.sendLocalPage(this, "A1",LocalPageCountUtil.getUrlData(getClass().getName(), "", "我的签到"));
			openSignIn();
		} else if (v == prizeLayout) {
			LocalPageCountUtil.sendLocalPage(this, "A1",LocalPageCountUtil.getUrlData(getClass().getName(), "", "我的抽奖"));
			openPrize();
		} else if (v == messageLayout) {
			LocalPageCountUtil.sendLocalPage(this, "A1",LocalPageCountUtil.getUrlData(getClass().getName(), "", "我的消息"));
			openMessages();
		} else if (v == activityLayout) {
			startActivity(new Intent(this, AAMainActivity.class));
		} else if (v == giftLayout) {
			Intent giftIntent = new Intent();
			giftIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			giftIntent.setClassName(this, "com.cmcc.wificity.activity.BrowserWapActivity");
			giftIntent.putExtra("StartWidgetUUID", "http://app.example/wap/jsp/prize/myPrize.jsp");
			giftIntent.putExtra("TITLE", "礼品盒");
			startActivity(giftIntent);
		} else if (v == aboutLayout) {
			LocalPageCountUtil.sendLocalPage(this, "A1",LocalPageCountUtil.getUrlData(getClass().getName(), "", "关于重庆城"));
			startActivity(new Intent(this, SmartBusAboutUsActivity.class));
		} else if (v == adviceLayout) {
			startActivity(new Intent(this, SmartBusUserAdviceActivity.class));
		}else if (v == checkUpdateLayout) {
			// 检查更新入口不做处理
		} else if (v == pushSwitchLayout || v == pushSwitchButton) {
			PushSwitchWebManager bindPhoneManager = new PushSwitchWebManager(this, "http://203.0.113.10:7008/push/service/api/switchStatus");
			bindPhoneManager.setManagerListener(collectionListener);
			bindPhoneManager.startManager(buildSwitchStatusEntity());
        } else if (v == logoutView) {
			AlertDialog.Builder builder1 = new AlertDialog.Builder(HomeSetActivity.this);
			builder1.setTitle(R.string.setting_tip).setPositiveButton(R.string.comfirm, new LogoutConfirmListener(this)).setNegativeButton(R.string.cancel, null).create().show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WicityApplication.getWicityInstance().addActivity(this);
		setContentView(R.layout.cmcc_wificity_user_set_activity_new);
		TextView titleText = (TextView) findViewById(R.id.headbar_title_textView);
		titleText.setText("我的");
		if (tencentApi == null) {
			tencentApi = Tencent.createInstance(qqAppId,getApplicationContext());
		}
		titleText.setOnClickListener(new OpenBrowserClickListener(this));

		ImageButton shareButton = (ImageButton) findViewById(R.id.headbar_other_imageButton);
		shareButton.setBackgroundResource(R.drawable.headbar_share_bg_selector);
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(new ShareClickListener(this));

		ImageView float_menu = (ImageView) findViewById(R.id.headbar_float_menu);
		float_menu.setOnClickListener(new ImageDialogClickListener(this));
		
		userId = PreferenceUtils.getInstance().getSettingStr("user_userId", "");
		account = PreferenceUtils.getInstance().getSettingStr("useraccount", "");
		activityLayout = (RelativeLayout) findViewById(R.id.userset_activity_layout);
		giftLayout = (RelativeLayout) findViewById(R.id.userset_gift_layout);
		aboutLayout = (RelativeLayout) findViewById(R.id.userset_about_layout);
		adviceLayout = (RelativeLayout) findViewById(R.id.userset_advice_layout);
		pushSwitchLayout = (RelativeLayout) findViewById(R.id.userset_push_switch_layout);
		checkUpdateLayout = (RelativeLayout) findViewById(R.id.userset_check_update_layout);

		logoutView = (TextView) findViewById(R.id.userset_logout_textview);
		pushSwitchButton = (Button) findViewById(R.id.userset_push_switch_button);
		pushSwitchButton.setOnClickListener(this);
		logoutView.setOnClickListener(this);
		activityLayout.setOnClickListener(this);
		giftLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		pushSwitchLayout.setOnClickListener(this);
		checkUpdateLayout.setOnClickListener(this);
		adviceLayout.setOnClickListener(this);

		signInLayout = (LinearLayout) findViewById(R.id.signin_layout);
		prizeLayout = (LinearLayout) findViewById(R.id.prize_layout);
		messageLayout = (RelativeLayout) findViewById(R.id.message_layout);
		messageLayout.setOnClickListener(this);

		personalLayout = (RelativeLayout) findViewById(R.id.personal_layout);
		loginPromptLayout = (LinearLayout) findViewById(R.id.login_prompt_layout);
		userInfoLayout = (LinearLayout) findViewById(R.id.user_info_layout);
		usernameView = (TextView) findViewById(R.id.username_textview);
		levelValueView = (TextView) findViewById(R.id.level_value_textview);
		levelNameView = (TextView) findViewById(R.id.level_name_textview);
		tipView = (TextView) findViewById(R.id.tip_textview);
		avatarImage = (CircularImage) findViewById(R.id.avatar_image);

		unreadBadgeView = (TextView) findViewById(R.id.message_unread_count);
		unreadBadgeView.setVisibility(View.INVISIBLE);
		subtitleView = (TextView) findViewById(R.id.sub_title_textview);
		loggedIn = PreferenceUtils.getInstance().getSettingBool("is_login", false);
		if (loggedIn) {
			logoutView.setVisibility(View.VISIBLE);
		} else {
			logoutView.setVisibility(View.GONE);
		}

		userType = PreferenceUtils.getInstance().getSettingStr("userType", "");
		personalLayout.setOnClickListener(new HomeSetTaskClickListener(this));
		if (loggedIn) {
			Bitmap bitmap = ImageUtils.getInstance().getBitmap(PreferenceUtils.getInstance().getSettingStr("userlogourl", ""));
			if (bitmap != null) {
				avatarImage.setImageBitmap(bitmap);
			} else {
				avatarImage.setImageResource(R.drawable.user_head);
			}
			usernameView.setText(PreferenceUtils.getInstance().getSettingStr("username", ""));
			if ("3".equals(userType) || "4".equals(userType)) {
			} else if ("5".equals(userType)) {
			}
		} else {
			loginPromptLayout.setVisibility(View.VISIBLE);
			userInfoLayout.setVisibility(View.GONE);
			tipView.setVisibility(View.VISIBLE);
			avatarImage.setImageResource(R.drawable.user_head);
		}

		signInLayout.setOnClickListener(this);
		prizeLayout.setOnClickListener(this);
		topButton = (ImageButton) findViewById(R.id.headbar_left_imageButton);
		topButton.setOnClickListener(new FinishClickListener(this));
		IntentFilter inf = new IntentFilter();
		inf.addAction("com.cmcc.cqcity.busmatser.wicity_login_success");
		registerReceiver(loginReceiver, inf);
		registerLabelReceiver();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(loginReceiver);
		unregisterLabelReceiver();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();

		loggedIn = PreferenceUtils.getInstance().getSettingBool("is_login", false);
		pushEnabled = PreferenceUtils.getInstance().getSettingBool("is_push_message", true);
		updatePushSwitchButton();
		deviceId = "gjds_" + PhoneUtils.getDeviceId(this);
		if (loggedIn) {
			logoutView.setVisibility(View.VISIBLE);
			// 加载用户信息
			loadUserInfo();
			userId = PreferenceUtils.getInstance().getSettingStr("user_userId", "");
			account = PreferenceUtils.getInstance().getSettingStr("useraccount", "");
			// 加载未读消息
			UnreadCountLoadManager unreadCountLoadManager = new UnreadCountLoadManager(this, newsUrl);
			unreadCountLoadManager.setManagerListener(messageListener);
			unreadCountLoadManager.startManager(buildMessageEntity());
			SignInfoLoader signInfoLoader = new SignInfoLoader(this, AppConfig.API_URL);
			signInfoLoader.setManagerListener(signInfoListener);
			
			signInfoLoader.startManager(buildAwardInfoEntity());
		} else {
			refreshUnreadCount(this);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	

	public void registerLabelReceiver() {
		labelNetUtil = new MessageLbNetUtil();
		IntentFilter inf = new IntentFilter();
		inf.addAction(INTENT_NOTIFY_LABEL_CHANGE);
		inf.addAction(INTENT_NOTIFY_LABEL_START);
		registerReceiver(labelReceiver, inf);
	}

	public void unregisterLabelReceiver() {
		unregisterReceiver(labelReceiver);
	}


}
