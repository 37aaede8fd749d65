/*
 * Drives the activity list screen end to end against StandInServer. It waits for a first page of
 * ten rows, then simulates a scroll to the bottom to load page two. It narrows the list through
 * the state and category popups, checking each request's params and the intent that tapping a row
 * starts. It ends by picking an app in the app filter. Every step waits on the adapter or the
 * activity's filter fields because loading is asynchronous. Each step also starts from the filter
 * the previous one left, so the order of the steps matters.
 */
package com.cmcc.wificity.zactivityarea;

import static com.cmcc.wificity.zactivityarea.AreaTestSupport.lastSent;
import static com.cmcc.wificity.zactivityarea.AreaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.plus.core.views.AutoLoadPostListView;
import com.cmcc.wificity.zactivityarea.bean.ActivityBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AAMainActivityTest {
	@Before
	public void startServer() throws Exception {
		StandInServer.start();
	}

	/**
	 * Robolectric keeps the most recently shown PopupWindow on the application's shadow, so each
	 * tab click below is followed by reading the popup that click just showed.
	 */
	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void browsesPagesFiltersAndOpensAnActivity() throws Exception {
		final AAMainActivity activity = Robolectric.buildActivity(AAMainActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.aa_main_list);
		// The scroll call that follows passes first visible 0, visible count 10 and total 10,
		// which only puts the last row in view if exactly ten rows are loaded.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
		// scrolled to the end of the first page of 10, the list loads the next page
		((AutoLoadPostListView) list).onScroll(list, 0, 10, 10);
		((AutoLoadPostListView) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> list.getAdapter().getCount() > 10);
		// lastSent gives the newest request's params; currentPage "2" shows the scroll asked for
		// the next page rather than reloading page one.
		assertEquals("2", lastSent("ams_act_list_req").getString("currentPage"));

		activity.tabState.performClick();
		latestPopup().getContentView().findViewById(R.id.aa_main_tab_2_item).performClick();
		// Waiting on both stateId and a short list keeps the check from passing on the stale
		// unfiltered page of ten.
		waitFor(() -> "1".equals(activity.stateId) && list.getAdapter().getCount() < 10);
		assertEquals("进行中", activity.tabState.getText().toString());
		// Every remaining row must carry actStatus "1", the same value the chosen state item set
		// in stateId.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			assertEquals("1", ((ActivityBean) list.getAdapter().getItem(i)).getActStatus());

		activity.tabCategory.performClick();
		latestPopup().getContentView().findViewById(R.id.aa_main_tab_7_item).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1);
		// The seventh category item is sent as actCategoryId "2", so the item's position and the
		// id it sends are not the same number.
		assertEquals("2", lastSent("ams_act_list_req").getString("actCategoryId"));
		// A click on position 0 with no view; the started intent must target AADetailActivity and
		// carry that row's actId.
		list.performItemClick(null, 0, 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(AADetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1002", detail.getStringExtra("actId"));

		activity.tabCategory.performClick();
		latestPopup().getContentView().findViewById(R.id.aa_main_tab_8_item).performClick();
		// The wait also checks that the single row is 1005, so the click below reaches the new row
		// and not the one left from the previous category.
		waitFor(() -> "3".equals(activity.categoryId) && list.getAdapter().getCount() == 1
				&& "1005".equals(((ActivityBean) list.getAdapter().getItem(0)).getActId()));
		// This row opens a web page instead of the detail screen; the URL goes in the
		// StartWidgetUUID extra with empty userId and tokenId.
		list.performItemClick(null, 0, 0);
		Intent web = shadowOf(activity).getNextStartedActivity();
		// the phone goes DES/ECB-encrypted under d3sk3y08: "" gives 7E6FD9D17A879CA6 (computed with openssl)
		assertEquals("http://203.0.113.10:18083/ams/web/act?actId=1005&userId=&tokenId=&mobile=7E6FD9D17A879CA6", web.getStringExtra("StartWidgetUUID"));

		activity.tabApp.performClick();
		// The app list is loaded after the tap, so the wait needs both a showing popup and three
		// entries in activity.apps.
		waitFor(() -> latestPopup() != null && latestPopup().isShowing() && activity.apps.size() == 3);
		ListView apps = (ListView) latestPopup().getContentView().findViewById(R.id.aa_main_app_filter_list);
		// Position 1 is the second app; afterwards appId is "A01", the tab shows that app's name
		// and the aa_main_null view is visible.
		apps.performItemClick(null, 1, 1);
		waitFor(() -> "A01".equals(activity.appId) && activity.findViewById(R.id.aa_main_null).getVisibility() == View.VISIBLE);
		assertEquals("掌上公交", activity.tabApp.getText().toString());
	}
}
