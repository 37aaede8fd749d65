// Stand-in for the plug-in host's com.tytx.plugin.support.v4.app.Fragment: a support-v4 Fragment.
package com.tytx.plugin.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A support-v4 Fragment whose plain, page-style and short-named hooks run from the support-v4 lifecycle. */
public class Fragment extends android.support.v4.app.Fragment {
	public View T;
	public k mChildFragmentManager;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mChildFragmentManager = new k(getFragmentManager());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		T = onCreateView(inflater);
		return T;
	}

	public View onCreateView(LayoutInflater inflater) {
		return a(inflater);
	}

	public View a(LayoutInflater inflater) {
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		a(savedInstanceState);
		initViews(savedInstanceState);
		onPageCreate(savedInstanceState);
	}

	public void a(Bundle savedInstanceState) {
	}

	public void initViews(Bundle savedInstanceState) {
	}

	public void onPageCreate(Bundle savedInstanceState) {
	}

	@Override
	public void onResume() {
		super.onResume();
		a();
		onPageResume();
	}

	public void a() {
	}

	public void onPageResume() {
	}

	@Override
	public void onPause() {
		super.onPause();
		b();
	}

	public void b() {
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		a(isVisibleToUser);
	}

	public void a(boolean isVisibleToUser) {
	}

	public void onRefresh(Object data) {
	}

	public void onBroadcast(Intent intent) {
	}

	public final Activity f() {
		return getActivity();
	}

	public Activity getHostActivity() {
		return getActivity();
	}

	public Resources getHostResources() {
		return getActivity().getResources();
	}

	public void startHostActivity(Intent intent) {
		getActivity().startActivity(intent);
	}

	public void startPage(Intent intent) {
		startActivity(intent);
	}

	public void startPageForResult(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}

	public boolean isAttached() {
		return getActivity() != null;
	}

	public boolean isShowing() {
		return isAdded() && getUserVisibleHint();
	}

	public boolean isPageVisible() {
		return isShowing();
	}

	public boolean isLoaded() {
		return T != null;
	}

	public boolean shouldLoad() {
		return isAdded() && T != null;
	}
}
