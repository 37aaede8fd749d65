/*
 * Drives the logged-in user centre inside the bus home. The test logs in, adds one private message
 * on the community server, opens the centre from the fifth tab's menu, and then switches between
 * the topics, replies, messages and status lists. Each list is filled by a server call, so every
 * check waits for its adapter first. Opening a message or a status row has effects that the test
 * waits for: the message becomes read and its unread dot hides, and the status icon changes to the
 * checked image.
 */
package com.cmcc.wificity.bus.busplusnew.callbacks;

import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.bus.busplusnew.CommunityTestSupport;
import com.cmcc.wificity.bus.busplusnew.SmartBusCygcMsgDetailActivity;
import com.cmcc.wificity.bus.busplusnew.SmartBusCygcTopicDetailActivity;
import com.cmcc.wificity.bus.smartbus.NewSmartBusMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.CommunityServer;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {
	@Test
	public void sendsAndShowsMyFourListsAndClearsTheUnreadMarks() throws Exception {
		CommunityTestSupport.logIn("xiaowang@example.com", "wang666");
		// The message comes from user u1 and is addressed to user 10002, the id later sent in the
		// change-information request, so it shows in the message list with its unread dot.
		CommunityServer.Msg msg = new CommunityServer.Msg();
		msg.from = "u1";
		msg.to = "10002";
		msg.date = "2026-12-04 08:00:00";
		msg.text = "夜班车是N1路";
		CommunityServer.messages.add(msg);
		NewSmartBusMainActivity host = Robolectric.buildActivity(NewSmartBusMainActivity.class).setup().get();
		((RadioGroup) host.findViewById(R.id.tab_group)).getChildAt(4).performClick();
		// The "more" button opens a popup window, and its valid_user entry puts the user centre
		// into login_prompt_layout.
		host.findViewById(R.id.more).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.valid_user).performClick();
		// Runs the pending fragment transaction now so that the fragment can be found by its
		// container id.
		host.getSupportFragmentManager().executePendingTransactions();
		assertEquals(View.VISIBLE, host.findViewById(R.id.login_prompt_layout).getVisibility());
		final UserCenterFragment centre = (UserCenterFragment) host.getSupportFragmentManager().findFragmentById(R.id.login_prompt_layout);

		// The topic list and the user info both arrive asynchronously, so the follow text is read
		// only once the user info is set.
		waitFor(() -> centre.topicAdapter != null && centre.userInfo != null);
		assertEquals("小王", centre.followText.getText().toString());
		assertEquals("夜班车还有吗", centre.topicAdapter.getItem(0).getTopicTitle());

		((android.widget.RadioButton) centre.getView().findViewById(R.id.btn_reply)).setChecked(true);
		waitFor(() -> centre.replyAdapter != null);
		assertEquals("3", centre.replyAdapter.getItem(0).getTopicId());

		((android.widget.RadioButton) centre.getView().findViewById(R.id.btn_message)).setChecked(true);
		waitFor(() -> centre.msgAdapter != null);
		assertEquals("夜班车是N1路", centre.msgAdapter.getItem(0).getPrivmsgsText());
		assertEquals(View.VISIBLE, unreadDot(centre));
		// Clicking row 0 opens the conversation with the sender, passed as desUserId.
		centre.privateMsgList.performItemClick(null, 0, 0);
		Intent conversation = shadowOf(host).getNextStartedActivity();
		assertEquals(SmartBusCygcMsgDetailActivity.class.getName(), conversation.getComponent().getClassName());
		assertEquals("u1", conversation.getStringExtra("desUserId"));
		// The test waits both for the server's read flag and for the redrawn row.
		waitFor(() -> msg.read && unreadDot(centre) == View.GONE);

		((android.widget.RadioButton) centre.getView().findViewById(R.id.btn_status)).setChecked(true);
		waitFor(() -> centre.statusAdapter != null);
		assertEquals("夜班车还有吗", centre.statusAdapter.getItem(0).getTopicTitle());
		// Before the row is opened, the status row shows a count of 1 and the record icon.
		assertEquals("1", centre.statusAdapter.getItem(0).getNum());
		assertEquals(R.drawable.cygc_share_check_record, statusIcon(centre));
		centre.statusList.performItemClick(null, 0, 0);
		final Intent[] topic = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the one-element array keeps the
		// first intent found; an array is used because a lambda cannot assign to a local variable.
		waitFor(() -> topic[0] != null || (topic[0] = shadowOf(host).getNextStartedActivity()) != null);
		assertEquals(SmartBusCygcTopicDetailActivity.class.getName(), topic[0].getComponent().getClassName());
		assertEquals("3", topic[0].getStringExtra("topicid"));
		// Opening the status row sends a change-information request for this user.
		assertEquals("10002", CommunityTestSupport.last("/front/user/changeInformation.action").param("userId"));
		// The icon change is not expected at once, so it is polled.
		waitFor(() -> statusIcon(centre) == R.drawable.cygc_share_check);
	}

	/**
	 * Renders row 0 of the message list from scratch, with no recycled view, and returns the
	 * visibility of its unread marker.
	 */
	private static int unreadDot(UserCenterFragment centre) {
		return centre.msgAdapter.getView(0, null, centre.privateMsgList).findViewById(R.id.smartbus_cygc_message_list_unread).getVisibility();
	}

	/**
	 * Returns the resource id that the status row's icon drawable was created from, read through
	 * Robolectric's drawable shadow.
	 */
	private static int statusIcon(UserCenterFragment centre) {
		ImageView icon = (ImageView) centre.statusAdapter.getView(0, null, centre.statusList).findViewById(R.id.imageView_icon);
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}
}
