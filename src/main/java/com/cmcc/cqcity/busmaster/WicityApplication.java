/*
 * Runs as the app's Application object. onCreate stores it in sInstance, opens the private
 * preferences file "wicity" that backs getValue and saveValue, and sets up the message database,
 * logging, the image loader and ShareSDK. It also keeps a list of activities so they can all be
 * finished together. sInstance and preferences stay null until onCreate has run.
 */
package com.cmcc.cqcity.busmaster;

import android.app.Activity;
import android.content.SharedPreferences;

import cn.sharesdk.framework.ShareSDK;

import com.cmcc.wificity.BaseWicityApplication;
import com.cmcc.wificity.db.MessageDbManager;
import com.cmcc.wificity.login.loginbean.WicityerUserInfo;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.cylalix.wicity.core.Log;

import java.util.LinkedList;
import java.util.List;

public class WicityApplication extends BaseWicityApplication {
    public static WicityApplication sInstance;
    /**
     * Filled by addActivity with no duplicate check. clearActivityList finishes every entry and
     * then empties the list, while exit finishes them but keeps the entries.
     */
    private List<Activity> activityList = new LinkedList();
    private SharedPreferences preferences;
    private WicityerUserInfo userInfo;

    public WicityApplication(Activity activity) {
        super(activity);
    }

    public WicityApplication() {
    }

    public static WicityApplication getWicityInstance() {
        return sInstance;
    }

    public static BaseWicityApplication getInstance() {
        return getWicityInstance();
    }

    @Override
    public void addActivity(Activity activity) {
        this.activityList.add(activity);
    }

    @Override
    public void clearActivityList() {
        for (Activity activity : this.activityList) {
            activity.finish();
        }
        this.activityList.clear();
    }

    public void exit() {
        for (Activity activity : this.activityList) {
            activity.finish();
        }
    }

    @Override
    public List<Activity> getActivityList() {
        // Hands out the list itself, so callers that add or remove items change this object's
        // list.
        return this.activityList;
    }

    public WicityerUserInfo getUserInfo() {
        return this.userInfo;
    }

    public String getValue(String key) {
        // A key that was never saved yields the empty string rather than null.
        return this.preferences.getString(key, "");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        preferences = getSharedPreferences("wicity", MODE_PRIVATE);
        MessageDbManager.init(this);
        Log.init(this, false);
        // LIFO makes the most recently queued image load run first, and the MD5 name generator
        // names disc cache files by a hash of the image URI.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).threadPriority(3).denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build());
        ShareSDK.initSDK(this);
    }

    public boolean saveValue(String key, String value) {
        // commit writes synchronously and returns whether the write succeeded.
        return this.preferences.edit().putString(key, value).commit();
    }

    public void setUserInfo(WicityerUserInfo wicityerUserInfo) {
        this.userInfo = wicityerUserInfo;
    }
}
