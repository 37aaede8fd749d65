/*
 * Walks through the SMS-code login: the login screen, phone entry, a send-code confirmation, and
 * then the code screen, which fills in the code by itself. @Before resets the account data and
 * registers SmsInbox as the provider for the "sms" authority, which is where the code screen reads
 * the message.
 */
package com.cmcc.wificity.activity.userinfo;

import static com.cmcc.wificity.activity.AccountTestSupport.next;
import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.activity.WicityValidationLoginActivity;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AccountServer;
import standin.SmsInbox;

@RunWith(RobolectricTestRunner.class)
public class DynamicLoginActivityTest {
	@Before
	public void start() throws Exception {
		com.cmcc.wificity.activity.AccountTestSupport.reset();
		Robolectric.setupContentProvider(SmsInbox.class, "sms");
	}

	@Test
	public void logsInWithTheCodeReadFromTheSmsInbox() throws Exception {
		WicityValidationLoginActivity login = Robolectric.buildActivity(WicityValidationLoginActivity.class).setup().get();
		login.findViewById(R.id.tv_dynamic_login).performClick();
		DynamicPhoneActivity phone = next(login, DynamicPhoneActivity.class);
		((EditText) phone.findViewById(R.id.cqwifi_dynamic_phone_phone_et)).setText("138");
		// A three-digit number is refused: clicking next starts no activity.
		phone.findViewById(R.id.cqwifi_dynamic_phone_next_btn).performClick();
		assertEquals(null, org.robolectric.Shadows.shadowOf(phone).getNextStartedActivity());
		((EditText) phone.findViewById(R.id.cqwifi_dynamic_phone_phone_et)).setText("13800000001");
		phone.findViewById(R.id.cqwifi_dynamic_phone_next_btn).performClick();
		DynamicPhoneSendCodeActivity confirm = next(phone, DynamicPhoneSendCodeActivity.class);
		// Confirming sends the code, after which AccountServer.lastCode holds it for that number.
		confirm.findViewById(R.id.cqwifi_dynamic_phone_next_btn).performClick();
		final DynamicLoginActivity code = next(confirm, DynamicLoginActivity.class);
		final String sent = AccountServer.lastCode("13800000001");
		// The test never types the code; waiting until the field equals the issued code shows the
		// app read it from the inbox.
		waitFor(() -> sent.equals(code.codeEditText.getText().toString()));
		code.findViewById(R.id.cqwifi_dynamic_login_login_btn).performClick();
		// Both the code screen and the login screen that began the flow must finish.
		waitFor(() -> code.isFinishing() && login.isFinishing());
		PreferenceUtils p = PreferenceUtils.getInstance();
		assertTrue(p.getSettingBool("is_login", false));
		assertEquals("13800000001", p.getSettingStr("useraccount", ""));
		// The code that was used is saved under userdynamiccode.
		assertEquals(sent, p.getSettingStr("userdynamiccode", ""));
		assertEquals("山城小李", p.getSettingStr("username", ""));
	}
}
