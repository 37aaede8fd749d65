package com.cmcc.wificity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BrowserWapActivityTest {
	/**
	 * Starts StandInServer before each test, since every screen here sends its requests to it.
	 */
	@Before
	public void start() throws Exception {
		StandInServer.start();
	}

	private static BrowserWapActivity open(String url) {
		// The page URL travels in the StartWidgetUUID extra and the header text in TITLE.
		Intent intent = new Intent().putExtra("StartWidgetUUID", url).putExtra("TITLE", "礼品盒");
		return Robolectric.buildActivity(BrowserWapActivity.class, intent).setup().get();
	}

	@Test
	public void loadsThePageAndGivesItTheUsersIdentity() throws Exception {
		// logIn is expected to leave user 10001 logged in, as the userId assertion below checks.
		UserCentreTestSupport.logIn();
		BrowserWapActivity page = open("http://app.example/wap/jsp/prize/myPrize.jsp");
		WebView web = (WebView) page.findViewById(R.id.web_view);
		assertEquals("http://app.example/wap/jsp/prize/myPrize.jsp", shadowOf(web).getLastLoadedUrl());

		assertTrue(page.webViewClient.shouldOverrideUrlLoading(web, "wxcitycq://call&jsParam=getUserInfo"));
		String js = shadowOf(web).getLastLoadedUrl();
		assertTrue(js, js.startsWith("javascript:getUserInfo('"));
		// The JSON sits between "javascript:getUserInfo('" and the closing "')", so the last two
		// characters are cut: "javascript:getUserInfo('{…}')" leaves "{…}".
		JSONObject user = new JSONObject(js.substring("javascript:getUserInfo('".length(), js.length() - 2));
		assertEquals("10001", user.getString("userId"));
		// The token sent to the page must equal the stored usertokenId setting.
		assertEquals(PreferenceUtils.getInstance().getSettingStr("usertokenId", ""), user.getString("token"));

		// Only the started intent is checked here, not the method's return value.
		page.webViewClient.shouldOverrideUrlLoading(web, "tel:02312345678");
		Intent dial = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, dial.getAction());
		assertEquals("tel:02312345678", dial.getDataString());

		// An ordinary link is taken over and loaded in the same WebView, becoming its last loaded
		// URL.
		assertTrue(page.webViewClient.shouldOverrideUrlLoading(web, "http://app.example/wap/jsp/prize/rule.jsp"));
		assertEquals("http://app.example/wap/jsp/prize/rule.jsp", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void loggedOutTheBridgeAsksForLoginThenAnswers() throws Exception {
		AccountTestSupport.reset();
		// Clearing is_login makes the bridge treat the user as logged out, whatever the reset
		// left.
		PreferenceUtils.getInstance().SetSettingBoolean("is_login", false);
		BrowserWapActivity page = open("http://app.example/wap/index.jsp");
		WebView web = (WebView) page.findViewById(R.id.web_view);
		page.webViewClient.shouldOverrideUrlLoading(web, "wxcitycq://call&jsParam=getLoginUserInfo");
		ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(WicityValidationLoginActivity.class.getName(), login.intent.getComponent().getClassName());
		// The page asks for the login screen's result under request code 5.
		assertEquals(5, login.requestCode);

		WicityValidationLoginActivity screen = Robolectric.buildActivity(WicityValidationLoginActivity.class, login.intent).setup().get();
		WicityValidationLoginActivityTest.login(screen, "xiaowang@example.com", "wang666");
		AccountTestSupport.waitFor(() -> screen.isFinishing());
		// Robolectric doesn't deliver results by itself; receiveResult hands the login screen's
		// result to the page, which then answers the getLoginUserInfo call it held.
		shadowOf(page).receiveResult(login.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		// userId 10002 marks the newly logged-in account, not the 10001 of the other test.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:getLoginUserInfo('{\"userId\":\"10002\""));
	}

	@Test
	public void chongqingGatesPageShowsItsText() {
		ChongqinMenActivity gates = Robolectric.buildActivity(ChongqinMenActivity.class).setup().get();
		android.widget.TextView first = (android.widget.TextView) gates.findViewById(R.id.cqtv1);
		assertTrue(first.getText().toString().contains("朝天门"));
	}
}
