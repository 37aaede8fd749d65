/*
 * Tests HomeSetActivity in both login states. Logged out, it shows the login prompt, hides logout
 * and sends the personal entry to the login screen. Logged in, the test waits for the unread badge
 * and the level fields, which fill in from background answers. It then flips the push switch and
 * checks the request sent, follows each entry to the screen it starts, and logs out through the
 * confirmation dialog.
 */
package com.cmcc.wificity.activity;

import static com.cmcc.wificity.activity.AccountTestSupport.sent;
import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.activity.userinfo.UserInfoActivityNew;
import com.cmcc.wificity.bus.busplusnew.SmartBusAboutUsActivity;
import com.cmcc.wificity.message.person.MessageActivity;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.MarketServer;
import standin.PushServer;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeSetActivityTest {

	@Test
	public void loggedOutItAsksForLogin() throws Exception {
		// Robolectric starts each test with empty preferences, so with no logIn the screen is
		// logged out.
		StandInServer.start();
		HomeSetActivity home = Robolectric.buildActivity(HomeSetActivity.class).setup().get();
		assertEquals(View.VISIBLE, home.findViewById(R.id.login_prompt_layout).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.userset_logout_textview).getVisibility());
		home.findViewById(R.id.personal_layout).performClick();
		assertEquals(WicityValidationLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loggedInItShowsTheUserTheBadgeAndItsEntries() throws Exception {
		// Server states go back to their seeds, which is where the expected badge count of 1 and
		// the level come from.
		MarketServer.reset();
		UserCentreTestSupport.logIn();
		PushServer.reset();
		HomeSetActivity home = Robolectric.buildActivity(HomeSetActivity.class).setup().get();
		TextView badge = (TextView) home.findViewById(R.id.message_unread_count);
		// The badge is only shown once the push server has answered, so waitFor polls it, up to
		// 200 rounds of 50 ms before failing.
		waitFor(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("1", badge.getText().toString());
		waitFor(() -> ((TextView) home.findViewById(R.id.level_name_textview)).getText().toString().equals("等级：白银"));
		assertEquals("经验值：60文", ((TextView) home.findViewById(R.id.level_value_textview)).getText().toString());
		assertEquals("山城小李", ((TextView) home.findViewById(R.id.username_textview)).getText().toString());
		assertEquals(View.VISIBLE, home.findViewById(R.id.user_info_layout).getVisibility());

		// Background push_switch_button_2 is the switch's starting look; one click turns
		// is_push_message off and sends switchStatus with flag "1", so here "1" goes with push
		// turned off.
		assertEquals(R.drawable.push_switch_button_2, shadowOf(home.findViewById(R.id.userset_push_switch_button).getBackground()).getCreatedFromResId());
		home.findViewById(R.id.userset_push_switch_button).performClick();
		// The setting changes only after the background request, so the test waits for it instead
		// of checking right away.
		waitFor(() -> !PreferenceUtils.getInstance().getSettingBool("is_push_message", true));
		assertEquals("1", UserCentreTestSupport.lastPush("switchStatus").getString("flag"));

		home.findViewById(R.id.personal_layout).performClick();
		assertEquals(UserInfoActivityNew.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.message_layout).performClick();
		assertEquals(MessageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.userset_about_layout).performClick();
		assertEquals(SmartBusAboutUsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.headbar_other_imageButton).performClick();
		Intent share = shadowOf(home).getNextStartedActivity();
		// Sharing goes out as an implicit intent with this action and the share text as an extra.
		assertEquals("android.intent.action.bus.cqcshare", share.getAction());
		assertTrue(share.getStringExtra("share_content").contains("公交"));

		// StandInServer keeps requests from earlier tests, so logout calls are counted before and
		// after, not taken as a total.
		int logouts = sent("account.logout").size();
		home.findViewById(R.id.userset_logout_textview).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The screen finishes once logout completes, which happens off the main thread, hence the
		// wait.
		waitFor(() -> home.isFinishing());
		assertFalse(PreferenceUtils.getInstance().getSettingBool("is_login", false));
		assertEquals(logouts + 1, sent("account.logout").size());
		// Logging out keeps the saved account and its password in AccountDatabase.
		assertEquals("abc123", com.cmcc.wificity.db.AccountDatabase.getInstance(home).getAccounts().get(0).getPassword());
		// After logout the next screen started is the login screen.
		assertEquals(WicityValidationLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
