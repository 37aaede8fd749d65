/*
 * Checks the daily sign screen: after login it shows a two-day streak with the button enabled. A
 * press signs today, moving the streak to three days and disabling the button.
 */
package com.cmcc.wificity.activity.userinfo;

import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cylalix.wicity.core.manager.ThemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserSignActivityTest {
	@Test
	public void showsTheStreakAndSignsToday() throws Exception {
		MarketTestSupport.logIn();
		ThemeManager.init(RuntimeEnvironment.getApplication());
		final UserSignActivity sign = Robolectric.buildActivity(UserSignActivity.class).setup().get();
		// The streak text and button state are read only once the button has become visible.
		waitFor(() -> sign.signButton.getVisibility() == View.VISIBLE);
		assertEquals("已签到2天", sign.attDaysView.getText().toString());
		assertTrue(sign.signButton.isEnabled());

		sign.signButton.performClick();
		waitFor(() -> "签到成功，已连续签到3天".equals(sign.signStatusView.getText().toString()));
		assertEquals("已签到3天", sign.attDaysView.getText().toString());
		assertFalse(sign.signButton.isEnabled());
	}
}
