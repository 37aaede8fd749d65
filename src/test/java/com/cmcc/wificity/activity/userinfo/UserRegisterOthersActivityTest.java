/*
 * Tests the other-ways registration screen, reached from the login screen through the register
 * screen. Mail registration sends a createCustmer request carrying the encrypted address and a
 * nickname taken from it. A known address is refused before any such request. The SMS way sends a
 * text and returns to login. The website way opens the in-app browser. In the SMS, website and
 * successful mail cases, the register screen must finish along with the later screens.
 */
package com.cmcc.wificity.activity.userinfo;

import static com.cmcc.wificity.activity.AccountTestSupport.next;
import static com.cmcc.wificity.activity.AccountTestSupport.sent;
import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.EditText;

import com.cmcc.cqcity.busmaster.PhoneHost;
import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.activity.AccountTestSupport;
import com.cmcc.wificity.activity.BrowserWapActivity;
import com.cmcc.wificity.activity.WicityMailRegisterActivity;
import com.cmcc.wificity.activity.WicityRegisterActivity;
import com.cmcc.wificity.activity.WicityValidationLoginActivity;
import com.cmcc.wificity.login.net.CryptoHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserRegisterOthersActivityTest {
	/**
	 * Kept so the tests can check that the register screen was finished too, not only the screens
	 * opened after it.
	 */
	private WicityRegisterActivity register;
	private UserRegisterOthersActivity others;

	/** Login screen → 注册新帐号 → 其他方式注册, as a user goes. */
	@Before
	public void open() throws Exception {
		AccountTestSupport.reset();
		WicityValidationLoginActivity login = Robolectric.buildActivity(WicityValidationLoginActivity.class).setup().get();
		login.findViewById(R.id.register_text).performClick();
		register = next(login, WicityRegisterActivity.class);
		register.findViewById(R.id.tv_other).performClick();
		others = next(register, UserRegisterOthersActivity.class);
	}

	/**
	 * Opens mail registration, fills in the address and password and submits; the caller decides
	 * which outcome to expect.
	 */
	private WicityMailRegisterActivity registerByMail(String email, String password) throws Exception {
		others.findViewById(R.id.mail_register).performClick();
		WicityMailRegisterActivity mail = next(others, WicityMailRegisterActivity.class);
		((EditText) mail.findViewById(R.id.et_email)).setText(email);
		((EditText) mail.findViewById(R.id.password_et)).setText(password);
		mail.findViewById(R.id.btn_submit).performClick();
		return mail;
	}

	@Test
	public void registersByMailAndReturnsToTheLoginScreen() throws Exception {
		WicityMailRegisterActivity mail = registerByMail("laoli@example.com", "li1234");
		next(mail, WicityValidationLoginActivity.class);
		assertEquals("注册成功,请查收邮箱邮件激活!激活后登入可获得重庆城的户籍，身份为纤夫，并获得奖金30文！", ShadowToast.getTextOfLatestToast());
		// A successful mail registration finishes both the mail screen and the register screen,
		// leaving the login screen.
		assertTrue(mail.isFinishing() && register.isFinishing());
		JSONObject created = sent("account.createCustmer").get(0);
		assertEquals("laoli@example.com", CryptoHelper.getInstance().decrypt(created.getString("email"), CryptoHelper.KEY));
		// The expected nickname is the first 11 characters of the address, domain part included.
		assertEquals("laoli@examp", created.getString("nickname"));
	}

	@Test
	public void aRegisteredMailIsRefused() throws Exception {
		registerByMail("xiaowang@example.com", "wang777");
		waitFor(() -> "该邮箱已注册".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// A refused address must not lead to any create request.
		assertTrue(sent("account.createCustmer").isEmpty());
	}

	@Test
	public void theSmsWayTextsTheOperatorAndReturnsToTheLoginScreen() throws Exception {
		PhoneHost.setUp();
		others.findViewById(R.id.sms_register_btn).performClick();
		// Robolectric records the message instead of sending it, so the test reads the last
		// recorded one.
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("10086", sms.getDestinationAddress());
		assertEquals("023", sms.getText());
		next(others, WicityValidationLoginActivity.class);
		// Like mail, the SMS way finishes both registration screens after starting the login
		// screen.
		assertTrue(others.isFinishing() && register.isFinishing());
	}

	@Test
	public void theWebsiteWayOpensTheSiteAndClosesTheRegistration() throws Exception {
		others.findViewById(R.id.web_register).performClick();
		Intent site = shadowOf(others).getNextStartedActivity();
		assertEquals(BrowserWapActivity.class.getName(), site.getComponent().getClassName());
		// The browser receives the registration page in the StartWidgetUUID extra.
		assertEquals("http://203.0.113.10:8080/register", site.getStringExtra("StartWidgetUUID"));
		assertTrue(others.isFinishing() && register.isFinishing());
	}
}
