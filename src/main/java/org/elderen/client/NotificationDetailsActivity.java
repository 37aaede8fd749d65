/*
 * Shows one message in a title, time and content field, choosing its source by the "Numble" extra.
 * A value of 2 means a serialized UserMessage under MESSAGE_DETAIL; any other value, or none
 * (default 1), means the separate NOTIFICATION_* strings that Notifier puts on its intent.
 */
package org.elderen.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.db.MessageDbManager;
import com.cmcc.wificity.message.person.UserMessage;

/** A message's detail: a push message (NOTIFICATION_* extras, marked read in the store) or an app message (MESSAGE_DETAIL, Numble 2). */
public class NotificationDetailsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features before content is set, so this must stay ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notification_details);
		((TextView) findViewById(R.id.top_layout_title)).setText(R.string.notification_details_title);
		findViewById(R.id.top_layout_button_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView title = (TextView) findViewById(R.id.notification_details_title);
		TextView time = (TextView) findViewById(R.id.notification_details_time);
		TextView content = (TextView) findViewById(R.id.notification_details_content);
		Intent intent = getIntent();
		if (intent.getIntExtra("Numble", 1) == 2) {
			// A Numble of 2 requires a MESSAGE_DETAIL extra, since its getters are called on it
			// directly.
			UserMessage message = (UserMessage) intent.getSerializableExtra("MESSAGE_DETAIL");
			title.setText(message.getNews_title());
			time.setText(message.getNews_sendtime());
			content.setText(message.getNews_content());
		} else {
			String id = intent.getStringExtra("NOTIFICATION_ID");
			title.setText(intent.getStringExtra("NOTIFICATION_TITLE"));
			content.setText(intent.getStringExtra("NOTIFICATION_MESSAGE"));
			time.setText(intent.getStringExtra("NOTIFICATION_TIME"));
			// Only a message already in the store is marked; 0 is written where PushMessage's 1
			// means unread, and action_set_upview then goes out to any screen listening for it.
			if (id != null && MessageDbManager.getInstance().isExist(id)) {
				MessageDbManager.getInstance().setRead(id, 0);
				sendBroadcast(new Intent("action_set_upview"));
			}
		}
	}
}
