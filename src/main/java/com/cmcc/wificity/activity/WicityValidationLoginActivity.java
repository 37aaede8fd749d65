/*
 * Runs the login screen: account-and-password login, QQ login and a dropdown of saved accounts.
 * The login button trims the form into the username and password fields. doLogin sends the
 * encrypted body from getLoginJsonString through LoginManager to wicityerLoadListener. On success,
 * handleLoginResult stores the session and those two fields in preferences and starts a user-info
 * request answered by userInfoLoadListener. QQ login goes through the SDK with qqLoginListener,
 * or, when mTencent.c() is already true, straight to a third-party request answered by
 * thirdLoginListener. The static mTencent is created in onCreate and shared by every instance; the
 * static helpers rely on it.
 */
package com.cmcc.wificity.activity;

import com.cmcc.cqcity.busmaster.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.activity.bean.ThirdLoginBean;
import com.cmcc.wificity.activity.userinfo.DynamicPhoneActivity;
import com.cmcc.wificity.activity.userinfo.bean.UserLoginInfoBean;
import com.cmcc.wificity.db.AccountDatabase;
import com.cmcc.wificity.login.net.CryptoHelper;
import com.cmcc.wificity.login.net.CryptoCodec;
import com.cmcc.wificity.login.loginbean.UserInfoManager;
import com.cmcc.wificity.login.loginbean.Wicityer;
import com.cmcc.wificity.login.loginbean.WicityerUserInfo;
import com.cmcc.wificity.login.manager.LoginManager;
import com.cmcc.wificity.login.manager.ThirdLoginManager;
import com.cmcc.wificity.plus.core.utils.ClientInfoCountUtil;
import com.cmcc.wificity.plus.core.utils.PhoneUtils;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.utils.des.Base64;
import com.cmcc.wificity.plus.core.utils.des.DesBase64Tool;
import com.cmcc.wificity.plus.core.views.MyListView;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.ActivityStack;
import com.cmcc.wificity.utils.AppConfig;
import com.cmcc.wificity.utils.DensityUtils;
import com.cmcc.wificity.utils.DialogUtils;
import com.cmcc.wificity.utils.LoginResultCodes;
import com.cmcc.wificity.views.WebImageViewTwo;
import com.cylalix.wicity.core.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.elderen.client.manager.PushUitls;
import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户注册与登录界面
 */
public class WicityValidationLoginActivity extends Activity implements View.OnClickListener {

	private Button loginButton;
	
	EditText usernameEdit;
	
	EditText passwordEdit;
	
	ImageView clearUsernameButton;
	
	ImageView clearPasswordButton;	
	
	private ImageView dropdownArrow;
	
	private TextView registerText;

	private TextView dynamicLoginText;
	
	private TextView qqLoginText;
	
	private TextView accountTypeText;
	
	private ImageButton titleBackButton;
	
	/**
	 * Built only by showSavedAccounts when at least one saved account exists, so it stays null if
	 * the database was empty; AccountDeleteClickListener dismisses it before a refresh.
	 */
	PopupWindow accountPopup;
	
	private UserLoginAdapter accountAdapter;
	
	/**
	 * Set to this activity in onCreate; it hosts the QQ loading dialog and the SDK login call.
	 */
	private Activity qqLoginActivity;
	
	/**
	 * Holds the trimmed values from the last login-button press, which handleLoginResult later
	 * writes to preferences; the QQ login branch sets both to null.
	 */
	String username;

	String password;
	
	/**
	 * Created only by showLoginProgress, so it is null until then; dismissProgress checks for
	 * that.
	 */
	ProgressDialog progressDialog;

	WebImageViewTwo userIconView;
	
	LinearLayout rootLayout;
	
	/**
	 * Static, so one instance serves every instance of this screen. onCreate creates it only when
	 * null, and handleLoginResult, handleQQLoginResponse and onActivityResult read it without
	 * creating it.
	 */
	public static com.tencent.tauth.c mTencent; 
	/**
	 * Replaced on each requestQQUserInfo call that passes its check.
	 */
	com.tencent.connect.a_2 qqUiHelper;//qq登录获取相关信息的实例
	
