package com.cmcc.wificity.bus.busplusnew;

import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.activity.userinfo.MarketTestSupport;
import com.cmcc.wificity.bus.busplusnew.bean.GiftResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmartBusGiftActivityTest {
	@Before
	public void start() throws Exception {
		MarketTestSupport.logIn();
	}

	static String text(SmartBusGiftActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsAWinWithTheWinnersAndSharesIt() throws Exception {
		GiftResult result = new GiftResult();
		result.setLtyHitFlag("1");
		result.setPrizeHitTip("恭喜您抽中{5元话费}");
		result.setPrizeGetTip("奖品将在{3个工作日}内发放");
		result.setHitLink("");
		result.setShareMsg("我在公交上抽到了5元话费！");
		Intent intent = new Intent().putExtra("type", 2).putExtra("ltyId", "LTY00000000000000001").putExtra("result", result);
		final SmartBusGiftActivity gift = Robolectric.buildActivity(SmartBusGiftActivity.class, intent).setup().get();
		assertEquals("恭喜您抽中5元话费", text(gift, R.id.ltyDlgText));
		assertEquals("奖品将在3个工作日内发放", text(gift, R.id.ltyMsg));
		waitFor(() -> gift.historyLayout.getVisibility() == View.VISIBLE);
		assertEquals("恭喜用户 小王 抽中5元话费    ", text(gift, R.id.text_join_history));

		gift.findViewById(R.id.ltyBut2).performClick();
		final Intent[] share = new Intent[1];
		waitFor(() -> share[0] != null || (share[0] = shadowOf(gift).getNextStartedActivity()) != null);
		assertEquals("android.intent.action.bus.cqcshare", share[0].getAction());
		assertEquals("公交抽好礼", share[0].getStringExtra("share_title"));
	}

	@Test
	public void asksALoggedOutUserToLogIn() throws Exception {
		Intent intent = new Intent().putExtra("type", 0);
		SmartBusGiftActivity gift = Robolectric.buildActivity(SmartBusGiftActivity.class, intent).setup().get();
		assertEquals("立即登陆", text(gift, R.id.ltyBut1));
		gift.findViewById(R.id.ltyBut1).performClick();
		assertEquals("com.cmcc.wificity.activity.WicityValidationLoginActivity", shadowOf(gift).getNextStartedActivity().getComponent().getClassName());
	}
}
