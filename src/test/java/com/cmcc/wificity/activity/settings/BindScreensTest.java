/*
 * Exercises the screens that change the signed-in user's phone, login phone, email and user name.
 * Each test first logs the seed user in with UserCentreTestSupport.logIn, then types with type()
 * and clicks through the screen. Because server replies are asynchronous, each step waits on a
 * toast, a dialog or finishing. Requests are read with sent and UserCentreTestSupport.last, and
 * encrypted fields are decrypted with CryptoHelper.KEY before being compared.
 */
package com.cmcc.wificity.activity.settings;

import static com.cmcc.wificity.activity.AccountTestSupport.sent;
import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioButton;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.activity.UserCentreTestSupport;
import com.cmcc.wificity.login.net.CryptoHelper;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.useraccount.UserAccountBindPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class BindScreensTest {

	/**
	 * Sets the text of the EditText with this id. A view of another type fails the cast.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void changesThePhoneWithTheSmsCode() throws Exception {
		UserCentreTestSupport.logIn();
		BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
		type(bind, R.id.origminalPhoneInput, "13900000009");
		bind.findViewById(R.id.sendcodeBtn).performClick();
		// Once lastCode returns a code for the number, the server has issued one, and the
		// send-code request is then checked to carry type "2".
		waitFor(() -> AccountServer.lastCode("13900000009") != null);
		assertEquals("2", UserCentreTestSupport.last(sent("activeCode.phone")).getString("type"));
		// The code 000000 is expected to be refused with the get-a-new-code toast before the real
		// code is tried.
		type(bind, R.id.mobileNumInput, "000000");
		bind.findViewById(R.id.submitBtn).performClick();
		waitFor(() -> "抱歉，请重新获取短信验证码！".equals(ShadowToast.getTextOfLatestToast()));
		type(bind, R.id.mobileNumInput, AccountServer.lastCode("13900000009"));
		bind.findViewById(R.id.submitBtn).performClick();
		waitFor(() -> bind.isFinishing());
		// Success finishes the screen with result BINDSUCCESS, stores the new phone in preferences
		// and sends it encrypted in account.updatePhone.
		assertEquals(BindMobileActivity.BINDSUCCESS, shadowOf(bind).getResultCode());
		assertEquals("13900000009", PreferenceUtils.getInstance().getSettingStr("phone", ""));
		assertEquals("13900000009", CryptoHelper.getInstance().decrypt(UserCentreTestSupport.last(sent("account.updatePhone")).getString("phone"), CryptoHelper.KEY));
	}

	@Test
	public void bindsThePhoneAndMakesItTheLoginAccount() throws Exception {
		UserCentreTestSupport.logIn();
		UserAccountBindPhoneActivity bind = Robolectric.buildActivity(UserAccountBindPhoneActivity.class).setup().get();
		// The seed user already has phone 13800000001, and in that state the button label is
		// expected to read 更换.
		assertEquals("更换", ((android.widget.Button) bind.findViewById(R.id.bind_btn)).getText().toString());
		type(bind, R.id.phone_input, "13900000008");
		bind.findViewById(R.id.sendcode_btn).performClick();
		waitFor(() -> AccountServer.lastCode("13900000008") != null);
		waitFor(() -> "短信验证码已发送，请查收.".equals(ShadowToast.getTextOfLatestToast()));
		type(bind, R.id.code_input, AccountServer.lastCode("13900000008"));
		bind.findViewById(R.id.bind_btn).performClick();
		// After binding, a dialog with a check radio button appears. Checking it and confirming
		// makes the new phone the login account, which shows up as useraccount 13900000008.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
		((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.check)).setChecked(true);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> bind.isFinishing());
		assertEquals("13900000008", PreferenceUtils.getInstance().getSettingStr("useraccount", ""));
		assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
	}

	@Test
	public void bindsAnEmailAndSetsAUserName() throws Exception {
		UserCentreTestSupport.logIn();
		BindEmailActivity email = Robolectric.buildActivity(BindEmailActivity.class).setup().get();
		type(email, R.id.emailInput, "xiaowang@example.com");
		email.findViewById(R.id.submitBtnEmail).performClick();
		waitFor(() -> "该邮箱已注册".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(email.isFinishing());
		type(email, R.id.emailInput, "xiaoli@example.com");
		email.findViewById(R.id.submitBtnEmail).performClick();
		// An unused address finishes the screen with the verification-email toast.
		waitFor(() -> email.isFinishing());
		assertEquals("验证邮箱已发送至您邮箱，请查收", ShadowToast.getTextOfLatestToast());

		// The user name is set next, and both the preferences and the encrypted account field of
		// account.updateAccount must hold it.
		BindUsernameActivity name = Robolectric.buildActivity(BindUsernameActivity.class).setup().get();
		type(name, R.id.username_Input, "xiaoli2024");
		name.findViewById(R.id.submitBtn_bindusername).performClick();
		waitFor(() -> name.isFinishing());
		assertEquals("xiaoli2024", PreferenceUtils.getInstance().getSettingStr("useraccount", ""));
		assertEquals("xiaoli2024", CryptoHelper.getInstance().decrypt(UserCentreTestSupport.last(sent("account.updateAccount")).getString("account"), CryptoHelper.KEY));
	}
}
