/*
 * Shows a share panel that sends a title, text, image and link, taken from the launching intent's
 * extras, either to a ShareSDK platform or to the system chooser. onCreate reads the extras and
 * writes the app logo as a PNG into the external cache, so shareTo can fall back to it when no
 * image is given. shareTo builds ShareParams for the chosen platform and registers a
 * ShareListener. That listener relays the outcome through shareHandler, a ShareResultHandler, back
 * to this activity, which then shows a toast, calls sendShareResultBroadcast and, on success only,
 * finishes. The "more" button instead hands an ACTION_SEND intent to the chooser and finishes at
 * once.
 */
package com.cmcc.wificity.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cmcc.wificity.R;
import com.cylalix.wicity.core.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class IntegrateShareActivity extends Activity implements OnClickListener {

	/**
	 * Action and extra key of the broadcast built by sendShareResultBroadcast; receivers read an
	 * int under FLAG_SHARE_CALL_BACK holding one of the *_MSG codes.
	 */
	public static final String ACTION_SHARE_CALL_BACK = "ACTION_SHARE_CALL_BACK";
	public static final String FLAG_SHARE_CALL_BACK = "FLAG_SHARE_CALL_BACK";

	/**
	 * Message.what codes that ShareListener posts to shareHandler.
	 */
	public static final int SHARE_SUCCESS = 1;
	public static final int SHARE_FAILED = 2;
	public static final int SHARE_CANCEL = 3;

	/**
	 * Codes placed in the result broadcast; they carry the same numbers as the codes above, so
	 * either set compares equal.
	 */
	public static final int SHARE_SUCCESS_MSG = 1;
	public static final int SHARE_FAILED_MSG = 2;
	public static final int SHARE_CANCEL_MSG = 3;

	private View shareSmsButton;
	private View shareWeiboButton;
	private View shareQqButton;
	private View shareMomentsButton;
	private View shareWechatButton;
	private View shareMoreButton;

	private String shareTitle; //标题，微信朋友圈调用title做发送内容
	private String shareContent; //内容
	private String shareImageUrl; //网络图片
	private String shareImagePath; //本地路径
	private String shareUrl; //链接


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_integrate_share);
		
		Intent intent= getIntent();
		Bundle bundle=intent.getExtras();
		// finish() only schedules closing, so the button wiring below still runs and every share
		// field stays null.
		if(bundle==null){
			Toast.makeText(IntegrateShareActivity.this, "分享参数不能为空", Toast.LENGTH_SHORT).show();
			this.finish();
		}else{
			shareTitle=bundle.getString("share_title");
			shareContent=bundle.getString("share_content");
			shareImageUrl=bundle.getString("share_imgurl");
			shareImagePath=bundle.getString("share_imagepath");
			shareUrl=bundle.getString("share_url");
		}
		
		shareSmsButton = findViewById(R.id.fragment_share_sms);
		shareWeiboButton = findViewById(R.id.fragment_share_sina);
		shareQqButton = findViewById(R.id.fragment_share_qq);
		shareMomentsButton = findViewById(R.id.fragment_share_wxmoments);
		shareWechatButton = findViewById(R.id.fragment_share_weixin);
		shareMoreButton = findViewById(R.id.fragment_share_more);

		shareSmsButton.setOnClickListener(this);
		shareWeiboButton.setOnClickListener(this);
		shareQqButton.setOnClickListener(this);
		shareMomentsButton.setOnClickListener(this);
		shareWechatButton.setOnClickListener(this);
		shareMoreButton.setOnClickListener(this);

		// Rewritten on each creation, so the fallback file exists under the same name that shareTo
		// builds before any button can be tapped.
		saveLauncherIcon();
	}

	/**
	 * Renders the logo drawable to PNG, a lossless format for which the quality argument has no
	 * effect, and overwrites ic_launcher_wicity.png in the external cache. I/O errors are only
	 * printed, which can leave the file missing or partial.
	 */
	private void saveLauncherIcon()
	{
		File iconPath = new File(getApplicationContext().getExternalCacheDir().getAbsolutePath(), "ic_launcher_wicity.png");
		Bitmap bm = ((BitmapDrawable)getResources().getDrawable(R.drawable.logo)).getBitmap();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);  
		byte[] buffer = baos.toByteArray();
		FileOutputStream fos = null;
		try
		{
			fos = new FileOutputStream(iconPath);
			fos.write(buffer);
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Five buttons each map to a ShareSDK platform name; for those, the activity stays open
		// until the handler reports success.
		switch (v.getId()) {
		case R.id.fragment_share_weixin:
			shareTo(Wechat.NAME);
			break;
		case R.id.fragment_share_wxmoments:
			shareTo(WechatMoments.NAME);
			break;
		case R.id.fragment_share_sms:
			shareTo(ShortMessage.NAME);
			break;
		case R.id.fragment_share_qq:
			shareTo(QQ.NAME);
			break;
		case R.id.fragment_share_sina:
			shareTo(SinaWeibo.NAME);
			break;
		case R.id.fragment_share_more:
			//调用系统分享
			Intent intent = new Intent(Intent.ACTION_SEND);
			if (shareImagePath != null) {
				try {
				    intent.setType("image/*");
					Uri uri = Uri.fromFile(new File(shareImagePath));
					intent.putExtra(Intent.EXTRA_STREAM, uri);
				}catch(Exception e ){
					intent.setType("text/plain"); // 纯文本
					e.printStackTrace();
				}
			} else {
				intent.setType("text/plain"); // 纯文本
			}
			if(shareTitle != null) {
				intent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
			}
			if(shareContent != null) {
				intent.putExtra(Intent.EXTRA_TEXT, shareContent);
			}
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			// The activity finishes right after starting the chooser, so no result broadcast is
			// ever sent for this route.
			startActivity(Intent.createChooser(intent, "分享到"));
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Title and text are set only when non-empty. The link, image and share type depend on the
	 * platform. For example, Wechat with a url and no image gets setUrl, the cached icon path and
	 * SHARE_WEBPAGE, while QQ with a url gets setTitleUrl and an image but no share type. Without
	 * a url, Wechat, WechatMoments and SinaWeibo get SHARE_TEXT, and no image is attached even
	 * when one was passed.
	 */
	private void shareTo(String platformName)
	{
		Platform.ShareParams sp = new Platform.ShareParams();
		if (shareTitle != null && !StringUtil.isNullOrEmpty(shareTitle))
		{
			sp.setTitle(shareTitle);
		}

		if (shareContent != null && !StringUtil.isNullOrEmpty(shareContent))
		{
			sp.setText(shareContent);
		}

		if (shareUrl != null && !StringUtil.isNullOrEmpty(shareUrl))
		{
			if (platformName.equals(Wechat.NAME) || platformName.equals(WechatMoments.NAME))
			{
				sp.setUrl(shareUrl);
				if (platformName.equals(WechatMoments.NAME)) //微信朋友圈统用标题做内容
				{
					sp.setTitle(shareContent);
				}
			}
			else
			{
				sp.setTitleUrl(shareUrl);
			}

			//指定分享的图片，未指定时使用缓存的应用图标
			if (StringUtil.isNullOrEmpty(shareImagePath) && StringUtil.isNullOrEmpty(shareImageUrl))
			{
				File iconPath = new File(getApplicationContext().getExternalCacheDir().getAbsolutePath(), "ic_launcher_wicity.png");
				sp.setImagePath(iconPath.getAbsolutePath());
			}
			else
			{
				if (shareImageUrl != null && !StringUtil.isNullOrEmpty(shareImageUrl))
				{
					sp.setImageUrl(shareImageUrl);
				}
				if (shareImagePath != null)
				{
					sp.setImagePath(shareImagePath);
				}
			}

			if (platformName.equals(Wechat.NAME) || platformName.equals(WechatMoments.NAME) || platformName.equals(SinaWeibo.NAME))
			{
				sp.setShareType(Platform.SHARE_WEBPAGE);
			}
		}
		else
		{
			if (platformName.equals(Wechat.NAME) || platformName.equals(WechatMoments.NAME) || platformName.equals(SinaWeibo.NAME))
			{
				sp.setShareType(Platform.SHARE_TEXT);
			}
		}

		Platform p = ShareSDK.getPlatform(platformName);

		p.setPlatformActionListener(new ShareListener(this));
		p.share(sp);
	}

	/**
	 * Built with no Looper argument, so it binds to the thread that constructs the activity, the
	 * main thread, and results are handled on the UI thread.
	 */
	Handler shareHandler = new ShareResultHandler(this);

	/**
	 * Uses sendBroadcast with no permission, so any receiver registered for ACTION_SHARE_CALL_BACK
	 * gets the result.
	 */
	public void sendShareResultBroadcast(int result)
	{
		Intent intent = new Intent(ACTION_SHARE_CALL_BACK);
		intent.putExtra(FLAG_SHARE_CALL_BACK, result);
		sendBroadcast(intent);
	}
}
