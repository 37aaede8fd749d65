/*
 * Builds the static About screen. onCreate inflates the layout and fills in the title, product
 * info and version text. It styles the agreement and Weibo lines as blue underlined links and
 * attaches click listeners, each of which receives this activity. The agreement-dialog and
 * URL-opening helpers are not called inside onCreate itself.
 */
package com.cmcc.wificity.activity.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cmcc.wificity.R;

import org.elderen.client.StringUtil;

public class AboutActivity extends Activity{
	private ImageButton backButton;
	private TextView versionView;
	private TextView agreementView;
	private TextView weiboView;
	private TextView infoLabelOne;
	private TextView infoLabelTwo;
	private TextView infoLabelThree;
	private int clickCount = 0;
	private long lastClickTime = 0;

	/**
	 * Shows a one-button dialog with a fixed title and the given message. Passing null as the
	 * button listener means pressing the button only closes the dialog.
	 */
	void showAgreementDialog(String message) {
		new AlertDialog.Builder(this).setTitle("用户协议").setMessage(message)
				.setPositiveButton(R.string.ok, null).create().show();
	}

	/**
	 * Parses url and starts an ACTION_VIEW intent on it, so the system picks the handler. If no
	 * installed activity can handle the URI, startActivity throws ActivityNotFoundException.
	 */
	public void gotoWap(String url){      
		   Uri uri = Uri.parse(url);
		   Intent it = new Intent(Intent.ACTION_VIEW, uri );  
		  startActivity(it);  
		} 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		
		findViewById(R.id.title);
		TextView title = (TextView) findViewById(R.id.title_text);
		TextView infoText = (TextView) findViewById(R.id.infoText);
		title.setText("关于");
		infoText.setText(StringUtil.ToDBC(getString(R.string.product_info)));
		findViewById(R.id.title_text);
		backButton = (ImageButton) findViewById(R.id.back_bt);
		
		versionView = (TextView) findViewById(R.id.version);
		versionView.setText("5.3.0 公测版");

		agreementView=(TextView)this.findViewById(R.id.agreement);
		// The agreement text comes from the layout, and the styled range is counted back from its
		// end. For a 30-character string the span covers indices 13 up to but not including 26,
		// which is 13 characters. The string must therefore be at least 17 characters long, or
		// setSpan throws.
		SpannableString textSpan=new SpannableString(agreementView.getText().toString());  
		// 协议名称部分加下划线并显示为蓝色
		textSpan.setSpan(new UnderlineSpan(), textSpan.length()-17, textSpan.length()-4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textSpan.setSpan(new ForegroundColorSpan(Color.BLUE), textSpan.length()-17, textSpan.length()-4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		agreementView.setText(textSpan);
		agreementView.setOnClickListener(new AboutCopyClickListener(this));

		weiboView=(TextView)this.findViewById(R.id.wbclientV);
		String weibo="关注我们的新浪微博";
		SpannableString weiboSpan=new SpannableString(weibo);
		// Both spans cover the whole Weibo string, so the entire line reads as a link.
		weiboSpan.setSpan(new UnderlineSpan(), 0, weiboSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		weiboSpan.setSpan(new ForegroundColorSpan(Color.BLUE), 0, weiboSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		weiboView.setText(weiboSpan);
		weiboView.setOnClickListener(new AboutWeiboClickListener(this));

		infoLabelOne = (TextView) findViewById(R.id.infoLabelOne);
		infoLabelTwo = (TextView) findViewById(R.id.infoLabelTwo);
		infoLabelThree = (TextView) findViewById(R.id.infoLabelThree);

		backButton.setOnClickListener(new AboutFinishClickListener(this));
	}
}
