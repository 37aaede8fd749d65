/*
 * Hosts an in-app WebView browser that loads a start URL and title from the launching intent, with
 * back, forward and refresh buttons, a title-bar share button and a popup menu. Pages can receive
 * user and device data as a JSON string through a JavaScript call, and the page's file chooser is
 * served by gallery, camera and crop activities whose results pass through onActivityResult back
 * to the stored ValueCallback. When the start URL contains the web chat tag, the activity works as
 * a chat session: it reads a session id from the URL, runs page-specific JavaScript before
 * navigating back, and starts a SessionCloseThread on destroy. Back navigation stores a
 * pendingAction that runs at once unless a handler page matched.
 */
package com.cmcc.wificity.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.plus.core.utils.ClientInfoCountUtil;
import com.cmcc.wificity.plus.core.utils.DebugTools;
import com.cmcc.wificity.plus.core.utils.PhoneUtils;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.TitleView;
import com.cmcc.wificity.views.menu.PopupAction;
import com.cmcc.wificity.views.menu.PopupDialogFactory;
import com.cylalix.wicity.core.Device;
import com.cylalix.wicity.core.StorageUtil;
import com.cylalix.wicity.core.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("JavascriptInterface") public class BrowserWapActivity extends Activity implements View.OnClickListener, DownloadListener
{
	/**
	 * Request code for the chooser started by selectImage; onActivityResult also handles codes 1
	 * (gallery), 2 (camera), 3 (crop) and 5 (user info).
	 */
	public final static int FILECHOOSER_RESULTCODE = 5432;
	/**
	 * Set to the camera output file before code 2 is launched, and replaced by the picked image
	 * URI on a code 1 result; either way it becomes the input to the crop step.
	 */
	private Uri cameraImageUri;
	/**
	 * Output file of the crop step, created in startPhotoZoom and delivered to the chooser
	 * callback when code 3 returns.
	 */
	private Uri cropImageUri;

	public final static String IP_WEB_CHAT = "http://203.0.113.10:7091";
	/**
	 * Found in startUrl, it marks a chat session (isWebchat); found in the current URL, it marks
	 * the chat home page.
	 */
	public final static String WEB_CHAT_TAG = "/webchat/advisory?";
	
    /**
     * Code 5 pushes user info into the page whatever the result code; every other code finishes
     * the pending file chooser request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    	if(requestCode==5){
    		JSONObject json = new JSONObject();
    		try {
				json.put("userId", PreferenceUtils.getInstance().getSettingStr(
						"user_userId", ""));
	    		json.put("tokenId", PreferenceUtils.getInstance().getSettingStr(
							"usertokenId", ""));
					} catch (JSONException e) {
	    		}
    			// The string from buildUserInfoJson is passed inside single quotes as the argument
    			// to the page's getLoginUserInfo function.
    			webView.loadUrl("javascript:getLoginUserInfo('" + buildUserInfoJson() + "')");
    	}else{
	        // With no pending chooser callback there is nothing to answer, so non-5 results are
	        // dropped.
	        if(filePathCallback==null)
	        {
	            return;
	        }
	        // A cancelled or failed activity still answers the callback with null, which releases
	        // the page's chooser; clearing the field ensures it is answered only once.
	        if(resultCode != RESULT_OK) {
	            filePathCallback.onReceiveValue(null);
	            filePathCallback = null;
	        }else{
	        	switch (requestCode) {
	        	//相册获取
				case 1:
					// The picked image is not delivered directly; it goes through the crop step,
					// and a missing URI ends the chooser with null.
					cameraImageUri = intent == null ? null : intent.getData();
					if (intent == null || intent.getData() == null) {
						filePathCallback.onReceiveValue(null);
						filePathCallback = null;
					} else {
						startPhotoZoom(intent.getData());
					}
					break;
					//拍照获取
				case 2:
					// The camera wrote to the file chosen in captureImageFromCamera, so the result
					// intent is not read here.
					startPhotoZoom(cameraImageUri);
					break;
					//裁剪
				case 3:
					// The crop activity wrote its output to cropImageUri, so that file is what the
					// page receives.
					deliverFileResult(cropImageUri);
					break;
				case FILECHOOSER_RESULTCODE:
					// resultCode is already RESULT_OK in this branch, so only a null intent yields
					// null.
					Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
					deliverFileResult(result);
					break;
				}
	        }
    	}
      
    }
    
    private void deliverFileResult(Uri result) {
    	if (filePathCallback != null) {
    		if (result != null) {
    			if (result.toString().startsWith("file")) {
    				filePathCallback.onReceiveValue(result);
    				filePathCallback = null;
    			} else if (result.toString().startsWith("content")) {
    				// 从相册获取的uri转换为file
    				try {
    					// The decoded bitmap is discarded; the call throws FileNotFoundException
    					// or IOException when the content cannot be opened, which skips the path
    					// lookup.
    					MediaStore.Images.Media.getBitmap(getContentResolver(), result);
    					Cursor cursor = managedQuery(result, new String[] { "_data" }, null, null, null);
    					// A null cursor gives index -1, so path stays null and the fallback below
    					// answers null.
    					int column_index = cursor == null ? -1 : cursor.getColumnIndexOrThrow("_data");
    					String path = column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
    					if (!StringUtil.isNullOrWhitespaces(path)) {
    						Uri fileUri = Uri.fromFile(new File(path));
    						filePathCallback.onReceiveValue(fileUri);
    						filePathCallback = null;
    					}
    				} catch (FileNotFoundException e) {
    					e.printStackTrace();
    				} catch (IOException e) {
    					e.printStackTrace();
    				}
    				// Fallback for a missing or blank path or a read failure: the page still gets
    				// null so its chooser does not stay open.
    				if (filePathCallback != null) {
    					filePathCallback.onReceiveValue(null);
    					filePathCallback = null;
    				}
    			}
    		} else {
    			filePathCallback.onReceiveValue(null);
    			filePathCallback = null;
    		}
    	}
    }

    WebView webView;
    /**
     * Set by parseSessionId from the chat URL; onDestroy uses it to decide whether to close the
     * session.
     */
    String jsSessionId;
    ProgressBar progressBar;
    private String title;
    String startUrl;
    private LinearLayout bottomBar;
    
    /**
     * Pending file chooser answer for the page, set outside this class and cleared each time a
     * value is delivered.
     */
    ValueCallback<Uri> filePathCallback;

    Context context;

    ImageButton backButton;
    ImageButton forwardButton;
    ImageButton refreshButton;
    private TitleView titleView;

    /**
     * Back action built by onClick or onKeyDown; it runs at once only when isInIMPage found no
     * handler page.
     */
    Runnable pendingAction;
    /**
     * Set to true by goBackOrFinish and cleared by resetPending.
     */
    boolean pendingReset = false;

    boolean flag = false;

    /**
     * Entries for the popup dialog, added in onCreate in display order.
     */
    List<PopupAction> menuItems = new ArrayList<PopupAction>();

    /**
     * From the isCanKeyBack extra; when true, the back key skips web history and uses the default
     * activity handling.
     */
    private boolean canKeyBack = false;

    private String platform = "android";

    /**
     * Maps URL substrings to javascript: URLs; in a chat session isInIMPage loads the script for
     * the first key found in the current URL. HashMap iteration order is unspecified, so when
     * several keys match, which one wins is not fixed.
     */
    private static final Map<String, String> jsHandlers = new HashMap<String, String>();

    /**
     * 特殊页面的js定义
     */
    static
    {
        jsHandlers.put("onlineExchanges.jsp", "javascript:checkBack('back')");
        jsHandlers.put("online?", "javascript:closeSession()");
        jsHandlers.put("dispatch-error.jsp", "javascript:closeSession()");
    }

    /**
     * Font sizes applied to the WebView in updateWebViewSettings.
     */
    private static int minFontSize = 8;

    private static int minLogicalFontSize = 8;

    private static int defaultFontSize = 16;

    private static int defaultFixedFontSize = 13;
    
    /**
     * Both clients receive this activity, so their callbacks can reach its fields and methods.
     */
    BrowserChromeClient chromeClient = new BrowserChromeClient(this);

    BrowserWapWebViewClient webViewClient = new BrowserWapWebViewClient(this);

    /**
     * Performs a GET with 6-second connect and read timeouts, reads the whole body in 1 KB chunks
     * and decodes it as UTF-8. Any exception, including the IOException HttpURLConnection throws
     * for error status codes, is printed and gives null.
     */
    static String fetchUrlContent(String uri)
    {
        InputStream in = null;

        try
        {
            URL url = new URL(uri);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            conn.setConnectTimeout(6000);

            conn.setReadTimeout(6000);

            in = conn.getInputStream();

            byte[] temp = new byte[1024];
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            while (true)
            {
                int count = in.read(temp);
                if (count != -1)
                {
                    data.write(temp, 0, count);
                }
                else
                {
                    break;
                }
            }

            in.close();

            conn.disconnect();

            return data.toString("UTF-8");
        }
        catch (Exception e)
        {
            e.printStackTrace();

            return null;
        }
        finally
        {
            // Closes the stream on the failure path too; a second close after success is harmless.
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Returns an empty string when the package lookup fails.
     */
    private static String getVersionName(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return "";
	}

    // 从网页地址中取出jssessionID
    void parseSessionId(String url)
    {
        // Only chat home URLs are parsed. For ...advisory?a=1&JSSESSIONID=abc the id becomes abc:
        // the name match ignores case and the first match wins. jssessionID= with no value splits
        // into one part and is skipped, and x=y=z style values keep only the part up to the second
        // equals sign.
        if (url != null && isWebchatHome(url))
        {
            String[] parts = url.split("[?]");
            if (parts != null && parts.length > 1)
            {
                String[] params = parts[1].split("&");
                if (params != null && params.length > 0)
                {
                    for (String param : params)
                    {
                        String[] pair = param.split("=");
                        if (pair != null && pair.length > 1 && "jssessionID".equalsIgnoreCase(pair[0]))
                        {
                            jsSessionId = pair[1];
                            return;
                        }
                    }
                }
            }
        }
    }

    void resetPending(boolean reset)
    {
        pendingReset = false;
    }

    void showPopupMenu()
    {
        PopupDialogFactory.createDialog(context, menuItems, R.style.CustomDialogNew);
    }

    // 关闭所有相关页面
    void finishAll()
    {
        // Finishes every activity in the application's list, then this one, which onCreate also
        // added to that list.
        for (Activity activity : WicityApplication.zf_activityList)
        {
            activity.finish();
        }
        finish();
    }

    /**
     * In a chat session the home page, or a null current URL, closes the activity; any other page
     * steps back one entry in the WebView history.
     */
    void goBackOrFinish()
    {
        pendingReset = true;
        if (isWebchatHome())
        {
            finish();
        }
        else
        {
            webView.goBack();
        }
    }

	/**
	 * 用户信息并转换为json数据
	 */
	final String buildUserInfoJson() {
    	// JSON errors are swallowed, so a partly filled object can be returned; the device id and
    	// screen size come from PhoneUtils through context cast to Activity.
    	JSONObject json = new JSONObject();
		try {
			json.put("userId", PreferenceUtils.getInstance().getSettingStr("user_userId", ""));
    		json.put("token", PreferenceUtils.getInstance().getSettingStr("usertokenId", ""));
    		json.put("ucode", PhoneUtils.getDeviceId(context));
    		json.put("phone", PreferenceUtils.getInstance().getSettingStr("phone", ""));
			json.put("cltPhone", PreferenceUtils.getInstance().getSettingStr("sim_phone", ""));
			json.put("cltVer", getVersionName(context));
			int screenWidth = PhoneUtils.getDisplayScreenResolution((Activity) context)[0];
			int screenHeight = PhoneUtils.getDisplayScreenResolution((Activity) context)[1];
			// Written as width*height, e.g. 1080*1920.
			json.put("screen", screenWidth + "*" + screenHeight);
			json.put("phoneVer", android.os.Build.MODEL);
			// The release string is prefixed with android unless it already contains ANDROID in
			// any case, e.g. 4.4 becomes android4.4.
			json.put("sysVer",
				android.os.Build.VERSION.RELEASE.toUpperCase()
									.indexOf("ANDROID") != -1 ? android.os.Build.VERSION.RELEASE
									: "android" + android.os.Build.VERSION.RELEASE);
			// A null IMSI is sent as an empty string so the key is always present.
			json.put("imsi", PhoneUtils.getPhoneInfo(context).imsi == null ? "" : PhoneUtils.getPhoneInfo(context).imsi);
			json.put("netType", ClientInfoCountUtil.getNetWorkType(context));
		} catch (JSONException e) {
		}
		return json.toString();
    }

    // 打开图库
    protected final void pickImageFromGallery()
    {
        Intent intent = new Intent(Intent.ACTION_PICK, null);

        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        // Request code 1: the picked image goes on to the crop step in onActivityResult.
        startActivityForResult(intent, 1);
    }

    // 拍摄照片
    protected final void captureImageFromCamera()
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The timestamped file name keeps each capture apart; the URI is stored before launch
        // because the code 2 result reads it.
        cameraImageUri =Uri.fromFile(new File(getTempFireDir(),
   			    "tmp_voteJoin_" + String.valueOf(System.currentTimeMillis()) + ".png"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT,cameraImageUri);

        // Without a camera app the exception is only printed and nothing is started, so a pending
        // chooser callback is not answered here.
        try
        {
            intent.putExtra("return-data", true);

            startActivityForResult(intent, 2);

        }
        catch (ActivityNotFoundException e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Creates wicity/images under external storage on first use; both temp image files are written
     * there.
     */
    public File getTempFireDir() {
		File path = StorageUtil.getExternalStorageDirectory();
		File dir = new File(path, "wicity/images");

		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

    public boolean isInIMPage()
    {
        return isInIMPage(webView.getUrl(), true);
    }

    /**
     * Returns true only in a chat session whose URL contains a jsHandlers key; with executeJs true
     * the matching script is loaded into the page. Callers skip their pending action when it
     * returns true.
     */
    public boolean isInIMPage(String url, boolean executeJs)
    {
    	boolean flag = false;

        if (url != null)
        {
            boolean isWebchat = isWebchat();

            for (String key : jsHandlers.keySet())
            {
            	if (isWebchat && url.contains(key)) {
                    flag = true;

                    if (executeJs) {
                        webView.loadUrl(jsHandlers.get(key));
                    }
                    break;
                }
            }
        }

        return flag;
    }
    
    public boolean isWebchat()
    {
        return startUrl != null && startUrl.contains(WEB_CHAT_TAG);
    }

    public boolean isWebchatHome()
    {
        return isWebchatHome(webView.getUrl());
    }

    /**
     * In a chat session a null URL counts as the home page; outside one this is always false.
     */
    public boolean isWebchatHome(String url)
    {
        return isWebchat() && (url == null || url.contains(WEB_CHAT_TAG));
    }
   
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.button_back:
			        // With history, the back task runs at once unless a handler page matched; with
			        // none, the button is disabled.
			        if (webView.canGoBack())
			        {
			            pendingAction = new BrowserWapUpdateTask(this);
		            	
		                if (!isInIMPage())
		                {
		                    pendingAction.run();
		                }
			            
			        }
			        else
			        {
			            backButton.setEnabled(false);
			        }
                break;
            
            case R.id.button_forward:
                // Disables the button once there is no forward history.
                if (webView.canGoForward())
                {
                    webView.goForward();
                }
                else
                {
                    forwardButton.setEnabled(false);
                }
                break;
                
            case R.id.button_refresh:
                webView.reload();
                break;
        }
    }

    @Override
    @SuppressLint("NewApi") @SuppressWarnings("deprecation") protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        WicityApplication.getApplicationInstance().addActivity(BrowserWapActivity.this);
        
        setContentView(R.layout.activity_browser);

        context = this;

        // Order sets the menu layout: a title entry, then local picture, camera and cancel
        // handlers.
        menuItems.add(new PopupAction(R.string.picture_menu_title, R.layout.browser_wap_activity_layout));
        menuItems.add(new BrowserBackButton(this, R.string.picture_menu_local, R.layout.wap_dialog_click_handler_layout));
        menuItems.add(new WapDialogClickHandler(this, R.string.picture_menu_camera, R.layout.wap_dialog_click_handler_layout));
        menuItems.add(new FileChooserCancelHandler(this, R.string.picture_menu_cancel,
        		R.layout.file_chooser_cancel_handler_layout));
        
        titleView = (TitleView) findViewById(R.id.title_view);

        backButton = (ImageButton) findViewById(R.id.button_back);
        forwardButton = (ImageButton) findViewById(R.id.button_forward);
        refreshButton = (ImageButton) findViewById(R.id.button_refresh);
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Settings are applied before the clients are attached and the start URL is loaded.
        updateWebViewSettings();

        webView.setWebChromeClient(chromeClient);
        webView.setDownloadListener(this);
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setSupportMultipleWindows(true);
        // setDisplayZoomControls exists only from API 11, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 11) {
            webView.getSettings().setDisplayZoomControls(false);
        }
        // Network images are blocked only when the image-loading preference is off; it defaults to
        // true, so images load.
        webView.getSettings().setBlockNetworkImage(!(PreferenceUtils.getInstance().getSettingBool(getString(R.string.imagesLoad), true)));

        Intent i = getIntent();
        Bundle extras = i.getExtras();
        if (extras != null)
        {
            // The page to open comes from the StartWidgetUUID extra and the title from TITLE.
            startUrl = extras.getString("StartWidgetUUID");
            title = extras.getString("TITLE");
            
    		canKeyBack = extras.getBoolean("isCanKeyBack",
    				false);
            
            DebugTools.showLogE("title:(" + title + ")++++browserurl:(" + startUrl+ ")");
    		
    		titleView.setTilte(title);
            webView.loadUrl(startUrl);
        }
        
        // 判断是否展示底部按钮栏
    	bottomBar.setVisibility(View.VISIBLE);
        // The bottom bar stays visible only when the start URL contains the literal text
        // isdakai=ture; otherwise it is removed from the layout.
        if (startUrl.contains("isdakai=ture")) {
        	bottomBar.setVisibility(View.VISIBLE);
		} else {
			bottomBar.setVisibility(View.GONE);
		}

        // Both nav buttons start disabled.
        backButton.setEnabled(false);
        forwardButton.setEnabled(false);

        if (isWebchat())
        {
            // In chat pages the window resizes for the soft keyboard so the input field stays
            // visible.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // The session is closed only when an id was parsed and the current page is the chat home.
        if (jsSessionId != null && isWebchatHome())
        {
            new SessionCloseThread(this).start();
        }

        // Cleanup is posted 500 ms later through the WebView's own queue.
        webView.postDelayed(new WebViewCleanupRunnable(this), 500);

        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
    	// Downloads are handed to an external app via ACTION_VIEW; without one, the exception is
    	// only printed.
    	Intent intent = new Intent(Intent.ACTION_VIEW);
    	intent.setData(Uri.parse(url));
    	try {
    	startActivity(intent);
    	} catch (ActivityNotFoundException e) {
    	e.printStackTrace();
    	}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only when web history exists and canKeyBack is false is the key consumed: the retry
            // task runs at once unless a handler page matched. Otherwise the default handling
            // applies.
            if (!canKeyBack&&webView.canGoBack()) {
                pendingAction = new BrowserWapRetryTask(this);
                
                if (!isInIMPage()) {
                    pendingAction.run();
                }
               
                return true;
            }
        }
        
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // The share button's background and listener are set again on each onStart.
        ImageButton share_btn = (ImageButton) titleView.findViewById(R.id.share_btn);
        share_btn.setBackgroundResource(R.drawable.share_btn_bg);
        
        share_btn.setOnClickListener(new BrowserWapClickListener(this));
    }
    
    /**
	 * 选择图像
	 */
	public void selectImage() {
		Intent getImageByCamera = new Intent(Intent.ACTION_GET_CONTENT);
		// 指定只获取图片
		getImageByCamera.addCategory(Intent.CATEGORY_OPENABLE);
		getImageByCamera.setType("image/*");
		getImageByCamera.putExtra("return-data", true);
	
		// Request code FILECHOOSER_RESULTCODE: the chosen content is delivered directly through
		// deliverFileResult, without cropping.
		startActivityForResult(Intent.createChooser(getImageByCamera, "选择图片"), FILECHOOSER_RESULTCODE);
	}
   
	public void startPhotoZoom(Uri uri) {
		// Requests a square crop (aspect 3:3) scaled to 300 by 300 pixels, written to a new
		// timestamped temp file; the code 3 result delivers that file.
		final Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 3);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		cropImageUri = Uri.fromFile(new File(getTempFireDir(),
				"tmp_voteJoin_cap_" + String.valueOf(System.currentTimeMillis()) + ".png"));
		intent.putExtra(MediaStore.EXTRA_OUTPUT,cropImageUri );
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

    public void updateWebViewSettings()
    {
        WebSettings settings = webView.getSettings();

        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);// 缓存模式
        settings.setDefaultFontSize(defaultFontSize);// 设置默认的字体的大小缺省:16
        settings.setDefaultFixedFontSize(defaultFixedFontSize);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLightTouchEnabled(true);// 激活使用触屏的方式来操作WebView
        settings.setMinimumFontSize(minFontSize);// 设置可以支持的最小的字体的大小缺省:8
        settings.setMinimumLogicalFontSize(minLogicalFontSize);// 设置可以支持的最小的字体的逻辑字体的大小缺省:8
        /**
         * 是否使用WideViewPort,如果设置为true则使用HTML WebView
         * viewport的meta标签，否则总是使用全屏宽度的布局；
         * 注意任何情况下只要网页内容宽度大于WebView控件的宽度，当然也取决于网页自身设置，都会出现水平滚动条. 当此参数为true
         * 并且网页提供了ViewPort标签的时候使用wide viewport.
         */
        settings.setUseWideViewPort(true);
        // 支持文件流
        settings.setAllowFileAccess(true);
        // 根据浏览器新创建的一个窗口是否需要获得焦点。
        settings.setNeedInitialFocus(false);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);// 开启localStorage 支持

        // The reflected method and ON_DEMAND value are cached in instance fields. If lookup fails,
        // the method stays null and lookup is retried on the next call; errors from invoke are
        // swallowed.
        if (Device.isFroyoOrHigher() && "ON_DEMAND" != null)
        {
            // 通过反射将插件状态设为ON_DEMAND
            if (setPluginStateMethod == null) {
                try
                {
                    Class<?> ps = Class.forName("android.webkit.WebSettings$PluginState");
 
                    Field e = ps.getField("ON_DEMAND");
                    e.setAccessible(true);
                    pluginStateValue = e.get(null);

                    setPluginStateMethod = WebSettings.class.getDeclaredMethod("setPluginState", ps);
                    setPluginStateMethod.setAccessible(true);
                }
                catch (Exception e)
                {
                	e.printStackTrace();
                }
            }

            try
            {
                if (pluginStateValue != null)
                {
                	setPluginStateMethod.invoke(settings, pluginStateValue);//ON_DEMAND
                }
            }
            catch (Exception e)
            {
               
            }
        }

        // 启用地理定位
        String dbPath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        // The geolocation database goes in the app's private database directory, which getDir
        // creates if it is absent.
        settings.setGeolocationEnabled(true);
        // 设置定位的数据库路径
        settings.setGeolocationDatabasePath(dbPath);
    }

    /**
     * Cached reflection results for setPluginState, filled by the first successful
     * updateWebViewSettings call.
     */
    private Method setPluginStateMethod;
    private Object pluginStateValue;

	
}
