/*
 * Collects an email address and password for registration, checks them on the device, and then
 * asks the service whether the account already exists. A valid submit stores the email, the
 * password and a nickname derived from the email in fields. It then starts a BindPhoneManager with
 * the check-account body from buildCheckAccountEntity and hands it loadListener.
 * buildRegisterEntity reads the nickname field, so it only carries a nickname after a valid submit
 * has set one. The agreement and password-rule links open alert dialogs and send a page-count
 * event, and the progress helpers share the progressDialog field.
 */
package com.cmcc.wificity.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.activity.userinfo.bean.CollectionResp;
import com.cmcc.wificity.login.net.CryptoCodec;
import com.cmcc.wificity.login.net.CryptoHelper;
import com.cmcc.wificity.login.profile.BindPhoneManager;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.LocalPageCountUtil;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.plus.core.views.TitleView;
import com.cmcc.wificity.utils.AppConfig;
import com.cylalix.wicity.core.StringUtil;

import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class WicityMailRegisterActivity extends Activity implements OnClickListener
{
  EditText newPasswordInput;

  private TextView passwordRuleText;

  private TextView agreementText;

  private EditText emailInput;

  private CheckBox checkbox;

  TitleView titleView;

  private Button submitButton;

  ProgressDialog progressDialog;
  String signupType = "1";
  /**
   * Copied from the inputs only after every check in onClick passes, so they hold the last
   * accepted pair rather than what is currently typed.
   */
  String email,password; 
  private String nickname;
  
  /**
   * Created once per activity with a reference to it, and passed to each BindPhoneManager that a
   * submit starts.
   */
  AbstractWebLoadManager.OnWebLoadListener< CollectionResp> loadListener = new MailRegisterWebListener(this);
  
  /* 检查帐户是否已存在 */
  private static HttpEntity buildCheckAccountEntity(String phoneOrEmail)
  {
      // Builds {"method": "account.checkAccount", "params": {"phoneoremail": ...}} with the
      // address encrypted under the helper's default key. If JSON building or UTF-8 encoding fails
      // it returns null, and submit passes that null straight to startManager.
      JSONObject jsonRequest = new JSONObject();
      try
      {
          jsonRequest.put("method",
                  "account.checkAccount");
          JSONObject params = new JSONObject();
          params.put("phoneoremail",
                  CryptoHelper.getInstance().encrypt(phoneOrEmail, CryptoHelper.DEFAULT_KEY));
          jsonRequest.put("params", params);
          return new StringEntity(jsonRequest.toString(), "UTF-8");
      }
      catch (JSONException e)
      {
          e.printStackTrace();
      }
      catch (UnsupportedEncodingException e)
      {
          e.printStackTrace();
      }
      return null;
  }

  /**
   * The email is encrypted directly, but the password goes through CryptoCodec.encode before it is
   * encrypted. Any exception is printed and leaves entity null, so callers get null instead of a
   * partial body.
   */
  final HttpEntity buildRegisterEntity(String email,String password)
  {
      JSONObject jsonRequest = new JSONObject();
      StringEntity entity = null;
      try
      {
          jsonRequest.put("method",
                  "account.createCustmer");/* 账户注册 */
          JSONObject params = new JSONObject();
          params.put("email",
                  CryptoHelper.getInstance().encrypt(email, CryptoHelper.DEFAULT_KEY));
          // Reassigns the parameter, not the password field, so the field keeps the plain text.
          password = CryptoCodec.encode(password);
          String encryptedContent = CryptoHelper.getInstance().encrypt(password, CryptoHelper.DEFAULT_KEY);
          // Line breaks are removed so the encrypted password is a single unbroken value inside
          // the JSON string.
          if(encryptedContent.contains("\n")) {
        	  encryptedContent = encryptedContent.replace("\n", "");
          } 
          params.put("activetype",
        		  "1");
          // Uses the field set in onClick; the email passed to this method does not feed it.
          params.put("nickname",
                  nickname);
          params.put("password",
        		  encryptedContent);
          params.put("city",
        		  "023");
          params.put("comeFrom",
        		  "CLIENT");
          jsonRequest.put("params", params);
          entity = new StringEntity(jsonRequest.toString(), "UTF-8");
      }
      catch (Exception e)
      {
          e.printStackTrace();
      }
      return entity;
  }

  void showProgressDialog()
  {
      // Replaces the field each time, so dismissProgressDialog only closes the most recently shown
      // dialog.
      progressDialog = ProgressDialog.show(this, null, getString(R.string.mail_register_progress));
      // The back key can close this dialog, so it may already be gone when dismissProgressDialog
      // runs; the isShowing check covers that.
      progressDialog.setCancelable(true);
      progressDialog.show();
  }
  
  private void showAlertDialog(String msg,String btn,String title){
	    new AlertDialog.Builder(this).setTitle(title).setMessage(msg).setPositiveButton(btn, null).create().show();
	 }

  void dismissProgressDialog()
  {
      // Guards against a dialog that was never shown (null) or was already cancelled.
      if (progressDialog != null && progressDialog.isShowing())
      {
          progressDialog.dismiss();
      }
  }
  
  final void showToast(String content)
  {
      // Uses the application context so the toast does not hold this activity.
      NewToast.makeToast(this.getApplicationContext(), content, 3000).show();
  }
  

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
      super.onCreate(savedInstanceState);
      WicityApplication.getWicityInstance().addActivity(this);
      setContentView(R.layout.wicity_mail_register);
      WicityApplication.getWicityInstance().addActivity(this);
      // This list is shared through the application object; WicityRegisterActivity adds itself to
      // it as well.
      WicityApplication.getWicityInstance().EmailsignupActivityList.add(this);
      initControlView();
      LocalPageCountUtil.sendLocalPage(this, "A1",
		LocalPageCountUtil.getUrlData(this.getClass().getName(),"","邮箱注册"));
  }

  public void initControlView()
  {
	  emailInput = (EditText) findViewById(R.id.et_email);
	  newPasswordInput = (EditText) findViewById(R.id.password_et);
	  submitButton = (Button) findViewById(R.id.btn_submit);
	  checkbox=(CheckBox)findViewById(R.id.show_password_checkbox);
	  titleView = (TitleView)findViewById(R.id.head_title_view);
	  titleView.setTilte(getString(R.string.phone_mail));
	  
	  passwordRuleText = (TextView) findViewById(R.id.tv_rule);
	  agreementText = (TextView) findViewById(R.id.tv_agreement);
      submitButton.setOnClickListener(this);
      passwordRuleText.setOnClickListener(this);
      agreementText.setOnClickListener(this);
      // Starts unchecked, which matches the masked transformation applied just below.
      checkbox.setChecked(false);
      //设置输入框部分
      newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
      checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked)
			{
				// Checked shows the password as plain text on one line; unchecked masks it again.
				if (isChecked)
				{
					newPasswordInput
							.setTransformationMethod(SingleLineTransformationMethod
									.getInstance());
				}
				else
				{
					newPasswordInput
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
				}
			}
		});
  }

