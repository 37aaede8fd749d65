package com.cmcc.wificity.activity.settings;

import static com.cmcc.wificity.activity.AccountTestSupport.next;
import static com.cmcc.wificity.activity.AccountTestSupport.sent;
import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.activity.UserCentreTestSupport;
import com.cmcc.wificity.activity.WicityMoreResetPwd;
import com.cmcc.wificity.activity.WicityValidationLoginActivity;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewSettingActivityTest {

	@Test
	public void togglesPushOpensPasswordAndAboutAndLogsOut() throws Exception {
		UserCentreTestSupport.logIn();
		NewSettingActivity settings = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
		settings.findViewById(R.id.setting_push_toggle).performClick();
		waitFor(() -> !PreferenceUtils.getInstance().getSettingBool("is_push_message", true));
		assertEquals("1", UserCentreTestSupport.lastPush("switchStatus").getString("flag"));

		settings.findViewById(R.id.setting_layout_reset_pwd).performClick();
		assertEquals(WicityMoreResetPwd.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		settings.findViewById(R.id.setting_layout_about).performClick();
		AboutActivity about = next(settings, AboutActivity.class);
		assertEquals("5.3.0 公测版", ((TextView) about.findViewById(R.id.version)).getText().toString());

		int logouts = sent("account.logout").size();
		settings.findViewById(R.id.setting_logout_btn).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> settings.isFinishing());
		assertFalse(PreferenceUtils.getInstance().getSettingBool("is_login", false));
		assertEquals(WicityValidationLoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		waitFor(() -> UserCentreTestSupport.count("account.logout") == logouts + 1);
	}
}
