/*
 * Checks the two feedback screens and the More menu against the bus server, which keeps received
 * feedback in BusServer.feedback. Input is checked before anything is sent: the content first,
 * then the contact. Each refusal shows its own toast and leaves the server untouched. Each row of
 * the More screen opens its own screen, and the About screen fills its text from the server.
 */
package com.cmcc.wificity.bus.smartbus;

import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.bus.busplusnew.SmartBusAboutUsActivity;
import com.cmcc.wificity.bus.busplusnew.SmartBusUserAdviceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BusServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackErrorActivityTest {
	@Before
	public void start() throws Exception {
		// The reset clears BusServer.feedback, so index 0 is this test's submission.
		BusLinesTestSupport.reset(8, 0);
	}

	@Test
	public void reportsADataErrorAndRefusesAnEmptyOne() throws Exception {
		final FeedbackErrorActivity report = Robolectric.buildActivity(FeedbackErrorActivity.class).setup().get();
		report.findViewById(R.id.submit_btn).performClick();
		// The content is checked before the contact, so an empty form reports the missing content.
		assertEquals("反馈信息不能为空", BusLinesTestSupport.toast());
		report.feedbackContent.setText("108路解放碑站位置不对");
		report.findViewById(R.id.submit_btn).performClick();
		assertEquals("联系方式不能为空", BusLinesTestSupport.toast());
		// Neither refused submission reaches the server.
		assertEquals(0, BusServer.feedback.size());

		report.contactInput.setText("13800000000");
		report.findViewById(R.id.submit_btn).performClick();
		// The screen finishes only after the send, so its finishing is polled.
		waitFor(() -> report.isFinishing());
		assertEquals("提交意见成功", BusLinesTestSupport.toast());
		assertEquals("108路解放碑站位置不对", BusServer.feedback.get(0).get("content"));
		assertEquals("13800000000", BusServer.feedback.get(0).get("phoneNumber"));
	}

	@Test
	public void sendsASuggestion() throws Exception {
		SmartBusUserAdviceActivity advice = Robolectric.buildActivity(SmartBusUserAdviceActivity.class).setup().get();
		EditText content = (EditText) advice.findViewById(R.id.smartbus_foot_advice_edt);
		advice.findViewById(R.id.mapview_send).performClick();
		// Empty content is refused with its own toast.
		assertEquals("内容不能为空", BusLinesTestSupport.toast());
		content.setText("希望增加夜班车");
		((EditText) advice.findViewById(R.id.smartbus_foot_advice_phone_edt)).setText("13800000001");
		advice.findViewById(R.id.mapview_send).performClick();
		// The success toast is polled because the send runs asynchronously.
		waitFor(() -> "提交意见成功".equals(BusLinesTestSupport.toast()));
		assertEquals("希望增加夜班车", BusServer.feedback.get(0).get("content"));
		// The content box is emptied after a successful send.
		assertEquals("", content.getText().toString());
	}

	@Test
	public void moreLeadsToAboutWithTheServersTextToSuggestionsAndToSettings() throws Exception {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.findViewById(R.id.advice_row).performClick();
		assertEquals(SmartBusUserAdviceActivity.class.getName(),
				org.robolectric.Shadows.shadowOf(more).getNextStartedActivity().getComponent().getClassName());
		more.findViewById(R.id.about_row).performClick();
		// The About screen is built from the intent that More started, so it receives the same
		// extras.
		final SmartBusAboutUsActivity about = Robolectric.buildActivity(SmartBusAboutUsActivity.class,
				org.robolectric.Shadows.shadowOf(more).getNextStartedActivity()).setup().get();
		final android.widget.TextView text = (android.widget.TextView) about.findViewById(R.id.text_about);
		// The About text arrives from the server, so the test waits until it is not empty and then
		// checks that it mentions the line count ("条线路").
		waitFor(() -> text.getText().length() > 0);
		assertTrue(text.getText().toString(), text.getText().toString().contains("条线路"));
		more.findViewById(R.id.settings_row).performClick();
		assertEquals(com.cmcc.wificity.activity.settings.NewSettingActivity.class.getName(),
				org.robolectric.Shadows.shadowOf(more).getNextStartedActivity().getComponent().getClassName());
	}
}
