package com.cmcc.wificity;

import android.app.Activity;
import android.app.Application;

import com.cmcc.cqcity.busmaster.WicityApplication;

import java.util.ArrayList;
import java.util.List;

/** The application's shared state: the running application, the screens of the login, sign-up and payment flows, and fixed ids. */
public abstract class BaseWicityApplication extends Application {
	public static final String CITY_ID = "500000";
	public static final String CHANNEL_ID = "109";
	public static String isDetailZf = "0";
	public static boolean isFinishLogin;
	public static final List<Activity> login_activityList = new ArrayList<Activity>();
	public static final List<Activity> zf_activityList = new ArrayList<Activity>();
	public final List<Activity> signupActivityList = new ArrayList<Activity>();
	public final List<Activity> EmailsignupActivityList = new ArrayList<Activity>();

	public BaseWicityApplication() {
	}

	public BaseWicityApplication(Activity activity) {
		attachBaseContext(activity);
	}

	public static WicityApplication getAppInstance() {
		return WicityApplication.sInstance;
	}

	public static WicityApplication getApplicationInstance() {
		return WicityApplication.sInstance;
	}

	/** Called after a login; nothing in the app reads a table it could fill, so it fills none. */
	public static void initHashtable() {
	}

	public abstract void addActivity(Activity activity);

	public abstract void clearActivityList();

	public abstract List<Activity> getActivityList();
}
