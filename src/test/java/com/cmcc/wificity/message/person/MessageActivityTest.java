/*
 * Covers the two tabs of MessageActivity. One tab lists system push messages stored in
 * MessageDbManager; the other lists app messages fetched from the news action after login. store
 * writes a PushMessage straight to the database, and chooseFilter picks an entry from the title's
 * popup menu. lastNewsRequest finds the newest news request that StandInServer recorded, and
 * waitFor polls while idling the main looper. The first test uses only stored rows. The second
 * starts the server and resets PushServer itself.
 */
package com.cmcc.wificity.message.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.activity.UserCentreTestSupport;
import com.cmcc.wificity.activity.WicityValidationLoginActivity;
import com.cmcc.wificity.db.MessageDbManager;

import org.elderen.client.NotificationDetailsActivity;
import org.elderen.client.PushMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.PushServer;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

	/**
	 * msgId and content are derived from id and title. The tests pass 1 or 0 for read and either
	 * null or another user's id for userId.
	 */
	private static void store(String id, String title, int read, String time, String userId) {
		PushMessage m = new PushMessage();
		m.setId(id);
		m.setMsgId("m" + id);
		m.setTitle(title);
		m.setContent(title + "内容");
		m.setRead(read);
		m.setTime(time);
		m.setUserid(userId);
		MessageDbManager.getInstance().insert(m);
	}

	/**
	 * Clicking the title opens the popup, then the menu row at index is clicked using a freshly
	 * built row view. The looper is idled so the reloaded list is in place before the assertions.
	 */
	private static void chooseFilter(MessageActivity activity, int index) {
		activity.titleView.performClick();
		ListView menu = activity.popupHolder.listView;
		menu.performItemClick(menu.getAdapter().getView(index, null, menu), index, index);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Scans from the end, so the latest request to the news action path is returned, or null if
	 * none was made.
	 */
	private static StandInServer.Request lastNewsRequest() {
		synchronized (StandInServer.class) {
			for (int i = StandInServer.received.size() - 1; i >= 0; i--)
				if (StandInServer.received.get(i).path.endsWith("/cqCityAppFM/news/getNewsAction.action"))
					return StandInServer.received.get(i);
		}
		return null;
	}

	/**
	 * Polls at most 200 times, 50 ms apart (about ten seconds), idling the main looper each round
	 * so posted callbacks run. It returns without failing when time runs out, leaving the next
	 * assertion to report the problem.
	 */
	private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	@Test
	public void systemMessagesFilterReadOneMarkReadSelectAndDelete() {
		store("1", "换乘提醒", 1, "2024-05-01 08:00:00", null);
		store("2", "积分到账", 0, "2024-05-02 08:00:00", null);
		store("3", "线路调整", 1, "2024-05-03 08:00:00", null);
		// The row belonging to u2 is not listed, and the latest time comes first. Three rows
		// therefore show, with 线路调整 on top.
		store("4", "他人的消息", 1, "2024-05-04 08:00:00", "u2");
		MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
		MesActivityPersonView page = activity.personView;
		assertEquals(3, page.listView.getAdapter().getCount());
		assertEquals("线路调整", ((PushMessage) page.listView.getAdapter().getItem(0)).getTitle());

		// Here read 1 marks an unread row, so the unread filter shows rows 1 and 3. Opening row
		// 1's details leaves one unread row in the list.
		chooseFilter(activity, 1);
		assertEquals("未读消息", activity.titleView.getText().toString());
		assertEquals(2, page.listView.getAdapter().getCount());
		Robolectric.buildActivity(NotificationDetailsActivity.class, new Intent().putExtra("NOTIFICATION_ID", "1")).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, page.listView.getAdapter().getCount());
		// Filter 3 marks every message read: the unread count drops to 0 and all three rows show
		// again.
		chooseFilter(activity, 3);
		assertEquals(0, MessageDbManager.getInstance().getUnreadCount(1, ""));
		assertEquals(3, page.listView.getAdapter().getCount());

		// The first edit click shows the edit bar and the second selects all three rows. Clicking
		// row 0 then unchecks the newest, so the right button deletes the other two and leaves
		// only 线路调整.
		activity.editButton.performClick();
		assertEquals(View.VISIBLE, activity.editBar.getVisibility());
		activity.editButton.performClick();
		assertEquals(3, page.adapter.getCheckList().size());
		page.listView.performItemClick(null, 0, 0);
		activity.rightButton.performClick();
		assertEquals(View.GONE, activity.editBar.getVisibility());
		assertEquals(1, MessageDbManager.getInstance().queryMessages("").size());
		assertEquals("线路调整", MessageDbManager.getInstance().queryMessages("").get(0).getTitle());
		assertEquals(1, page.listView.getAdapter().getCount());
	}

	@Test
	public void appMessagesAskForLoginThenListOpenAndSelect() throws Exception {
		StandInServer.start();
		PushServer.reset();
		// Without a login, the second tab only starts the login screen.
		MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
		activity.tabIndicator.getChildAt(1).performClick();
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals(WicityValidationLoginActivity.class.getName(), login.getComponent().getClassName());

		UserCentreTestSupport.logIn();
		// A new activity is built after logging in so that it reads the logged-in state during
		// setup.
		activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
		activity.tabIndicator.getChildAt(1).performClick();
		final ListView list = (ListView) activity.userMessageView.findViewById(R.id.message_list);
		waitFor(() -> list.getAdapter() != null);
		// The news request carries the logged-in user id 10001, and the list gets one message.
		assertEquals("10001", lastNewsRequest().param("user_id"));
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("活动通知", ((TextView) row.findViewById(R.id.mes_list_item_title)).getText().toString());
		list.performItemClick(row, 0, 0);
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(NotificationDetailsActivity.class.getName(), open.getComponent().getClassName());
		NotificationDetailsActivity detail = Robolectric.buildActivity(NotificationDetailsActivity.class, open).setup().get();
		assertEquals("周末公交免费", ((TextView) detail.findViewById(R.id.notification_details_content)).getText().toString());

		// In edit mode a row click marks the row checked, which shows as the selected checkbox
		// drawable.
		activity.editButton.performClick();
		list.performItemClick(row, 0, 0);
		ImageView check = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.mes_list_item_image);
		assertEquals(R.drawable.checkbox_select_selected, shadowOf(check.getDrawable()).getCreatedFromResId());
	}
}
