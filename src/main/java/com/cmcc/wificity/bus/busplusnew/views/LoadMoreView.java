/*
 * A tappable footer that switches between an idle prompt, a loading state with a spinner and an
 * error prompt; callers move it between states with showLoading, showError and reset.
 */
package com.cmcc.wificity.bus.busplusnew.views;

import com.cmcc.cqcity.busmaster.R;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 分页加载更多
 */
public final class LoadMoreView extends LinearLayout {
	private LinearLayout container;
	private ProgressBar progressBar;
	private TextView messageView;

	public LoadMoreView(Context context) {
		super(context);
		inflate(context, R.layout.load_more, this);
		container = (LinearLayout) findViewById(R.id.container);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		messageView = (TextView) findViewById(R.id.message);
		resetState();
	}

	/**
	 * Idle state: clickable with the spinner hidden; the constructor also calls this, so a new
	 * view starts idle.
	 */
	private void resetState() {
		setClickable(true);
		progressBar.setVisibility(GONE);
		messageView.setText("查看之前的楼层");
	}

	public void showLoading() {
		// Not clickable while loading, so taps do not fire a click until the state changes.
		setClickable(false);
		progressBar.setVisibility(VISIBLE);
		messageView.setText("正在加载...");
	}

	public void showError() {
		setClickable(true);
		progressBar.setVisibility(GONE);
		messageView.setText("加载失败,点击重新加载");
	}

	public void reset() {
		resetState();
	}
	
	/**
	 * 设置隐藏与显示
	 * @param ViewState 为0，隐藏；为1，显示
	 */
	public void setViewState(int ViewState){
		// Only 0 and 1 are acted on; any other value leaves the inner container as it is.
		if(ViewState == 0){
			container.setVisibility(View.GONE);
		}else if(ViewState == 1){
			container.setVisibility(View.VISIBLE);
		}
	}
}
