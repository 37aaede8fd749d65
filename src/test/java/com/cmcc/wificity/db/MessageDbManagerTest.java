package com.cmcc.wificity.db;

import static org.junit.Assert.assertEquals;

import org.elderen.client.PushMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageDbManagerTest {

	private static void store(String id, int read, String userId) {
		PushMessage m = new PushMessage();
		m.setId(id);
		m.setTitle("t" + id);
		m.setRead(read);
		m.setUserid(userId);
		MessageDbManager.getInstance().insert(m);
	}

	@Test
	public void unreadCountIsTheDevicesAndTheUsersUnreadMessages() {
		store("1", 1, null);
		store("2", 1, "u1");
		store("3", 0, "u1");
		store("4", 1, "u2");
		store("1", 0, null);
		MessageDbManager db = MessageDbManager.getInstance();
		assertEquals(2, db.getUnreadCount(1, "u1"));
		assertEquals(1, db.getUnreadCount(1, ""));
		db.setRead("2", 0);
		assertEquals(1, db.getUnreadCount(1, "u1"));
	}
}
