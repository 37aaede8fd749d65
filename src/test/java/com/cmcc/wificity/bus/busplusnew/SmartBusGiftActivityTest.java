/*
 * Walks the bus home's floating gift through three presses, each of which opens a new
 * SmartBusGiftActivity. The first press finds no login and sends the user to log in, after which
 * the gift screen finishes. The second press asks for a bound phone and goes through the code
 * exchange with AccountServer. The third press performs the draw; the test then checks the market
 * request parameters, the prize texts, the winners line and the share intent. Results from the
 * login and bind screens are fed back by hand with receiveResult, and lastMarket reads request
 * bodies recorded by StandInServer.
 */
package com.cmcc.wificity.bus.busplusnew;

import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.activity.AccountTestSupport;
import com.cmcc.wificity.activity.WicityValidationLoginActivity;
import com.cmcc.wificity.bus.smartbus.BusLinesTestSupport;
import com.cmcc.wificity.bus.smartbus.NewSmartBusMainActivity;
import com.cmcc.wificity.bus.smartbus.SmartBusMainActivity;
import com.cmcc.wificity.useraccount.UserAccountBindPhoneActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.AccountServer;
import standin.MarketServer;
import standin.StandInServer;

/** The bus home's floating gift: log in, bind a phone, the draw, the result with the winners, share. */
@RunWith(RobolectricTestRunner.class)
public class SmartBusGiftActivityTest {
	/**
	 * Kept paused between presses so pressTheGift can resume it each time.
	 */
	private ActivityController<NewSmartBusMainActivity> home;

	@Before
	public void start() throws Exception {
		BusLinesTestSupport.reset(10, 0);
		AccountTestSupport.reset();
		MarketServer.reset();
		Activity launcher = Robolectric.buildActivity(SmartBusMainActivity.class).setup().get();
		// The launcher starts the new home asynchronously, so wait for the started intent and
		// build the home from it.
		waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
		// The home is set up and then paused at once, leaving it ready for the first resume in
		// pressTheGift.
		home = Robolectric.buildActivity(NewSmartBusMainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().pause();
	}

	/** Back on the bus home: the gift floats in again; pressing it opens what the home starts next, and the home goes under it. */
	private SmartBusGiftActivity pressTheGift() throws Exception {
		NewSmartBusMainActivity bus = home.resume().get();
		BusLinesTestSupport.floatingGift(bus).performClick();
		// Returns the activity the home started next, as a SmartBusGiftActivity.
		SmartBusGiftActivity next = AccountTestSupport.next(bus, SmartBusGiftActivity.class);
		home.pause();
		return next;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The params of the last market call of this service. */
	private static JSONObject lastMarket(String service) throws Exception {
		// Scans under the StandInServer class lock, newest first, so the first match is the most
		// recent call.
		synchronized (StandInServer.class) {
			for (int i = StandInServer.received.size() - 1; i >= 0; i--) {
				StandInServer.Request r = StandInServer.received.get(i);
				// Every market call goes to the same proxy path, so the service is told apart by
				// the serviceName in the JSON body, and only its params object is returned.
				if (r.path.startsWith("/mkt/service/proxy") && service.equals(new JSONObject(r.bodyText()).optString("serviceName")))
					return new JSONObject(r.bodyText()).getJSONObject("params");
			}
		}
		// Null when no call matched; callers dereference the result, so a missing call fails the
		// test.
		return null;
	}

	@Test
	public void logsInBindsAPhoneDrawsShowsTheWinnersAndShares() throws Exception {
		SmartBusGiftActivity gift = pressTheGift();
		assertEquals("立即登陆", text(gift, R.id.ltyBut1));
		gift.findViewById(R.id.ltyBut1).performClick();
		// The intent is captured before next() so the login result can be delivered against it.
		Intent toLogin = shadowOf(gift).peekNextStartedActivityForResult().intent;
		WicityValidationLoginActivity login = AccountTestSupport.next(gift, WicityValidationLoginActivity.class);
		type(login, R.id.username_edit, "xiaowang@example.com");
		type(login, R.id.password_edit, "wang666");
		login.findViewById(R.id.login_button).performClick();
		waitFor(() -> login.isFinishing());
		// Robolectric does not deliver activity results by itself, so the login's result code is
		// passed back to the gift screen, which then finishes.
		shadowOf(gift).receiveResult(toLogin, shadowOf(login).getResultCode(), null);
		assertTrue(gift.isFinishing());

		gift = pressTheGift();
		assertEquals("立即绑定", text(gift, R.id.ltyBut1));
		gift.findViewById(R.id.ltyBut1).performClick();
		Intent toBind = shadowOf(gift).peekNextStartedActivityForResult().intent;
		UserAccountBindPhoneActivity bind = AccountTestSupport.next(gift, UserAccountBindPhoneActivity.class);
		type(bind, R.id.phone_input, "13900000008");
		bind.findViewById(R.id.sendcode_btn).performClick();
		waitFor(() -> AccountServer.lastCode("13900000008") != null);
		// The code is read back from AccountServer for this phone once the send-code request has
		// reached it.
		type(bind, R.id.code_input, AccountServer.lastCode("13900000008"));
		bind.findViewById(R.id.bind_btn).performClick();
		// ProgressDialog is itself an AlertDialog, so it is excluded to wait for the confirmation
		// alert that follows the bind.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> bind.isFinishing());
		shadowOf(gift).receiveResult(toBind, shadowOf(bind).getResultCode(), null);

		final SmartBusGiftActivity result = pressTheGift();
		JSONObject draw = lastMarket("mkt_applty_myJoin_req");
		// The draw is made by the user id "10002" for the fixed lottery id.
		assertEquals("10002", draw.getString("userId"));
		assertEquals("LTY00000000000000001", draw.getString("ltyId"));
		assertEquals("恭喜您抽中公交乘车券", text(result, R.id.ltyDlgText));
		assertEquals("奖品将在3个工作日内发放到您的账户", text(result, R.id.ltyMsg));
		// The winners history is loaded separately, so wait until its layout becomes visible.
		waitFor(() -> result.historyLayout.getVisibility() == View.VISIBLE);
		// Winners are joined with four trailing spaces each, including after the last entry.
		assertEquals("恭喜用户 小王 抽中5元话费    恭喜用户 小王 抽中公交乘车券    ", text(result, R.id.text_join_history));

		result.findViewById(R.id.ltyBut2).performClick();
		final Intent[] share = new Intent[1];
		// The array lets the lambda keep the first started intent, because getNextStartedActivity
		// consumes it and a lambda cannot assign a local.
		waitFor(() -> share[0] != null || (share[0] = shadowOf(result).getNextStartedActivity()) != null);
		assertEquals("android.intent.action.bus.cqcshare", share[0].getAction());
		assertEquals("公交抽好礼", share[0].getStringExtra("share_title"));
		assertEquals("我在坐公交时抽到了公交乘车券，快来试试手气！", share[0].getStringExtra("share_content"));
		// Sharing also records a share-detail call whose mktId is the lottery id.
		assertEquals("LTY00000000000000001", lastMarket("mkt_share_detail_req").getString("mktId"));
	}
}
