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
		CommunityTestSupport.signIn("u2");
	}

	static SmartBusCygcTopicDetailActivity open(String topicId) throws Exception {
		final SmartBusCygcTopicDetailActivity detail = Robolectric.buildActivity(SmartBusCygcTopicDetailActivity.class,
				new Intent().putExtra("topicid", topicId)).setup().get();
		waitFor(() -> detail.commentList != null);
		return detail;
	}

	@Test
	public void showsThePostWithItsCommentsAndReplies() throws Exception {
		SmartBusCygcTopicDetailActivity detail = open("3");
		assertEquals("夜归人", detail.authorNameView.getText().toString());
		assertEquals("晚上十一点以后解放碑还有回江北的车吗？", detail.contentView.getText().toString());
		assertEquals("2", detail.replyCountView.getText().toString());
		assertEquals(1, detail.commentList.size());
		assertEquals("有的，坐夜班车就行。", detail.commentList.get(0).getContent());
		assertEquals("谢谢！", detail.commentList.get(0).getReplylist().get(0).getContent());
		assertEquals("u2", CommunityTestSupport.last("/client/post/findPageInfo.action").param("loginUserId"));
	}

	@Test
	public void praisesAndCancelsTheTopic() throws Exception {
		final SmartBusCygcTopicDetailActivity detail = open("3");
		detail.praiseView.performClick();
		waitFor(() -> detail.praised);
		assertTrue(CommunityServer.topics.get(2).main.praisers.contains("u2"));
		detail.praiseView.performClick();
		waitFor(() -> !detail.praised);
		assertFalse(CommunityServer.topics.get(2).main.praisers.contains("u2"));
	}

	@Test
	public void repliesToTheTopicAndDeletesTheOwnComment() throws Exception {
		final SmartBusCygcTopicDetailActivity detail = open("3");
		detail.replyInput.setText("我也常坐这班车");
		detail.findViewById(R.id.cygc_send).performClick();
		waitFor(() -> detail.commentList.size() == 2);
		assertEquals("我也常坐这班车", detail.commentList.get(1).getContent());
		assertEquals("3", detail.replyCountView.getText().toString());
		assertEquals("u2", CommunityTestSupport.last("/client/post/insertPost.action").param("userId"));

		View row = detail.commentAdapter.getView(1, null, detail.listView);
		row.findViewById(2131624563).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> detail.commentList.size() == 1);
		assertEquals("2", detail.replyCountView.getText().toString());
		assertEquals("token-u2", CommunityTestSupport.last("/front/post/deletePost.action").param("tokenId"));
	}

	@Test
	public void deletesTheOwnTopicOnly() throws Exception {
		CommunityTestSupport.signIn("u3");
		final SmartBusCygcTopicDetailActivity detail = open("3");
		assertEquals(View.VISIBLE, detail.deleteButton.getVisibility());
		detail.deleteButton.performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> detail.isFinishing());
		assertTrue(CommunityServer.topics.get(2).deleted);
	}
}