@Override
public void onClick(View v) {
	switch (v.getId()) {
	case R.id.tv_agreement:
		String msg = getResources().getString(R.string.agreement_content);
		String btn = getResources().getString(R.string.agency_know);
		showAlertDialog(msg,btn,"重庆城注册协议");
		LocalPageCountUtil.sendLocalPage(this, "A1",
				LocalPageCountUtil.getUrlData(this.getClass().getName(),"","查看注册协议"));
		break;
	case R.id.tv_rule:
		String msgrule = getResources().getString(R.string.password_rule);
		String btnrule = getResources().getString(R.string.ok_known);
		showAlertDialog(msgrule,btnrule,"密码规则");
		LocalPageCountUtil.sendLocalPage(this, "A1",
				LocalPageCountUtil.getUrlData(this.getClass().getName(),"","查看密码规则"));
		break;
	case R.id.btn_submit:
        String email = emailInput.getText().toString().trim();
        String password = newPasswordInput.getText().toString().trim();
        // Checks run in order: empty fields, then email format, then password length. Only the
        // first failure is reported. A length of 6 to 16 inclusive passes, so "abc12" (5) fails
        // and a 16-character password passes.
        if (StringUtil.isEmpty(email) || StringUtil.isEmpty(password))
        {
            // The email is reported first; when it is present, the outer test means the password
            // must be the empty one.
            if(StringUtil.isEmpty(email)) {
                this.showToast("邮箱不能为空！");
            }
            else if(StringUtil.isEmpty(password)) {
            	this.showToast("密码不能为空！");
            }
        }
        else if (!StringUtil.isEmailValid(email))
        {
            this.showToast("请填写正确的邮箱！");
        }
        else if(password.length() > 16 || password.length() < 6) {
        	this.showToast("密码格式错误！");
        }
        else
        {
        	if(email.length()>11){
        		nickname = email.substring(0, 11);
        	}else {
        		nickname = email;
        	}
        	 
        	this.email = email;
        	this.password = password;
        	signupType = "1";
        	// A new manager is created on every valid tap, and nothing here blocks a second
        	// request while one is running.
        	BindPhoneManager bindPhoneManager = new BindPhoneManager(this,AppConfig.URL_SERVICE);
        	bindPhoneManager.setManagerListener(loadListener);
        	bindPhoneManager.startManager(buildCheckAccountEntity(email));
        }
		
		break;

	default:
		break;
	}
}  
}
