package com.cmcc.cqcity.busmaster;

import android.app.Activity;

/** Base of the home screens ("my" and the activity area). */
public class HomeBaseActivity extends Activity {
}
