package com.cmcc.wificity.bus.busplusnew;

import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.bus.busplusnew.album.AlbumActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.CommunityServer;

@RunWith(RobolectricTestRunner.class)
public class SmartBusCYGCPublishActivityTest {
	@Before
	public void start() throws Exception {
		CommunityTestSupport.logIn("13800000001", "abc123");
	}

	static SmartBusCYGCPublishActivity write(String title, String text) {
		SmartBusCYGCPublishActivity publish = Robolectric.buildActivity(SmartBusCYGCPublishActivity.class).setup().get();
		((EditText) publish.findViewById(R.id.titleContent)).setText(title);
		((EditText) publish.findViewById(R.id.content)).setText(text);
		return publish;
	}

	@Test
	public void publishesATopicWithAnAlbumImage() throws Exception {
		final SmartBusCYGCPublishActivity publish = write("108路换新车了", "今天坐到的108路是新车，很干净。");
		File picture = new File(publish.getCacheDir(), "bus.png");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		publish.findViewById(R.id.addImageBtn).performClick();
		AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		shadowOf(picker).clickOnItem(0);
		Intent album = shadowOf(publish).getNextStartedActivity();
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		ArrayList<String> picked = new ArrayList<String>();
		picked.add(picture.getPath());
		shadowOf(publish).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("datalist", picked));
		assertEquals(1, publish.imagePaths.size());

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
	public void showsTooFastAndBanned() throws Exception {
		final SmartBusCYGCPublishActivity first = write("第一帖", "第一帖的内容");
		first.findViewById(R.id.headRightTextView).performClick();
		waitFor(() -> first.isFinishing());
		int before = CommunityServer.topics.size();
		final SmartBusCYGCPublishActivity second = write("第二帖", "第二帖的内容");
		second.findViewById(R.id.headRightTextView).performClick();
		waitFor(() -> "您下手太快了，歇一歇再发吧！".equals(CommunityTestSupport.toast()));
		assertEquals(before, CommunityServer.topics.size());

		CommunityTestSupport.logIn("xiaowang@example.com", "wang666");
		final SmartBusCYGCPublishActivity banned = write("我又来了", "被禁言的人发帖");
		banned.findViewById(R.id.headRightTextView).performClick();
		waitFor(() -> "你已被禁言，待解禁后在试吧.".equals(CommunityTestSupport.toast()));
		assertTrue(!banned.isFinishing());
	}
}
