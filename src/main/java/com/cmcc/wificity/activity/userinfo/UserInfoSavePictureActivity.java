/*
 * Shows a cropped avatar bitmap, or a no_avatar placeholder, and uploads it when
 * SavePictureClickListener triggers the upload. uploadAvatar writes the bitmap to a new jpg under
 * wicity/images on external storage, then sends that file as a FileEntity to an upload service
 * with userId and tokenId, read from preferences, as query parameters. The response goes to
 * AvatarUploadListener together with the written file. The activity stays in
 * ActivityStack.userInfoActivities from onCreate until onDestroy.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.userinfo.loader.CommonResultLoader;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.ActivityStack;
import com.cylalix.wicity.core.ImageUtil;
import com.cylalix.wicity.core.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.entity.FileEntity;

public class UserInfoSavePictureActivity extends Activity
{
    private Button confirmButton;
    Bitmap bitmap;
    Uri imageUri;
    ProgressDialog progressDialog;
    String userId;
    String tokenId;
    private ImageView previewView;

    /**
     * Returns null when there is no external storage. The folder is created on demand, and an
     * empty .nomedia file beside the images tells Android media scanners to skip it. Names come
     * from a quoted AVATAR literal plus the time to the second, so two calls in the same second
     * return the same existing file. A creation IOException shows a toast but still returns the
     * File.
     */
    final File createImageFile()
    {
        File sdCard = StorageUtil.getExternalStorageDirectory();
        if (sdCard != null)
        {
            File mediaStorageDir = new File(sdCard, "wicity/images");

            if (!mediaStorageDir.exists())
            {
                mediaStorageDir.mkdirs();
            }

            File nomediaFile = new File(mediaStorageDir, ".nomedia");

            long rightnow = System.currentTimeMillis();
            Date dateForName = new Date(rightnow);
            String picname=String.valueOf(new SimpleDateFormat("'"+"AVATAR"+"'_yyyyMMdd_HHmmss").format(dateForName));
            File newFile = new File(mediaStorageDir, new StringBuilder(picname)
                    .append(".jpg").toString());
            try
            {
                newFile.createNewFile();
                nomediaFile.createNewFile();
            } catch (IOException e)
            {
                NewToast.makeToast(
                        getApplicationContext(),
                        getResources().getString(
                                R.string.avatar_new_failed),
                        3000).show();
            }

            return newFile;
        }
        return null;
    }

    void uploadAvatar(Bitmap avatar)
    {
        try
        {
            // A null file makes the FileOutputStream constructor throw, which ends in the outer
            // catch.
            File file = createImageFile();
            byte[] bytes = ImageUtil.bitmapToBytes(avatar);
            FileOutputStream stream = null;
            try
            {
                stream = new FileOutputStream(file);
                stream.write(bytes);
            } catch (IOException e)
            {
                e.printStackTrace();
                // Rethrown so the outer catch shows avatar_upload_failed and finishes the
                // activity.
                throw e;
            } finally
            {
                try
                {
                    stream.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            String uploadUrl = "http://203.0.113.10:8080/flyCityClient/services/fileEntityUpload?userId="
                    + userId + "&tokenId=" + tokenId;
            if (file != null)
            {
                // 只解析图片头信息以获取 MIME 类型
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // Only the image header at imageUri's path is decoded to get outMimeType for the
                // upload; the bitmap itself is not loaded.
                BitmapFactory.decodeFile(imageUri.getPath(), options);
                FileEntity entity = new FileEntity(file, options.outMimeType);
                CommonResultLoader loader = new CommonResultLoader(this, uploadUrl);
                // The listener gets the written file along with the activity.
                loader.setManagerListener(new AvatarUploadListener(this, file));
                loader.startManager(entity);
            }
        } catch (Exception e)
        {
            NewToast.makeToast(getApplicationContext(),
                    getResources().getString(R.string.avatar_upload_failed),
                    3000).show();
            finish();
        }
    }

    void showToast(String message)
    {
        NewToast.makeToast(getApplicationContext(), message, 3000).show();
    }

    /**
     * Safe to call before any dialog exists or after it has closed.
     */
    final void dismissProgress()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    void showProgress()
    {
        // Each call creates a new cancelable dialog; only the latest is tracked for dismissal.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.common_loading));
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_save_picture);
        Intent intent = getIntent();
        // Extras written by UserInfoModifyActivityNew after cropping; either may be null when
        // started another way.
        bitmap = (Bitmap) intent.getParcelableExtra("mBitmap");
        imageUri = (Uri) intent.getParcelableExtra("mImageCaptureUri");

        previewView = (ImageView) findViewById(R.id.preview_image);
        if (bitmap == null)
        {
            bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.no_avatar);
        }
        previewView.setImageBitmap(bitmap);
        confirmButton = (Button) findViewById(R.id.savePicture);
        confirmButton.setOnClickListener(new SavePictureClickListener(this));
        PreferenceUtils pu = PreferenceUtils.getInstance();
        // Read once here; uploadAvatar puts them in the upload URL.
        userId = pu.getSettingStr("user_userId", "");
        tokenId = pu.getSettingStr("usertokenId", "");
        ActivityStack.userInfoActivities.add(this);
    }

    @Override
    protected void onDestroy()
    {
        ActivityStack.userInfoActivities.remove(this);
        // Closes any open loading dialog so it is not left on a destroyed activity.
        dismissProgress();
        super.onDestroy();
    }


}
