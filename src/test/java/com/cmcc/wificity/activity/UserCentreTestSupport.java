package com.cmcc.wificity.activity;

import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;

import android.widget.EditText;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

import org.robolectric.Robolectric;

import standin.StandInServer;

/** Logs the seed user in through the login screen, as a user does before opening the user centre. */
public final class UserCentreTestSupport {
	private UserCentreTestSupport() {
	}

	/** How many account-server calls of this method were received. */
	public static int count(String method) {
		try {
			return AccountTestSupport.sent(method).size();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The newest of what the server received. */
	public static org.json.JSONObject last(java.util.List<org.json.JSONObject> sent) {
		return sent.get(sent.size() - 1);
	}

	/** The body of the last push-service call of this action. */
	public static org.json.JSONObject lastPush(String action) throws Exception {
		synchronized (StandInServer.class) {
			for (int i = StandInServer.received.size() - 1; i >= 0; i--)
				if (StandInServer.received.get(i).path.endsWith("/push/service/api/" + action))
					return new org.json.JSONObject(StandInServer.received.get(i).bodyText()).getJSONObject("body");
		}
		return null;
	}

	/** Logs the same user in with QQ (open id QQ-OPENID-0001), which QQ unbinding needs. */
	public static void logInWithQq() throws Exception {
		AccountTestSupport.reset();
		WicityValidationLoginActivity login = Robolectric.buildActivity(WicityValidationLoginActivity.class).setup().get();
		WicityValidationLoginActivity.mTencent.a();
		com.tencent.tauth.c.setNextResult(new org.json.JSONObject().put("access_token", "AT2").put("expires_in", "7776000").put("openid", "QQ-OPENID-0001"));
		login.findViewById(R.id.tv_qq_login).performClick();
		waitFor(() -> login.isFinishing() && PreferenceUtils.getInstance().getSettingBool("is_login", false));
	}

	/** Logs in 13800000001 / abc123 (user 10001, "山城小李", bound to QQ). */
	public static void logIn() throws Exception {
		logIn("13800000001", "abc123");
	}

	/** Logs an account in through the login screen, the account stand-ins back to their seed first. */
	public static void logIn(String account, String password) throws Exception {
		AccountTestSupport.reset();
		WicityValidationLoginActivity login = Robolectric.buildActivity(WicityValidationLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.username_edit)).setText(account);
		((EditText) login.findViewById(R.id.password_edit)).setText(password);
		login.findViewById(R.id.login_button).performClick();
		waitFor(() -> login.isFinishing() && PreferenceUtils.getInstance().getSettingBool("is_login", false));
	}
}
