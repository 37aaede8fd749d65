/*
 * Tests posting comments in AADiscussActivity for activity 1001. open starts StandInServer, builds
 * the activity and waits until the comment list has an adapter, so each test begins with comments
 * loaded. One test logs in and replies to the first comment with an emoji, then checks the request
 * sent under ams_cmt_manager_req. The other checks that a bare reply prefix is refused and that
 * editing the prefix drops the reply target.
 */
package com.cmcc.wificity.zactivityarea;

import static com.cmcc.wificity.zactivityarea.AreaTestSupport.lastSent;
import static com.cmcc.wificity.zactivityarea.AreaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.activity.UserCentreTestSupport;
import com.cmcc.wificity.zactivityarea.bean.CMTBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AADiscussActivityTest {
	private AADiscussActivity activity;
	private ListView list;

	@Before
	public void open() throws Exception {
		StandInServer.start();
		Intent intent = new Intent().putExtra("actId", "1001").putExtra("actName", "校园之星投票").putExtra("actTypeId", "1");
		activity = Robolectric.buildActivity(AADiscussActivity.class, intent).setup().get();
		list = (ListView) activity.findViewById(R.id.mPullRefreshListView);
		waitFor(() -> list.getAdapter() != null);
	}

	@Test
	public void repliesWithAnEmojiAfterLoggingIn() throws Exception {
		// Here aadiscuss_listTitle works as the send control. Before a login it only opens the
		// login screen.
		activity.findViewById(R.id.aadiscuss_listTitle).performClick();
		assertEquals("com.cmcc.wificity.activity.WicityValidationLoginActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		UserCentreTestSupport.logIn();
		final int before = list.getAdapter().getCount();
		CMTBean first = (CMTBean) list.getAdapter().getItem(0);
		// Tapping reply on the first comment fills the input with a prefix naming that comment's
		// user. The sent content must keep this prefix.
		list.getAdapter().getView(0, null, list).findViewById(R.id.aa_cmt_reply).performClick();
		String prefix = "回复 " + first.getUserName() + "：";
		assertEquals(prefix, activity.commentInput.getText().toString());
		// reviews_details_submit opens the emoji dialog. Grid item 13 appends the [赞] tag right
		// after the prefix, before the typed text.
		activity.findViewById(R.id.reviews_details_submit).performClick();
		GridView faces = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
		faces.performItemClick(null, 13, 13);
		activity.commentInput.append("同意");
		activity.findViewById(R.id.aadiscuss_listTitle).performClick();
		// The new comment is inserted at the top, so the count grows by one and item 0 is the
		// reply.
		waitFor(() -> list.getAdapter().getCount() == before + 1);

		// The request carries the full text, the replied comment's id and the logged-in user id.
		// The input is empty afterwards.
		JSONObject sent = lastSent("ams_cmt_manager_req");
		assertEquals(prefix + "[赞]同意", sent.getString("cmtContent"));
		assertEquals(first.getCmtId(), sent.getString("replyCmtId"));
		assertEquals("10001", sent.getString("userId"));
		assertEquals(prefix + "[赞]同意", ((CMTBean) list.getAdapter().getItem(0)).getCmtContent());
		assertEquals("", activity.commentInput.getText().toString());
	}

	@Test
	public void rejectsABareReplyPrefixAndDropsTheTargetWhenItIsEdited() throws Exception {
		UserCentreTestSupport.logIn();
		list.getAdapter().getView(0, null, list).findViewById(R.id.aa_cmt_reply).performClick();
		// Only the reply prefix is in the input, and that counts as empty content.
		activity.findViewById(R.id.aadiscuss_listTitle).performClick();
		assertEquals("评论内容不能为空!", ShadowToast.getTextOfLatestToast());
		// Deleting one character breaks the prefix, which clears the whole input and resets
		// replyCmtId to empty.
		activity.commentInput.getText().delete(0, 1);
		assertEquals("", activity.commentInput.getText().toString());
		assertEquals("", activity.replyCmtId);
	}
}
