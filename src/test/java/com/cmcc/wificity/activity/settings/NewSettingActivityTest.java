/*
 * Checks that the settings screen, opened with the seed user logged in, starts the password-change
 * screen and the about screen, and that the about screen shows the version text. Activities
 * started from settings are read back with shadowOf and next.
 */
package com.cmcc.wificity.activity.settings;

import static com.cmcc.wificity.activity.AccountTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.activity.UserCentreTestSupport;
import com.cmcc.wificity.activity.WicityMoreResetPwd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewSettingActivityTest {

	@Test
	public void opensPasswordAndAbout() throws Exception {
		UserCentreTestSupport.logIn();
		NewSettingActivity settings = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
		settings.findViewById(R.id.setting_layout_reset_pwd).performClick();
		// Only the started intent is checked here; the password screen itself is never built.
		assertEquals(WicityMoreResetPwd.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		settings.findViewById(R.id.setting_layout_about).performClick();
		AboutActivity about = next(settings, AboutActivity.class);
		// The version text is compared in full, label included.
		assertEquals("5.3.0 公测版", ((TextView) about.findViewById(R.id.version)).getText().toString());
	}
}
