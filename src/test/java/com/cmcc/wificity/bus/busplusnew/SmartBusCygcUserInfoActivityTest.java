/*
 * Exercises a rider's profile page. open() launches it for a user id and waits until both the
 * topic adapter and the user name are loaded. The first test checks the profile of "u1" and sends
 * a private message through PrivateMessageDialog, reading the stored message back from
 * CommunityServer.messages. The second test checks that a user who closed private messages gets a
 * toast instead of a dialog. The third test adds 21 topics and pages to the second page by
 * simulating a scroll to the bottom, then praises a row.
 */
package com.cmcc.wificity.bus.busplusnew;

import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.views.PrivateMessageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.CommunityServer;

@RunWith(RobolectricTestRunner.class)
public class SmartBusCygcUserInfoActivityTest {
	static SmartBusCygcUserInfoActivity open(String userId) throws Exception {
		final SmartBusCygcUserInfoActivity page = Robolectric.buildActivity(SmartBusCygcUserInfoActivity.class,
				new Intent().putExtra("userId", userId)).setup().get();
		// Both values arrive from separate asynchronous loads, so wait for each before asserting.
		waitFor(() -> page.adapter != null && page.userName != null);
		return page;
	}

	@Test
	public void showsTheUserWithTheirTopicsAndSendsAPrivateMessage() throws Exception {
		CommunityTestSupport.logIn("13800000001", "abc123");
		SmartBusCygcUserInfoActivity page = open("u1");
		assertEquals("山城小明", page.nameView.getText().toString());
		assertEquals("发布1", page.topicCountView.getText().toString());
		assertEquals(1, page.adapter.getCount());
		assertEquals("早高峰的108路", page.adapter.getItem(0).getTopicTitle());

		page.messageButton.performClick();
		// The dialog's content is reached by child position: child 0 is the text box and child 1
		// sends, so reordering its layout breaks these lines.
		final PrivateMessageDialog dialog = (PrivateMessageDialog) ShadowDialog.getLatestDialog();
		LinearLayout content = (LinearLayout) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) content.getChildAt(0)).setText("你好，108路几点首班？");
		content.getChildAt(1).performClick();
		// The dialog dismisses itself once the send completes, which is the signal to inspect the
		// server.
		waitFor(() -> !dialog.isShowing());
		CommunityServer.Msg msg = CommunityServer.messages.get(0);
		assertEquals("10001", msg.from);
		assertEquals("u1", msg.to);
		assertEquals("你好，108路几点首班？", msg.text);
	}

	@Test
	public void refusesMessagesToAUserWhoClosedThem() throws Exception {
		CommunityTestSupport.logIn("13800000001", "abc123");
		// Opening the dialog is refused for this user, so the toast text is checked instead.
		SmartBusCygcUserInfoActivity page = open("10002");
		page.messageButton.performClick();
		assertEquals("该用户私信已关闭", CommunityTestSupport.toast());
	}

	@Test
	public void pagesThroughTheTopicListAndPraisesARow() throws Exception {
		CommunityTestSupport.logIn("13800000001", "abc123");
		// The 21 added topics plus the one "u1" already has make 22; the first page shows 20 and
		// page 2 brings the remaining 2.
		for (int i = 0; i < 21; i++)
			CommunityServer.topic("5" + i, "第" + i + "帖", "内容" + i, "u1", String.format("2026-11-%02d 10:00:00", i + 1), i);
		final SmartBusCygcUserInfoActivity page = open("u1");
		assertEquals(20, page.adapter.getCount());
		// The list is its own scroll listener; reporting first visible 0 with visible count equal
		// to the total marks the bottom, and the idle state then requests the next page.
		page.postListView.onScroll(page.postListView, 0, page.postListView.getCount(), page.postListView.getCount());
		page.postListView.onScrollStateChanged(page.postListView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> page.adapter.getCount() == 22);
		assertEquals("2", CommunityTestSupport.last("/client/user/userTopicListForBusMaster.action").param("page"));
		// The pre-existing topic lands last, at index 21.
		assertEquals("早高峰的108路", page.adapter.getItem(21).getTopicTitle());

		// The view with that raw id in row 21 shows the praise count and toggles praise when
		// clicked.
		final TextView praise = (TextView) page.adapter.getView(21, null, page.postListView).findViewById(2131624640);
		assertEquals("0", praise.getText().toString());
		praise.performClick();
		waitFor(() -> "1".equals(praise.getText().toString()));
		assertEquals(1, page.adapter.getItem(21).getPraiseCount());
		// Index 0 in CommunityServer.topics is that original topic, now praised by "10001".
		assertEquals(true, CommunityServer.topics.get(0).main.praisers.contains("10001"));
	}
}
