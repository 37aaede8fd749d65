/*
 * Checks the personal centre screen for an account logged in with QQ. It verifies the profile
 * figures the market server returns, the phone stored in preferences and the login-success
 * broadcast. It then removes the QQ binding. That path goes from the centre to the bind list and
 * through a confirm dialog to the account.removeBind request. It ends with the bind row hidden on
 * the centre screen.
 */
package com.cmcc.wificity.activity.userinfo;

import static com.cmcc.wificity.activity.AccountTestSupport.next;
import static com.cmcc.wificity.activity.AccountTestSupport.sent;
import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.activity.UserCentreTestSupport;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.MarketServer;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityNewTest {

	/**
	 * Reads a view's current text; the id must name a TextView, or the cast throws.
	 */
	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheProfileAndUnbindsQq() throws Exception {
		// Resets the server data before logging in, so changes made by earlier tests don't alter
		// the counts checked below.
		MarketServer.reset();
		UserCentreTestSupport.logInWithQq();
		// Drops broadcasts recorded during login, so the later check only passes if the screen
		// itself sent the login-success broadcast.
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		ActivityController<UserInfoActivityNew> controller = Robolectric.buildActivity(UserInfoActivityNew.class).setup();
		UserInfoActivityNew centre = controller.get();
		// The other profile fields are read once without waiting, after the bind text shows the
		// account is bound.
		waitFor(() -> text(centre, R.id.bind_accounts_text).equals("已绑定"));
		assertEquals("山城小李", text(centre, R.id.username));
		assertEquals("等级：白银", text(centre, R.id.user_level_text));
		assertEquals("经验值：60", text(centre, R.id.user_level_integral_tv));
		// 60 points shown with 140 still needed means the next level starts at 200.
		assertEquals("升级还需140经验值", text(centre, R.id.user_level_jfama));
		assertEquals("已完成任务2个", text(centre, R.id.user_level_wancheng));
		assertEquals("徽章1枚", text(centre, R.id.user_level_tuiguang));
		assertEquals("待领取任务1个", text(centre, R.id.user_jilitixi_wlqjl));
		assertEquals("13800000001", PreferenceUtils.getInstance().getSettingStr("phone", ""));
		assertTrue(shadowOf(centre).getBroadcastIntents().stream().anyMatch(i -> "com.cmcc.cqcity.busmatser.wicity_login_success".equals(i.getAction())));
		assertEquals(View.VISIBLE, centre.findViewById(R.id.bind_lay).getVisibility());
		// The phone text and the two layouts' sizes are checked only after the screen has gone
		// through pause and resume.
		controller.pause().resume();
		assertEquals("13800000001", text(centre, R.id.phone));
		assertTrue(centre.findViewById(R.id.user_level_layout).getHeight() > 0);
		assertTrue(centre.findViewById(R.id.user_jilitixi_layout).getHeight() > 0);
		centre.findViewById(R.id.user_jilitixi_layout).performClick();
		next(centre, JilitixiActivity.class);

		// The unbind entry opens the bind list, whose QQ row shows the open id that the request
		// below must carry.
		centre.findViewById(R.id.user_unbind).performClick();
		UserInfoBindListNewActivity list = next(centre, UserInfoBindListNewActivity.class);
		assertEquals("QQ: QQ-OPENID-0001", text(list, R.id.bind_list_qq_text));
		list.findViewById(R.id.bind_list_unbind_button).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
		// The newest removeBind request must name the QQ open id as thirdUid.
		assertEquals("QQ-OPENID-0001", UserCentreTestSupport.last(sent("account.removeBind")).getString("thirdUid"));
		// After unbinding, the centre is expected to hide its bind row without being reopened.
		waitFor(() -> centre.findViewById(R.id.bind_lay).getVisibility() == View.GONE);
	}
}
