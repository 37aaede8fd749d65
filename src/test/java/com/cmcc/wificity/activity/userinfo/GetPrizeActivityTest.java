/*
 * Exchanges a coupon for a prize. The prize screen lists one coupon and one record, and the coupon
 * opens a detail screen with two choices. Picking the first choice and confirming moves the coupon
 * into the records. @Before resets MarketServer and logs the seed user in through
 * MarketTestSupport.
 */
package com.cmcc.wificity.activity.userinfo;

import static com.cmcc.wificity.activity.userinfo.MarketTestSupport.next;
import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GetPrizeActivityTest {
	@Before
	public void start() throws Exception {
		MarketTestSupport.logIn();
	}

	@Test
	public void exchangesACouponForThePickedPrize() throws Exception {
		ActivityController<GetPrizeActivity> controller = Robolectric.buildActivity(GetPrizeActivity.class).setup();
		final GetPrizeActivity prizes = controller.get();
		// The lists fill asynchronously, and the adapter is only set once data arrives.
		waitFor(() -> prizes.firstPrizeListView.getAdapter() != null);
		assertEquals(1, prizes.firstPrizeListView.getAdapter().getCount());
		assertEquals(1, prizes.secondPrizeListView.getAdapter().getCount());
		View coupon = prizes.firstPrizeListView.getAdapter().getView(0, null, prizes.firstPrizeListView);
		coupon.findViewById(R.id.btn_prize_get).performClick();

		final GetPrizeDetailActivity detail = next(prizes, GetPrizeDetailActivity.class);
		waitFor(() -> detail.prizeGrid.getAdapter() != null && detail.prizeGrid.getAdapter().getCount() == 2);
		// Position 0 of the grid is picked, and the record it produces is titled 30元话费.
		detail.prizeGrid.performItemClick(null, 0, 0);
		detail.findViewById(R.id.getprizedetail_next).performClick();
		waitFor(() -> detail.isFinishing());

		// Pausing and resuming the same controller is the step after which the reloaded lists are
		// awaited: the coupon list empties and the records grow from 1 to 2, with the new one
		// first.
		controller.pause().resume();
		waitFor(() -> prizes.firstPrizeListView.getAdapter().getCount() == 0);
		View record = prizes.secondPrizeListView.getAdapter().getView(0, null, prizes.secondPrizeListView);
		assertEquals("30元话费", ((TextView) record.findViewById(R.id.tv_prize_title)).getText().toString());
		assertEquals(2, prizes.secondPrizeListView.getAdapter().getCount());
	}
}
