/*
 * Drives the login screen end to end under Robolectric. It covers password login, QQ login with a
 * bound or an unbound open id, the forgot-password SMS flow and the password change of a signed-in
 * user. The @Before method resets the account data through AccountTestSupport and then builds a
 * fresh login activity, and login() types into the two fields and clicks the button. Server
 * replies arrive asynchronously, so each step that needs one first waits with waitFor on something
 * visible, such as finishing, a toast or a dialog. Requests the account server received are read
 * back with sent(method).
 */
package com.cmcc.wificity.activity;

import static com.cmcc.wificity.activity.AccountTestSupport.next;
import static com.cmcc.wificity.activity.AccountTestSupport.sent;
import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.db.AccountDatabase;
import com.cmcc.wificity.login.net.CryptoHelper;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class WicityValidationLoginActivityTest {
	private WicityValidationLoginActivity activity;

	/**
	 * The reset runs before the activity is built, so the screen starts from the seed state rather
	 * than from whatever an earlier test left behind.
	 */
	@Before
	public void open() throws Exception {
		AccountTestSupport.reset();
		activity = Robolectric.buildActivity(WicityValidationLoginActivity.class).setup().get();
	}

	/**
	 * Only types and clicks, without waiting, so each caller follows it with a waitFor on the
	 * outcome it expects.
	 */
	static void login(WicityValidationLoginActivity activity, String account, String password) {
		((EditText) activity.findViewById(R.id.username_edit)).setText(account);
		((EditText) activity.findViewById(R.id.password_edit)).setText(password);
		activity.findViewById(R.id.login_button).performClick();
	}

	@Test
	public void logsInWithAccountAndPassword() throws Exception {
		login(activity, "13800000001", "abc123");
		// Finishing is the success signal, and the stored preferences below are asserted only
		// after it.
		waitFor(() -> activity.isFinishing());
		PreferenceUtils p = PreferenceUtils.getInstance();
		assertTrue(p.getSettingBool("is_login", false));
		assertEquals("10001", p.getSettingStr("user_userId", ""));
		assertFalse(p.getSettingStr("usertokenId", "").isEmpty());
		assertEquals("山城小李", p.getSettingStr("username", ""));
		assertEquals("13800000001", p.getSettingStr("useraccount", ""));
		assertEquals("13800000001", p.getSettingStr("phone", ""));
		// The account that just logged in is expected at index 0 of the accounts saved in
		// AccountDatabase.
		assertEquals("13800000001", AccountDatabase.getInstance(activity).getAccounts().get(0).getUsername());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Application app = RuntimeEnvironment.getApplication();
		// The login-success broadcast is matched by its exact action string, spelled as written
		// here.
		assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.cmcc.cqcity.busmatser.wicity_login_success".equals(i.getAction())));
		// The account reaches the server encrypted, and decrypting it with CryptoHelper.KEY must
		// give back the typed number.
		JSONObject params = sent("account.login").get(0);
		assertEquals("13800000001", CryptoHelper.getInstance().decrypt(params.getString("account"), CryptoHelper.KEY));

		// A second login screen built after the success must show the remembered account in the
		// username field.
		WicityValidationLoginActivity again = Robolectric.buildActivity(WicityValidationLoginActivity.class).setup().get();
		assertEquals("13800000001", ((EditText) again.findViewById(R.id.username_edit)).getText().toString());
	}

	@Test
	public void wrongPasswordShowsTheTriesLeft() throws Exception {
		// The seed password is abc123, so wrong1 and wrong2 both fail, and the tries-left count in
		// the toast drops by one per failure, from 4 to 3.
		login(activity, "13800000001", "wrong1");
		waitFor(() -> "帐号或密码错误，还有4次机会".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		login(activity, "13800000001", "wrong2");
		waitFor(() -> "帐号或密码错误，还有3次机会".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertFalse(activity.isFinishing());
		assertFalse(PreferenceUtils.getInstance().getSettingBool("is_login", false));
	}

	@Test
	public void qqLoginLogsInABoundAccountAndOffersRegistrationOtherwise() throws Exception {
		WicityValidationLoginActivity.mTencent.a();
		activity.findViewById(R.id.tv_qq_login).performClick();
		// No QQ result has been set before this first click, and the server sees no
		// account.thirdLogin request for it.
		assertTrue(sent("account.thirdLogin").isEmpty());

		// QQ-NEW-9 is bound to no seed account, so the reply leads to QQRegisterActivity, and the
		// request carries that open id as thirdUid.
		com.tencent.tauth.c.setNextResult(new JSONObject().put("access_token", "AT1").put("expires_in", "7776000").put("openid", "QQ-NEW-9"));
		activity.findViewById(R.id.tv_qq_login).performClick();
		next(activity, com.cmcc.wificity.activity.QQRegisterActivity.class);
		assertEquals("QQ-NEW-9", sent("account.thirdLogin").get(0).getString("thirdUid"));

		WicityValidationLoginActivity.mTencent.a();
		// QQ-OPENID-0001 is bound to user 10001, so this click logs straight in, sets is_qq_login
		// and stores that user's name.
		com.tencent.tauth.c.setNextResult(new JSONObject().put("access_token", "AT2").put("expires_in", "7776000").put("openid", "QQ-OPENID-0001"));
		activity.findViewById(R.id.tv_qq_login).performClick();
		waitFor(() -> activity.isFinishing());
		assertTrue(PreferenceUtils.getInstance().getSettingBool("is_qq_login", false));
		assertEquals("山城小李", PreferenceUtils.getInstance().getSettingStr("username", ""));
	}

	@Test
	public void qqLoginWithALiveQqSessionLogsInWithIt() throws Exception {
		// The first QQ login uses token AT4. The second screen's click sets no new result, yet its
		// thirdLogin request (index 1) still carries AT4, which shows the earlier session is
		// reused.
		com.tencent.tauth.c.setNextResult(new JSONObject().put("access_token", "AT4").put("expires_in", "7776000").put("openid", "QQ-OPENID-0001"));
		activity.findViewById(R.id.tv_qq_login).performClick();
		waitFor(() -> activity.isFinishing());
		WicityValidationLoginActivity again = Robolectric.buildActivity(WicityValidationLoginActivity.class).setup().get();
		again.findViewById(R.id.tv_qq_login).performClick();
		waitFor(() -> again.isFinishing());
		assertEquals("AT4", sent("account.thirdLogin").get(1).getString("thirdAccessToken"));
	}

	@Test
	public void qqLoginAfterAWrongPasswordKeepsTheSavedPassword() throws Exception {
		// A successful password login saves abc123. The failed wrong1 attempt and the QQ login
		// after it must both leave that saved password unchanged.
		login(activity, "13800000001", "abc123");
		waitFor(() -> activity.isFinishing());
		WicityValidationLoginActivity again = Robolectric.buildActivity(WicityValidationLoginActivity.class).setup().get();
		login(again, "13800000001", "wrong1");
		waitFor(() -> "帐号或密码错误，还有4次机会".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		com.tencent.tauth.c.setNextResult(new JSONObject().put("access_token", "AT5").put("expires_in", "7776000").put("openid", "QQ-OPENID-0001"));
		again.findViewById(R.id.tv_qq_login).performClick();
		waitFor(() -> again.isFinishing());
		assertEquals("abc123", AccountDatabase.getInstance(again).getAccounts().get(0).getPassword());
	}

	@Test
	public void qqRegistrationShowsTheNicknameOfTheReturnedQqProfile() throws Exception {
		WicityValidationLoginActivity.mTencent.a();
		// Both results are set before the click: first the token with the unbound open id
		// QQ-NEW-10, then the profile whose nickname the registration screen must show.
		com.tencent.tauth.c.setNextResult(new JSONObject().put("access_token", "AT3").put("expires_in", "7776000").put("openid", "QQ-NEW-10"));
		com.tencent.tauth.c.setNextResult(new JSONObject().put("nickname", "江北老张"));
		activity.findViewById(R.id.tv_qq_login).performClick();
		QQRegisterActivity register = next(activity, QQRegisterActivity.class);
		// The nickname may appear after the screen opens, so the field is awaited rather than
		// checked at once.
		waitFor(() -> "江北老张".equals(register.getQq_name().getText().toString()));
	}

	@Test
	public void forgotPasswordSetsANewOneWithTheSmsCode() throws Exception {
		// Item 0 of the dialog that the account-type view opens leads to the password reset
		// screen.
		activity.findViewById(R.id.account_type_in_login).performClick();
		android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		shadowOf(dialog).clickOnItem(0);
		WicityResetPasswordActivity reset = next(activity, WicityResetPasswordActivity.class);
		reset.nameEdit.setText("13800000001");
		reset.findViewById(R.id.reset_submit_btn).performClick();
		// Waits past both the item dialog and any progress dialog until the following dialog
		// appears, which is the one confirmed below.
		waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != dialog
				&& !(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
		// The SMS code is requested by starting WicityLoginCodeService from the reset screen.
		assertEquals(WicityLoginCodeService.class.getName(), shadowOf(reset).getNextStartedService().getComponent().getClassName());
		((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button opens LoginGetPwdInput. There the test types the code the server
		// issued, read with AccountServer.lastCode, and the new password twice.
		com.cmcc.wificity.login.LoginGetPwdInput input = next(reset, com.cmcc.wificity.login.LoginGetPwdInput.class);
		((EditText) input.findViewById(R.id.code)).setText(AccountServer.lastCode("13800000001"));
		((EditText) input.findViewById(R.id.pwd)).setText("new456");
		((EditText) input.findViewById(R.id.pwd_confirm)).setText("new456");
		input.findViewById(R.id.confirm).performClick();
		waitFor(() -> input.isFinishing());

		// Logging in with new456 on a fresh screen shows the reset took effect on the server.
		WicityValidationLoginActivity login = Robolectric.buildActivity(WicityValidationLoginActivity.class).setup().get();
		login(login, "13800000001", "new456");
		waitFor(() -> login.isFinishing());
	}

	@Test
	public void changesThePasswordOfTheSignedInUser() throws Exception {
		// Uses the second seed account, an email address whose password is wang666.
		login(activity, "xiaowang@example.com", "wang666");
		waitFor(() -> activity.isFinishing());
		WicityMoreResetPwd change = Robolectric.buildActivity(WicityMoreResetPwd.class).setup().get();
		change.oldPasswordInput.setText("wang666");
		change.newPasswordInput.setText("wang777");
		change.confirmPasswordInput.setText("wang777");
		change.findViewById(R.id.more_resset_pwd_ok_btn).performClick();
		// After the change the app returns to the login screen signed out. The account name stays
		// filled and the password field is empty. The defaults true and "x" in the checks below
		// prove that is_login and userpassword were actually stored as false and empty, not just
		// missing.
		WicityValidationLoginActivity login = next(change, WicityValidationLoginActivity.class);
		assertEquals("xiaowang@example.com", ((EditText) login.findViewById(R.id.username_edit)).getText().toString());
		assertEquals("", ((EditText) login.findViewById(R.id.password_edit)).getText().toString());
		assertFalse(PreferenceUtils.getInstance().getSettingBool("is_login", true));
		assertEquals("", PreferenceUtils.getInstance().getSettingStr("userpassword", "x"));
		// Only the new password wang777 is accepted afterwards.
		login(login, "xiaowang@example.com", "wang777");
		waitFor(() -> login.isFinishing());
	}
}
