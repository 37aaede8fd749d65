/*
 * Tests the lottery screen. A draw on the single chance in the seed data wins the bus card and
 * then appears in the history, and a second draw is refused with the server's message. @Before
 * resets MarketServer and logs the seed user in, and text() reads a TextView on an activity by its
 * id.
 */
package com.cmcc.wificity.activity.userinfo;

import static com.cmcc.wificity.activity.userinfo.MarketTestSupport.next;
import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnLinePrizeActivityTest {
	@Before
	public void start() throws Exception {
		MarketTestSupport.logIn();
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void drawsThePrizeOfTheSeededRollAndListsItInTheHistory() throws Exception {
		final OnLinePrizeActivity lottery = Robolectric.buildActivity(OnLinePrizeActivity.class).setup().get();
		// The grid holds three prizes, and cell 2 is the bus card that the seeded roll wins.
		waitFor(() -> lottery.prizeGrid.getAdapter() != null && lottery.prizeGrid.getAdapter().getCount() == 3);
		View cell = lottery.prizeGrid.getAdapter().getView(2, null, lottery.prizeGrid);
		assertEquals("公交纪念卡", ((TextView) cell.findViewById(R.id.userinfo_prize_item_title)).getText().toString());
		// The chance line is filled asynchronously and must show one chance and zero wins before
		// the draw.
		waitFor(() -> text(lottery, R.id.tv_left_chance_count).equals("您还有 1 次抽奖机会，共中奖 0 次"));
		lottery.chanceLayout.performClick();
		// A draw passes through two screens: first the drawn-result screen, which then starts
		// PrizeNoChanceActivity with the win message.
		GetPrizeLotteryDrawnResultActivity drawn = next(lottery, GetPrizeLotteryDrawnResultActivity.class);
		PrizeNoChanceActivity result = next(drawn, PrizeNoChanceActivity.class);
		assertEquals("手气真棒，您中奖啦！", text(result, R.id.liucheng_prize_notice_title));
		assertEquals("恭喜您抽中公交纪念卡", text(result, R.id.liucheng_prize_notice_detail));

		// The history opens from the lottery screen and must list exactly the one prize won.
		lottery.findViewById(R.id.ll_prize_history).performClick();
		final PrizeHistoryActivity history = next(lottery, PrizeHistoryActivity.class);
		waitFor(() -> history.listView.getAdapter() != null && history.listView.getAdapter().getCount() == 1);
		View row = history.listView.getAdapter().getView(0, null, history.listView);
		assertEquals("公交纪念卡", ((TextView) row.findViewById(R.id.userinfo_prize_item_name)).getText().toString());
	}

	@Test
	public void aDrawWithNoChanceLeftShowsTheServersMessage() throws Exception {
		final OnLinePrizeActivity lottery = Robolectric.buildActivity(OnLinePrizeActivity.class).setup().get();
		waitFor(() -> text(lottery, R.id.tv_left_chance_count).startsWith("您还有 1 次"));
		lottery.chanceLayout.performClick();
		// The result screen is only consumed here. With the single chance spent, the second click
		// is answered by the used-up toast instead of a new screen.
		next(lottery, GetPrizeLotteryDrawnResultActivity.class);
		lottery.chanceLayout.performClick();
		waitFor(() -> "您的抽奖机会已用完".equals(ShadowToast.getTextOfLatestToast()));
	}
}
