/*
 * Covers the topic publishing screen. One test writes a topic and adds two pictures through the
 * album picker. It removes the second picture with a long press and its popup, publishes, and
 * checks the stored topic has one image. Another checks that the camera photo path survives the
 * screen being destroyed and rebuilt from saved state before the camera result arrives. The last
 * checks the too-fast toast on a second post right after a first, and the banned toast for a
 * banned account.
 */
package com.cmcc.wificity.bus.busplusnew;

import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.bus.busplusnew.album.AlbumActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.CommunityServer;

@RunWith(RobolectricTestRunner.class)
public class SmartBusCYGCPublishActivityTest {
	@Before
	public void start() throws Exception {
		CommunityTestSupport.logIn("13800000001", "abc123");
	}

	/**
	 * Builds a fresh publishing screen and fills in its title and body; the caller presses
	 * publish.
	 */
	static SmartBusCYGCPublishActivity write(String title, String text) {
		SmartBusCYGCPublishActivity publish = Robolectric.buildActivity(SmartBusCYGCPublishActivity.class).setup().get();
		((EditText) publish.findViewById(R.id.titleContent)).setText(title);
		((EditText) publish.findViewById(R.id.content)).setText(text);
		return publish;
	}

	@Test
	public void publishesATopicWithAnAlbumImage() throws Exception {
		final SmartBusCYGCPublishActivity publish = write("108路换新车了", "今天坐到的108路是新车，很干净。");
		ArrayList<String> picked = new ArrayList<String>();
		// Writes two real 40 by 30 PNG files into the cache dir, so the screen finds files at the
		// paths the album hands back.
		for (String name : new String[] { "bus.png", "stop.png" }) {
			File picture = new File(publish.getCacheDir(), name);
			FileOutputStream out = new FileOutputStream(picture);
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			picked.add(picture.getPath());
		}

		publish.findViewById(R.id.addImageBtn).performClick();
		AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Item 0 of the add-image dialog opens the album; the camera test below uses item 1.
		shadowOf(picker).clickOnItem(0);
		Intent album = shadowOf(publish).getNextStartedActivity();
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		// The album returns its selection as the datalist string array list.
		shadowOf(publish).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("datalist", picked));
		// A long press on the second picture and a press on the popup take it out again.
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) publish.findViewById(R.id.imageListGridView);
		View stop = grid.getChildAt(1);
		// Only a down event is sent. Advancing the clock by a second lets the long press fire, and
		// that opens the popup whose click removes the picture.
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stop.getLeft() + 5, stop.getTop() + 5, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
		// Of the two picked paths, only the first must remain.
		assertEquals(picked.subList(0, 1), publish.imagePaths);

		// Publishing is asynchronous, so the test waits for the screen to finish before reading
		// the newest stored topic.
		publish.findViewById(R.id.headRightTextView).performClick();
		waitFor(() -> publish.isFinishing());
		CommunityServer.Topic topic = CommunityServer.topics.get(CommunityServer.topics.size() - 1);
		assertEquals("108路换新车了", topic.title);
		assertEquals("今天坐到的108路是新车，很干净。", topic.main.text);
		assertEquals("10001", topic.userId);
		assertEquals(1, topic.main.images.size());
		assertEquals("发帖成功！", CommunityTestSupport.toast());
	}

	@Test
	public void keepsTheCameraPictureWhenTheScreenIsRecreatedMeanwhile() throws Exception {
		ActivityController<SmartBusCYGCPublishActivity> controller = Robolectric.buildActivity(SmartBusCYGCPublishActivity.class).setup();
		controller.get().findViewById(R.id.addImageBtn).performClick();
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
		// The camera intent's output URI is where the photo goes; its path is what the rebuilt
		// screen must list.
		Uri photo = shadowOf(controller.get()).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Bundle saved = new Bundle();
		// The state is saved and the screen destroyed before any result arrives, so the path can
		// only come from the saved bundle.
		controller.pause().stop().saveInstanceState(saved).destroy();
		SmartBusCYGCPublishActivity again = Robolectric.buildActivity(SmartBusCYGCPublishActivity.class).setup(saved).get();
		// The result carries request code 1 and no data, so the rebuilt screen must take the photo
		// path from its restored state.
		again.onActivityResult(1, Activity.RESULT_OK, null);
		assertEquals(Arrays.asList(photo.getPath()), again.imagePaths);
	}

	@Test
	public void showsTooFastAndBanned() throws Exception {
		final SmartBusCYGCPublishActivity first = write("第一帖", "第一帖的内容");
		first.findViewById(R.id.headRightTextView).performClick();
		waitFor(() -> first.isFinishing());
		// The topic count after the first post lets the test prove the refused second post added
		// nothing.
		int before = CommunityServer.topics.size();
		final SmartBusCYGCPublishActivity second = write("第二帖", "第二帖的内容");
		second.findViewById(R.id.headRightTextView).performClick();
		waitFor(() -> "您下手太快了，歇一歇再发吧！".equals(CommunityTestSupport.toast()));
		assertEquals(before, CommunityServer.topics.size());

		// This login goes through the helper, which resets the community data again before logging
		// in the banned account.
		CommunityTestSupport.logIn("xiaowang@example.com", "wang666");
		final SmartBusCYGCPublishActivity banned = write("我又来了", "被禁言的人发帖");
		banned.findViewById(R.id.headRightTextView).performClick();
		waitFor(() -> "你已被禁言，待解禁后在试吧.".equals(CommunityTestSupport.toast()));
		assertTrue(!banned.isFinishing());
	}
}
