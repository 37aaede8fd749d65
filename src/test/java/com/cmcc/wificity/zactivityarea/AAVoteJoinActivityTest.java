/*
 * Covers the sign-up form of a vote activity. In the first test, a logged-in user fills the fields
 * and picks a school from a list dialog. The user then supplies the first picture through the
 * pick, crop and save-picture chain, and submits. The test then checks the params sent to the
 * activity service. The picture chain works because each started intent's result is fed back by
 * hand with ShadowActivity.receiveResult, since Robolectric does not run the started activities
 * itself. A second test checks two things: submitting without a first picture sends nothing, and a
 * logged-out user is sent to the login screen.
 */
package com.cmcc.wificity.zactivityarea;

import static com.cmcc.wificity.zactivityarea.AreaTestSupport.findText;
import static com.cmcc.wificity.zactivityarea.AreaTestSupport.lastSent;
import static com.cmcc.wificity.zactivityarea.AreaTestSupport.sent;
import static com.cmcc.wificity.zactivityarea.AreaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.PhoneHost;
import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.activity.UserCentreTestSupport;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AAVoteJoinActivityTest {
	@Before
	public void startServer() throws Exception {
		StandInServer.start();
		PhoneHost.setUp();
	}

	/**
	 * Logs in before building the screen for actId 1001; without a login the activity finishes at
	 * once, as the second test checks.
	 */
	private AAVoteJoinActivity open() throws Exception {
		UserCentreTestSupport.logIn();
		Intent intent = new Intent().putExtra("tplId", "AMSTPL001").putExtra("actId", "1001");
		return Robolectric.buildActivity(AAVoteJoinActivity.class, intent).setup().get();
	}

	/**
	 * Sets the text directly on the EditText; no key events are sent.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void signsUpWithASchoolAndAnUploadedPicture() throws Exception {
		final AAVoteJoinActivity activity = open();
		type(activity, R.id.join_my_name, "小明");
		type(activity, R.id.join_hometown, "重庆");
		type(activity, R.id.join_age, "20");
		type(activity, R.id.join_interest, "跑步");
		type(activity, R.id.join_introduce, "大家好");
		activity.findViewById(R.id.join_school_tpl1).performClick();
		// The school list is shown in an AlertDialog; the wait needs its list view to exist before
		// item 1, the second school, is clicked.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("西南大学", ((TextView) activity.findViewById(R.id.join_school_tpl1)).getText().toString());

		activity.findViewById(R.id.pic_1).performClick();
		// The picture tap shows a choice dialog; findText walks its decor view for the option
		// whose text equals "从图库选择" exactly.
		findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从图库选择").performClick();
		ShadowActivity shadow = shadowOf(activity);
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The picked image is answered with a content Uri; the activity then starts a crop intent
		// for it.
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadow.getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop result carries a 300x300 bitmap in the "data" extra; the activity then starts
		// AAJoinSavePictureActivity with the intent read next.
		shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
		Intent save = shadow.getNextStartedActivity();
		// The save screen is run as its own activity; once it finishes, its result code and intent
		// are relayed back to complete the chain for pic_1.
		final AAJoinSavePictureActivity saver = Robolectric.buildActivity(AAJoinSavePictureActivity.class, save).setup().get();
		saver.findViewById(R.id.savepic).performClick();
		waitFor(() -> saver.isFinishing());
		shadow.receiveResult(save, shadowOf(saver).getResultCode(), shadowOf(saver).getResultIntent());

		activity.findViewById(R.id.btn_title_right).performClick();
		// The activity finishes only after the submission is answered, and then shows the success
		// toast.
		waitFor(() -> activity.isFinishing());
		assertEquals("报名成功!", ShadowToast.getTextOfLatestToast());
		JSONObject sent = lastSent("ams_vote_join_merge_req");
		assertEquals("10001", sent.getString("userId"));
		assertEquals("西南大学", sent.getString("school"));
		// The test never chooses a sex, so "男" is the value the form sends on its own.
		assertEquals("男", sent.getString("sex"));
		// pics holds five slots joined by ";". The first is the uploaded picture's URL under
		// /ams/pic/ and the other four are empty, giving "url;;;;".
		assertTrue(sent.getString("pics").matches("http://203\\.0\\.113\\.10:18083/ams/pic/\\d+\\.png;;;;"));
	}

	@Test
	public void needsTheFirstPictureAndALogin() throws Exception {
		AAVoteJoinActivity activity = open();
		// The count before the click is taken so the check compares against it and not zero; only
		// the difference matters.
		int before = sent("ams_vote_join_merge_req").size();
		type(activity, R.id.join_my_name, "小明");
		activity.findViewById(R.id.btn_title_right).performClick();
		assertEquals("第一张图片不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(before, sent("ams_vote_join_merge_req").size());

		// Clearing is_login makes the next copy built from the same intent finish at once and
		// start the login activity named by its class string.
		PreferenceUtils.getInstance().SetSettingBoolean("is_login", false);
		AAVoteJoinActivity loggedOut = Robolectric.buildActivity(AAVoteJoinActivity.class, activity.getIntent()).setup().get();
		assertTrue(loggedOut.isFinishing());
		assertEquals("com.cmcc.wificity.activity.WicityValidationLoginActivity", shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
	}
}
