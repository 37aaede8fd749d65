/*
 * Follows a sale activity from its detail screen, to the sale screen, to the purchase page. Each
 * screen is built from the intent the previous one started. The detail screen gets the extras a
 * list row would pass. For this activity it must hide the join button and open AASaleActivity from
 * the sale button. The sale screen must show a countdown, a price and a buy label. Its buy button
 * must open BrowserWapActivity on the buy URL for the same actId.
 */
package com.cmcc.wificity.zactivityarea;

import static com.cmcc.wificity.zactivityarea.AreaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.activity.BrowserWapActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AASaleActivityTest {
	@Before
	public void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void detailLeadsToTheSaleWithItsCountdownAndBuyLink() throws Exception {
		// actTypeId "2" and signupFlag "0" are the extras under which the detail screen is
		// expected to hide aa_detail_join.
		Intent intent = new Intent().putExtra("actId", "1002").putExtra("actStatus", "1").putExtra("actTypeId", "2")
				.putExtra("actName", "周末限时抢购").putExtra("tplId", "").putExtra("signupFlag", "0").putExtra("cmtNum", "0");
		final AADetailActivity detail = Robolectric.buildActivity(AADetailActivity.class, intent).setup().get();
		// The content text arrives after the detail request is answered, so the test waits for it
		// before checking the buttons.
		waitFor(() -> "电影票限量抢购。".equals(((TextView) detail.findViewById(R.id.aa_detail_content)).getText().toString()));
		assertEquals(View.GONE, detail.findViewById(R.id.aa_detail_join).getVisibility());
		detail.findViewById(R.id.aa_detail_sale).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(AASaleActivity.class.getName(), next.getComponent().getClassName());

		final AASaleActivity sale = Robolectric.buildActivity(AASaleActivity.class, next).setup().get();
		// The countdown depends on the current time, so only its start is fixed. The regex accepts
		// hour 00 or 01, so the check holds on either side of an hour boundary, for example
		// "还剩02天00时59分58秒" read a moment before "还剩02天01时00分00秒" would be.
		waitFor(() -> sale.countdownText.getText().toString().startsWith("还剩02天0"));
		assertTrue(sale.countdownText.getText().toString().matches("还剩02天0[01]时\\d\\d分\\d\\d秒"));
		assertEquals("9.9元", ((TextView) sale.findViewById(R.id.aa_sale_price)).getText().toString());
		assertEquals("立即抢购", sale.buyButton.getText().toString());
		sale.buyButton.performClick();
		Intent buy = shadowOf(sale).getNextStartedActivity();
		assertEquals(BrowserWapActivity.class.getName(), buy.getComponent().getClassName());
		// The buy intent is run as a real activity so that its WebView's last loaded URL can be
		// read through the shadow.
		BrowserWapActivity page = Robolectric.buildActivity(BrowserWapActivity.class, buy).setup().get();
		assertEquals("http://203.0.113.10:18083/ams/buy?actId=1002", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
	}
}
