/*
 * Shows one forum topic with its paged comments, and lets the user praise, share, delete, reply
 * and attach images. onCreate binds the views, then asks the server either for the page holding a
 * given post or for the first page. Each response is handled by a callback object that is given
 * this activity and updates its fields and views. Replies go out as multipart posts built in
 * sendPost, with images picked from the album (request 0) or the camera (request 1) collected in
 * imagePaths. Each server action first checks the stored is_login flag and opens the login screen
 * when it is false. The activity registers itself in SmartBusMainActivity.cygcList, and when it
 * finishes after the topic has loaded it broadcasts the updated view and reply counts.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.album.AlbumActivity;
import com.cmcc.wificity.bus.busplusnew.album.ImageUtils2;
import com.cmcc.wificity.bus.busplusnew.bean.CygcCommentBean;
import com.cmcc.wificity.bus.busplusnew.bean.CygcPostBean;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusRemindBean;
import com.cmcc.wificity.bus.busplusnew.data.HttpTask;
import com.cmcc.wificity.bus.busplusnew.data.MultipartPostRequest;
import com.cmcc.wificity.bus.busplusnew.data.PostActionRequest;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusRemindDb;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.busplusnew.utils.SmartBusPrefs;
import com.cmcc.wificity.bus.busplusnew.views.LoadMoreView;
import com.cmcc.wificity.views.RoundImageView;
import com.cmcc.wificity.bus.busplusnew.views.xlistview.XListView;
import com.cmcc.wificity.bus.core.stat.Analytics;
import com.cmcc.wificity.bus.core.stat.AppSettings;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.cmcc.wificity.bus.smartbus.SmartBusMainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tytx.plugin.ProxyActivity;
import com.tytx.plugin.support.v4.app.BaseFragmentActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * Topic detail screen: the topic post fills headerView and the comments fill listView. It adds
 * itself to SmartBusMainActivity.cygcList in onCreate and removes itself in finish() or
 * onDestroy().
 */
public class SmartBusCygcTopicDetailActivity extends BaseFragmentActivity implements View.OnClickListener {
	
    private ImageButton cameraButton;
    private ImageButton albumButton;
    ImageButton toggleButton;
    
    
    LinearLayout imageLayout;
    LinearLayout toolLayout;
    
    Button deleteButton;
    private Button sendButton;
    
    private TextView shareView;
    
    EditText replyInput;
    GridView gridImage;
    XListView listView;
    
    
    private ImageView rightButton;
    
    InputMethodManager inputMethodManager;
    Vibrator vibrator;
    DisplayImageOptions avatarOptions;
    DisplayImageOptions imageOptions;
    
    /**
     * Inflated on its own rather than as part of the content view, so the topic views are looked
     * up through it and not through findViewById.
     */
    View headerView;
    
   
    RoundImageView avatarView;
    TextView authorNameView;
    TextView timeView;
    TextView floorView;
    TextView praiseView;
    TextView replyCountView;
    TextView viewCountView;
    TextView contentView;
    
   
    GridView imageGrid;
    
    CygcPostBean topicBean;
    
    /**
     * The camera writes its photo to this Uri. It is saved in onSaveInstanceState and restored in
     * onCreate, so a camera result that arrives after the activity is recreated can still find the
     * file.
     */
    private Uri captureUri;
    
    
    LoadMoreView loadPreviousView;
    
    private ImageButton backButton;
    
    private LinearLayout tipLayout;
    
    String topicId;
    String enterType;
    String authorId;
    
    private String postId;
    
    String subject = "";
    String content = "";
    String reply = "";
    
    /**
     * When 1, the toggle button keeps the camera, album and tool bar hidden.
     */
    int replyType = 0;
    /**
     * Set to 1 in onCreate when the activity was opened with a postid extra.
     */
    int replyFlag = 0;
    String replyPosition = "";
    String replyPrefix = "", replyPostId, replyTarget = "", replyQuote;
    int currentPage = 1;
    int topPage = 1, totalPage, loadMode;
    /**
     * The page asked for when the activity is opened without a postid.
     */
    int firstPage = 1;
    
    /**
     * Sent as pageSize in both loadPage URLs.
     */
    private int pageSize = 15;
    
    /**
     * Chooses between cancelPraise and praise when the header's praise view is clicked.
     */
    boolean praised = false;
    
    boolean loadingMore = false;
    boolean hasMorePages = false;
    boolean headerAdded, loadPreviousShown;
    
