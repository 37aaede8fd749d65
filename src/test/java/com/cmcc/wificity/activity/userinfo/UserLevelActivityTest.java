package com.cmcc.wificity.activity.userinfo;

import static com.cmcc.wificity.activity.userinfo.MarketTestSupport.next;
import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.activity.AccountTestSupport;
import com.cmcc.wificity.login.loginbean.WicityerUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserLevelActivityTest {
	@Before
	public void start() throws Exception {
		MarketTestSupport.logIn();
		WicityerUserInfo info = new WicityerUserInfo();
		info.setLevelName("青铜");
		info.setCurrentLevelValue("60");
		info.setNextlevelName("黄金");
		info.setNextLevelValue("140");
		info.setFinishTaskCount("2");
		info.setUnfinishTaskCount("2");
		info.setUnclaimedTask("1");
		info.setTokenCount("1");
		info.setLevelImgPath("/grade/0.png");
		WicityApplication.getInstance_2().setUserInfo(info);
	}

	@Test
	public void showsLevelsAndClaimsATask() throws Exception {
		final UserLevelActivity level = Robolectric.buildActivity(UserLevelActivity.class).setup().get();
		final ListView levels = (ListView) level.findViewById(R.id.task_grade_list);
		waitFor(() -> levels.getAdapter().getCount() == 5);
		assertEquals("还需140升级为黄金", ((TextView) levels.getAdapter().getView(0, null, levels).findViewById(R.id.userinfo_userlevel_content)).getText().toString());

		level.findViewById(R.id.grade_task_unclaimed_btn).performClick();
		final UserGetTaskActivity tasks = next(level, UserGetTaskActivity.class);
		waitFor(() -> tasks.tasks.size() == 1);
		assertEquals("完善资料", tasks.tasks.get(0).getTask());
		tasks.taskAdapter.getView(0, null, null).findViewById(R.id.userinfo_button_action).performClick();
		waitFor(() -> "领取任务成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, tasks.tasks.size());
		assertEquals("000002", AccountTestSupport.sent("award.receive").get(0).getString("ruleIds"));

		Intent open = new Intent(level, UserUnFinishActivity.class).putExtra("count", "3");
		final UserUnFinishActivity unfinished = Robolectric.buildActivity(UserUnFinishActivity.class, open).setup().get();
		waitFor(() -> unfinished.taskContainer.getChildCount() == 2);
	}

	@Test
	public void listsTheTokensOfTheLevelsReached() throws Exception {
		final UserLevelActivity level = Robolectric.buildActivity(UserLevelActivity.class).setup().get();
		level.findViewById(R.id.grade_token).performClick();
		final UserTokenActivity tokens = next(level, UserTokenActivity.class);
		final ListView list = (ListView) tokens.findViewById(R.id.token_listview);
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("通远门令牌", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.token_name)).getText().toString());
	}
}
