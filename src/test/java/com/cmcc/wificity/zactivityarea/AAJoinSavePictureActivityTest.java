/*
 * Checks that AAJoinSavePictureActivity uploads the bitmap it is given and returns the stored
 * picture's path. The test sends a 300 by 300 bitmap, presses savepic and waits for the activity
 * to finish. It then reads the PicBean result and downloads its path, comparing the bytes with
 * ImageUtil.bitmapToBytes of the same bitmap.
 */
package com.cmcc.wificity.zactivityarea;

import static com.cmcc.wificity.zactivityarea.AreaTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.cmcc.cqcity.busmaster.PhoneHost;
import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.zactivityarea.bean.PicBean;
import com.cylalix.wicity.core.ImageUtil;

import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AAJoinSavePictureActivityTest {
	@Before
	public void startServer() throws Exception {
		StandInServer.start();
		// StandInServer receives the upload, and PhoneHost.setUp runs before the activity is
		// built.
		PhoneHost.setUp();
	}

	@Test
	public void uploadsThePictureAndReturnsItsPath() throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		Intent intent = new Intent().putExtra("mBitmap", bitmap);
		final AAJoinSavePictureActivity activity = Robolectric.buildActivity(AAJoinSavePictureActivity.class, intent).setup().get();
		activity.findViewById(R.id.savepic).performClick();
		// The activity finishes once it has set its result, so the wait ends there and the result
		// code can be read.
		waitFor(() -> activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		PicBean bean = (PicBean) shadowOf(activity).getResultIntent().getSerializableExtra("picBean");
		// The returned path must point under the server's ams/pic location.
		assertTrue(bean.getPicPath().startsWith("http://203.0.113.10:18083/ams/pic/"));
		// Reading the picture back from that path shows the stored bytes equal the bitmap's
		// encoding by ImageUtil.bitmapToBytes.
		InputStream stored = new URL(bean.getPicPath()).openStream();
		assertArrayEquals(ImageUtil.bitmapToBytes(bitmap), stored.readAllBytes());
		stored.close();
	}
}
