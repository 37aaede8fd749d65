/*
 * Shows a web page inside the smart bus screens, with back, forward, refresh and close buttons, a
 * progress bar and an error layout. initViews must run first: it takes the activity as context,
 * registers WebBackReceiver for the back broadcast, configures the WebView and loads homeUrl;
 * onDestroy unregisters the receiver. When homeUrl is the advisory chat page, a back request first
 * checks the current URL against urlActions. If it matches, a JavaScript call runs instead and the
 * back step stays stored in pendingBackAction. SmartBusChromeClient, WebBackReceiver and the
 * go-back runnables read its package-visible fields directly.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.cqcity.busmaster.R;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cmcc.wificity.plus.core.utils.ClientInfoCountUtil;
import com.cmcc.wificity.plus.core.utils.PhoneUtils;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.views.menu.PopupAction;
import com.tytx.plugin.ProxyActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SmartBusWebFragment extends SmartBusFragment implements View.OnClickListener, DownloadListener
{
	/**
	 * Font sizes handed to WebSettings in initViews; static, so every instance uses the same
	 * values.
	 */
	private static int minFontSize = 8;
	private static int minLogicalFontSize = 8;
	private static int defaultFontSize = 16;
	// The default fixed font size.
	private static int fixedFontSize = 13;
	ProgressBar progressBar;
	WebView webView;
	private LinearLayout errorLayout;
	ImageButton backButton;
	ImageButton forwardButton;
	ImageButton refreshButton;
	/**
	 * Filled by parseSessionId; null until an advisory URL carrying a jssessionID parameter is
	 * seen.
	 */
	String sessionId;
	Context context;
	private ImageView closeButton;
	private String platform = "android"; // 手机平台
	/**
	 * Start page loaded by initViews; the console-error recovery reloads it and the back receiver
	 * compares the current URL against it.
	 */
	String homeUrl = "http://wap.citybus.example";
	private String title = "发现"; // 标题
	boolean urlLoaded = false;
	private List<PopupAction> menuItems = new ArrayList<PopupAction>();
	private boolean ready = false;
	SmartBusChromeClient chromeClient = new SmartBusChromeClient(this);
	BusWebViewClient webViewClient = new BusWebViewClient(this);
	private WebBackReceiver backReceiver;
	/**
	 * Set to true by the go-back runnables just before they navigate; clearBackPressed resets it.
	 */
	boolean backPressed = false;
	private View rootView;

	/**
	 * Back step saved by the back button or the back broadcast; it runs at once only when the
	 * current URL has no special action.
	 */
	Runnable pendingBackAction;

	/**
	 * URL substring mapped to the JavaScript URL loaded for that page; if a URL contains several
	 * keys, HashMap iteration order picks the one used.
	 */
	private static final Map<String, String> urlActions;
	
	static
	{
		urlActions = new HashMap<String, String>();
		urlActions.put("onlineExchanges.jsp", "javascript:checkBack('back')");
		urlActions.put("online?", "javascript:closeSession()");
		urlActions.put("dispatch-error.jsp", "javascript:closeSession()");
	}
	
	/**
	 * Builds a JSON string of stored account values, device id, app and OS version, screen size,
	 * IMSI and network type, with empty strings for missing settings. If a put throws
	 * JSONException, the fields added so far are still returned. context must be an Activity, so
	 * initViews must have run.
	 */
	final String getUserInfoJson()
	{
		JSONObject userInfo = new JSONObject();

		try
		{
			userInfo.put("userId", PreferenceUtils.getInstance().getSettingStr("user_userId", ""));// userId
			userInfo.put("token", PreferenceUtils.getInstance().getSettingStr("usertokenId", ""));// token
			userInfo.put("ucode", PhoneUtils.getDeviceId(this.context));// 手机识别码
			userInfo.put("phone", PreferenceUtils.getInstance().getSettingStr("phone", ""));// 操作者本人手机号
			userInfo.put("cltPhone", PreferenceUtils.getInstance().getSettingStr("sim_phone", ""));// sim卡手机号
			userInfo.put("cltVer", SmartBusWebFragment.getAppVersionName(context));// 本地版本号
			// 读取手机屏发送窗口的宽
			int w = PhoneUtils.getDisplayScreenResolution(((Activity) context))[0];
			// 读取手机屏发送窗口的高
			int h = PhoneUtils.getDisplayScreenResolution(((Activity) context))[1];
			// Width and height joined by an asterisk, e.g. 1080*1920.
			userInfo.put("screen", w + "*" + h);
			userInfo.put("phoneVer", android.os.Build.MODEL);// 手机型号
			// 手机版本号
			String sysVersion = android.os.Build.VERSION.RELEASE;
			// A release such as 4.4.2 becomes android4.4.2; one that already contains android in
			// any case is kept as is.
			if(sysVersion.toUpperCase().indexOf("ANDROID") == -1){
				sysVersion = "android" + android.os.Build.VERSION.RELEASE;
			}
			userInfo.put("sysVer", sysVersion);
			// A null IMSI is sent as an empty string.
			userInfo.put("imsi", PhoneUtils.getPhoneInfo(context).imsi == null ? "" : PhoneUtils.getPhoneInfo(context).imsi);// IMSI号码
			userInfo.put("netType", ClientInfoCountUtil.getNetWorkType(context));// 网络类型
		}
		catch (JSONException e) { }

		return userInfo.toString();
	}
	
	/**
	 * Returns the installed versionName, or an empty string if the package is not found.
	 */
	private static String getAppVersionName(Context context)
	{
		try
		{
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return pi.versionName;
		}
		catch (PackageManager.NameNotFoundException e) { }
		return "";
	}

	// Picks the jssessionID query parameter out of an advisory page URL.
	final void parseSessionId(String url)
	{
		// Does nothing unless the home is the advisory page and the URL contains the advisory
		// path.
		if (url != null && isAdvisoryUrl(url))
		{
			// For a query a=1&jssessionID=abc the parameters are a=1 and jssessionID=abc, so
			// sessionId becomes abc; the key ignores case and the first match wins.
			String[] parts = url.split("[?]");
			if (parts != null && parts.length > 1)
			{
				String[] params = parts[1].split("&");
				if (params != null && params.length > 0)
				{
					for (String param : params)
					{
						// A parameter with an empty value, such as jssessionID=, splits into one
						// part and is skipped; for x=a=b only a is taken.
						String[] pair = param.split("=");
						if (pair != null && pair.length > 1 && "jssessionID".equalsIgnoreCase(pair[0]))
						{
							sessionId = pair[1];
							return;
						}
					}
				}
			}
		}
	}

	final void clearBackPressed(boolean pressed)
	{
		backPressed = false;
	}
	
	/**
	 * Reads the whole response body as UTF-8, with 6 second connect and read timeouts. It returns
	 * null on any exception, such as a malformed URL or a failing getInputStream. The finally
	 * block closes whatever was opened, so a failure midway still releases the connection.
	 */
	static String downloadText(String urlString)
	{
		String result = null;
		InputStream inputStream = null;
		HttpURLConnection urlConnection = null;
		
		try
		{
			URL url = new URL(urlString);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setConnectTimeout(6 * 1000);
			urlConnection.setReadTimeout(6 * 1000);
			inputStream = urlConnection.getInputStream();
			
			byte[] buffer = new byte[1024];
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			// Copies in 1 KB chunks until read returns -1 at end of stream.
			for(int len = -1; (len = inputStream.read(buffer)) != -1; ) { outputStream.write(buffer, 0, len); }
			inputStream.close();
			urlConnection.disconnect();
			
			result = outputStream.toString("UTF-8");
		}
		catch (Exception e) { e.printStackTrace(); }
		finally
		{
			if (inputStream != null)
			{
				try { inputStream.close(); }
				catch (IOException e) { e.printStackTrace(); }
			}
			if (urlConnection != null)
			{
				urlConnection.disconnect();
			}
		}
		return result;
	}
	
	/**
	 * False whenever the home is not the advisory page; otherwise a null URL counts as advisory
	 * and any other URL must contain the advisory path.
	 */
	public final boolean isAdvisoryUrl(String url)
	{
		return isAdvisoryPage() && (url == null || url.contains("/webchat/advisory?"));
	}
	
	/**
	 * Reports whether the URL contains any urlActions key while the home is the advisory page.
	 * With doAction true it also loads the mapped JavaScript URL for the first matching key only.
	 * A null URL or a non-advisory home returns false.
	 */
	public final boolean handleSpecialUrl(String url, boolean doAction)
	{
		boolean handled = false;
		if (url != null)
		{
			for (String key : urlActions.keySet())
			{
				if (isAdvisoryPage() && url.contains(key))
				{
					if (doAction)
					{
						webView.loadUrl(urlActions.get(key));
					}
					handled = true;
					break;
				}
			}
		}
		return handled;
	}
    

	@Override
	public final View onCreateView(LayoutInflater inflater)
	{
		// Inflated without a parent; the root is kept so initViews can look up its child views.
		rootView = inflater.inflate(R.layout.smart_bus_web_fragment, null);
		return rootView;
	}

	@Override
	public final void updateFromIntent(Intent intent)
	{
	}

	@Override
	public final void initViews(Bundle savedInstanceState)
	{
		super.initViews(savedInstanceState);
		// The hosting activity; getUserInfoJson and the soft-input change below cast it to
		// Activity.
		context = getActivity();
		backReceiver = new WebBackReceiver(this);
		// Paired with the unregisterReceiver call in onDestroy.
		context.registerReceiver(backReceiver, new IntentFilter(NewSmartBusMainActivity.WEBVIEW_BACK_ACTION));
		((TextView) rootView.findViewById(R.id.title_textview)).setText(title);
		closeButton = (ImageView) rootView.findViewById(R.id.web_home);
		rootView.findViewById(R.id.option_back_img).setVisibility(View.GONE);
		closeButton.setOnClickListener(this);
		rootView.findViewById(R.id.option_home_img).setVisibility(View.GONE);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		webView = (WebView) rootView.findViewById(R.id.webView);
		errorLayout = (LinearLayout) rootView.findViewById(R.id.errorPage);
		backButton = (ImageButton) rootView.findViewById(R.id.goBack);
		forwardButton = (ImageButton) rootView.findViewById(R.id.goForward);
		refreshButton = (ImageButton) rootView.findViewById(R.id.refresh);
		
		backButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);

		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		WebSettings settings = webView.getSettings();
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setDefaultFontSize(defaultFontSize);
		settings.setDefaultFixedFontSize(fixedFontSize);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setJavaScriptEnabled(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setLightTouchEnabled(true);
		settings.setMinimumFontSize(minFontSize);
		settings.setMinimumLogicalFontSize(minLogicalFontSize);
		settings.setUseWideViewPort(true);
		settings.setAllowFileAccess(true);
		settings.setNeedInitialFocus(false);
		settings.setSupportMultipleWindows(true);
		settings.setDomStorageEnabled(true); // HTML5支持
		String dbPath = context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		settings.setGeolocationEnabled(true);
		settings.setGeolocationDatabasePath(dbPath);
		
		webView.setWebChromeClient(chromeClient);
		webView.setDownloadListener(this);
		webView.setWebViewClient(webViewClient);
		webView.getSettings().setSupportMultipleWindows(true);
		// setDisplayZoomControls exists only from Honeycomb on, so older devices keep the zoom
		// buttons.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
		{
			//隐藏webview缩放按钮  
			webView.getSettings().setDisplayZoomControls(false); 
		}
		
		// The free browsing preference defaults to true, which lets images load; false blocks
		// network images.
		boolean bl = PreferenceUtils.getInstance().getSettingBool(getResources().getString(R.string.free_browsing_key), true);
		webView.getSettings().setBlockNetworkImage(!bl);

		// 开始访问的URL地址
		webView.loadUrl(homeUrl);
		errorLayout.setVisibility(View.GONE);
		
		backButton.setEnabled(false);
		forwardButton.setEnabled(false);

		// ADJUST_RESIZE shrinks the layout when the soft keyboard opens instead of covering it.
		if(isAdvisoryPage())
		{
			((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}
	}

	@Override
	public final void updateData(Object data)
	{
		if(!isLoaded())
		{
		}
	}
	
	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		getActivity().unregisterReceiver(backReceiver);
	}
	
	/**
	 * Decided by homeUrl alone, not by the page the WebView currently shows.
	 */
	public final boolean isAdvisoryPage()
	{
		return homeUrl != null && homeUrl.contains("/webchat/advisory?");
	}
	
	/**
	 * Runs the special-page JavaScript for whatever page is shown now and reports whether it did.
	 */
	public final boolean handleCurrentUrl()
	{
		return handleSpecialUrl(webView.getUrl(), true);
	}
	
	@Override
	public final void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.goBack:
				// With history, the go-back step is saved and run at once only if the current page
				// has no special action; without history the button is disabled.
				if (webView.canGoBack())
				{
					pendingBackAction = new WebGoBackRunnable(this);
					if (!handleCurrentUrl())
					{
						pendingBackAction.run();
					}
				}
				else
				{
					backButton.setEnabled(false);
				}
				break;
			case R.id.goForward:
				if (webView.canGoForward())
				{
					webView.goForward();
				}
				else
				{
					forwardButton.setEnabled(false);
				}
				break;
			case R.id.refresh:
				webView.reload();
				break;
			case R.id.web_home:
				// Close is passed as button 0 to the remote activity when it implements
				// FragmentButtonListener; otherwise the tap does nothing.
				if (ProxyActivity.getRemoteActivity(context) instanceof FragmentButtonListener)
					{((FragmentButtonListener)ProxyActivity.getRemoteActivity(context)).onFragmentBtnClick(0);}
				break;

			default:
				break;
		}
	}

	/**
	 * Hands the download URL (the first argument) to any activity that can view it; if none exists
	 * the exception is printed and nothing else happens.
	 */
	@Override
	public final void onDownloadStart(String arg0, String arg1, String arg2,
			String arg3, long arg4)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(arg0));
		try
		{
			startActivity(intent);
		} catch (ActivityNotFoundException e)
		{
			e.printStackTrace();
		}
	}

}
