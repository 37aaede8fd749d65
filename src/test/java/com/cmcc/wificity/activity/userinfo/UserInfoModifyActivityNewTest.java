/*
 * Exercises the profile editor. The tests choose items in its dialogs, edit text on child screens
 * started for a result, pick a city and an avatar, and change the nickname. answer() drives each
 * child screen: it builds the requested activity from the recorded intent, lets the test act on
 * it, and feeds its result code and intent back to the editor. Each saving test presses the right
 * button and waits for the editor to finish. It then checks the newest account.updatepeople
 * request and, where a new centre is opened, what that centre shows.
 */
package com.cmcc.wificity.activity.userinfo;

import static com.cmcc.wificity.activity.AccountTestSupport.next;
import static com.cmcc.wificity.activity.AccountTestSupport.sent;
import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.PhoneHost;
import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.activity.UserCentreTestSupport;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.zweather.FilghtCityListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.PeopleServer;

@RunWith(RobolectricTestRunner.class)
public class UserInfoModifyActivityNewTest {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Opens the field's choice dialog and clicks the item at that list index in the newest dialog;
	 * the click must open an AlertDialog, or the cast fails.
	 */
	private static void choose(View field, int item) {
		field.performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
	}

	/** Starts the screen the activity asked a result of, lets the user act on it and hands its result back. */
	private static <T extends Activity> void answer(Activity from, Class<T> type, java.util.function.Consumer<T> act) {
		// Takes the next unconsumed start-for-result, so answer calls must follow the clicks in
		// the same order. The class check fails at once if the editor opened a different screen.
		ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(type.getName(), asked.intent.getComponent().getClassName());
		// The child is built from the very intent the editor sent, so it receives the same extras.
		T screen = Robolectric.buildActivity(type, asked.intent).setup().get();
		act.accept(screen);
		// Delivers to the editor whatever result code and intent the child set before the test
		// returns.
		shadowOf(from).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/**
	 * Depth-first search for the first TextView whose text equals the given string; returns null
	 * when no view in the tree matches.
	 */
	private static TextView findText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return (TextView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	@Test
	public void editedProfileIsSavedAndShownAgain() throws Exception {
		UserCentreTestSupport.logIn();
		UserInfoActivityNew centre = Robolectric.buildActivity(UserInfoActivityNew.class).setup().get();
		centre.findViewById(R.id.iv_userinfo_modify).performClick();
		UserInfoModifyActivityNew edit = next(centre, UserInfoModifyActivityNew.class);
		// The indexes are list positions. The texts checked at the end show what they select: sex
		// item 1 gives 女, blood item 3 gives AB, marital item 1 gives 已婚.
		choose(edit.findViewById(R.id.row_sex), 1);
		choose(edit.findViewById(R.id.blood_text), 3);
		choose(edit.findViewById(R.id.marital_text), 1);
		edit.findViewById(R.id.row_sign_name).performClick();
		answer(edit, UserInfoModifyEditNew.class, s -> {
			((EditText) s.findViewById(R.id.edit_info)).setText("爱坐公交");
			s.findViewById(R.id.right_button).performClick();
		});
		edit.findViewById(R.id.row_like).performClick();
		answer(edit, UserinfoXihaoActivity.class, s -> {
			GridView grid = (GridView) s.findViewById(R.id.area_gridview);
			// Clicks grid items 0 and 2 of the hobby screen; the editor then shows those two,
			// joined by a comma, as 运动,电影.
			grid.performItemClick(null, 0, 0);
			grid.performItemClick(null, 2, 2);
			s.findViewById(R.id.btn_back).performClick();
		});
		edit.findViewById(R.id.profession).performClick();
		answer(edit, UserInfoModifyEditNew.class, s -> {
			((EditText) s.findViewById(R.id.edit_info)).setText("司机");
			s.findViewById(R.id.right_button).performClick();
		});
		assertEquals("运动,电影", text(edit, R.id.like_text));
		edit.findViewById(R.id.right_button).performClick();
		// Saving is asynchronous, so the test waits for the editor to finish before reading the
		// request it sent.
		waitFor(() -> edit.isFinishing());
		assertEquals("AB", UserCentreTestSupport.last(sent("account.updatepeople")).getString("bloodtype"));

		// A newly built centre loads the profile again. It waits for the profession field before
		// reading the others.
		UserInfoActivityNew again = Robolectric.buildActivity(UserInfoActivityNew.class).setup().get();
		waitFor(() -> text(again, R.id.userinfo_profession_text).equals("司机"));
		assertEquals("女", text(again, R.id.userinfo_gender_text));
		assertEquals("AB", text(again, R.id.userinfo_blood_text));
		assertEquals("已婚", text(again, R.id.userinfo_marital_text));
		assertEquals("爱坐公交", text(again, R.id.sign_text));
		assertEquals("运动,电影", text(again, R.id.userinfo_like_text));
	}

	@Test
	public void pickedCityIsShownAndSaved() throws Exception {
		UserCentreTestSupport.logIn();
		UserInfoModifyActivityNew edit = Robolectric.buildActivity(UserInfoModifyActivityNew.class).setup().get();
		edit.findViewById(R.id.city_text).performClick();
		// The city list is expected to show the usercentre_cities array, so entry 1 of it is the
		// city clicked at list position 1.
		String city = edit.getResources().getStringArray(R.array.usercentre_cities)[1];
		// The city list has no id of its own, so it is reached as the first child of the content
		// view.
		answer(edit, FilghtCityListActivity.class, s -> ((ListView) ((ViewGroup) s.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 1, 1));
		assertEquals(city, text(edit, R.id.city_text));
		edit.findViewById(R.id.right_button).performClick();
		waitFor(() -> edit.isFinishing());
		assertEquals(city, UserCentreTestSupport.last(sent("account.updatepeople")).getString("city"));
	}

	@Test
	public void pickedAvatarIsUploadedAndShown() throws Exception {
		UserCentreTestSupport.logIn();
		PhoneHost.setUp();
		UserInfoModifyActivityNew edit = Robolectric.buildActivity(UserInfoModifyActivityNew.class).setup().get();
		edit.findViewById(R.id.row_avatar).performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		// The avatar menu is a plain Dialog, so its local-picture entry is found by its text.
		findText(menu.getWindow().getDecorView(), "本地图片").performClick();
		ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// Answers the gallery pick with a content URI. The editor must then ask for a crop, whose
		// result carries a 150 by 150 bitmap in the data extra.
		shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

		// After the crop the editor opens the save screen. Saving uploads the picture, and the
		// server then holds an avatar for user 10001.
		UserInfoSavePictureActivity save = next(edit, UserInfoSavePictureActivity.class);
		save.findViewById(R.id.savePicture).performClick();
		waitFor(() -> "上传头像成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertNotNull(PeopleServer.avatar("10001"));

		UserInfoActivityNew centre = Robolectric.buildActivity(UserInfoActivityNew.class).setup().get();
		// The new centre refreshes the stored logo url, which must end in user 10001's upload
		// path.
		waitFor(() -> PreferenceUtils.getInstance().getSettingStr("userlogourl", "").endsWith("/flyCityClient/imgupload/10001_1.jpg"));
	}

	@Test
	public void newNicknameIsCheckedAndSavedWithTheProfile() throws Exception {
		UserCentreTestSupport.logIn();
		ActivityController<UserInfoModifyActivityNew> controller = Robolectric.buildActivity(UserInfoModifyActivityNew.class).setup();
		UserInfoModifyActivityNew edit = controller.get();
		edit.findViewById(R.id.row_nick_name).performClick();
		UpdateNicknameActivity nickname = next(edit, UpdateNicknameActivity.class);
		((EditText) nickname.findViewById(R.id.header_desc)).setText("小王");
		nickname.findViewById(R.id.edit_submit_bt).performClick();
		// The first nickname is refused: the toast reads 203120 and the nickname screen stays
		// open. The second is accepted and the screen closes.
		waitFor(() -> "203120".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!nickname.isFinishing());
		((EditText) nickname.findViewById(R.id.header_desc)).setText("小李子");
		nickname.findViewById(R.id.edit_submit_bt).performClick();
		waitFor(() -> nickname.isFinishing());

		// The editor's nickname field is checked only after the editor has gone through pause and
		// resume.
		controller.pause().resume();
		assertEquals("小李子", text(edit, R.id.nick_name_text));
		edit.findViewById(R.id.right_button).performClick();
		waitFor(() -> edit.isFinishing());
		assertEquals("小李子", UserCentreTestSupport.last(sent("account.updatepeople")).getString("nickname"));
		// Each submit sends its own check request, so two submits give at least two.
		assertTrue(sent("account.checkNickname").size() >= 2);
	}
}
