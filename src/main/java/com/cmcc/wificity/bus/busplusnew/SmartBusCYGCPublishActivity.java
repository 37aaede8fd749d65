/*
 * Composes and publishes a new forum topic with a title, body and optional images. Images come
 * from the album or the camera through the chooser dialog and pile up in imagePaths, which
 * PublishImageAdapter, created once in onCreate, shows in the grid. Tapping the header's publish
 * text runs loaddata, which compresses the images, checks the title and body, and sends a
 * MultipartEntity with TopicPostTask; PublishCallback takes the response. The activity adds itself
 * to SmartBusMainActivity.cygcList in onCreate and removes itself in both finish and onDestroy.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.album.ImageUtils2;
import com.cmcc.wificity.bus.busplusnew.data.TopicPostTask;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.busplusnew.views.MyGridView;
import com.cmcc.wificity.bus.core.stat.Analytics;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.cmcc.wificity.bus.smartbus.SmartBusMainActivity;
import com.tytx.plugin.support.v4.app.BaseFragmentActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class SmartBusCYGCPublishActivity extends BaseFragmentActivity implements OnClickListener,
		OnCheckedChangeListener {
	private ImageView backButton,addImageButton;
	TextView sameCityLabel, publishButton;
	private EditText titleInput, contentInput;
	private MyGridView imageGrid;

	private String imagePath;

	PublishImageAdapter imageAdapter;

	Vibrator vibrator;

	List<String> imagePaths = new ArrayList<String>();

	// 在图片旁弹出操作窗口
	static void showImagePopup(SmartBusCYGCPublishActivity activity, View view, int position) {
		// The popup is sized WRAP_CONTENT (-2 by -2), opens beside the pressed image, shifted up
		// by its height, and hands its window and position to DeleteImageClickListener.
		View popupView = LayoutInflater.from(activity.getActivity()).inflate(R.layout.image_popup, null);
		PopupWindow window = new PopupWindow(popupView, -2, -2);
		popupView.setOnClickListener(new DeleteImageClickListener(activity, window, position));
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		window.setBackgroundDrawable(new BitmapDrawable());
		window.showAsDropDown(view, view.getWidth(), 0 - view.getHeight());
	}

	// 选择图片来源的对话框
	static void showImageSourceDialog(SmartBusCYGCPublishActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.getActivity());
		builder.setTitle("选择");
		// The items come from imageSourceOptions, and PublishPickerListener receives the chosen
		// index.
		builder.setItems(activity.imageSourceOptions, new PublishPickerListener(activity));
		builder.show();
	}

	/**
	 * 显示toast
	 * 
	 * @param str
	 */
	final void showToast(String str) {
		CustomToast.makeCustomToast(getActivity(), str).show();
	}

	static void showLoading(SmartBusCYGCPublishActivity activity) {
		if (!activity.getActivity().isFinishing()) {
			BusPlusHelper.showLoading(activity.getActivity(), "");
		}
	}

	static void hideLoading(SmartBusCYGCPublishActivity activity) {
		BusPlusHelper.dismissLoading();
	}

	@Override
	public void finish() {
		super.finish();
		// Unlike the about-us screen, this class registers the activity object itself rather than
		// getActivity().
		SmartBusMainActivity.cygcList.remove(this);
	}

	public String getTargerPath(int i) {
		// The same index always maps to the same cache file, e.g. index 0 gives <external
		// cache>/buscygc_0.jpg, so each publish overwrites the previous copies.
		return getActivity().getExternalCacheDir().getPath() + "/buscygc_" + i + ".jpg";
	}

	public void loaddata() {
		File[] images = null;
		// 压缩图片获取File
		if (imagePaths.size() > 0) {
			images = new File[imagePaths.size()];
			for (int i = 0; i < imagePaths.size(); i++) {
				images[i] = ImageUtils2.compressImage(imagePaths.get(i), getTargerPath(i));
			}
		}

		// The emptiness checks trim, but the length checks do not. For example, a title of "  a"
		// is not blank and has length 3, so it passes both.
		if (TextUtils.isEmpty(titleInput.getText().toString().trim())) {
			showToast("请填写标题");
		} else if (TextUtils.isEmpty(contentInput.getText().toString().trim())) {
			showToast("请填写内容");
		} else if (titleInput.getText().toString().length() < 3) {
			showToast("您输入的标题过短！");
		} else if (contentInput.getText().toString().length() < 3) {
			showToast("您输入的内容过短！");
		} else if (contentInput.getText().toString().length() > 10000) {
			showToast("您输入的内容过长！");
		} else {
			String content = contentInput.getText().toString();
			String topicTitle = titleInput.getText().toString();

			/** 提交发贴请求 **/
			MultipartEntity multipartEntity = new MultipartEntity();

			try {
				// Only the title and body are encoded as UTF-8.
				multipartEntity.addPart("topicTitle", new StringBody(topicTitle, Charset.forName("UTF-8")));
				multipartEntity.addPart("postText", new StringBody(content, Charset.forName("UTF-8")));
				// The forum id sent here is BusPlusHelper.cmsVersion.
				multipartEntity.addPart("forumId", new StringBody(BusPlusHelper.cmsVersion));
				multipartEntity.addPart("userId", new StringBody(BusPlusHelper.getUserId()));

				if (images != null) {
					for (int i = 0; i < images.length; i++) {
						// Every image goes under the part name "upload", one part per file, in
						// list order.
						multipartEntity.addPart("upload", new FileBody(images[i]));
					}
				}

				TopicPostTask task = new TopicPostTask(getActivity(), BusPlusHelper.bbsUrl
						+ "/client/topic/insertNormalTopic.action");
				task.callback = new PublishCallback(this);
				task.execute(multipartEntity);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == Activity.RESULT_OK) {

			if (requestCode == 0) {

				if (intent != null) {

					ArrayList<String> dataList = intent.getStringArrayListExtra("datalist");

					imagePaths.addAll(dataList);
					// The adapter already exists from onCreate and shares imagePaths, so a refresh
					// is enough to show the new paths.
					imageAdapter.notifyDataSetChanged();

				}

			} else if (requestCode == 1) {

				imagePath = cameraUri.toString().replace("file:///", "/");
				List<String> imagePathList = new ArrayList<String>();
				imagePathList.add(imagePath);
				imagePaths.addAll(imagePathList);
				imageAdapter.notifyDataSetChanged();

			}
		}

	}

	/**
	 * 点击事件回调接口
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		if (v == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.headLeftImg:
			finish();
			break;
		case R.id.headRightTextView:
			loaddata();
			break;
		}

	}

	// 用android系统相机保存的ImageUri
	Uri cameraUri;

	/**
	 * The order sets the item indexes the picker listener receives: 0 album, 1 camera, 2 cancel.
	 */
	String[] imageSourceOptions = new String[] { "相册", "手机拍照", "取消" };

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.cygc_new_publish);

		SmartBusMainActivity.cygcList.add(this);

		if (savedInstanceState != null) {
			// Brings back the camera target across recreation so the camera result can still be
			// read.
			cameraUri = savedInstanceState.getParcelable("cameraUri");
		}

	
		backButton = (ImageView) findViewById(R.id.headLeftImg);

		sameCityLabel = (TextView) findViewById(R.id.headMiddleTitleTextView);
		sameCityLabel.setText("同行");
		// The header's right-hand layout is hidden, and the publish text view takes its place.
		findViewById(R.id.headRightLayout).setVisibility(View.GONE);

		publishButton = (TextView) findViewById(R.id.headRightTextView);
		publishButton.setText("发布");
		publishButton.setVisibility(View.VISIBLE);

		backButton.setOnClickListener(this);

		publishButton.setOnClickListener(this);

		titleInput = (EditText) findViewById(R.id.titleContent);
		contentInput = (EditText) findViewById(R.id.content);

		imageGrid = (MyGridView) findViewById(R.id.imageListGridView);
		addImageButton = (ImageView)findViewById(R.id.addImageBtn);
		addImageButton.setOnClickListener(new AddImageClickListener(SmartBusCYGCPublishActivity.this));
		imageGrid.setOnItemLongClickListener(new ImageItemLongClickListener(this));
		imageAdapter = new PublishImageAdapter(this, getActivity(), imagePaths);
		imageGrid.setAdapter(imageAdapter);

		// Logs an analytics event each time the screen is created.
		Analytics.onEvent(getActivity(), BusPlusHelper.appId,
				Analytics.buildEvent(this.getClass().getName(), "", "发布帖子"));

	}

	@Override
	public void onResume() {
		BusPlusHelper.startLocation();
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the camera target so the photo path survives if the activity is destroyed while
		// the camera is open.
		outState.putParcelable("cameraUri", cameraUri);
	}

	@Override
	public void onDestroy() {
		SmartBusMainActivity.cygcList.remove(this);
		super.onDestroy();
	}
}
