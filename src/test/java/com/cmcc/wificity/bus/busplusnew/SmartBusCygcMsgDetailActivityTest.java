/*
 * Drives the private-message chat screen against CommunityServer. It seeds two messages and opens
 * the chat with user "u1", then checks that the adapter lists both messages in order. It sends a
 * reply through the input box and send button, and checks that the server stored it addressed to
 * "u1". Finally it adds an incoming message and triggers a poll, which should append that message
 * as the fourth row. CommunityServer.messages is shared state, so the asserted indexes depend on
 * the order of seeding.
 */
package com.cmcc.wificity.bus.busplusnew;

import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.cmcc.cqcity.busmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.CommunityServer;

@RunWith(RobolectricTestRunner.class)
public class SmartBusCygcMsgDetailActivityTest {
	/**
	 * Appends the message to CommunityServer.messages before the activity loads, so list positions
	 * follow call order.
	 */
	static CommunityServer.Msg message(String from, String to, String date, String text) {
		CommunityServer.Msg m = new CommunityServer.Msg();
		m.from = from;
		m.to = to;
		m.date = date;
		m.text = text;
		CommunityServer.messages.add(m);
		return m;
	}

	@Test
	public void showsTheConversationSendsAndPolls() throws Exception {
		CommunityTestSupport.logIn("13800000001", "abc123");
		message("u1", "10001", "2026-12-04 08:00:00", "两路口怎么换乘？");
		message("10001", "u1", "2026-12-04 08:01:00", "走三号出口");
		final SmartBusCygcMsgDetailActivity chat = Robolectric.buildActivity(SmartBusCygcMsgDetailActivity.class,
				new Intent().putExtra("desUserId", "u1").putExtra("destUserName", "山城小明")).setup().get();
		// The adapter is created and filled asynchronously, so wait until it exists and holds both
		// seeded messages.
		waitFor(() -> chat.msgAdapter != null && chat.msgAdapter.getCount() == 2);
		assertEquals("两路口怎么换乘？", chat.msgAdapter.getItem(0).getPrivmsgsText());
		assertEquals("走三号出口", chat.msgAdapter.getItem(1).getPrivmsgsText());

		chat.inputEdit.setText("谢谢你的回答");
		chat.findViewById(R.id.send_view).performClick();
		waitFor(() -> chat.msgAdapter.getCount() == 3);
		// Index 2 is correct because the two seeded messages occupy positions 0 and 1.
		assertEquals("谢谢你的回答", CommunityServer.messages.get(2).text);
		assertEquals("u1", CommunityServer.messages.get(2).to);

		message("u1", "10001", "2026-12-04 08:05:00", "不客气");
		// Sending what 1 to the activity's handler is how this test triggers the poll that picks
		// up the new incoming message.
		chat.handler.sendEmptyMessage(1);
		waitFor(() -> chat.msgAdapter.getCount() == 4);
		assertEquals("不客气", chat.msgAdapter.getItem(3).getPrivmsgsText());
	}
}
