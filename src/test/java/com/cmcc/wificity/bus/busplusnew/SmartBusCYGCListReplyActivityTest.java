/*
 * Submits a reply to a community topic from the reply screen, which is built with the topic and
 * post ids in its intent. A normal account's reply is stored under post 10 with user id 10001, and
 * the screen closes with a success toast. A banned account gets a toast, and the screen stays
 * open.
 */
package com.cmcc.wificity.bus.busplusnew;

import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.cmcc.cqcity.busmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.CommunityServer;

@RunWith(RobolectricTestRunner.class)
public class SmartBusCYGCListReplyActivityTest {
	@Test
	public void repliesToATopicFromTheList() throws Exception {
		CommunityTestSupport.logIn("13800000001", "abc123");
		// topicPostId is what the stored reply must carry as parentId, as the assertions below
		// check.
		Intent intent = new Intent().putExtra("topicId", "1").putExtra("topicPostId", "10").putExtra("topicTitle", "早高峰的108路")
				.putExtra("formid", "170617");
		final SmartBusCYGCListReplyActivity reply = Robolectric.buildActivity(SmartBusCYGCListReplyActivity.class, intent).setup().get();
		((EditText) reply.findViewById(R.id.replyTopicTitleInput)).setText("确实很准时");
		reply.findViewById(R.id.SubmitBtn).performClick();
		// Submitting is asynchronous, so the test waits for the screen to finish before reading
		// the server's posts.
		waitFor(() -> reply.isFinishing());
		// The newest post is the last one in the server's list.
		CommunityServer.Post post = CommunityServer.posts.get(CommunityServer.posts.size() - 1);
		assertEquals("确实很准时", post.text);
		assertEquals("10", post.parentId);
		assertEquals("10001", post.userId);
		assertEquals("回复成功！", CommunityTestSupport.toast());
	}

	@Test
	public void tellsABannedUser() throws Exception {
		CommunityTestSupport.logIn("xiaowang@example.com", "wang666");
		Intent intent = new Intent().putExtra("topicId", "1").putExtra("topicPostId", "10").putExtra("topicTitle", "早高峰的108路").putExtra("formid", "170617");
		final SmartBusCYGCListReplyActivity reply = Robolectric.buildActivity(SmartBusCYGCListReplyActivity.class, intent).setup().get();
		((EditText) reply.findViewById(R.id.replyTopicTitleInput)).setText("我要回复");
		reply.findViewById(R.id.SubmitBtn).performClick();
		// The banned toast arrives asynchronously, and the screen must then still be open.
		waitFor(() -> "你已被禁言，待解禁后在试吧.".equals(CommunityTestSupport.toast()));
		assertEquals(false, reply.isFinishing());
	}
}
