/*
 * Opens the full-screen image viewer with three URLs, start position 1 and topic "1". It checks
 * that the pager has three pages and starts on the second one. It also checks that the indicator
 * has one child per image and that opening the viewer raises the topic's view count by one.
 * Pressing close must finish the activity.
 */
package com.cmcc.wificity.bus.busplusnew;

import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.cmcc.cqcity.busmaster.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.CommunityServer;

@RunWith(RobolectricTestRunner.class)
public class SmartBusCygcShowImgActivityTest {
	@Test
	public void showsTheImagesFullScreenAtTheTappedOneAndCountsAView() throws Exception {
		CommunityTestSupport.logIn("13800000001", "abc123");
		// Read the count before launch, because the viewer's request should raise it by exactly
		// one; topic "1" is expected at index 0.
		final int views = CommunityServer.topics.get(0).views;
		ArrayList<String> urls = new ArrayList<String>(Arrays.asList("http://203.0.113.11:8787/bbs_cms/upload/a.jpg",
				"http://203.0.113.11:8787/bbs_cms/upload/b.jpg", "http://203.0.113.11:8787/bbs_cms/upload/c.jpg"));
		// The position travels under the extra key "positon" as written, and the pager assertion
		// below depends on that key.
		Intent intent = new Intent().putStringArrayListExtra("urls", urls).putExtra("positon", 1).putExtra("topicid", "1");
		SmartBusCygcShowImgActivity show = Robolectric.buildActivity(SmartBusCygcShowImgActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) show.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		assertEquals(3, ((LinearLayout) show.findViewById(R.id.indicator)).getChildCount());
		// The view-count request completes off the main flow, so poll until the server reflects
		// it.
		waitFor(() -> CommunityServer.topics.get(0).views == views + 1);
		show.findViewById(R.id.close_btn).performClick();
		assertEquals(true, show.isFinishing());
	}
}
