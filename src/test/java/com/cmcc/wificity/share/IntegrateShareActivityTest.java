/*
 * Confirms that the share action resolves to IntegrateShareActivity and that each share outcome is
 * reported. Platform.setNextResult sets the outcome of the next share: null gives cancel, an
 * exception gives failure and a map gives success. Cancel shows a toast and broadcasts
 * SHARE_CANCEL_MSG while the screen stays open. Failure only shows a toast, and success shows a
 * toast and finishes the activity.
 */
package com.cmcc.wificity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.cmcc.cqcity.busmaster.R;

import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntegrateShareActivityTest {

	@Test
	public void theShareIntentOpensItAndTheResultIsReported() {
		Platform.setNextResult(null);
		Intent intent = new Intent("android.intent.action.bus.cqcshare").putExtra("share_content", "推荐公交大师").putExtra("share_url", "http://download.example");
		// The package manager is queried with the same action the line detail menu starts, to show
		// that the manifest routes it to this activity.
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
		assertEquals(IntegrateShareActivity.class.getName(), found.get(0).activityInfo.name);

		IntegrateShareActivity share = Robolectric.buildActivity(IntegrateShareActivity.class, intent).setup().get();
		share.findViewById(R.id.fragment_share_weixin).performClick();
		// Idling the main looper lets the posted result handling run before the toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
		assertFalse(share.isFinishing());
		// The first recorded broadcast carries the cancel code under FLAG_SHARE_CALL_BACK. 0 is
		// returned only if the extra is missing.
		Intent cancelled = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(IntegrateShareActivity.SHARE_CANCEL_MSG, cancelled.getIntExtra(IntegrateShareActivity.FLAG_SHARE_CALL_BACK, 0));

		Platform.setNextResult(new RuntimeException("network"));
		share.findViewById(R.id.fragment_share_qq).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

		Platform.setNextResult(new HashMap<String, Object>());
		share.findViewById(R.id.fragment_share_wxmoments).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(share.isFinishing());
	}
}
