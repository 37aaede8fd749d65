/*
 * Signs a user in with an existing account, and holds the helpers for binding a third-party
 * identity to that account. Saved accounts from AccountDatabase prefill the form and feed a
 * dropdown popup. The next button sends an encrypted account.login request through LoginManager,
 * with loginListener as the callback. The static helpers act on a passed activity: they build the
 * people.getUserInfo and account.thirdBind JSON bodies, start those requests with userInfoListener
 * and thirdLoginListener, and show or dismiss the shared progressDialog. The activity joins
 * several application-wide activity lists, and the back key finishes every activity in the login
 * list.
 */
package com.cmcc.wificity.activity;

import android.app.Activity;
import android.app.ProgressDialog;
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

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.activity.bean.ThirdLoginBean;
import com.cmcc.wificity.activity.userinfo.bean.UserLoginInfoBean;
import com.cmcc.wificity.db.AccountDatabase;
import com.cmcc.wificity.login.net.CryptoCodec;
import com.cmcc.wificity.login.net.CryptoHelper;
import com.cmcc.wificity.login.loginbean.UserInfoLoadManager;
import com.cmcc.wificity.login.loginbean.Wicityer;
import com.cmcc.wificity.login.loginbean.WicityerUserInfo;
import com.cmcc.wificity.login.manager.LoginManager;
import com.cmcc.wificity.login.profile.ThirdBindManager;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.PhoneUtils;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.MyListView;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.ActivityStack;
import com.cmcc.wificity.utils.AppConfig;
import com.cmcc.wificity.utils.DensityUtils;
import com.cmcc.wificity.views.WebImageViewTwo;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class CqcValitionBindLoginActivity extends Activity implements View.OnClickListener {
    private ImageButton backButton;
    private Button loginButton;
    private ImageView dropdownArrow;
    String password;
    PopupWindow accountPopup;
    private LoginUserAdapter accountAdapter;
    LinearLayout rootLayout;
    ImageView clearUsernameButton;
    ImageView clearPasswordButton;
    ProgressDialog progressDialog;
    EditText usernameInput;
    WebImageViewTwo logoImage;
    EditText passwordInput;
    String username;

    /**
     * Built with this activity; doLogin registers it as the LoginManager callback.
     */
    private AbstractWebLoadManager.OnWebLoadListener<Wicityer> loginListener = new BindLoginLoadListener(this);

    /** 用户信息回掉 */
    AbstractWebLoadManager.OnWebLoadListener<WicityerUserInfo> userInfoListener = new UserInfoResponseListener(this);

    /** 第三方绑定 */
    AbstractWebLoadManager.OnWebLoadListener<ThirdLoginBean> thirdLoginListener = new BindResultLoadListener(this);

    /**
     * Builds a JSON body with method people.getUserInfo and params.userId set to tokenId, as a
     * UTF-8 string entity. If JSON building or encoding throws, the stack trace is printed and
     * null is returned, which requestUserInfo hands to startManager unchanged.
     */
    static HttpEntity buildUserInfoEntity(String tokenId) {
        JSONObject params = new JSONObject();
        try {
            params.put("method", "people.getUserInfo");
            JSONObject data = new JSONObject();
            data.put("userId", tokenId);
            params.put("params", data);
            HttpEntity entity = new StringEntity(params.toString(), HTTP.UTF_8);
            return entity;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 组装第三方绑定请求参数
     */
    static HttpEntity buildThirdBindEntity(String openId, String accessToken, String tokenId) {
        // The body has method account.thirdBind, and params thirdUid, thirdAccessToken, tokenId
        // and thirdSys, where thirdSys is the fixed string 2. Null is returned only when the UTF-8
        // encoding step throws.
        JSONObject jsonObject = new JSONObject();
        JSONObject paramJsonObject = new JSONObject();
        try {
            paramJsonObject.put("thirdUid", openId);
            paramJsonObject.put("thirdAccessToken", accessToken);
            paramJsonObject.put("thirdSys", "2");
            paramJsonObject.put("tokenId", tokenId);
            jsonObject.put("method", "account.thirdBind");
            jsonObject.put("params", paramJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            HttpEntity entity = new StringEntity(jsonObject.toString(), HTTP.UTF_8);
            return entity;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fills the username, password and avatar from the first row of queryLoginUsers, and builds a
     * focusable popup list of all rows. With no rows, it blanks the stored useraccount and
     * userpassword preferences, empties both inputs and hides the arrow, and accountPopup is not
     * created.
     */
    final void showSavedAccounts() {
        AccountDatabase db = AccountDatabase.getInstance(this);
        List<UserLoginInfoBean> loginData = db.queryLoginUsers();
        if (loginData != null && loginData.size() > 0) {
            usernameInput.setText(loginData.get(0).getUsername());
            passwordInput.setText(loginData.get(0).getPassword());
            logoImage.setURLAsync(loginData.get(0).getUser_icon());
            accountAdapter = new LoginUserAdapter(this, loginData);
            MyListView listView = new MyListView(this);
            listView.setAdapter(accountAdapter);
            listView.setDivider(getResources().getDrawable(R.drawable.city_userinfo_divider));
            listView.setPadding(0, 10, 0, 10);
            listView.setOnItemClickListener(new LoginUserItemClickListener(this));
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The popup is the screen width minus 40 dp wide, and 55 dp per account plus 3 dp
            // tall; for example, 2 saved accounts give dip2px(113).
            int popwidth = metrics.widthPixels - DensityUtils.dip2px(40);
            int height = DensityUtils.dip2px(loginData.size() * 55 + 3);
            accountPopup = new PopupWindow(listView, popwidth, height, true);
            accountPopup.setFocusable(true);
            // Together with the background drawable set next, this lets a touch outside the list
            // dismiss the popup.
            accountPopup.setOutsideTouchable(true);
            accountPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.city_popwindow_bg));
            dropdownArrow.setVisibility(View.VISIBLE);
        } else {
            PreferenceUtils.getInstance().SetSettingString("useraccount", "");
            PreferenceUtils.getInstance().SetSettingString("userpassword", "");
            usernameInput.setText("");
            passwordInput.setText("");
            dropdownArrow.setVisibility(View.GONE);
        }
    }

    /** 显示加载框 */
    static void showProgressDialog(CqcValitionBindLoginActivity activity) {
        // The dialog is not cancelable, so the back key cannot close it; it stays up until
        // dismissProgressDialog is called.
        activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.mail_register_progress));
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

    static void showToast(CqcValitionBindLoginActivity activity, String message) {
        NewToast.makeToast(activity.getApplicationContext(), message, 3000).show();
    }

    /** 发起第三方绑定请求 */
    static void startThirdBind(CqcValitionBindLoginActivity activity, String openId, String accessToken,
            String tokenId) {
        // The manager gets the application context rather than the activity, and the result
        // arrives on thirdLoginListener.
        ThirdBindManager thirdBindManager = new ThirdBindManager(activity.getApplicationContext(),
                AppConfig.SERVER_URL);
        thirdBindManager.setManagerListener(activity.thirdLoginListener);
        thirdBindManager.startManager(buildThirdBindEntity(openId, accessToken, tokenId));
    }

    /**
     * 登陆
     */
    private void doLogin(String account, String password) {
        // If building the JSON or the entity throws, the stack trace is printed and no request is
        // started, with no message to the user.
        LoginManager loginManager = new LoginManager(this, AppConfig.SERVER_URL);
        StringEntity entity = null;
        try {
            entity = new StringEntity(getLoginJsonString(account, password), HTTP.UTF_8);
            loginManager.setManagerListener(loginListener);
            loginManager.startManager(entity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 关闭加载框 */
    static void dismissProgressDialog(CqcValitionBindLoginActivity activity) {
        // The null check covers calls made before showProgressDialog has ever run, and isShowing
        // skips a dialog that is already closed.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    /** 请求用户信息 */
    static void requestUserInfo(CqcValitionBindLoginActivity activity, String userId) {
        // The response goes to userInfoListener. The body comes from buildUserInfoEntity, so it is
        // null if that method failed.
        UserInfoLoadManager userInfoManager = new UserInfoLoadManager(activity, AppConfig.SERVER_URL);
        userInfoManager.setManagerListener(activity.userInfoListener);
        userInfoManager.startManager(buildUserInfoEntity(userId));
    }

    public String getLoginJsonString(String account, String pwd) throws JSONException {
        // The password is first encoded with CryptoCodec, then encrypted with CryptoHelper.KEY,
        // and any line breaks in the result are removed so the value is a single line. The account
        // is encrypted directly, without CryptoCodec and without removing line breaks.
        pwd = CryptoHelper.getInstance().encrypt(CryptoCodec.encode(pwd), CryptoHelper.KEY);
        if (pwd.contains("\n")) {
            pwd = pwd.replace("\n", "");
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("method", "account.login");
        JSONObject json = new JSONObject();
        json.put("account", CryptoHelper.getInstance().encrypt(account, CryptoHelper.KEY));
        json.put("password", pwd);
        // Device id and version name come from PhoneUtils for this activity's context, and phoneos
        // is always android.
        json.put("imei", PhoneUtils.getDeviceId(this));
        json.put("clientversion", PhoneUtils.getVersionName(this));
        json.put("phoneos", "android");
        jsonObject.put("params", json);
        return jsonObject.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_next_button://下一步
                // Trimmed values are stored in the username and password fields, so leading and
                // trailing spaces are never sent. If either one is empty, a toast is shown and no
                // request is made.
                username = usernameInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    NewToast.makeToast(getApplicationContext(), "用户名和密码不能为空哦！", 3000).show();
                } else {
                    doLogin(username, password);
                }
                break;

            case R.id.login_username_clear: //清除用户id
                usernameInput.setText("");
                logoImage.setImageResource(R.drawable.city_icon_user);
                clearUsernameButton.setVisibility(View.INVISIBLE);
                break;

            case R.id.login_account_downarrow:
                // Hides the soft keyboard from the username field, then runs UserDropdownRunnable
                // on the main thread after 200 ms.
                InputMethodManager manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if(manager.isActive()){
                    manager.hideSoftInputFromWindow(usernameInput.getWindowToken(), 0);  
                }
                
                clearUsernameButton.setVisibility(View.INVISIBLE);
                new Handler().postDelayed(new UserDropdownRunnable(this), 200);
                break;

            case R.id.login_password_clear: // 清除密碼
                passwordInput.setText("");
                clearPasswordButton.setVisibility(View.INVISIBLE);
                break;

        }
    }

    /**
     * Results from activities started by this one are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity registers in WicityApplication's list, login_activityList,
        // ActivityStack.activityList and, further down, signupActivityList. onDestroy removes it
        // only from ActivityStack.activityList.
        WicityApplication.getInstance().addActivity(this);
        WicityApplication.login_activityList.add(this);
        ActivityStack.activityList.add(this);
        this.setContentView(R.layout.city_account_login_view);
        // Sets the application-wide isFinishLogin flag to true each time this screen is created.
        WicityApplication.isFinishLogin = true;
        TextView title = (TextView) findViewById(R.id.login_title);
        backButton = (ImageButton) findViewById(R.id.login_title_left_back_btn);
        title.setText("绑定重庆城");
        rootLayout = (LinearLayout) findViewById(R.id.city_layout_login);
        loginButton = (Button) findViewById(R.id.login_next_button); // 下一步
        usernameInput = (EditText) findViewById(R.id.login_input_username);
        passwordInput = (EditText) findViewById(R.id.login_input_password);
        clearUsernameButton = (ImageView) findViewById(R.id.login_username_clear);
        clearUsernameButton.setOnClickListener(this);
        clearPasswordButton = (ImageView) findViewById(R.id.login_password_clear);
        clearPasswordButton.setOnClickListener(this);
        dropdownArrow = (ImageView) findViewById(R.id.login_account_downarrow);
        dropdownArrow.setOnClickListener(this);
         
        clearUsernameButton.setVisibility(View.INVISIBLE);
        clearPasswordButton.setVisibility(View.INVISIBLE);
        loginButton.setOnClickListener(this);
        if (passwordInput.hasFocus() && passwordInput.getText() != null
                && !"".equals(passwordInput.getText().toString())) {
            clearPasswordButton.setVisibility(View.VISIBLE);
        } else {
            clearPasswordButton.setVisibility(View.INVISIBLE); 
        }
        
        usernameInput.addTextChangedListener(new UsernameTextWatcher(this));
        usernameInput.setOnTouchListener(new UsernameTouchListener(this));
        passwordInput.addTextChangedListener(new PasswordTextWatcher2(this));
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
        clearUsernameButton.setVisibility(View.INVISIBLE);
        WicityApplication.getInstance().signupActivityList.add(this);
        // The logo URL comes from the userLoginlogourl preference, with the default user icon when
        // that is empty. showSavedAccounts runs last and replaces the logo with the first saved
        // account's icon when one exists.
        String logurl = PreferenceUtils.getInstance().getSettingStr("userLoginlogourl", "");
        logoImage = (WebImageViewTwo) findViewById(R.id.login_userlogo);
        if (!logurl.equals("")) {
            logoImage.setURLAsync(logurl);
        } else {
            logoImage.setImageResource(R.drawable.city_icon_user);
        }
        
        backButton.setOnClickListener(new FinishAllClickListener2(this));
        showSavedAccounts();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes every activity in login_activityList, which includes this one, and
            // returns true so the default back handling does not run.
            for (Activity activity : WicityApplication.login_activityList) {
                activity.finish();
            }
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.activityList.remove(this);
        super.onDestroy();
    }
    
}