    /**
     * sendPost refuses to post until 15000 ms have passed since this time.
     */
    long lastPostTime;
    
    /**
     * The same list instance is handed to ImageGridAdapter, so adding or clearing paths here
     * changes what the grid shows once it is notified.
     */
    List<String> imagePaths = new ArrayList<String>();
    
    ImageGridAdapter gridAdapter;
    
    private String capturePath;
    
    boolean needRefresh;
    
    List<CygcCommentBean> commentList = null;
    CommentAdapter commentAdapter = null;
    
    Handler praiseHandler = new CygcPraiseHandler(this);
    
 
    /**
     * Starts the login screen by class name string, so the class is resolved at run time from the
     * installed package.
     */
    final void openLogin() {
    	Intent i = new Intent();
		i.setClassName(getActivity(), "com.cmcc.wificity.activity.WicityValidationLoginActivity");
		startActivity(i);
    }
    
    /**
     * Login-gated: when is_login is false it opens login, shows a toast and sends nothing.
     * Otherwise it asks the server to praise post id for the current user. PraiseCallback gets the
     * view, id and type so it can update that view; the header passes type 1.
     */
    void praise(int type, String id, final TextView praiseView) {
    	if (!AppSettings.getInstance().getBoolean("is_login", false)) {
    		openLogin();
    		showToast("请先登录后操作");
    		return;
		}
    	String apiUrl = BusPlusHelper.bbsUrl+"/front/user/praise.action?postId="+id+"&userId="+BusPlusHelper.getUserId();
    	PostActionRequest request = new PostActionRequest(getActivity(), apiUrl);
    	request.callback = new PraiseCallback(this, praiseView, id, type);
    	request.execute();
    }
    
