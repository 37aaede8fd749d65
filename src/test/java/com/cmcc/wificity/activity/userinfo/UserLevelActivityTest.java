/*
 * Covers the level screen reached from the personal centre for a user with 60 experience points.
 * Setup logs in and waits for the centre to show the level, then opens the level screen. The first
 * test reads the level header and the five-row level list. It then opens each of the four
 * counters: finished, unfinished, badges and unclaimed tasks. The second test claims the one open
 * task. It checks the award.receive request and the updated unclaimed and unfinished counts in the
 * app's user info.
 */
package com.cmcc.wificity.activity.userinfo;

import static com.cmcc.wificity.activity.AccountTestSupport.next;
import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.activity.AccountTestSupport;
import com.cmcc.wificity.activity.UserCentreTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.MarketServer;

@RunWith(RobolectricTestRunner.class)
public class UserLevelActivityTest {
	/**
	 * A level screen opened fresh for each test by the setup method.
	 */
	private UserLevelActivity level;

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Logs in through the app, opens the personal centre (which loads the user's info) and presses its level entry; user 10001 has 60 points. */
	@Before
	public void openTheLevels() throws Exception {
		MarketServer.reset();
		UserCentreTestSupport.logIn();
		UserInfoActivityNew centre = Robolectric.buildActivity(UserInfoActivityNew.class).setup().get();
		// The level entry is clicked only after the centre shows the loaded level, so the level
		// screen starts from loaded user info.
		waitFor(() -> text(centre, R.id.user_level_text).contains("白银"));
		centre.findViewById(R.id.user_level_layout).performClick();
		level = next(centre, UserLevelActivity.class);
	}

	@Test
	public void showsTheLevelOfThePointsAndOpensTheFourLists() throws Exception {
		assertEquals("白银", text(level, R.id.grade_current_name));
		assertEquals("当前经验值60", text(level, R.id.grade_current_level_value));
		assertEquals("下一等级：黄金", text(level, R.id.grade_level_up_info));
		// 60 points plus the 140 still needed puts gold at 200 points.
		assertEquals("升级还需140经验值", text(level, R.id.grade_next_level_value));
		final ListView levels = (ListView) level.findViewById(R.id.task_grade_list);
		// The level list fills asynchronously; five rows are expected, and row 0 repeats the 140
		// points needed for gold.
		waitFor(() -> levels.getAdapter().getCount() == 5);
		assertEquals("还需140升级为黄金", ((TextView) levels.getAdapter().getView(0, null, levels).findViewById(R.id.userinfo_userlevel_content)).getText().toString());
		assertTrue(((CheckBox) levels.getAdapter().getView(2, null, levels).findViewById(R.id.userinfo_userlevel_checkbox)).isChecked());
		assertFalse(((CheckBox) levels.getAdapter().getView(3, null, levels).findViewById(R.id.userinfo_userlevel_checkbox)).isChecked());

		assertEquals("已完成任务2个", text(level, R.id.grade_task_finished_btn));
		level.findViewById(R.id.grade_task_finished_btn).performClick();
		final UserFinishActivity finished = next(level, UserFinishActivity.class);
		// The adapter exists only once the finished list has loaded, so it is checked for null
		// before its count is read.
		waitFor(() -> finished.adapter != null && finished.adapter.getCount() == 3);
		assertEquals("精华帖", finished.adapter.getItem(2).getTask());

		assertEquals("未完成任务2个", text(level, R.id.grade_task_unfinished_btn));
		level.findViewById(R.id.grade_task_unfinished_btn).performClick();
		final UserUnFinishActivity unfinished = next(level, UserUnFinishActivity.class);
		// The unfinished screen adds one child view per task to a container rather than using an
		// adapter, so its child count is the task count.
		waitFor(() -> unfinished.taskContainer.getChildCount() == 2);

		assertEquals("徽章1枚", text(level, R.id.grade_token));
		level.findViewById(R.id.grade_token).performClick();
		final ListView tokens = (ListView) next(level, UserTokenActivity.class).findViewById(R.id.token_listview);
		waitFor(() -> tokens.getAdapter().getCount() == 2);
		// Two badges are expected, with the one at index 1 read by name.
		assertEquals("通远门令牌", ((TextView) tokens.getAdapter().getView(1, null, tokens).findViewById(R.id.token_name)).getText().toString());

		assertEquals("待领取任务1个", text(level, R.id.grade_task_unclaimed_btn));
		level.findViewById(R.id.grade_task_unclaimed_btn).performClick();
		final UserGetTaskActivity open = next(level, UserGetTaskActivity.class);
		waitFor(() -> open.tasks.size() == 1);
		assertEquals("完善资料", open.tasks.get(0).getTask());
	}

	@Test
	public void aClaimedTaskMovesToTheUnfinishedCount() throws Exception {
		level.findViewById(R.id.grade_task_unclaimed_btn).performClick();
		final UserGetTaskActivity open = next(level, UserGetTaskActivity.class);
		waitFor(() -> open.tasks.size() == 1);
		// Builds the task's row through the adapter without a parent and clicks its action button,
		// which sends the claim request.
		open.taskAdapter.getView(0, null, null).findViewById(R.id.userinfo_button_action).performClick();
		waitFor(() -> "领取任务成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, open.tasks.size());
		// The claim sends the open task's rule id in ruleIds.
		assertEquals("000002", AccountTestSupport.sent("award.receive").get(0).getString("ruleIds"));
		// After the claim the user info changes asynchronously: unclaimed goes from 1 to 0 and
		// unfinished from 2 to 3.
		waitFor(() -> "0".equals(WicityApplication.getWicityInstance().getUserInfo().getUnclaimedTask()));
		assertEquals("3", WicityApplication.getWicityInstance().getUserInfo().getUnfinishTaskCount());
	}
}
