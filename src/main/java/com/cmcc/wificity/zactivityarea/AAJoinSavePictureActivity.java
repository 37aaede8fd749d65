/*
 * Shows a picture passed in through the starting Intent and uploads it to the server as a
 * multipart request. If the Intent carries no bitmap, a bundled drawable is shown instead.
 * uploadPicture writes the bitmap into a fixed file on external storage, builds the request
 * entity, and hands it to a PictureUploadTask whose PictureUploadListener is given the written
 * file. The static helpers take the activity as an argument, so other classes can show toasts and
 * the progress dialog for it. onCreate adds the activity to ActivityStack, and onDestroy removes
 * it and closes any open dialog.
 */
package com.cmcc.wificity.zactivityarea;

import com.cmcc.cqcity.busmaster.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.ActivityStack;
import com.cmcc.wificity.zactivityarea.task.PictureUploadTask;
import com.cylalix.wicity.core.ImageUtil;
import com.cylalix.wicity.core.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class AAJoinSavePictureActivity extends Activity{
	
	Context context;
	ProgressDialog progressDialog;
	Bitmap bitmap;
	private Uri imageCaptureUri;
	private ImageView imageView;
	private Button saveButton;
	
	
	/**
	 * Every call returns the same path, wicity/images/file.png, so each upload overwrites the
	 * previous picture. The result is null when there is no external storage directory. On an
	 * IOException a storage-full toast is shown, but the File object is still returned.
	 */
	final File getSaveFile() {
		File saveFile = null;
		File fileDir = StorageUtil.getExternalStorageDirectory();
		if (fileDir != null) {
			File dir = new File(fileDir, "wicity/images");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// An empty .nomedia file in the folder tells Android media scanners to skip it, so
			// saved pictures stay out of the gallery.
			File nomediaFile = new File(dir,".nomedia");
			saveFile = new File(dir, "file.png");
			try {
				saveFile.createNewFile();
				nomediaFile.createNewFile();
			} catch (IOException e) {
				NewToast.makeToast(getApplicationContext(), getString(R.string.s_storage_full), 3000).show();
			}
		}
		return saveFile;
	}
	
	/**
	 * Writes the bitmap to the save file and uploads it as a multipart request.
	 */
	static void uploadPicture(AAJoinSavePictureActivity activity, Bitmap bitmap) {
		try {
			File saveFile = activity.getSaveFile();
			byte[] bytes = ImageUtil.bitmapToBytes(bitmap);
			FileOutputStream stream = null;
			try {
				stream = new FileOutputStream(saveFile);
				stream.write(bytes);
			} catch (IOException e) {
				e.printStackTrace();
				// Rethrowing sends the failure to the outer catch, which shows the upload-failed
				// toast and closes the activity.
				throw e;
			} finally {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The upload URL is PROXY_URL with every "proxy" replaced by "fileUpload". The JSON
			// service request asks for a 124x124 small image of png type and is URL-encoded as the
			// jsonParam query value.
			String url = RequestFactory.PROXY_URL.replace("proxy", "fileUpload") + "?jsonParam="
					+ URLEncoder.encode("{\"serviceName\": \"ams_file_upload_req\",\"callType\":\"001\",\"params\": {\"smallWidth\":\"124\",\"smallHeigth\":\"124\",\"fileType\":\"png\"}}", "utf-8");
			if (saveFile != null) {
				// A null boundary lets the library generate one; the UTF-8 charset applies to the
				// text parts.
				MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, Charset.forName("UTF-8"));
				FileBody fileBody = new FileBody(saveFile);
				StringBody descBody = new StringBody("\u6587\u4ef6\u7684\u63cf\u8ff0");
				entity.addPart("file", fileBody);
				entity.addPart("desc", descBody);
				PictureUploadTask uploadTask = new PictureUploadTask(activity, url);
				uploadTask.setManagerListener(new PictureUploadListener(activity, saveFile));
				uploadTask.startManager(entity);
			}
		} catch (Exception e) {
			NewToast.makeToast(activity.getApplicationContext(), activity.getString(R.string.aa_picture_upload_failed), 3000).show();
			activity.finish();
		}
	}
	
	static void showToast(AAJoinSavePictureActivity activity, String message) {
		NewToast.makeToast(activity.getApplicationContext(), message, 3000).show();
	}
	
	final void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	static void showProgress(AAJoinSavePictureActivity activity) {
		// ProgressDialog.show already displays the dialog. Making it cancelable lets the back key
		// dismiss it.
		activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.mail_register_progress));
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WicityApplication.getInstance().addActivity(this);
		setContentView(R.layout.aa_join_save_picture_layout);
		context = this;
		Intent mIntent = getIntent();
		bitmap = (Bitmap) mIntent.getParcelableExtra("mBitmap");
		imageCaptureUri = (Uri) mIntent.getParcelableExtra("mImageCaptureUri");
		imageView = (ImageView) findViewById(R.id.join_pic);
		// Falls back to the bundled picture so the ImageView never gets a null bitmap.
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pic);
		}
		imageView.setImageBitmap(bitmap);
		saveButton = (Button) findViewById(R.id.savepic);
		saveButton.setOnClickListener(new SavePictureClickListener(this));
		ActivityStack.activities.add(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.activities.remove(this);
		// Closing the dialog here keeps it from outliving the activity's window.
		dismissProgress();
	}
}
