/*
 * Reaches AABigPicActivity the way a user does, from an activity's detail page, then checks its
 * picture pager and dot indicators. A second test shows that an empty picture list makes the
 * screen finish at once. onDrawable reads the drawable resource an indicator dot was created from,
 * which is how the selected page is told apart.
 */
package com.cmcc.wificity.zactivityarea;

import static com.cmcc.wificity.zactivityarea.AreaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AABigPicActivityTest {
	@Before
	public void startServer() throws Exception {
		StandInServer.start();
	}

	private static int onDrawable(LinearLayout indicators, int index) {
		return shadowOf(((ImageView) indicators.getChildAt(index)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void pagesThroughTheActivitysPictures() throws Exception {
		// These are the detail extras for activity 1001. The pictures come from StandInServer,
		// which startServer has already started.
		Intent intent = new Intent().putExtra("actId", "1001").putExtra("actStatus", "1").putExtra("actTypeId", "1")
				.putExtra("actName", "校园之星投票").putExtra("tplId", "AMSTPL001").putExtra("signupFlag", "1").putExtra("cmtNum", "2");
		final AADetailActivity detail = Robolectric.buildActivity(AADetailActivity.class, intent).setup().get();
		final TextView pics = (TextView) detail.findViewById(R.id.aa_detail_pics);
		// The picture label shows a count of two only after the detail request completes, so the
		// test waits for it before clicking.
		waitFor(() -> "图片(2)".equals(pics.getText().toString()));
		pics.performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(AABigPicActivity.class.getName(), next.getComponent().getClassName());

		// The intent the detail page started is replayed into a new activity, which carries the
		// picture list across.
		AABigPicActivity big = Robolectric.buildActivity(AABigPicActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) big.findViewById(R.id.aabigpic_viewFlippler);
		LinearLayout indicators = (LinearLayout) big.findViewById(R.id.aabigpic_indicators);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(R.drawable.indicator_on, onDrawable(indicators, 0));
		// Moving to page 1 turns the first dot off and the second on, so the indicators follow the
		// pager's current item.
		pager.setCurrentItem(1);
		assertEquals(R.drawable.indicator_off, onDrawable(indicators, 0));
		assertEquals(R.drawable.indicator_on, onDrawable(indicators, 1));
	}

	@Test
	public void closesWithoutPictures() {
		// An empty list extra is enough to make the activity finish during setup.
		Intent intent = new Intent().putExtra("list", new ArrayList<String>());
		assertTrue(Robolectric.buildActivity(AABigPicActivity.class, intent).setup().get().isFinishing());
	}
}
