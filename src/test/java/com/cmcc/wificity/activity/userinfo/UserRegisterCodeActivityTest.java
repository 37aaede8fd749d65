/*
 * Walks the phone registration flow from the login screen through the register screen and the
 * confirm screen, which sends the code. The first test waits for the code issued for the number to
 * appear in the code field, confirms it and sets a password. It then checks the login flag, the
 * stored account names and the encrypted phone in the createCustmer request. The second test
 * checks that a number already in use gets a toast instead of a code.
 */
package com.cmcc.wificity.activity.userinfo;

import static com.cmcc.wificity.activity.AccountTestSupport.next;
import static com.cmcc.wificity.activity.AccountTestSupport.sent;
import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.activity.WicityRegisterActivity;
import com.cmcc.wificity.activity.WicityValidationLoginActivity;
import com.cmcc.wificity.login.net.CryptoHelper;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AccountServer;
import standin.SmsInbox;

@RunWith(RobolectricTestRunner.class)
public class UserRegisterCodeActivityTest {
	@Before
	public void start() throws Exception {
		com.cmcc.wificity.activity.AccountTestSupport.reset();
		// Registers the SMS content provider under the sms authority; the code screen's input is
		// expected to be filled from it without typing.
		Robolectric.setupContentProvider(SmsInbox.class, "sms");
	}

	/**
	 * Follows the screens a user would, from login to register, number entry and code sending;
	 * each next call yields the screen that was just started.
	 */
	private UserRegisterCodeActivity openCodeScreen(String number) throws Exception {
		WicityValidationLoginActivity login = Robolectric.buildActivity(WicityValidationLoginActivity.class).setup().get();
		login.findViewById(R.id.register_text).performClick();
		WicityRegisterActivity register = next(login, WicityRegisterActivity.class);
		((EditText) register.findViewById(R.id.et_mobile)).setText(number);
		register.findViewById(R.id.btn_submit).performClick();
		UserRegisterConfirmActivity confirm = next(register, UserRegisterConfirmActivity.class);
		confirm.findViewById(R.id.btn_register_send_code).performClick();
		return next(confirm, UserRegisterCodeActivity.class);
	}

	@Test
	public void registersByPhoneAndSignsIn() throws Exception {
		final UserRegisterCodeActivity code = openCodeScreen("13900000077");
		// Waits until the server has issued a code for the number and that same code sits in the
		// input.
		waitFor(() -> AccountServer.lastCode("13900000077") != null && AccountServer.lastCode("13900000077").equals(code.codeInput.getText().toString()));
		code.findViewById(R.id.btn_register_confirm).performClick();
		UserRegisterSetPasswordActivity password = next(code, UserRegisterSetPasswordActivity.class);
		password.passwordInput.setText("qwe789");
		password.findViewById(R.id.btn_user_submit).performClick();
		next(password, UserRegisterFinishedActivity.class);
		PreferenceUtils p = PreferenceUtils.getInstance();
		assertTrue(p.getSettingBool("is_login", false));
		assertEquals("13900000077", p.getSettingStr("useraccount", ""));
		assertEquals("13900000077", p.getSettingStr("username", ""));
		assertEquals("13900000077", p.getSettingStr("phone", ""));
		// The phone is sent encrypted, so it is decrypted with the helper's key before comparing.
		assertEquals("13900000077", CryptoHelper.getInstance().decrypt(sent("account.createCustmer").get(0).getString("phone"), CryptoHelper.KEY));
	}

	@Test
	public void aRegisteredPhoneIsRefusedTheCode() throws Exception {
		// This number already has an account, so sending the code ends in a toast. String.valueOf
		// turns a missing toast into "null", so the wait keeps polling instead of failing.
		openCodeScreen("13800000001");
		waitFor(() -> "手机已被绑定".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
	}
}
