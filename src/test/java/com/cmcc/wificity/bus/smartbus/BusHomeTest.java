/*
 * Runs the bus app as a user would, against the test server. The launcher hands over to the bus
 * home, and each of the home's five tab pages gets its own test; other tests cover the back key,
 * the floating gift, the advert carousels and reading the location under a decimal-comma locale.
 * Every test starts from a reset at 10:00 with fresh stores, an empty community server and a fixed
 * device position. Simulated time moves only when a test idles Robolectric's main looper.
 * Asynchronous loads are awaited with a local polling waitFor that both advances the looper and
 * sleeps, so background threads can finish.
 */
package com.cmcc.wificity.bus.smartbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.bus.busplusnew.CommunityTestSupport;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopic;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusStopBean;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusDatabase;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusInputDb;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.stat.CacheManager;

import java.time.Duration;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BusServer;
import standin.CommunityServer;
import standin.StandInServer;

/** The launcher, the bus home and its five pages, driven as a user drives them against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BusHomeTest {
	/**
	 * The running application, used to open the shared databases that the home fills.
	 */
	private Context app;

	@Before
	public void setUp() throws Exception {
		// Sets the bus server clock to 10:00, clears its feedback log and reopens the local
		// stores.
		BusLinesTestSupport.reset(10, 0);
		CommunityServer.reset();
		// The device position given to LocationClient; the nearby-page and locale tests expect
		// exactly these values back.
		LocationClient.setLocation(29.5590, 106.5585);
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		// The clock is a static field, so it is zeroed here to keep the fixed hour out of later
		// tests.
		BusServer.clock = 0;
	}

	/** Starts the launcher as a user does and returns the bus home it opens 2 s later. */
	private NewSmartBusMainActivity home() throws Exception {
		return launch().get();
	}

	/**
	 * The launcher starts the home after a delay, so the test waits for the launcher's first
	 * started activity, checks that it is the home, and builds the home from that same intent so
	 * it sees the same extras.
	 */
	private ActivityController<NewSmartBusMainActivity> launch() throws Exception {
		final Activity launcher = Robolectric.buildActivity(SmartBusMainActivity.class).setup().get();
		waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(NewSmartBusMainActivity.class.getName(), next.getComponent().getClassName());
		ActivityController<NewSmartBusMainActivity> home = Robolectric.buildActivity(NewSmartBusMainActivity.class, next).setup();
		// One simulated second lets queued start-up work run before the test looks at the home.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return home;
	}

	/**
	 * Polls at most 200 times. Each round advances the main looper by 100 ms and sleeps 50 ms of
	 * real time, so up to about 20 s of looper time and 10 s of wall time pass. The condition is
	 * checked once more at the end, so a late success still passes and a timeout fails the assert.
	 */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		assertTrue(condition.call());
	}

	/**
	 * The 600 ms idle lets the page switch settle before the fragment is read.
	 */
	private static void tab(NewSmartBusMainActivity home, int index) {
		((RadioButton) ((RadioGroup) home.findViewById(R.id.tab_group)).getChildAt(index)).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	private static void back(NewSmartBusMainActivity home) {
		// Calls onKeyDown directly, skipping dispatch, then runs the work queued on the main
		// looper.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the class name of the next started activity, removing it from the queue, or null if
	 * there is none.
	 */
	private static String started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void launcherOpensHomeFillsSuggestionsSwitchesPagesAndHandlesBack() throws Exception {
		final NewSmartBusMainActivity home = home();
		// The home fills the input database's suggestions from the server; a non-null result for
		// "两路口" marks that load as done.
		waitFor(() -> SmartBusInputDb.getSharedInstance(app).searchByName("两路口") != null);
		assertEquals("108", SmartBusInputDb.getSharedInstance(app).searchByName("108").get(0).getName());

		tab(home, 2);
		assertEquals(2, home.viewPager.getCurrentItem());
		// The pager and the tab group follow each other both ways: a tab click moves the pager,
		// and moving the pager checks the tab.
		home.viewPager.setCurrentItem(4);
		assertTrue(((RadioButton) home.tabGroup.getChildAt(4)).isChecked());

		// Back from any page other than the first returns to page 0. From page 0, the first back
		// only shows the exit hint and the second finishes the home.
		back(home);
		assertEquals(0, home.viewPager.getCurrentItem());
		back(home);
		assertFalse(home.isFinishing());
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		back(home);
		assertTrue(home.isFinishing());
	}

	@Test
	public void firstPageListsHistoryAndFavouritesOpensThemAndDeletesAfterConfirm() throws Exception {
		// One history row and one favourite for the same stop and line, so each list has exactly
		// one row.
		SmartBusDatabase.getInstance(app).saveHistory("两路口", "0", 106.5585, 29.5590, "1060");
		SmartBusDatabase.getInstance(app).saveCollectNode("1060", "两路口", "108", "0");
		NewSmartBusMainActivity home = home();
		final ListView list = (ListView) home.findViewById(R.id.list_station);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		Intent lineTime = shadowOf(home).getNextStartedActivity();
		assertEquals("com.cmcc.wificity.bus.busplusnew.SmartBusLineTimeActivity", lineTime.getComponent().getClassName());
		assertEquals("两路口", lineTime.getStringExtra("stationName"));

		// line_layout switches the same ListView to the favourites, which is why the list is
		// looked up again.
		home.findViewById(R.id.line_layout).performClick();
		ListView favourites = (ListView) home.findViewById(R.id.list_station);
		favourites.performItemClick(null, 0, 0);
		Intent lineAtStop = shadowOf(home).getNextStartedActivity();
		assertEquals(NewSmartBusLineStationTimeActivity.class.getName(), lineAtStop.getComponent().getClassName());
		assertEquals("108", lineAtStop.getStringExtra("lineNumber"));

		// A long press asks for confirmation, and the favourite is deleted only on the positive
		// button.
		favourites.getOnItemLongClickListener().onItemLongClick(favourites, null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// With no favourites left, getCollects returns null rather than an empty list.
		assertNull(SmartBusDatabase.getInstance(app).getCollects());
		assertEquals(0, ((ListView) home.findViewById(R.id.list_station)).getAdapter().getCount());

		home.findViewById(R.id.search_text).performClick();
		assertEquals(GoSearchActivity.class.getName(), started(home));
		// With nobody logged in, the user card opens the login screen and the title reads "登录".
		home.findViewById(R.id.ly_user_card).performClick();
		assertEquals("com.cmcc.wificity.activity.WicityValidationLoginActivity", started(home));
		assertEquals("登录", ((TextView) home.findViewById(R.id.base_title_back_btn)).getText().toString());
	}

	@Test
	public void floatingGiftShowsOnReturnAndOpensTheGiftScreen() throws Exception {
		ActivityController<NewSmartBusMainActivity> controller = launch();
		final NewSmartBusMainActivity home = controller.get();
		// The gift shows when the user returns to the home, so the test pauses and resumes it.
		controller.pause().resume();
		waitFor(() -> home.giftRunning);
		// The gift picture is fetched from the gift host and stored in CacheManager under its full
		// URL.
		assertEquals("203.0.113.10:8090", com.cmcc.wificity.bus.busplusnew.CommunityTestSupport.last("/gift/gift.png").host);
		assertTrue(CacheManager.getInstance().get("http://203.0.113.10:8090/gift/gift.png").length() > 0);
		home.giftImageView.performClick();
		Intent gift = shadowOf(home).getNextStartedActivity();
		assertEquals("com.cmcc.wificity.bus.busplusnew.SmartBusGiftActivity", gift.getComponent().getClassName());
		assertEquals("登录后即可参加公交抽好礼", gift.getStringExtra("message"));
		// After the gift screen is opened, the floating image is dropped.
		assertNull(home.giftImageView);
	}

	@Test
	public void firstPageAdRowsShowTheAdServersAdsAndOpenOneWhenPressed() throws Exception {
		NewSmartBusMainActivity home = home();
		final View top = home.findViewById(R.id.bus_loop_top), bottom = home.findViewById(R.id.bus_loop_bottom);
		// Both advert rows stay hidden until the advert server answers.
		waitFor(() -> top.getVisibility() == View.VISIBLE && bottom.getVisibility() == View.VISIBLE);
		ViewPager pager = (ViewPager) ((ViewGroup) top).getChildAt(0);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, ((ViewPager) ((ViewGroup) bottom).getChildAt(0)).getAdapter().getCount());
		int shown = pager.getCurrentItem();
		// After 4 s the top carousel moves one step and wraps around: item 0 goes to 1, and item 1
		// goes back to 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals((shown + 1) % 2, pager.getCurrentItem());

		shadowOf(Looper.getMainLooper()).idle();
		// Clicking the first child opens the browser, with the advert page URL in the
		// StartWidgetUUID extra.
		pager.getChildAt(0).findViewById(R.id.click).performClick();
		Intent page = shadowOf(home).getNextStartedActivity();
		assertEquals("com.cmcc.wificity.activity.BrowserWapActivity", page.getComponent().getClassName());
		String url = page.getStringExtra("StartWidgetUUID");
		assertTrue(url, url.matches("http://203\\.0\\.113\\.11:9001/app_adManage/ad/page\\.action\\?adId=A10[12]&analysis=.+"));
		// Takes the text between "adId=" and the first '&'; for example,
		// "...?adId=A102&analysis=x" gives "A102". That id then selects the expected title and the
		// expected click report.
		final String adId = url.substring(url.indexOf("adId=") + 5, url.indexOf('&'));
		assertEquals(adId.equals("A101") ? "公交出行周" : "轻轨换乘指南", page.getStringExtra("TITLE"));
		// The click is reported in the background, so the test waits for that request.
		waitFor(() -> CommunityTestSupport.last("/app_adManage/ad/in!click.action") != null);
		assertEquals(adId, CommunityTestSupport.last("/app_adManage/ad/in!click.action").param("adId"));
	}

	@Test
	public void secondPageShowsNearbyStopsWithMarkersAndOpensALineAtAStop() throws Exception {
		NewSmartBusMainActivity home = home();
		tab(home, 1);
		final NearbyStationFragment page = (NearbyStationFragment) home.fragments.get(1);
		// The nearby list is ready once its adapter exists and has at least one group.
		waitFor(() -> page.stationList.getExpandableListAdapter() != null && page.stationList.getExpandableListAdapter().getGroupCount() > 0);
		SmartBusStopBean nearest = page.stations.get(0);
		assertEquals("两路口", nearest.getStationName());
		home.findViewById(2131624485).performClick();
		// Each listed stop gets one marker.
		assertEquals(page.stations.size(), page.markers.size());

		ExpandableListAdapter adapter = page.stationList.getExpandableListAdapter();
		page.stationList.expandGroup(0);
		View child = adapter.getChildView(0, 0, false, null, page.stationList);
		// Flat position 1 is the first line under the expanded group 0, because position 0 is the
		// group header itself.
		page.stationList.performItemClick(child, 1, 0);
		final NewSmartBusMainActivity h = home;
		waitFor(() -> shadowOf(h).peekNextStartedActivity() != null);
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(NewSmartBusLineStationTimeActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(nearest.getLines().get(0).getLineNumber(), opened.getStringExtra("lineNumber"));
		assertEquals("两路口", opened.getStringExtra("stationName"));

		// Five more clicks must not add markers beyond one per stop.
		for (int i = 0; i < 5; i++)
			home.findViewById(2131624485).performClick();
		assertEquals(page.stations.size(), page.markers.size());
		SmartBusStopBean last = page.stations.get(page.stations.size() - 1);
		ViewGroup map = (ViewGroup) page.getView().findViewById(2131624464);
		View marker = null;
		// Each marker carries its stop name as its content description, which is how the last
		// stop's marker is found.
		for (int i = 0; i < map.getChildCount(); i++)
			if (last.getStationName().equals(map.getChildAt(i).getContentDescription()))
				marker = map.getChildAt(i);
		marker.performClick();
		// With that marker chosen, the header opens its stop and passes the stop's name and
		// minimum latitude.
		page.emptyHeader.performClick();
		Intent stop = shadowOf(home).getNextStartedActivity();
		assertEquals(last.getStationName(), stop.getStringExtra("stationName"));
		assertEquals(last.getMinlatitude(), stop.getDoubleExtra("stationLat", 0), 0);
	}

	@Test
	public void nearbyPageTakesTheFixOnADeviceWritingDecimalCommas() throws Exception {
		Locale before = Locale.getDefault();
		// The German locale writes decimals with a comma, e.g. 29,559; the position must still
		// parse to exactly the values set in setUp.
		Locale.setDefault(Locale.GERMANY);
		try {
			tab(home(), 1);
			waitFor(() -> BusPlusHelper.latitude == 29.5590 && BusPlusHelper.longitude == 106.5585);
		} finally {
			// The locale is restored in finally because the default locale is shared by the whole
			// JVM.
			Locale.setDefault(before);
		}
	}

	@Test
	public void thirdPageStartsFromMyPositionAndOpensThePickers() throws Exception {
		NewSmartBusMainActivity home = home();
		tab(home, 2);
		TextView start = (TextView) ((TransferFragment) home.fragments.get(2)).getView().findViewById(R.id.t_start_place);
		// The start place defaults to the current position.
		assertEquals("我的位置", start.getText().toString());
		((TransferFragment) home.fragments.get(2)).getView().findViewById(R.id.t_end_place).performClick();
		assertEquals("com.cmcc.wificity.bus.busplusnew.SmartBusTransferInputActivity", started(home));
	}

	@Test
	public void fourthPageLoadsTheDiscoverPageAnswersTheBridgeAndGoesBack() throws Exception {
		// A logged-in user is needed for the bridge to return user info.
		com.cmcc.wificity.activity.UserCentreTestSupport.logIn();
		NewSmartBusMainActivity home = home();
		tab(home, 3);
		SmartBusWebFragment page = (SmartBusWebFragment) home.fragments.get(3);
		WebView web = page.webView;
		assertEquals("http://wap.citybus.example", shadowOf(web).getLastLoadedUrl());
		// The client consumes the custom-scheme call and answers it by loading a javascript: URL
		// that calls getUserInfo with the user as JSON, here with user id 10001.
		assertTrue(page.webViewClient.shouldOverrideUrlLoading(web, "wxcitycq://call&jsParam=getUserInfo"));
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:getUserInfo('"));
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"userId\":\"10001\""));

		// Back on the web page returns to page 0 instead of exiting.
		back(home);
		assertEquals(0, home.viewPager.getCurrentItem());
	}

	@Test
	public void fifthPageListsNewestAndPagesHotTopics() throws Exception {
		// Adds 22 topics with view counts 1000 to 1021, alongside the topics the server reset
		// creates.
		for (int i = 0; i < 22; i++)
			CommunityServer.topic("6" + i, "热帖" + i, "内容" + i, "u1", String.format("2026-11-%02d 10:00:00", i + 1), 1000 + i);
		NewSmartBusMainActivity home = home();
		tab(home, 4);
		final SmartBusTopicFragment page = (SmartBusTopicFragment) home.fragments.get(4);
		waitFor(() -> page.firstTabAdapter != null && page.firstTabAdapter.getCount() == 20);
		assertEquals("夜班车还有吗", ((CygcTopic) page.firstTabAdapter.getItem(0)).getTopicTitle());

		page.getView().findViewById(R.id.second_tab).performClick();
		waitFor(() -> page.secondTabAdapter != null && page.secondTabAdapter.getCount() == 20);
		// The second tab lists the most-viewed topic first, so the added topic with 1021 views
		// comes first.
		assertEquals("热帖21", ((CygcTopic) page.secondTabAdapter.getItem(0)).getTopicTitle());
		// Scrolling until the last row is visible and then stopping asks for the next page.
		page.secondTabList.onScroll(page.secondTabList, 0, page.secondTabList.getCount(), page.secondTabList.getCount());
		page.secondTabList.onScrollStateChanged(page.secondTabList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> page.secondTabAdapter.getCount() == 25);
		// Trace: page 1 holds view counts 1021 down to 1002, which is 20 topics. Page 2 adds 5
		// more: view counts 1001 and 1000 first, then topics from the reset, so item 22 is one of
		// those and the count reaches 25.
		assertEquals("热帖1", ((CygcTopic) page.secondTabAdapter.getItem(20)).getTopicTitle());
		assertEquals("两路口换乘攻略", ((CygcTopic) page.secondTabAdapter.getItem(22)).getTopicTitle());
		StandInServer.Request last = com.cmcc.wificity.bus.busplusnew.CommunityTestSupport.last("/client/topic/findPageInfoForBusMaster.action");
		// The last page request asks for the hot view (topicView=1), page 2.
		assertEquals("1", last.param("topicView"));
		assertEquals("2", last.param("page"));
	}
}