    public static String qq_name = "";
	
	
	/**
	 * 登录重庆城
	 */
	private com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener<Wicityer> wicityerLoadListener
			= new ValidationLoginWebListener(this);

	/**
	 * 获取用户信息，登录成功后调用
	 */
	com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener<WicityerUserInfo> userInfoLoadListener
			= new LoginSuccessListener(this);
	/**
	 * QQ登录监听器
	 */
	com.tencent.tauth.b qqLoginListener = new QQLoginCallback(this, this);
	
	/**
	 * 第三方登录回调
	 */
	com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener<ThirdLoginBean> thirdLoginListener = new ThirdLoginWebListener(this);
    
    
    /**
     * 构造登录成功之后获取用户信息的请求数据
     * @param userId 用户id
     * @return 请求实体，构造失败时为null
     */
    static HttpEntity buildUserInfoEntity(String userId){
    	// Builds the body {"method":"people.getUserInfo","params":{"userId":...}} and encodes it
    	// as UTF-8.
    	JSONObject  jsonobEntity = new JSONObject();
    	try {
//			接口名字
			String methodName = "people.getUserInfo";
			jsonobEntity.put("method", methodName);
			JSONObject param = new JSONObject();
			param.put("userId", userId);
			jsonobEntity.put("params", param);
			StringEntity paramEntity = new StringEntity(jsonobEntity.toString(), "UTF-8");
			return paramEntity;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;	
    }
    
	/**
	 * Fills the form from the first saved account and builds the account-switch popup. With no
	 * saved accounts, it blanks the stored account and password preferences and the two fields
	 * instead. It runs at the end of onCreate and again after an account is deleted, so each call
	 * replaces the adapter and, when accounts remain, the popup.
	 */
	final void showSavedAccounts() {
		List<UserLoginInfoBean> accountList = AccountDatabase.getInstance(this).getAccounts();
		/**
		 * 保存用户登录信息的database中，有用户的密码信息，需考虑安全问题
		 */
		if (accountList != null && accountList.size() > 0) {
			// Entry 0 is used as the default account, in whatever order getAccounts returns.
			usernameEdit.setText(accountList.get(0).getUsername());
			passwordEdit.setText(accountList.get(0).getPassword());
			userIconView.setURLAsync(accountList.get(0).getUser_icon());
			accountAdapter = new UserLoginAdapter(this, accountList);
			MyListView listView = new MyListView(this);
			listView.setAdapter(accountAdapter);
			
			
			listView.setDivider(getResources().getDrawable(R.drawable.popup_window_divider_line));
			listView.setPadding(0, 10, 0, 10);
			
			listView.setOnItemClickListener(new AccountItemClickListener(this));
			DisplayMetrics dm = new DisplayMetrics();
		    getWindowManager().getDefaultDisplay().getMetrics(dm); 
			// Width is the screen width minus 40 dp; height is 55 dp per account plus 3 dp, so
			// three accounts give dip2px(168). The last argument makes the popup focusable.
			accountPopup = new PopupWindow(listView, dm.widthPixels - DensityUtils.dip2px(40), DensityUtils.dip2px(55 * accountList.size() + 3), true);
			accountPopup.setFocusable(true);
			// Outside touches may dismiss the popup; a background drawable is set as well, which
			// PopupWindow needs before Android 6.0 for that to work.
			accountPopup.setOutsideTouchable(true);
			accountPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_window_selector));
			// The arrow becomes visible only here, right after accountPopup has been built, so the
			// dropdown click never meets a popup that was not created.
			dropdownArrow.setVisibility(View.VISIBLE);
		} else {
			// When the list is empty, the remembered account and password preferences are blanked
			// too, so they match the empty list.
			PreferenceUtils.getInstance().SetSettingString("useraccount", "");
			PreferenceUtils.getInstance().SetSettingString("userpassword", "");
			usernameEdit.setText("");
			passwordEdit.setText("");
			dropdownArrow.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示登录中的进度框
	 */
	static void showLoginProgress(WicityValidationLoginActivity activity) {
		// Replaces the progressDialog field, so dismissProgress closes this latest dialog. It
		// cannot be cancelled and stays until dismissProgress runs.
		activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.mail_register_progress));
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}
	
	/**
	 * 处理登录结果，登录成功时保存用户信息并获取用户详情
	 */
	static void handleLoginResult(WicityValidationLoginActivity activity, Wicityer wicityer) {
		// A null result gets its own branch at the end: the dialog is closed and a server-error
		// toast is shown.
		if (wicityer != null) {
			String resultCode = wicityer.getWicityerRet();
			// A code with no known message falls to the generic 登录失败 toast. A known code that is
			// not a success shows its own message and closes the progress dialog.
			if (!StringUtil.isEmpty(LoginResultCodes.getMessage(resultCode))) {
				if (!LoginResultCodes.isSuccess(resultCode)) {
					// For code 203103 with a nonzero error count, the toast adds the attempts left
					// as 5 minus the count; two errors give …还有3次机会.
					if ("203103".equals(resultCode) && wicityer.getErrorNumber() != 0) {
						activity.showToast(new StringBuilder(String.valueOf(LoginResultCodes.getMessage(resultCode))).append("，还有")
								.append(5 - wicityer.getErrorNumber()).append("次机会").toString());
					} else {
						activity.showToast(LoginResultCodes.getMessage(resultCode));
					}
					activity.dismissProgress();
				}
			} else {
				activity.dismissProgress();
				activity.showToast("登录失败");
			}
			// This check is separate from the message lookup above, so every success code reaches
			// this block. The progress dialog is not dismissed on this path.
			if (LoginResultCodes.isSuccess(resultCode)) {
				Wicityer.wicityer = wicityer;
				// Phone and mail arrive encrypted and are saved after decrypting with
				// CryptoHelper.KEY, but only when non-empty; otherwise any earlier stored value
				// stays.
				if (wicityer.getWicityerPhone() != null && !wicityer.getWicityerPhone().equals("")) {
					PreferenceUtils.getInstance().SetSettingString("phone",
							CryptoHelper.getInstance().decrypt(wicityer.getWicityerPhone(), CryptoHelper.KEY));
				}
				if (wicityer.getWicityerMail() != null && !wicityer.getWicityerMail().equals("")) {
					PreferenceUtils.getInstance().SetSettingString("mail",
							CryptoHelper.getInstance().decrypt(wicityer.getWicityerMail(), CryptoHelper.KEY));
				}
				PreferenceUtils.getInstance().SetSettingString("usertokenId", wicityer.getWicityerToken());
				PreferenceUtils.getInstance().SetSettingString("ticket", wicityer.getmWicityerTicket());
				PreferenceUtils.getInstance().SetSettingString("user_userId", wicityer.getWicityerUserId());
				PreferenceUtils.getInstance().SetSettingString("userType", wicityer.getmWicityerUserType());
				PreferenceUtils.getInstance().SetSettingString("username", wicityer.getWicityerName());
				PreferenceUtils.getInstance().SetSettingString("loginTimes", wicityer.getmLoginTimes());
				PreferenceUtils.getInstance().SetSettingString("realNameAuthStatus", wicityer.getMrealNameAuthStatus());
				PreferenceUtils.getInstance().SetSettingString("userLoginCity", wicityer.getmCity());
				// All three flags are set together on every successful login.
				PreferenceUtils.getInstance().SetSettingBoolean("is_login", true);
				PreferenceUtils.getInstance().SetSettingBoolean("is_auto_login", true);
				PreferenceUtils.getInstance().SetSettingBoolean("is_save_pwd", true);
				// The account is saved as typed. The password is saved after passing through
				// DesBase64Tool.encrypt with Base64.KEY.
				PreferenceUtils.getInstance().SetSettingString("useraccount", activity.username);
				PreferenceUtils.getInstance().SetSettingString("userpassword", DesBase64Tool.encrypt(activity.password, Base64.KEY));
				// mTencent is used without a null check here. The value from mTencent.d() is saved
				// as qqtaken, along with mTencent.e() as qqopenid and the is_qq_login flag, only
				// when it is not null, not empty and not the text "null".
				String qqToken = mTencent.d();
				if (qqToken != null && !qqToken.equals("null") && !qqToken.equals("")) {
					PreferenceUtils.getInstance().SetSettingString("qqtaken", mTencent.d());
					PreferenceUtils.getInstance().SetSettingString("qqopenid", mTencent.e());
					PreferenceUtils.getInstance().SetSettingBoolean("is_qq_login", true);
				}
				// The user-detail request goes out last in the session setup, and its reply
				// reaches userInfoLoadListener.
				String userId = wicityer.getWicityerUserId();
				UserInfoManager userInfoManager = new UserInfoManager(activity, AppConfig.API_URL);
				userInfoManager.setManagerListener(activity.userInfoLoadListener);
				userInfoManager.startManager(buildUserInfoEntity(userId));
				// The push binding uses the device id and the account read back from the
				// preference just written, which is activity.username.
				ClientInfoCountUtil.sendClientInfo(activity);
				String account = PreferenceUtils.getInstance().getSettingStr("useraccount", "");
				PushUitls.bindAccount(activity, PhoneUtils.getDeviceId(activity), account);
			}
		} else {
			activity.dismissProgress();
			NewToast.makeToast(activity.getApplicationContext(), "登录失败,服务器内部错误!", 3000).show();
		}
	}
	
	/**
	 * QQ授权成功后，用返回的token登录重庆城，并把token和openid交给QQ SDK
	 */
	static void handleQQLoginResponse(WicityValidationLoginActivity activity, JSONObject response) {
		try {
			// getString throws JSONException when a key is missing; the catch below then closes
			// the loading dialog and shows QQ登录失败.
			String accessToken = response.getString("access_token");
			String expiresIn = response.getString("expires_in");
			String openId = response.getString("openid");
			// The third-party login request is sent before the emptiness check below, so it goes
			// out even when a value is empty.
			ThirdLoginManager thirdLoginManager = new ThirdLoginManager(activity.getApplicationContext(), AppConfig.API_URL);
			thirdLoginManager.setManagerListener(activity.thirdLoginListener);
			thirdLoginManager.startManager(buildThirdLoginEntity(openId, accessToken));
			// The token, expiry and openid are passed on through mTencent.a only when all three
			// are non-empty.
			if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn) && !TextUtils.isEmpty(openId)) {
				com.tencent.a.a.c.a("openSDK_LOG", "setAccessToken(), expiresIn = " + expiresIn);
				com.tencent.connect.b.t tokenAuth = mTencent.a;
				com.tencent.a.a.c.a("openSDK_LOG", "setAccessToken(), validTimeInSecond = " + expiresIn);
				tokenAuth.a_3.a(accessToken, expiresIn);
				com.tencent.a.a.c.a("openSDK_LOG", "setOpenId() --start");
				com.tencent.connect.b.t openIdAuth = mTencent.a;
				Context context = com.tencent.a.b.c.a();
				com.tencent.a.a.c.a("openSDK_LOG", "setOpenId() --start");
				openIdAuth.a_3.c = openId;
				com.tencent.connect.a.a.b(context, openIdAuth.a_3);
				com.tencent.a.a.c.a("openSDK_LOG", "setOpenId() --end");
				com.tencent.a.a.c.a("openSDK_LOG", "setOpenId() --end");
			}
		} catch (Exception e) {
			DialogUtils.dismissLoading();
			activity.showToast("QQ登录失败");
		}
	}
	
	/**
	 * 用户登录重庆城
	 * @param username
	 * @param password
	 */
	private void doLogin(String username, String password) {
		// Each login creates a new LoginManager, and its reply goes to wicityerLoadListener.
		LoginManager manager = new LoginManager(this, AppConfig.API_URL);
		try {
			StringEntity entity = new StringEntity(getLoginJsonString(username, password), "UTF-8");
			manager.setManagerListener(wicityerLoadListener);
			manager.startManager(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}

	/**
	 * 构造QQ登录重庆城的请求数据
	 * @param imid
	 * @param access_token
	 * @return
	 */
	static HttpEntity buildThirdLoginEntity(String imid, String access_token){
    	JSONObject jsonobEntity = new JSONObject();
    	JSONObject param = new JSONObject();
    	try {
			param.put("thirdUid", imid);//用户openid
			param.put("thirdAccessToken", access_token);
			param.put("thirdSys", "2");
			jsonobEntity.put("method", "account.thirdLogin");
			jsonobEntity.put("params", param);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Unlike buildUserInfoEntity, a JSON failure here still yields an entity with whatever was
		// put so far; only an encoding failure returns null.
		StringEntity paramEntity = null;
		try {
			paramEntity = new StringEntity(jsonobEntity.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return paramEntity;
	}
	
	/**
	 * Created as a field initializer, so each instance gets its own NicknameHandler bound to it.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler =new NicknameHandler(this);	
	
	
	/**
	 * Does nothing when no dialog was ever created or it is already closed, so it can be called on
	 * every error path.
	 */
	final void dismissProgress() {
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
	
	
	final void showToast(String message) {
		NewToast.makeToast(getApplicationContext(), message, 3000).show();
	}
	
	/**
	 * QQ会话有效时获取QQ用户信息
	 */
	static void requestQQUserInfo(WicityValidationLoginActivity activity) {
		// Runs only when mTencent exists and mTencent.c() returns true. It builds a new helper
		// from mTencent.a.a_3 and passes it a QQLoginListener for this activity.
		if (mTencent != null && mTencent.c()) {
			QQLoginListener listener = new QQLoginListener(activity);
			activity.qqUiHelper = new com.tencent.connect.a_2(mTencent.a.a_3);
			activity.qqUiHelper.a(listener);
		}
	}
	
	/**
	 * 构造用户登录重庆城的请求信息
	 * @param userName
	 * @param userPass
	 * @return
	 */
	public String getLoginJsonString(String userName, String userPass) throws JSONException {
    	// The password is first encoded by CryptoCodec and then encrypted with CryptoHelper.KEY.
    	// The account is encrypted with the same key but without the encoding step.
    	String encodedPass = CryptoHelper.getInstance().encrypt(CryptoCodec.encode(userPass), CryptoHelper.KEY);
		// 密码加密去掉"\n"字符串
    	if (encodedPass.contains("\n")) {
    		encodedPass = encodedPass.replace("\n", "");
    	}
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("method", "account.login");
		JSONObject params = new JSONObject();
		params.put("account", CryptoHelper.getInstance().encrypt(userName, CryptoHelper.KEY));
		params.put("password", encodedPass);
		// Device id, app version name and the fixed os name go with every login request.
		params.put("imei", PhoneUtils.getDeviceId(this));
		params.put("clientversion", PhoneUtils.getVersionName(this));
		params.put("phoneos", "android");
		jsonObject.put("params", params);
		
		return jsonObject.toString();
	}
	
    /**
     * Only request code 1101 is handled, and only when mTencent exists and c() returns true;
     * resultCode and data are not read. The 101 result from DynamicPhoneActivity falls to default
     * and does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	switch (requestCode) {
		
		case 1101:
			
			if (WicityValidationLoginActivity.mTencent != null&&WicityValidationLoginActivity.mTencent.c()) {
				WicityValidationLoginActivity.mTencent.a();
				com.tencent.tauth.c.b();
			}
			break;

		default:
			break;
		}
    }
    
	@Override
	public void onClick(View v) {
		
		// Runs before the switch, so a tap on any control clears a leftover loading dialog,
		// including just before the QQ branch shows a new one.
		DialogUtils.dismissLoading();
		switch (v.getId()) {
			case R.id.register_text:
				//注册
				Intent intent = new Intent(this, WicityRegisterActivity.class);
				intent.putExtra("isQQ", false);// 表示是普通的注册
				startActivity(intent);
				break;
			//手机动态登录
			case R.id.tv_dynamic_login:
				startActivityForResult(new Intent(this, DynamicPhoneActivity.class), 101);
				break;
			//QQ登录
			case R.id.tv_qq_login:
				// A QQ login keeps no account and password typed for an earlier attempt.
				username = null;
				password = null;
				DialogUtils.showLoading(qqLoginActivity, "QQ登录中...");
				
				// When c() is false, the SDK login starts with scope "all" and its answer goes to
				// qqLoginListener. Otherwise the third-party request is built from mTencent.e()
				// and mTencent.d() directly.
				if (WicityValidationLoginActivity.mTencent != null && !WicityValidationLoginActivity.mTencent.c()) {
					com.tencent.connect.b.t auth = WicityValidationLoginActivity.mTencent.a;
					com.tencent.a.a.c.a("openSDK_LOG", "login()");
					com.tencent.a.a.c.b("openSDK_LOG", "-->login activity: " + qqLoginActivity);
					auth.a(qqLoginActivity, null, "all", qqLoginListener);
					
				} else {
					ThirdLoginManager thirdLoginManager = new ThirdLoginManager(getApplicationContext(), AppConfig.API_URL);
					thirdLoginManager.setManagerListener(thirdLoginListener);
					thirdLoginManager.startManager(buildThirdLoginEntity(WicityValidationLoginActivity.mTencent.e(), WicityValidationLoginActivity.mTencent.d()));
				}
				
				break;
			case R.id.login_button:
				// Trimmed values are kept in fields because handleLoginResult saves them after a
				// successful reply.
				username = usernameEdit.getText().toString().trim();
				password = passwordEdit.getText().toString().trim();
				
				// An empty username or password after trimming stops here with a toast; no request
				// is sent and no progress dialog appears.
				if(TextUtils.isEmpty(username)||TextUtils.isEmpty(password))
				{
					NewToast.makeToast(getApplicationContext(), "用户名和密码不能为空哦！", 3000).show();
					return;
				}
				doLogin(username,password);
				break;
			case R.id.account_type_in_login:
				new AlertDialog.Builder(this)
								.setTitle("请选择账户类型")
								.setItems(getResources().getStringArray(R.array.account_list),
												new LoginTypeDialogListener(this))
								.show();
				break;
			// Clearing the username also resets the avatar to the default image.
			case R.id.username_clear_login:
				usernameEdit.setText("");
				userIconView.setImageResource(R.drawable.user_icon_default);
				clearUsernameButton.setVisibility(View.INVISIBLE);
				break;
			case R.id.password_clear_login:
				passwordEdit.setText("");
				clearPasswordButton.setVisibility(View.INVISIBLE);
				break;
			// Hides the keyboard, then opens the account popup through DropDownRunnable after 200
			// ms on a Handler created on the main thread.
			case R.id.dropdown_imageview_login:
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) { 
					imm.hideSoftInputFromWindow(usernameEdit.getWindowToken(), 0);
				}
				clearUsernameButton.setVisibility(View.INVISIBLE);
				// 弹出切换账号的PopupWindow
				new Handler().postDelayed(new DropDownRunnable(this), 200);
				break;
			default:
				break;
		}
	}

	/**
	 * Registers the screen in app-wide lists and creates the shared QQ instance if needed. It then
	 * binds views and listeners, restores the saved avatar and finally fills the form from saved
	 * accounts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		WicityApplication.getAppInstance().addActivity(this);
		WicityApplication.login_activityList.add(this);
		
		if (WicityValidationLoginActivity.mTencent == null) {
			// Because the field is static, later instances reuse this object instead of creating
			// another.
			WicityValidationLoginActivity.mTencent= com.tencent.tauth.c.a("YOUR_QQ_APP_ID", getApplicationContext());
		}
		ActivityStack.activities.add(this);
		setContentView(R.layout.wicity_login);
		// The SDK login and the QQ loading dialog use this reference as their host.
		qqLoginActivity = this;
		WicityApplication.isFinishLogin = true;
		TextView title = (TextView) findViewById(R.id.wapp_detail_title);
		titleBackButton = (ImageButton) findViewById(R.id.wapp_detail_back_airport_bus);
		title.setText("登录重庆城");

		
		rootLayout = (LinearLayout) findViewById(R.id.view_login_page_one);

		loginButton =  (Button) findViewById(R.id.login_button);
		usernameEdit = (EditText) findViewById(R.id.username_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		registerText = (TextView) findViewById(R.id.register_text);
		dynamicLoginText = (TextView) findViewById(R.id.tv_dynamic_login);//手机动态登录
		qqLoginText = (TextView) findViewById(R.id.tv_qq_login);//QQ登录
		accountTypeText = (TextView) findViewById(R.id.account_type_in_login);
		clearUsernameButton = (ImageView) findViewById(R.id.username_clear_login);
		clearUsernameButton.setOnClickListener(this);
		clearPasswordButton = (ImageView) findViewById(R.id.password_clear_login);
		clearPasswordButton.setOnClickListener(this);
		dropdownArrow = (ImageView) findViewById(R.id.dropdown_imageview_login);
		dropdownArrow.setOnClickListener(this);
		clearUsernameButton.setVisibility(View.INVISIBLE);
		clearPasswordButton.setVisibility(View.INVISIBLE);
		
		accountTypeText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerText.setOnClickListener(this);
		dynamicLoginText.setOnClickListener(this);
		qqLoginText.setOnClickListener(this);
		
		// This check runs before any watcher or focus listener is attached, so it alone sets the
		// clear button's starting state.
		if (passwordEdit.hasFocus()) {
			if (passwordEdit.getText() != null && !"".equals(passwordEdit.getText().toString())) {
				clearPasswordButton.setVisibility(View.VISIBLE);
			} else {
				clearPasswordButton.setVisibility(View.INVISIBLE);
			}
		} else {
			clearPasswordButton.setVisibility(View.INVISIBLE);
		}
		usernameEdit.addTextChangedListener(new AccountTextWatcher(this));
		usernameEdit.setOnTouchListener(new AccountTouchListener(this));
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
		passwordEdit.setOnFocusChangeListener(new AccountFocusListener(this));
		clearUsernameButton.setVisibility(View.INVISIBLE);
		WicityApplication.getAppInstance().signupActivityList.add(this);
		// The avatar comes from the userLoginlogourl preference, or the default image when that is
		// empty; showSavedAccounts may then replace it with the first saved account's icon.
		String headurl = PreferenceUtils.getInstance().getSettingStr("userLoginlogourl", "");
		userIconView = (WebImageViewTwo) findViewById(R.id.user_icon_login);
		if (!headurl.equals("")) {
			userIconView.setURLAsync(headurl);
		} else {
			userIconView.setImageResource(R.drawable.user_icon_default);
		}

		titleBackButton.setOnClickListener(new FinishAllClickListener(this));
		// Must stay after all findViewById calls, because showSavedAccounts writes to
		// usernameEdit, passwordEdit, userIconView and dropdownArrow.
		showSavedAccounts();
	}
	
    /**
     * Back finishes every activity in login_activityList, finishes this one explicitly and
     * consumes the key; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// 按下的如果是返回
    	if(keyCode ==KeyEvent.KEYCODE_BACK){
    		int size = WicityApplication.login_activityList.size();
    		for(int i=0;i<size;i++){
    			Activity activity = WicityApplication.login_activityList.get(i);
    			activity.finish();
    		}
    		WicityValidationLoginActivity.this.finish();
    		return true;
    	}
        return super.onKeyDown(keyCode,event);
    }
	
	/**
	 * After closing the loading dialog, compares the top activity's package with this app's and
	 * shows a long warning toast when they differ.
	 */
	@Override
    protected void onPause() {
		DialogUtils.dismissLoading();
		super.onPause();
		// 应用被切到后台时提醒用户注意安全
		try {
			String currentPackageName = getPackageName();
			
			ComponentName cn = DensityUtils.getTopActivity(getApplicationContext());
			String topPackageName = null;
			if(cn != null){
				topPackageName = cn.getPackageName();
			}else{
				// When the top activity cannot be read, it returns without a warning; any
				// exception in the lookup is swallowed, so pausing continues.
				return ;
			}
			if (topPackageName != null && !currentPackageName.equals(topPackageName)) {
				Toast.makeText(getApplicationContext(), "重庆城进入后台运行，请注意安全!", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		// Only the ActivityStack entry is removed; the other lists this screen joined in onCreate
		// keep it.
		ActivityStack.activities.remove(this);
		super.onDestroy();
	}
}
