/*
 * Gathers the bus module's shared static state and helpers: server addresses and preference keys,
 * encrypted request parameters, back-press exit handling, mini-app and plugin launching, and
 * location updates. buildParams combines a timestamped, MD5-salted parameter string with
 * encryptDeviceInfo output, and seals both through CryptoUtil. openMiniApp parses a delimited
 * descriptor. It then starts an activity through ProxyActivity or, for plugins, extracts a bundled
 * APK with unzipPlugin and launches it through LauncherLoader. startLocation and stopLocation
 * drive the location client borrowed from SmartBusMainActivity, and LocationReceiver writes each
 * fix into latitude and longitude. All state is static, so every caller shares it.
 */
package com.cmcc.wificity.bus.busplusnew.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.cmcc.wificity.R;
import com.cmcc.wificity.bus.busplusnew.bean.CygcUserInfoBean;
import com.cmcc.wificity.bus.busplusnew.utils.base64.CryptoUtil;
import com.cmcc.wificity.bus.busplusnew.views.LoadingDialog;
import com.cmcc.wificity.bus.core.stat.AppSettings;
import com.cmcc.wificity.bus.core.util.DeviceInfo;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.cmcc.wificity.bus.smartbus.SmartBusMainActivity;
import com.tytx.plugin.ProxyActivity;
import com.cylalix.wicity.core.api.Coreapi;
import com.cylalix.wicity.core.api.LauncherLoader;
import com.cylalix.wicity.core.api.Utility;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class BusPlusHelper {

    /**
     * Single dialog reused by showLoading; dismissLoading clears this reference only after closing
     * a dialog that is showing.
     */
    public static LoadingDialog loadingDialog;
    public static TransitRouteResult transitRouteResult;
    //参数密钥
    private static String cryptoKey = "YOUR_PARAM_KEY";
    public static String tokenKey = "YOUR_TOKEN_KEY";
    //前缀
    private static String packagePrefix = "com.cmcc.wificity";

    public static String smartBusFirstKey = "smartBusFirst";
    public static String smartBusShowGoCygcTipKey = "smartBusShowGoCygcTip";
    //显示找公交tip
    public static String smartBusShowGoBusTipKey = "smartBusShowGoBusTip";
    public static String smartBusShowCygcTipKey = "smartBusShowCygcTip";
    //显示换乘Tip
    public static String smartBusShowTransferTipKey = "smartBusShowTransferTip";
    //显示上车Tip
    public static String smartBusShowGetonTipKey = "smartBusShowGetonTip";
    //显示提示
    public static String smartBusShowTipKey = "smartBusShowTip";
    //用户信息
    public static CygcUserInfoBean cygcUserInfo = null;

    /**
     * indexUrl and the URL aliases below are computed once, when the class loads, from this value,
     * so reassigning baseUrl later does not change them.
     */
    public static String baseUrl = "http://203.0.113.10:1080/";
    public static String indexUrl = baseUrl + "index.php";
    public static String bbsUrl = "http://203.0.113.11:8787/bbs_cms";
    public static String cmsVersion = "170617";
    //列表pagesize 默认20
    public static int pageSize = 20;
    public static boolean flagH = false;
    public static boolean flagI = false;
    public static boolean flagJ = false;
    public static boolean flagK = false;
    //市场应用接口代理
    public static String marketProxyUrl = "http://203.0.113.12:18083/mkt/service/proxy/?t=" + AppSettings.getInstance().getString("usertokenId", "") + "&v=" + AppSettings.getInstance().getString("app_version_code", "");
    public static String appId =  "YOUR_APP_ID";
    //城市code
    public static String cityCode = "109";
    //城市名
    public static String cityName = "重庆市";
    //城市广告地址
    public static String adUrl = "http://203.0.113.11:9001/app_adManage/ad/in!ads.action?accessType=01&appid=" + appId + "&code=";
    //地图
    public static double latitude = 29.606524D;
    /**
     * Default map position; LocationReceiver overwrites both coordinates whenever it gets a fix
     * with non-zero longitude and latitude.
     */
    public static double longitude = 106.519165D;
    /**
     * stopLocation acts only while this is true, and startLocation clears it.
     */
    public static boolean locationRunning = false;
    public static Integer maxCount = 5;
    public static String cygcCountKey = "cygc_count";
    public static String cygcItemRefreshKey = "cygc_item_refresh";
    public static String cygcDeleteTopicKey = "cygc_delete_topic";
    public static String cygcDeleteDiscussKey = "cygc_delete_discuss";
    public static String cygcInsertDiscussKey = "cygc_insert_discuss";
    public static String cygcInsertDiscuss2Key = "cygc_insert_discuss2";
    public static String cygcInsertViewsKey = "cygc_insert_views";
    /**
     * The ACTION_ constants below reuse these key strings as their values, so each action name
     * equals one of these keys.
     */
    public static String cygcReplyCommentKey = "cygc_reply_comment";
    //首页接收的社区广播
    public static String ACTION_PAGE_CHANGE = cygcCountKey, ACTION_REFRESH = cygcItemRefreshKey, ACTION_REMIND = cygcDeleteTopicKey,
            ACTION_GIFT = cygcDeleteDiscussKey, ACTION_LOGIN = cygcInsertDiscussKey, ACTION_UPDATE = cygcInsertDiscuss2Key, ACTION_CLOSE = cygcInsertViewsKey;
    //公交服务地址
    public static String SERVICE_URL = indexUrl, serverUrl = indexUrl, busServerUrl = indexUrl;
    public static String GIFT_URL = marketProxyUrl;
    public static String statEventId = appId;
    public static String remindNoticeKey = "smartBusRemindNotice";
    public static String tipShownKey = "smartBusTipShown";
    public static boolean switchingPage, needRefreshUserCenter, refreshNewTopics, refreshHotTopics, postsChanged, userPostsChanged, userActivityChanged;
    public static Integer defaultType = Integer.valueOf(1);
    private static LocationClient locationClient;
    private static LocationReceiver locationReceiver;
    private static LocationClientOption locationOption;
    /**
     * Set by the first back press; cleared by ExitResetTask after three seconds, by a second press
     * or by resetState.
     */
    public static boolean exitPending;
    //线路图标
    static int[] iconIds = {R.drawable.line_icon_01, R.drawable.line_icon_02, R.drawable.line_icon_03, R.drawable.line_icon_04, R.drawable.line_icon_05, R.drawable.line_icon_06, R.drawable.line_icon_07, R.drawable.line_icon_08, R.drawable.line_icon_09, R.drawable.line_icon_10};
    /**
     * Ten entries, matching the ten line icons above by index.
     */
    static int[] selectedIconIds = {R.drawable.station_icon_01, R.drawable.station_icon_02, R.drawable.station_icon_03, R.drawable.station_icon_04, R.drawable.station_icon_05, R.drawable.station_icon_06, R.drawable.station_icon_07, R.drawable.station_icon_08, R.drawable.station_icon_09, R.drawable.station_icon_10};

    /**
     * 获取当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String currentTime() {
        // A new formatter is made on each call, so no formatter instance is shared between
        // threads; the output uses the device's default time zone.
        return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date());
    }

    /**
     * 初始化用户信息为加密参数
     */
    public static String encryptUserInfo(Context context) {
        String encryptStr = "";

        try {
            // Joins seven fields with '~': user id, device info, model, 'android' plus the OS
            // release, an empty field, the first non-loopback IP and the stored phone. With no
            // user id and no phone, the string starts and ends with '~'.
            String userInfoStr = String.valueOf(AppSettings.getInstance().getString("user_userId", "")) + '~' + DeviceInfo.getDeviceInfo(context) + '~' +  Build.MODEL + "~" + "android" + Build.VERSION.RELEASE + "~" + "" + "~" + getLocalIp() + "~" + AppSettings.getInstance().getString("phone", "");
            encryptStr = CryptoUtil.encrypt(userInfoStr, "YOUR_INFO_KEY");
        } catch (Exception ex) {
            // Any failure while building or encrypting is printed, and the method returns the
            // empty string.
            ex.printStackTrace();
        }

        return encryptStr;
    }

    /**
     * Produces the query tail '&mkeys=<encrypted>&key=<device info>'. The plain text is params (or
     * nothing) plus 'keys=t', the minute stamp yyMMddHHmm, the letter 'm', and characters 4 to 18
     * of an MD5 hex digest over 'gjds', the day stamp yyMMdd and cryptoKey. With params 'a=1' it
     * becomes 'a=1&keys=t' followed by ten digits, 'm' and 15 hex characters. On any exception the
     * method returns an empty string.
     */
    @SuppressLint({"SimpleDateFormat"})
    public static String buildParams(String params,Context context) {
        String encrypt = "";

        try {
            StringBuilder builder = null;
            if(params == null) {
                builder = new StringBuilder("keys=t");
            } else {

                builder = new StringBuilder(params).append("&keys=t");

            }

            // One clock reading feeds both stamps, so the minute and day stamps always describe
            // the same moment, even across midnight.
            long currentTimeMillis = System.currentTimeMillis();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmm");
            String dateFormatOne = dateFormat.format(new Date(currentTimeMillis));
            // substring(4, 19) keeps 15 of the 32 hex characters md5 returns. If md5 returns an
            // empty string, this throws and the method returns an empty string.
            encrypt = "&mkeys="+CryptoUtil.encrypt(builder.append(dateFormatOne+"m").append(md5("gjds"+new SimpleDateFormat("yyMMdd").format(new Date(currentTimeMillis))+cryptoKey).substring(4, 19)).toString(), cryptoKey)+"&key="+encryptDeviceInfo(context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return encrypt;
    }

    /**
     * 解析json
     */
    private static JSONObject parseJson(String _jsonStr)
    {
        // Returns null for null, empty or malformed input, so callers must check before reading
        // keys.
        JSONObject json = null;
        if (!TextUtils.isEmpty(_jsonStr)) {
            try {
                json = new JSONObject(_jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Two-press exit. The first press arms exitPending, shows a hint and schedules ExitResetTask
     * after 3000 ms. A second press inside that window calls SmartBusMainActivity.closeAll and
     * finishes this activity.
     */
    public static void exitOnBackPress(Activity activity) {
        if (exitPending) {
            exitPending = false;
            SmartBusMainActivity.closeAll();
            activity.finish();
        } else {
            // new Handler() binds to the calling thread's looper, so this branch must run on a
            // thread that has one, such as the UI thread.
            exitPending = true;
            Toast.makeText(activity, R.string.exit_hint, Toast.LENGTH_SHORT).show();
            (new Handler()).postDelayed(new ExitResetTask(), 3000L);
        }

    }

    /**
     * params is split on '∮∮' into app id, app key, business name, package, class and an optional
     * sixth JSON field. Fewer than five fields raise an index error, which the catch turns into an
     * error toast.
     */
    public static void openMiniApp(Context context, String params) {
        try {
            Intent intent = new Intent();
            // NEW_TASK lets the intent start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String[] split = params.split("∮∮");
            // Package and class names written with the other prefix are rewritten to this app's
            // prefix before use.
            String packageName = split[3].replace("com.cylalix.wicity.chongqing", "com.cmcc.wificity");
            String className = split[4].replace("com.cylalix.wicity.chongqing", "com.cmcc.wificity");

            // A class name starting with '.' is relative to the package: package 'p' and class
            // '.Main' give 'p.Main'.
            if (className.startsWith(".")) {
                intent.setClassName(context, packageName + className);
            } else {
                intent.setClassName(context, className);
            }

            intent.putExtra("businessname", split[2]);
            intent.putExtra("PAPPID", split[0]);
            intent.putExtra("PAPPKEY", split[1]);

            // Extras are read only when there are exactly six fields; with seven or more, the
            // launch proceeds as if there were five.
            if (split.length == 6) {
                Map extraMap = new HashMap();
                String extraJson = split[5];

                // Backslashes are removed so that escaped quotes become plain quotes before the
                // JSON is parsed.
                if (extraJson.contains("\\")) {
                    extraJson = extraJson.replace("\\", "");
                }

                JSONObject jsonObject = parseJson(extraJson);

                if (jsonObject != null) {
                    Iterator<String> keys = jsonObject.keys();
                    if (keys != null) {
                        while (keys.hasNext()) {
                            String s = keys.next();
                            // Each JSON value goes into the intent as a string extra and is also
                            // kept in extraMap for the plugin check and the launch bundle.
                            intent.putExtra(s, jsonObject.optString(s));
                            extraMap.put(s, jsonObject.optString(s));
                        }
                    }

                }

                // If appisplugin is '1', the app is launched as a plugin through LauncherLoader
                // and the method returns. If it is '14', extra.appid is set to 'app_' plus the app
                // id. '13' and any other value fall through to the plain intent launch.
                if (extraMap.containsKey("appisplugin")) {
                    if ("1".equals(extraMap.get("appisplugin"))) {
                        Context appContext = context.getApplicationContext();
                        Coreapi.init(appContext);
                        String pluginAppId = split[0];
                        String pluginPackage = split[3].replace("com.cylalix.wicity.chongqing", "com.cmcc.wificity");
                        String cmpName = split[4].replace("com.cylalix.wicity.chongqing", "com.cmcc.wificity");

                        if (cmpName.startsWith(".")) {
                            cmpName = pluginPackage + cmpName;
                        }

                        // An installed plugin launches straight away. Otherwise its APK is first
                        // extracted from assets at plugin/app_<id>.apk, and the launch then uses
                        // the application context.
                        if (Utility.isAppInstalled(pluginAppId)) {
                            Bundle bundle1 = new Bundle();
                            String launchClass = cmpName;
                            Iterator iterator = extraMap.keySet().iterator();

                            while (iterator.hasNext()) {
                                String o = (String) iterator.next();
                                bundle1.putString(o, String.valueOf(extraMap.get(o)));
                            }

                            // PAPPID is put after the JSON keys, so it overrides a JSON key of the
                            // same name.
                            bundle1.putString("PAPPID", pluginAppId);
                            LauncherLoader.startLauncherActivity(context, pluginAppId, launchClass, bundle1);
                            return;
                        } else {
                            unzipPlugin(appContext, "plugin/" + "app_" + pluginAppId+".apk", pluginAppId);
                            Bundle bundle1 = new Bundle();
                            String launchClass = cmpName;
                            Iterator iterator = extraMap.keySet().iterator();

                            while (iterator.hasNext()) {
                                String o = (String) iterator.next();
                                bundle1.putString(o, String.valueOf(extraMap.get(o)));
                            }

                            bundle1.putString("PAPPID", pluginAppId);
                            LauncherLoader.startLauncherActivity(appContext, pluginAppId, launchClass, bundle1);
                            return;
                        }
                    } else if ("13".equals(extraMap.get("appisplugin"))) {
                        ;
                    } else if ("14".equals(extraMap.get("appisplugin"))) {
                        intent.putExtra("extra.appid", "app_" + split[0]);
                    }
                }

                ProxyActivity.getRemoteActivity(context).startActivity(intent);
            } else {
                ProxyActivity.getRemoteActivity(context).startActivity(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            CustomToast.makeCustomToast(context, "参数有误，无法进入应用").show();
        }

    }

    /**
     * Extracts the asset archive fileName into <dex directory>/<appid>, one entry at a time. It
     * returns early when that folder would resolve outside the dex directory, for example when
     * appid contains '..'. Read failures are printed, and the finally block closes any stream
     * still open.
     */
    private static void unzipPlugin(Context context, String fileName, String appid) {
        String dexDirectory = Coreapi.getDexDirectory();
        String dexDir = dexDirectory + File.separator + appid;
        File unzipDir = new File(dexDir);
        try {
            if (!isInsideDir(new File(dexDirectory), unzipDir)) {
                return;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return;
        }
        // A missing folder is created. An existing one is passed to File.delete, which removes
        // only an empty directory, so older files can remain; below, each entry's file is replaced
        // one at a time.
        if (!unzipDir.exists()) {
            unzipDir.mkdirs();
        } else {
            unzipDir.delete();
        }

        InputStream is = null;
        ZipInputStream zipIn = null;
        BufferedOutputStream bufferedOut = null;

        try {
            is = context.getAssets().open(fileName);
            zipIn = new ZipInputStream(is);

            for (ZipEntry ze = zipIn.getNextEntry(); ze != null; ze = zipIn.getNextEntry()) {
                String zipfile = dexDir + File.separator + ze.getName();
                File outFile = new File(zipfile);
                // Entries whose names resolve outside unzipDir, such as '../x', are skipped
                // without writing anything.
                if (!isInsideDir(unzipDir, outFile)) {
                    zipIn.closeEntry();
                    continue;
                }
                // Any existing file at the target path is removed before the entry is written.
                if (outFile.exists()) {
                    outFile.delete();
                }

                if (!ze.isDirectory()) {
                    FileOutputStream fout = new FileOutputStream(zipfile);
                    bufferedOut = new BufferedOutputStream(fout, 2048);
                    int count = 0;
                    byte[] buffer = new byte[2048];

                    // Copies the entry in 2048-byte chunks until read returns -1 at the end of the
                    // current entry.
                    while ((count = zipIn.read(buffer, 0, buffer.length)) != -1) {
                        bufferedOut.write(buffer, 0, count);
                    }

                    bufferedOut.flush();
                    bufferedOut.close();
                    // Setting the reference to null keeps the finally block from closing a stream
                    // that is already closed.
                    bufferedOut = null;
                } else {
                    outFile.mkdirs();
                }

                zipIn.closeEntry();
            }

            zipIn.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (bufferedOut != null) {
                    bufferedOut.close();
                }
            } catch (IOException ignored) {
            }
            try {
                // Closing the ZipInputStream also closes the asset stream, so is is closed on its
                // own only when the zip stream was never created.
                if (zipIn != null) {
                    zipIn.close();
                } else if (is != null) {
                    is.close();
                }
            } catch (IOException ignored) {
            }
        }

    }

    /**
     * Compares canonical paths, which resolve '..' and symbolic links. A separator is appended to
     * the base, so '/a/bc' does not count as inside '/a/b'. The base itself counts as inside.
     */
    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.equals(basePath) || filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    /**
     * 正整数判断
     * @param str
     * @return 正则匹配结果
     */
    public static boolean isPositiveInt(String str) {
        // '12' matches; '0', '012', '-3' and '' do not. A null argument makes matcher throw.
        Pattern pattern = Pattern.compile("^[1-9]\\d*$");
        Matcher isNum = pattern.matcher(str);
        return isNum.find();
    }

    /**
     * 获取本地ip
     *
     * @return ip地址
     */
    public static String getLocalIp() {
        // Returns the host address of the first non-loopback address found, which can be IPv6
        // depending on interface order. Returns '' when there is none or listing the interfaces
        // fails.
        try {
            for (final Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                final NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    final InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * 公交加密方式
     */
    private static String encryptDeviceInfo(Context context) {
        // Builds 'Android,<time>,<device info>,<model>,android<release>,<user id>' and encrypts it
        // with the same key as encryptUserInfo; returns '' on failure. The result becomes the
        // &key= value in buildParams.
        String encryptStr = "";

        try {
            StringBuilder builder = new StringBuilder("Android,");
            builder.append(currentTime()).append(",");
            builder.append(DeviceInfo.getDeviceInfo(context)).append(",");
            builder.append(Build.MODEL).append(",");
            builder.append("android").append(Build.VERSION.RELEASE).append(",");
            builder.append(AppSettings.getInstance().getString("user_userId", ""));
            encryptStr = CryptoUtil.encrypt(builder.toString(), "YOUR_INFO_KEY");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return encryptStr;
    }

    /**
     * 转换时间
     */
    public static String toMinutes(String timeStr) {
        // Multiplies the parsed number by 60, truncates it and raises the result to at least 1.
        // '0.25' gives '15', '2.5' gives '150', and '0.01' gives '1' because 0.6 is raised to 1.
        // An unparsable or null input gives '1'.
        double minutes = 0.0D;

        try {
            minutes = Double.parseDouble(timeStr);
        } catch (Exception ignored) {
        }
        String min = String.valueOf((int) (minutes * 60.0D < 1.0D ? 1.0D : minutes * 60.0D));
        return min;
    }

    public static void showLoading(Context context, String msg)
    {
        // The dialog is created once, with the first context, and reused afterwards even when a
        // later call passes a different context.
        if (loadingDialog == null)
            loadingDialog = LoadingDialog.show(context);
        if (!TextUtils.isEmpty(msg))
            loadingDialog.setMessage(msg);
        else
            loadingDialog.setMessage("正在加载");
        loadingDialog.show();
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the string's bytes in the platform default
     * charset, or '' if MD5 is unavailable.
     */
    private static String md5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes());
            StringBuffer sb = new StringBuffer();

            byte[] bytes = md.digest();

            for (int i = 0; i < bytes.length; ++i) {
                int value = bytes[i];

                // Bytes are signed, so -1 becomes 255. Values under 16 get a leading zero, so each
                // byte yields exactly two hex digits: 10 gives '0a'.
                if (value < 0) {
                    value += 256;
                }

                if (value < 16) {
                    sb.append("0");
                }

                sb.append(Integer.toHexString(value));
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * 开启定位
     */
    public static void startLocation() {
        locationRunning = false;
        // The client is taken from SmartBusMainActivity when one exists. Without a client, options
        // are built but nothing is applied or started.
        if (locationClient == null && SmartBusMainActivity.getInstance() != null) {
            locationClient = SmartBusMainActivity.getInstance().mLocationClient;
        }

        if (locationReceiver == null) {
            locationReceiver = LocationReceiver.getInstance();
        }
        // A client that is already running gets fresh options and a one-shot requestLocation; a
        // stopped client is re-registered and started. Both paths set GPS on, bd09ll coordinates,
        // a 1500 ms scan interval, GPS first and no cache.
        if (locationClient == null || locationClient.isStarted()) {
            locationOption = new LocationClientOption();
            locationOption.setOpenGps(true);
            locationOption.setCoorType("bd09ll");
            locationOption.setServiceName("com.baidu.location.service_v2.9");
            locationOption.setPoiExtraInfo(false);
            locationOption.setScanSpan(1500);
            locationOption.setPriority(LocationClientOption.GpsFirst);
            locationOption.setPoiNumber(10);
            locationOption.disableCache(true);
            if (locationClient != null) {
                locationClient.setLocOption(locationOption);
                locationClient.requestLocation();
            }
        } else {
            // Unregistering first keeps the single shared receiver from being registered twice.
            locationClient.unRegisterLocationListener(locationReceiver);
            locationClient.registerLocationListener(locationReceiver);

            locationOption = new LocationClientOption();
            locationOption.setOpenGps(true);
            locationOption.setCoorType("bd09ll");
            locationOption.setServiceName("com.baidu.location.service_v2.9");
            locationOption.setPoiExtraInfo(false);
            locationOption.setScanSpan(1500);
            locationOption.setPriority(LocationClientOption.GpsFirst);
            locationOption.setPoiNumber(10);
            locationOption.disableCache(true);
            locationClient.setLocOption(locationOption);

            locationClient.start();
        }
    }

    public static void startRefresh() {
        startLocation();
    }

    public static void stopRefresh() {
        stopLocation();
    }

    /**
     * Cancels a pending exit, so the next back press shows the hint again.
     */
    public static void resetState() {
        exitPending = false;
    }

    /**
     * Stops the client only while it is running. It then drops the cached reference, so the next
     * startLocation fetches the client again from SmartBusMainActivity.
     */
    public static void stopLocation()
    {
        if (locationRunning)
        {
            if (locationReceiver == null) {
                locationReceiver = LocationReceiver.getInstance();
            }
            if (locationClient == null && SmartBusMainActivity.getInstance() != null) {
                locationClient = SmartBusMainActivity.getInstance().mLocationClient;
            }
            if (locationClient != null && locationClient.isStarted()) {
                locationClient.unRegisterLocationListener(locationReceiver);
                locationClient.stop();
            }
            locationClient = null;
        }
    }

    /**
     * 获取当前用户ID
     */
    public static String getUserId() {
        // Returns '' when no user is stored; the same key feeds encryptUserInfo and
        // encryptDeviceInfo.
        return AppSettings.getInstance().getString("user_userId", "");
    }

    /**
     * 获取用户token
     */
    public static String getUserToken() {
        // Same preference key that marketProxyUrl reads when the class loads.
        return AppSettings.getInstance().getString("usertokenId", "");
    }

    public static void dismissLoading() {
        // A dialog that is not showing keeps its reference and is reused by the next showLoading.
        if ((loadingDialog != null) && (loadingDialog.isShowing())) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
