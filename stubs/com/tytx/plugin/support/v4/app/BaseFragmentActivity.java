// Stand-in for the plug-in host's com.tytx.plugin.support.v4.app.BaseFragmentActivity: a support-v4 FragmentActivity.
package com.tytx.plugin.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/** A FragmentActivity that applies the style id in the starting intent's "FLAG_APPLY_STYLE" extra. */
public class BaseFragmentActivity extends FragmentActivity {
	private k fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		int style = getIntent() == null ? 0 : getIntent().getIntExtra("FLAG_APPLY_STYLE", 0);
		if (style != 0)
			setTheme(style);
		super.onCreate(savedInstanceState);
	}

	public Activity getActivity() {
		return this;
	}

	@Override
	public k getSupportFragmentManager() {
		if (fragmentManager == null)
			fragmentManager = new k(super.getSupportFragmentManager());
		return fragmentManager;
	}
}