    /**
     * The popup is sized to its content. Setting a background drawable lets outside touches
     * dismiss it. The offsets place it to the right of the anchor, level with the anchor's top:
     * for a 40×20 anchor, x shifts by +40 and y by −20 from the usual drop-down spot below it.
     */
    void showPopup(View anchor, int position) {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.smart_bus_cygc_topic_detail_activity_layout, null);
        PopupWindow window = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupView.setOnClickListener(new PopupItemClickListener(this, window, position));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.showAsDropDown(anchor, anchor.getWidth(), -anchor.getHeight());
    }
    
    /**
     * Login-gated like praise, but it authenticates with the user token instead of the user id.
     * DeleteCommentCallback gets the list position and id so it can drop that comment.
     */
    void deletePost(String id, int position) {
        if (!AppSettings.getInstance().getBoolean("is_login", false)) {
            openLogin();
            showToast("请先登录后操作");
            return;
        }
        String apiUrl = BusPlusHelper.bbsUrl+"/front/post/deletePost.action?postId="+id+"&tokenId="+BusPlusHelper.getUserToken();
        PostActionRequest request = new PostActionRequest(getActivity(), apiUrl);
        request.callback = new DeleteCommentCallback(this, position, id);
        request.execute();
    }
    
    /**
     * The parts go into a multipart body posted to insertPost.action, and ReplySubmitCallback
     * handles the result. Only the subject and text parts are marked UTF-8; the other string parts
     * use StringBody's default charset.
     */
    void sendPost(String parentPostId, String postSubject, String postText, String postTopicId,
            String forumId, String isTopicPost, String replyPostId) {
        // at most one post every 15 seconds
        if (System.currentTimeMillis() - lastPostTime < 15000L) {
            showToast("大人您下手太快！喘口气再回吧！");
            return;
        }
        MultipartEntity entity = new MultipartEntity();
        try {
            entity.addPart("parentPostId", new StringBody(parentPostId));
            entity.addPart("postSubject", new StringBody(postSubject, Charset.forName("UTF-8")));
            entity.addPart("postText", new StringBody(postText, Charset.forName("UTF-8")));
            entity.addPart("topicId", new StringBody(postTopicId));
            entity.addPart("forumId", new StringBody(forumId));
            entity.addPart("userId", new StringBody(BusPlusHelper.getUserId()));
            entity.addPart("isTopicPost", new StringBody(isTopicPost));
            // replyPostId is sent only when it is non-empty, so an empty string adds no part at
            // all.
            if (!TextUtils.isEmpty(replyPostId)) {
                entity.addPart("replyPostId", new StringBody(replyPostId));
            }
            // Images are attached only when isTopicPost is "1"; any other value sends text only.
            if ("1".equals(isTopicPost)) {
                File[] files;
                if (imagePaths.size() > 0) {
                    files = new File[imagePaths.size()];
                    for (int i = 0; i < imagePaths.size(); i++) {
                        getActivity();
                        // Each selected image is compressed into its cache target by index, so
                        // image 0 goes to buscygc_0.jpg and so on. Each send overwrites the files
                        // from the one before.
                        files[i] = ImageUtils2.compressImage(imagePaths.get(i), getTargerPath(i));
                    }
                } else {
                    files = null;
                }
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        // Every file goes into a part with the same name, upload, so the server
                        // receives them as one repeated field.
                        entity.addPart("upload", new FileBody(files[i]));
                    }
                }
            }
            MultipartPostRequest request = new MultipartPostRequest(getActivity(), BusPlusHelper.bbsUrl+"/client/post/insertPost.action");
            request.callback = new ReplySubmitCallback(this, parentPostId, isTopicPost, postText);
            request.execute(entity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The same list backs both the grid adapter and the click listener, so a click index maps
     * straight to an adapter item.
     */
    void showTopicImages(ArrayList list) {
        imageGrid.setVisibility(View.VISIBLE);
        imageGrid.setAdapter(new ImageListAdapter(this, getActivity(), list));
        imageGrid.setOnItemClickListener(new CygcImageClickListener(this, list));
    }
    
	/**
	 * Works like praise, but calls cancelPraise.action, and CancelPraiseCallback reverts the view.
	 */
	final void cancelPraise(int type, String id, final TextView praiseView) {
		if (!AppSettings.getInstance().getBoolean("is_login", false)) {
    		openLogin();
    		showToast("请先登录后操作");
    		return;
		}
        String apiUrl = BusPlusHelper.bbsUrl+"/front/user/cancelPraise.action?postId="+id+"&userId="+BusPlusHelper.getUserId();
        PostActionRequest request = new PostActionRequest(getActivity(), apiUrl);
        request.callback = new CancelPraiseCallback(this, praiseView, id, type);
        request.execute();
    }
	
	/**
	 * Builds the URL step by step. For topicId 7 and page 2 it gives
	 * …findPageInfo.action?topicId=7&pageSize=15&page=2. keySearch, when non-null, is added as a
	 * userId filter, and a logged-in user's id is added as loginUserId. TopicDetailRefreshCallback
	 * handles the result.
	 */
	void loadPage(String topicId, String keySearch, int page) {
		String url = BusPlusHelper.bbsUrl + "/client/post/findPageInfo.action?topicId=" + topicId+ "&pageSize=" + this.pageSize +"&page="+page;
		if (keySearch != null) {
			url += ("&userId="+keySearch);
		}
		if (AppSettings.getInstance().getBoolean("is_login", false)) {
			String loginId = BusPlusHelper.getUserId();
			url = url+"&loginUserId="+loginId;
		}
		HttpTask request = new HttpTask(getActivity(), url);
		request.callback = new TopicDetailRefreshCallback(this);
		request.execute();
	}
	
	final void showToast(String content) {
		CustomToast toast = CustomToast.makeCustomToast(getActivity(), content);
		toast.show();
	}
	
	/**
	 * Skips the dialog while the activity is finishing, since a dialog cannot be shown on a window
	 * that is going away.
	 */
	void showProgress(String message) {
	    if (!getActivity().isFinishing()) {
	        BusPlusHelper.showLoading(getActivity(), message);
	    }
	}
	
	/**
	 * Login-gated and authenticated by token like deletePost. DeleteTopicCallback handles the
	 * result.
	 */
	void deleteTopic(String id) {
	    if (!AppSettings.getInstance().getBoolean("is_login", false)) {
	        openLogin();
	        showToast("请先登录后操作");
	        return;
	    }
	    String apiUrl = BusPlusHelper.bbsUrl+"/front/topic/deleteTopic.action?topicId="+id+"&tokenId="+BusPlusHelper.getUserToken();
	    PostActionRequest request = new PostActionRequest(getActivity(), apiUrl);
	    request.callback = new DeleteTopicCallback(this, id);
	    request.execute();
	}
	
	/**
	 * Closing the tool bar discards selected images. The adapter is dropped so the next selection
	 * builds a new one.
	 * The view is not read; ReplySubmitCallback passes null.
	 */
	void deleteImage(View view) {
	    toggleButton.setImageResource(R.drawable.tool_keyboard);
	    toolLayout.setVisibility(View.GONE);
	    if (imageLayout.getVisibility() == View.VISIBLE) {
	        gridAdapter = null;
	        imagePaths.clear();
	        imageLayout.setVisibility(View.GONE);
	    }
	}
	
	/**
	 * The hint names the reply target: the prefix while replying to a comment, none for the topic.
	 */
	void updateReplyHint() {
	    replyInput.setHint(replyPrefix);
	}
	
	/**
	 * Unlike showProgress, this has no finishing check.
	 */
	void hideProgress() {
	    BusPlusHelper.dismissLoading();
	}
	
	@Override
	public void finish() {
	    super.finish();
	    
	    SmartBusMainActivity.cygcList.remove(this);
	    
	    // topicBean is non-null only after a topic has loaded, so a screen that never loaded
	    // broadcasts nothing. The counts sent are whatever the count views show at that moment.
	    if (topicBean != null) {
            Intent intent = new Intent(BusPlusHelper.cygcItemRefreshKey);
            intent.putExtra("topicid", this.topicId);
            intent.putExtra("views_count", this.viewCountView.getText().toString());
            intent.putExtra("reply_count", this.replyCountView.getText().toString());
            getActivity().sendBroadcast(intent);
	    }
	}
	
	/**
	 * For number 2 this returns <external cache dir>/buscygc_2.jpg. sendPost uses these paths as
	 * compression targets.
	 */
	public String getTargerPath(int number) {
		String file_dir = getActivity().getExternalCacheDir().getPath();
		String file_path = file_dir + "/buscygc_"+number+".jpg";
		return file_path;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if(requestCode == 0){
			    if (data != null) {
			        imageLayout.setVisibility(View.VISIBLE);
			        ArrayList<String> selectlist = data.getStringArrayListExtra("datalist");
			        // Appends rather than replaces, so repeated album picks add up. The album
			        // limit of 5 applies to each pick separately.
			        imagePaths.addAll(selectlist);
                    // The adapter is created once and reused afterwards. deleteImage and the
                    // toggle set it to null, so the next result creates a new one.
                    if (gridAdapter == null) {
                        gridAdapter = new ImageGridAdapter(this, getActivity(), imagePaths);
                        gridImage.setAdapter(gridAdapter);
                    } else {
                        gridAdapter.notifyDataSetChanged();
                    }
			    }
			}else if(requestCode == 1){
			    imageLayout.setVisibility(View.VISIBLE);
			    capturePath = captureUri.toString().replace("file:///", "/"); 
			    imagePaths.add(capturePath);
                if (gridAdapter == null) {
                    gridAdapter = new ImageGridAdapter(this, getActivity(), imagePaths);
                    gridImage.setAdapter(gridAdapter);
                } else {
                    gridAdapter.notifyDataSetChanged();
                }
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v == null) {
			return;
		}
		switch (v.getId()) {

		case R.id.bar_back:
			finish();
			break;
			
		case R.id.cygc_camera:
			Intent cyintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		    captureUri = ImageUtils2.createImageUri();
		    // The camera is launched only when a target Uri could be created; otherwise the click
		    // does nothing.
		    if (captureUri != null){
		    	cyintent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
		    	startActivityForResult(cyintent, 1);
		    }
			break;	
			
		case R.id.cygc_album:
			Intent cyintent2 = new Intent(getActivity(), AlbumActivity.class);
			cyintent2.putExtra("limit", 5);
			startActivityForResult(cyintent2, 0);
			break;	
			
		case R.id.toggle_button:
			// Hides the keyboard first so the tool bar does not compete with it for space.
			inputMethodManager.hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
			// Closing the bar discards selected images the same way deleteImage does. Opening it
			// shows the camera and album unless replyType is 1.
			if (toolLayout.getVisibility() == View.VISIBLE) {
				toggleButton.setImageResource(R.drawable.tool_keyboard);
				toolLayout.setVisibility(View.GONE);
				
				if (imageLayout.getVisibility() == View.VISIBLE) {
				    gridAdapter = null;
				    imagePaths.clear();
				    imageLayout.setVisibility(View.GONE);
				}
			} else {
				toggleButton.setImageResource(R.drawable.tool_keyboard);
				// In replyType 1 the camera, album and tool bar all stay hidden.
				if (this.replyType == 1) {
				     cameraButton.setVisibility(View.GONE);
                    albumButton.setVisibility(View.GONE);
					toolLayout.setVisibility(View.GONE);
				} else {
				     cameraButton.setVisibility(View.VISIBLE);
                    albumButton.setVisibility(View.VISIBLE);
                    toolLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
			
		case R.id.unicom_home:
			SmartBusMainActivity.closeAll();
			break;
			
		case R.id.cygc_back:
			// The animation ids are looked up by name at run time from the activity's package.
			SmartBusMainActivity.closeCygc();
			getActivity().overridePendingTransition(getApplicationContext().getResources().getIdentifier("bus_in_from_right", "anim", getActivity().getPackageName()), 
					getApplicationContext().getResources().getIdentifier("bus_out_to_left", "anim", getActivity().getPackageName()));
			break;

		case R.id.img_smartbus_call:
			SmartBusRemindDb db = SmartBusRemindDb.getSharedInstance(getApplicationContext());
			// Only the first stored reminder is used, and its fields are passed to
			// SmartBusGetOnActivity. With no reminders the click does nothing.
			if(db.queryAll().size() > 0){
				SmartBusRemindBean remind = db.queryAll().get(0);
				Intent intent1 = new Intent(getApplicationContext(), SmartBusGetOnActivity.class);
				intent1.putExtra("FBackSign", remind.getFback());
				intent1.putExtra("lineNumber", remind.getLineNumber());
				intent1.putExtra("DeviceID", remind.getDeviceID());
				intent1.putExtra("stationName", remind.getStationName());
				startActivity(intent1);
			}
			break;
			
        case R.id.tip_close:
        case R.id.tip_show:
            tipLayout.setVisibility(View.GONE);
            // Both tip views hide the tip and store false under the tip flag.
            SmartBusPrefs.getInstance(getApplicationContext()).resetFlag(BusPlusHelper.tipShownKey, false);
            break;
            
        case R.id.cygc_item_delete:
            // Deletion happens only after the positive button, through DeleteTopicConfirmListener.
            // The negative button goes to DialogCancelListener.
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setTitle("提示");
            dialog.setMessage("确定删除该帖子?");
            dialog.setNegativeButton("取消", new DialogCancelListener(this));
            dialog.setPositiveButton("确定", new DeleteTopicConfirmListener(this));
            dialog.show();
            break;
            
        case R.id.cygc_item_praise:  
              // Type 1 marks the topic itself as the praise target, and the praised field decides
              // whether to add or cancel.
              if (this.praised) {
                  cancelPraise(1, topicBean.getTopicId(), praiseView);
              } else
                  praise(1, topicBean.getTopicId(), praiseView);
              break;
              
        case R.id.cygc_share:
            // Sharing needs a loaded topic. Any exception from building the intent or reaching the
            // remote activity is caught and ignored, so a failed share does nothing.
            if (topicBean != null) {
                try {
                    Intent intent5 = new Intent("android.intent.action.bus.cqcshare");
                    String url = topicBean.getTopicTitle()+",http://bbs.forum.example:8788/wormbbs/post/com/init.action?topicId="+topicBean.getTopicId1();
                    intent5.putExtra("share_content", url);
                    ProxyActivity.getRemoteActivity(getActivity()).startActivity(intent5);
                } catch (Exception ex) {
                }
            }
            break;            
            
        case R.id.item_icon:
            // Tapping the avatar opens the profile only when the author is not the current user.
            if (!BusPlusHelper.getUserId().equals(this.authorId)) {
                Intent intent2 = new Intent(getActivity(), SmartBusCygcUserInfoActivity.class);
                intent2.putExtra("userId", this.authorId);
                startActivity(intent2);
            }
            break;

		default:
			break;
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.bus_cygc_topic_detail_updated);
        SmartBusMainActivity.cygcList.add(this);
        
        Analytics.onEvent(getActivity(), BusPlusHelper.appId, 
                Analytics.buildEvent(getClass().getName(), "", "帖子详情"));
        
        avatarOptions = new DisplayImageOptions.Builder()
        .showImageForEmptyUri(R.drawable.bus_default_avatar)
        .showImageOnFail(R.drawable.bus_default_avatar)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .showStubImage(R.drawable.bus_default_avatar)
        .cacheInMemory()
        .cacheOnDisc()
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
        .build(); 
        
        imageOptions = new DisplayImageOptions.Builder()
        .showImageForEmptyUri(R.drawable.cygc_default_bg)
        .showImageOnFail(R.drawable.cygc_default_bg)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .showStubImage(R.drawable.cygc_default_bg)
        .cacheInMemory()
        .cacheOnDisc()
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
        .build();
        
        // Restores the camera target so a pending capture result still has a Uri.
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable("captureUri");
        }
        
        Intent intent = getIntent();
        topicId = intent.getStringExtra("topicid");
        postId = intent.getStringExtra("postid");
        enterType = intent.getStringExtra("operateid");
        
        
        // The header and the load-previous view are built here but are not attached to listView in
        // onCreate.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.bus_cygc_topic_detail_header, null);
        loadPreviousView = new LoadMoreView(getActivity());
        loadPreviousView.setViewState(0);
        loadPreviousView.setOnClickListener(new PreviousPageClickListener(this));
        
        backButton = (ImageButton)findViewById(R.id.bar_back);
        backButton.setOnClickListener(this);
        
        this.tipLayout = (LinearLayout)findViewById(R.id.tip_close);
        this.tipLayout.setOnClickListener(this);
        
        avatarView = (RoundImageView)headerView.findViewById(R.id.item_icon);
        authorNameView = (TextView)headerView.findViewById(R.id.item_nick);
        timeView = (TextView)headerView.findViewById(R.id.item_time);
        contentView = (TextView)headerView.findViewById(R.id.content_text);
        
        floorView = (TextView)headerView.findViewById(R.id.item_floor);
        imageGrid = (GridView)headerView.findViewById(R.id.image_grid);
        
        praiseView = (TextView)headerView.findViewById(R.id.cygc_item_praise);
        
        replyCountView = (TextView)headerView.findViewById(R.id.item_reply_count);
        viewCountView = (TextView)headerView.findViewById(R.id.item_views_count);
        shareView = (TextView)headerView.findViewById(R.id.cygc_share);
        
        deleteButton = (Button)headerView.findViewById(R.id.cygc_item_delete);
        
        praiseView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        
        gridImage = (GridView)findViewById(R.id.selected_image_grid);
        
        cameraButton = (ImageButton)findViewById(R.id.cygc_camera);
        albumButton = (ImageButton)findViewById(R.id.cygc_album);
        toggleButton = (ImageButton)findViewById(R.id.toggle_button);
        
        imageLayout = (LinearLayout)findViewById(R.id.image_layout);
        toolLayout = (LinearLayout)findViewById(R.id.content_tool_bar);
        
        replyInput = (EditText)findViewById(R.id.cygc_content);
        replyInput.addTextChangedListener(new ReplyTextWatcher(this));
        sendButton = (Button)findViewById(R.id.cygc_send);
        sendButton.setOnClickListener(new ReplySendClickListener(this));
        replyInput.setOnTouchListener(new InputTouchListener(this));
        
        cameraButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        
        toggleButton.setOnClickListener(this);
        
        gridImage.setOnItemLongClickListener(new ImageLongClickListener(this));
        
        listView = (XListView)findViewById(R.id.cygc_list_view);
        // Pull-to-refresh is off and pull-to-load-more is on; LoadMoreListener handles loading
        // further pages.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setXListViewListener(new LoadMoreListener(this));
        
        
        rightButton = (ImageView)findViewById(R.id.cygc_back);
        rightButton.setOnClickListener(this);
        
        // With a postid the server is asked for the page that holds that post, and replyFlag
        // records that mode. Otherwise the first page is loaded with no user filter.
        if (!TextUtils.isEmpty(postId)) {
            this.replyFlag = 1;
            loadPage(topicId, postId);
        } else { 
            loadPage(topicId, null, firstPage);
        }
    }

    /**
     * Sends postId instead of a page number so the server picks the page. TopicDetailLoadCallback
     * gets postId to find that post in the result.
     */
    private void loadPage(final String topicId, final String postId) {
        String url = BusPlusHelper.bbsUrl + "/client/post/findPageInfo.action?topicId=" + topicId+ "&pageSize=" + this.pageSize+"&postId="+postId;
        if (AppSettings.getInstance().getBoolean("is_login", false)) {
            String loginId = BusPlusHelper.getUserId();
            url = url+"&loginUserId="+loginId;
        }
        HttpTask request = new HttpTask(getActivity(), url);
        request.callback = new TopicDetailLoadCallback(this, postId);
        request.execute();
    }
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    outState.putParcelable("captureUri", captureUri);
	}
	
	@Override
	public void onResume() {
	    
	    // Starts location updates on every resume, before the superclass call.
	    BusPlusHelper.startLocation();
	    
	    super.onResume();
	}

	@Override
	public void onDestroy() {
	    // Also removes itself here, covering a teardown that did not go through finish.
	    SmartBusMainActivity.cygcList.remove(this);
	    super.onDestroy();
	}
}
