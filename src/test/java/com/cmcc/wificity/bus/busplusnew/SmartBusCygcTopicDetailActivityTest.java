/*
 * Exercises the topic detail screen after logging in before each test. open() launches it for a
 * topic id and waits until the comments are loaded. The tests check four things: display of topic
 * "3" with its comment and nested reply, praising and cancelling it, and replying to the user's
 * own topic "2" and then deleting the comment and the topic. The last test checks that deleting
 * another rider's comment is refused. Assertions reach into CommunityServer.topics by position:
 * topic "2" is index 1 and topic "3" is index 2.
 */
package com.cmcc.wificity.bus.busplusnew;

import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.CommunityServer;

@RunWith(RobolectricTestRunner.class)
public class SmartBusCygcTopicDetailActivityTest {
	@Before
	public void start() throws Exception {
		CommunityTestSupport.logIn("13800000001", "abc123");
	}

	/**
	 * commentList stays null until the detail response is processed, so callers may read views and
	 * lists once this returns.
	 */
	static SmartBusCygcTopicDetailActivity open(String topicId) throws Exception {
		final SmartBusCygcTopicDetailActivity detail = Robolectric.buildActivity(SmartBusCygcTopicDetailActivity.class,
				new Intent().putExtra("topicid", topicId)).setup().get();
		waitFor(() -> detail.commentList != null);
		return detail;
	}

	@Test
	public void showsThePostWithItsCommentsAndReplies() throws Exception {
		SmartBusCygcTopicDetailActivity detail = open("3");
		assertEquals("小王", detail.authorNameView.getText().toString());
		assertEquals("晚上十一点以后解放碑还有回江北的车吗？", detail.contentView.getText().toString());
		assertEquals("2", detail.replyCountView.getText().toString());
		assertEquals(1, detail.commentList.size());
		assertEquals("有的，坐夜班车就行。", detail.commentList.get(0).getContent());
		assertEquals("谢谢！", detail.commentList.get(0).getReplylist().get(0).getContent());
		// last() returns the most recent request to that path, and the page request must carry the
		// logged-in user's id.
		assertEquals("10001", CommunityTestSupport.last("/client/post/findPageInfo.action").param("loginUserId"));
	}

	@Test
	public void praisesAndCancelsTheTopic() throws Exception {
		final SmartBusCygcTopicDetailActivity detail = open("3");
		detail.praiseView.performClick();
		// The praised flag flips only after the server answers, so each click is followed by a
		// wait before the server-side check.
		waitFor(() -> detail.praised);
		assertTrue(CommunityServer.topics.get(2).main.praisers.contains("10001"));
		detail.praiseView.performClick();
		waitFor(() -> !detail.praised);
		assertFalse(CommunityServer.topics.get(2).main.praisers.contains("10001"));
	}

	@Test
	public void repliesToTheOwnTopicThenDeletesTheCommentAndTheTopic() throws Exception {
		// Topic "2" is the one the logged-in user may delete, which the delete-button check below
		// relies on.
		final SmartBusCygcTopicDetailActivity detail = open("2");
		detail.replyInput.setText("换乘走三号出口最近");
		detail.findViewById(R.id.cygc_send).performClick();
		waitFor(() -> detail.commentList.size() == 1);
		assertEquals("换乘走三号出口最近", detail.commentList.get(0).getContent());
		// The reply count view rises from 0 to 1 alongside the new comment.
		assertEquals("1", detail.replyCountView.getText().toString());
		assertEquals("10001", CommunityTestSupport.last("/client/post/insertPost.action").param("userId"));
		// The comment just inserted is the newest entry, so it sits at the end of posts.
		CommunityServer.Post comment = CommunityServer.posts.get(CommunityServer.posts.size() - 1);

		// The row is built straight from the adapter, and clicking that view is followed by
		// confirming the latest AlertDialog.
		View row = detail.commentAdapter.getView(0, null, detail.listView);
		row.findViewById(2131624563).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> detail.commentList.isEmpty());
		assertEquals("0", detail.replyCountView.getText().toString());
		assertTrue(comment.deleted);
		// The delete request's tokenId must equal the token stored in preferences under
		// "usertokenId".
		assertEquals(PreferenceUtils.getInstance().getSettingStr("usertokenId", ""),
				CommunityTestSupport.last("/front/post/deletePost.action").param("tokenId"));

		assertEquals(View.VISIBLE, detail.deleteButton.getVisibility());
		detail.deleteButton.performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A confirmed topic delete closes the screen, so finishing marks completion.
		waitFor(() -> detail.isFinishing());
		assertTrue(CommunityServer.topics.get(1).deleted);
	}

	@Test
	public void refusesToDeleteAnotherRidersComment() throws Exception {
		final SmartBusCygcTopicDetailActivity detail = open("3");
		View row = detail.commentAdapter.getView(0, null, detail.listView);
		row.findViewById(2131624563).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The server refuses this delete, so completion is detected by the "删除失败" toast rather
		// than by a list change.
		waitFor(() -> "删除失败".equals(CommunityTestSupport.toast()));
		assertEquals(1, detail.commentList.size());
		// The comment stays in the list and no post on the server is flagged deleted.
		assertTrue(CommunityServer.posts.stream().noneMatch(p -> p.deleted));
	}
}
