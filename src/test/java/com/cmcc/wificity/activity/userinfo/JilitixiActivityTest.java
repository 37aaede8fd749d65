/*
 * Opens the points rules from the personal centre and follows its three links: level rules, task
 * rules and the gates page. rowText builds the row view at a position through the list's adapter
 * and reads one TextView from it.
 */
package com.cmcc.wificity.activity.userinfo;

import static com.cmcc.wificity.activity.AccountTestSupport.next;
import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.activity.ChongqinMenActivity;
import com.cmcc.wificity.activity.UserCentreTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JilitixiActivityTest {

	private static String rowText(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void theRulesOpenFromThePersonalCentreWithLevelsTasksAndGates() throws Exception {
		UserCentreTestSupport.logIn();
		UserInfoActivityNew centre = Robolectric.buildActivity(UserInfoActivityNew.class).setup().get();
		centre.findViewById(R.id.user_jilitixi_layout).performClick();
		JilitixiActivity rules = next(centre, JilitixiActivity.class);
		assertEquals("积分", ((TextView) rules.findViewById(R.id.title_txt)).getText().toString());

		rules.findViewById(R.id.tv_rule_level).performClick();
		Activity levels = next(rules, DengjiguizeActivity.class);
		final ListView levelList = (ListView) levels.findViewById(R.id.cqwifi_grade_list);
		// Each count is one more than the data rows, 4 levels and 5 tasks, because position 0
		// holds another row, which is why the data is read from position 1 on.
		waitFor(() -> levelList.getAdapter().getCount() == 1 + 4);
		assertEquals("青铜", rowText(levelList, 1, R.id.userinfo_grade_item_title));
		assertEquals("0-49", rowText(levelList, 1, R.id.userinfo_grade_item_content));
		// Position 4 is the last level and its range is open-ended (500以上), while the first level
		// at position 1 covers 0-49.
		assertEquals("500以上", rowText(levelList, 4, R.id.userinfo_grade_item_content));

		rules.findViewById(R.id.tv_task_rule).performClick();
		Activity tasks = next(rules, RenwuguizeActivity.class);
		final ListView taskList = (ListView) tasks.findViewById(R.id.ruleListView);
		waitFor(() -> taskList.getAdapter().getCount() == 1 + 5);
		assertEquals("每日签到", rowText(taskList, 1, R.id.userinfo_rule_item_title));

		// The gates page is checked only by a substring of its text.
		rules.findViewById(R.id.tv_chongqing_entry).performClick();
		Activity gates = next(rules, ChongqinMenActivity.class);
		assertTrue(((TextView) gates.findViewById(R.id.cqtv1)).getText().toString().contains("朝天门（开门）"));
	}
}
