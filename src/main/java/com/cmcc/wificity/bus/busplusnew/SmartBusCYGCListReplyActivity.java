/*
 * Lets a signed-in user reply to a forum topic with text and up to a handful of photos taken from
 * the album or the camera. Picked paths pile up in imagePaths, which a lazily created
 * ImageListAdapter2 shows in imageGrid; long-pressing an item opens a delete popup. On submit,
 * onClick checks the login flag and the minimum length, then submitReply packs topic data, text
 * and compressed images into a MultipartEntity and posts it with MultipartPostTask, and
 * ReplySubmitCallback2 takes the result. cameraUri is saved and restored around recreation,
 * because the camera writes to it while this activity may be destroyed.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cmcc.wificity.bus.busplusnew.album.AlbumActivity;
import com.cmcc.wificity.bus.busplusnew.album.ImageUtils2;
import com.cmcc.wificity.bus.busplusnew.data.MultipartPostTask;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.stat.AppSettings;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.tytx.plugin.support.v4.app.BaseFragmentActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class SmartBusCYGCListReplyActivity extends BaseFragmentActivity implements OnClickListener {
    private String topicId;
    private String topicPostId;
    private String topicTitle;

    long lastSubmitTime;
    Vibrator vibrator;

    private String formId;

    private LinearLayout backLayout;

    LinearLayout replyPanel;
    private ImageButton toggleButton;
    private ImageButton albumButton;
    private ImageButton cameraButton;
    LinearLayout imagePreviewLayout;
    EditText replyInput;
    private Button submitButton;
    InputMethodManager inputMethodManager;

    private String capturedPath;

    // 图片列表
    GridView imageGrid;
    /**
     * Stays null until the first picked image arrives; closing the reply panel also sets it back
     * to null, so the next image result builds a new adapter.
     */
    ImageListAdapter2 replyImageAdapter;

    /**
     * Holds local file paths in pick order; a path's index is also the index of its compressed
     * copy in getTargerPath.
     */
    List<String> imagePaths = new ArrayList<String>();

    // 在图片旁弹出操作窗口
    static void showImagePopup(SmartBusCYGCListReplyActivity activity, View view, int position) {
        // The popup is sized WRAP_CONTENT (-2 by -2). It is anchored at the right edge of the
        // pressed cell, shifted up by the cell's height. Clicking it hands the window and position
        // to DeleteReplyClickListener3.
        View popupView = LayoutInflater.from(activity.getActivity()).inflate(R.layout.image_popup, null);
        PopupWindow window = new PopupWindow(popupView, -2, -2);
        popupView.setOnClickListener(new DeleteReplyClickListener3(activity, window, position));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // Setting a background drawable together with outside-touchable lets a touch outside the
        // popup dismiss it on older Android releases.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.showAsDropDown(view, view.getWidth(), 0 - view.getHeight());
    }

    static void clearImageAdapter(SmartBusCYGCListReplyActivity activity, ImageListAdapter2 adapter) {
        // The adapter argument is not read; only the field is reset.
        activity.replyImageAdapter = null;
    }

    static void showLoading(SmartBusCYGCListReplyActivity activity, String message) {
        if (!activity.getActivity().isFinishing()) {
            BusPlusHelper.showLoading(activity.getActivity(), message);
        }
    }

    private void submitReply(String parentPostId, String postSubject, String postText, String topicId, String formId, String isTopicPost, String replyId) {
        // 防止用户反复提交
        if (System.currentTimeMillis() - lastSubmitTime < 15 * 1000) {
            showToast("大人您下手太快！喘口气再回吧！");
            return;
        }

        File[] images = null;

        MultipartEntity multipartEntity = new MultipartEntity();

        /** 添加请求为MultipartEntity part **/
        try {
            // Only postSubject and postText are encoded as UTF-8; the id fields use StringBody's
            // default charset.
            multipartEntity.addPart("parentPostId", new StringBody(parentPostId));
            multipartEntity.addPart("postSubject", new StringBody(postSubject, Charset.forName("UTF-8")));
            multipartEntity.addPart("postText", new StringBody(postText, Charset.forName("UTF-8")));
            multipartEntity.addPart("topicId", new StringBody(topicId));
            multipartEntity.addPart("forumId", new StringBody(formId));
            multipartEntity.addPart("userId", new StringBody(BusPlusHelper.getUserId()));
            multipartEntity.addPart("isTopicPost", new StringBody(isTopicPost));

            // onClick passes null here, so replyPostId is left out of replies sent from this
            // screen.
            if (!TextUtils.isEmpty(replyId)) {
                multipartEntity.addPart("replyPostId", new StringBody(replyId));
            }
            /** 上传图片 **/
            if ("1".equals(isTopicPost)) {
                // 压缩图片获取File
                if (imagePaths.size() > 0) {
                    images = new File[imagePaths.size()];

                    for (int i = 0; i < imagePaths.size(); i++) {
                        // Each image is compressed into buscygc_<index>.jpg in the external cache,
                        // so index 0 of every submission writes to the same file name.
                        images[i] = ImageUtils2.compressImage(imagePaths.get(i), getTargerPath(i));
                    }
                }

                if (images != null) {
                    for (int t = 0; t < images.length; t++) {
                        // Every file goes under the same part name "upload", one part per image,
                        // in list order.
                        multipartEntity.addPart("upload", new FileBody(images[t]));
                    }
                }
            }

            MultipartPostTask task = new MultipartPostTask(getActivity(), BusPlusHelper.bbsUrl + "/client/post/insertPost.action");
            task.callback = new ReplySubmitCallback2(this, topicId, postText);
            task.execute(multipartEntity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示toast
     * 
     * @param str
     */
    final void showToast(String str) {
        CustomToast.makeCustomToast(getActivity(), str).show();
    }

    static void hideLoading(SmartBusCYGCListReplyActivity activity) {
        BusPlusHelper.dismissLoading();
    }

    @Override
    public void finish() {
        super.finish();
    }

    public String getTargerPath(int i) {
        // The file name comes from the index alone, e.g. index 2 gives <external
        // cache>/buscygc_2.jpg.
        return getActivity().getExternalCacheDir().getPath() + "/buscygc_" + i + ".jpg";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {

            // Request code 0 is the album started with limit 5, and 1 is the camera; onClick uses
            // the same codes.
            if (requestCode == 0) {

                if (intent != null) {
                    imagePreviewLayout.setVisibility(View.VISIBLE);

                    ArrayList<String> dataList = intent.getStringArrayListExtra("datalist");

                    // Album results are added to any paths already picked, not used in their
                    // place.
                    imagePaths.addAll(dataList);
                    if (replyImageAdapter == null) {
                        replyImageAdapter = new ImageListAdapter2(this, getActivity(), imagePaths);
                        imageGrid.setAdapter(replyImageAdapter);
                    } else {
                        replyImageAdapter.notifyDataSetChanged();
                    }
                }

            } else if (requestCode == 1) {

                imagePreviewLayout.setVisibility(View.VISIBLE);

                capturedPath = cameraUri.toString().replace("file:///", "/");
                imagePaths.add(capturedPath);
                if (replyImageAdapter == null) {
                    replyImageAdapter = new ImageListAdapter2(this, getActivity(), imagePaths);
                    imageGrid.setAdapter(replyImageAdapter);
                } else {
                    replyImageAdapter.notifyDataSetChanged();
                }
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
        Intent intent;
        String content;
        // Stays 0 when the input has no tag or the tag is not numeric, since the parse exception
        // is swallowed; then any non-blank text passes.
        int lengthLimited = 0;

        if (v == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.headLeftLayout:
                finish();
                break;
            case R.id.replyExpressCtrl:
                inputMethodManager.hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
                if (replyPanel.getVisibility() == View.VISIBLE) {
                    replyPanel.setVisibility(View.GONE);
                    // Closing the panel while previews are showing drops every picked image and
                    // the adapter.
                    if (imagePreviewLayout.getVisibility() == View.VISIBLE) {
                        replyImageAdapter = null;
                        imagePaths.clear();
                        imagePreviewLayout.setVisibility(View.GONE);
                    }
                } else {
                    replyPanel.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.replyImageCtrl:
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera is only launched when a target URI could be made; otherwise the click
                // does nothing.
                cameraUri = ImageUtils2.createImageUri();
                if (cameraUri != null) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.replyAlbumCtrl:
                intent = new Intent(this.getActivity(), AlbumActivity.class);
                intent.putExtra("limit", 5);
                startActivityForResult(intent, 0);
                break;
            case R.id.SubmitBtn:
                // 判断是否登录
                if (!AppSettings.getInstance().getBoolean("is_login", false)) {
                    showToast("请先登录后操作");
                    intent = new Intent();
                    intent.setClassName(getActivity(), "com.cmcc.wificity.activity.WicityValidationLoginActivity");
                    startActivity(intent);
                } else {
                    content = replyInput.getText().toString();
                    try {
                        lengthLimited = Integer.parseInt(replyInput.getTag().toString());
                    } catch (Exception e) {
                    }

                    // The text must be longer than the tag's limit. With a tag of "10", a
                    // 10-character reply is rejected and an 11-character one is accepted.
                    if (TextUtils.isEmpty(content.trim()) || content.length() <= lengthLimited) {

                        showToast("请输入回复内容");

                    } else {
                        submitReply(topicPostId, topicTitle, content, topicId, formId, "1", null);

                    }
                }

                break;
        }
    }

    // 用android系统相机保存的ImageUri
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target saved in onSaveInstanceState, so a recreated activity can
        // still read the photo in onActivityResult.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // This call replaces the mode set on the line above, adding a request to show the keyboard
        // when the window opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setContentView(R.layout.bbs_list_reply);

        // 列表页发表回复的页面
        topicId = getIntent().getStringExtra("topicId");
        topicPostId = getIntent().getStringExtra("topicPostId");
        topicTitle = getIntent().getStringExtra("topicTitle");
        formId = getIntent().getStringExtra("formid");

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        backLayout = (LinearLayout) findViewById(R.id.headLeftLayout);
        backLayout.setOnClickListener(this);

        replyPanel = (LinearLayout) findViewById(R.id.replySendLine);

        toggleButton = (ImageButton) findViewById(R.id.replyExpressCtrl);
        cameraButton = (ImageButton) findViewById(R.id.replyImageCtrl);
        albumButton = (ImageButton) findViewById(R.id.replyAlbumCtrl);

        cameraButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        toggleButton.setOnClickListener(this);

        submitButton = (Button) findViewById(R.id.SubmitBtn);
        submitButton.setOnClickListener(this);

        replyInput = (EditText) findViewById(R.id.replyTopicTitleInput);
        replyInput.setOnTouchListener(new ReplyTouchListener(this));

        imagePreviewLayout = (LinearLayout) findViewById(R.id.reply_image_content_view);
        imageGrid = (GridView) findViewById(R.id.replyImageGridView);
        // A long press on a preview cell leads to the delete popup through
        // ReplyItemLongClickListener.
        imageGrid.setOnItemLongClickListener(new ReplyItemLongClickListener(this));

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    public void onResume() {
        BusPlusHelper.startLocation();
        super.onResume();
        // 把光标定位到输入框
        InputMethodManager imm = (InputMethodManager) replyInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the keyboard on the reply input each time the screen resumes, on top of the
        // window's soft-input state.
        imm.showSoftInput(replyInput, 0);

    }
}
