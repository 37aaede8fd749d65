/*
 * Shows one activity's page from intent extras, then requests its detail from the activity server
 * with ams_act_detail_req and fills in the name, time, content and picture count. Its buttons lead
 * to the comments, a picture viewer, the sign-up form or the sale screen, and each launch passes
 * actId, actName and actTypeId. The join button shows only when both the sign-up flag and the
 * status are "1" and a template id exists, and the sale button shows only for type "2".
 */
package com.cmcc.wificity.zactivityarea;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadAdapter;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.zactivityarea.bean.AADetailSaleInfoBean;
import com.cmcc.wificity.zactivityarea.task.ActDetailTask;

import java.util.ArrayList;

/** One activity's page: its detail and pictures, leading to its comments, sign-up or sale. */
public class AADetailActivity extends Activity implements View.OnClickListener {
	/**
	 * All of these come from the launching intent and may be null, in which case the
	 * concatenations below show "null", for example "评论(null)".
	 */
	private String actId, actStatus, actTypeId, actName, tplId, signupFlag, cmtNum;
	/**
	 * Starts empty, so a tap on pictures before the detail arrives does nothing.
	 */
	private ArrayList<String> pics = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aa_detail_layout);
		Intent intent = getIntent();
		actId = intent.getStringExtra("actId");
		actStatus = intent.getStringExtra("actStatus");
		actTypeId = intent.getStringExtra("actTypeId");
		actName = intent.getStringExtra("actName");
		tplId = intent.getStringExtra("tplId");
		signupFlag = intent.getStringExtra("signupFlag");
		cmtNum = intent.getStringExtra("cmtNum");
		((TextView) findViewById(R.id.title_text)).setText(actName);
		findViewById(R.id.title_back).setOnClickListener(new DetailFinishClickListener(this));
		((TextView) findViewById(R.id.aa_detail_comment)).setText("评论(" + cmtNum + ")");
		findViewById(R.id.aa_detail_comment).setOnClickListener(this);
		findViewById(R.id.aa_detail_pics).setOnClickListener(this);
		findViewById(R.id.aa_detail_join).setOnClickListener(this);
		findViewById(R.id.aa_detail_sale).setOnClickListener(this);
		// For example, signupFlag "1", actStatus "1" and tplId "t1" show the join button, while an
		// empty or missing tplId hides it.
		boolean canJoin = "1".equals(signupFlag) && "1".equals(actStatus) && tplId != null && tplId.length() > 0;
		findViewById(R.id.aa_detail_join).setVisibility(canJoin ? View.VISIBLE : View.GONE);
		findViewById(R.id.aa_detail_sale).setVisibility("2".equals(actTypeId) ? View.VISIBLE : View.GONE);
		ActDetailTask task = new ActDetailTask(this, RequestFactory.PROXY_URL);
		task.setManagerListener(new OnWebLoadAdapter<AADetailSaleInfoBean>() {
			@Override
			public void OnError(String s) {
				NewToast.makeToast(AADetailActivity.this, "网络异常", 3000).show();
			}

			@Override
			public void OnPaserComplete(AADetailSaleInfoBean info) {
				// Only return code "000000" fills the page; a null bean or any other code leaves
				// the page as it is, with no message.
				if (info != null && "000000".equals(info.getReturnCode()))
					showDetail(info);
			}
		});
		// buildEntity parses this params text into a JSON object and nests it under the service
		// name.
		task.startManager(RequestFactory.buildEntity("ams_act_detail_req", "{\"actId\":\"" + actId + "\"}"));
	}

	final void showDetail(AADetailSaleInfoBean info) {
		((TextView) findViewById(R.id.aa_detail_name)).setText(info.getActName());
		((TextView) findViewById(R.id.aa_detail_time)).setText(info.getActTime());
		((TextView) findViewById(R.id.aa_detail_content)).setText(info.getActContent());
		// Replaces the empty starting list, so later taps open these pictures.
		pics = info.getPics();
		((TextView) findViewById(R.id.aa_detail_pics)).setText("图片(" + pics.size() + ")");
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.aa_detail_comment:
			intent.setClass(this, AADiscussActivity.class);
			break;
		case R.id.aa_detail_pics:
			// With no pictures, the viewer is not opened.
			if (pics.isEmpty())
				return;
			intent.setClass(this, AABigPicActivity.class);
			intent.putExtra("list", pics);
			break;
		case R.id.aa_detail_join:
			intent.setClass(this, AAVoteJoinActivity.class);
			intent.putExtra("tplId", tplId);
			break;
		// This branch covers aa_detail_sale, the only other view given this listener.
		default:
			intent.setClass(this, AASaleActivity.class);
			break;
		}
		// Every branch that reaches this point passes these three extras; the join case adds tplId
		// and the pictures case adds list.
		intent.putExtra("actId", actId);
		intent.putExtra("actName", actName);
		intent.putExtra("actTypeId", actTypeId);
		startActivity(intent);
	}
}
