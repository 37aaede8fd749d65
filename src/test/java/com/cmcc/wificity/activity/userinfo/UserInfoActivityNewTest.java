package com.cmcc.wificity.activity.userinfo;

import static com.cmcc.wificity.activity.AccountTestSupport.next;
import static com.cmcc.wificity.activity.AccountTestSupport.sent;
import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.activity.UserCentreTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityNewTest {

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheProfileAndUnbindsQq() throws Exception {
		UserCentreTestSupport.logInWithQq();
		UserInfoActivityNew centre = Robolectric.buildActivity(UserInfoActivityNew.class).setup().get();
		waitFor(() -> text(centre, R.id.bind_accounts_text).equals("已绑定"));
		assertEquals("山城小李", text(centre, R.id.username));
		assertEquals("13800000001", text(centre, R.id.phone));
		assertTrue(text(centre, R.id.user_level_text).contains("纤夫"));
		assertEquals(View.VISIBLE, centre.findViewById(R.id.bind_lay).getVisibility());

		centre.findViewById(R.id.user_unbind).performClick();
		UserInfoBindListNewActivity list = next(centre, UserInfoBindListNewActivity.class);
		assertEquals("QQ: QQ-OPENID-0001", text(list, R.id.bind_list_qq_text));
		list.findViewById(R.id.bind_list_unbind_button).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("QQ-OPENID-0001", UserCentreTestSupport.last(sent("account.removeBind")).getString("thirdUid"));
		waitFor(() -> centre.findViewById(R.id.bind_lay).getVisibility() == View.GONE);
	}
}
