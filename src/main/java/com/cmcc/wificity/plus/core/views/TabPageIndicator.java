/*
 * setTitle rebuilds the row, and each tab keeps its index. A tab click marks that tab selected
 * through setCurrentItem and then hands it to the listener. Selection shows only through the
 * selected state, which switches the text colour. Calling setCurrentItem directly does not notify
 * the listener.
 */
package com.cmcc.wificity.plus.core.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of equal tabs; a click selects a tab and reports it unless the indicator is disabled. */
public class TabPageIndicator extends LinearLayout {

	public interface OnTabChangeListener {
		void tabChange(TabView tab);
	}

	/**
	 * Carries its position so the listener knows which tab was clicked.
	 */
	public static class TabView extends TextView {
		private final int index;

		TabView(Context context, int index) {
			super(context);
			this.index = index;
		}

		public int getIndex() {
			return index;
		}
	}

	private OnTabChangeListener listener;
	private boolean tabsEnabled = true;
	private final OnClickListener tabClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// While disabled, a click changes nothing and the listener isn't called.
			if (!tabsEnabled) {
				return;
			}
			TabView tab = (TabView) v;
			setCurrentItem(tab.getIndex());
			if (listener != null) {
				listener.tabChange(tab);
			}
		}
	};

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitle(String[] titles) {
		removeAllViews();
		// Selected tabs are blue and others black; the first matching state set wins, so the
		// selected one must come first.
		ColorStateList colors = new ColorStateList(new int[][] { { android.R.attr.state_selected }, {} },
				new int[] { 0xff1e88e5, Color.BLACK });
		for (int i = 0; i < titles.length; i++) {
			TabView tab = new TabView(getContext(), i);
			tab.setText(titles[i]);
			tab.setGravity(Gravity.CENTER);
			tab.setTextColor(colors);
			tab.setPadding(0, 20, 0, 20);
			tab.setOnClickListener(tabClick);
			// Width 0 with weight 1 gives every tab an equal share of the row.
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// The first tab is selected after each rebuild.
		setCurrentItem(0);
	}

	public void setOnTabChangeListener(OnTabChangeListener listener) {
		this.listener = listener;
	}

	public void setCurrentItem(int index) {
		for (int i = 0; i < getChildCount(); i++) {
			// An index out of range leaves no tab selected.
			getChildAt(i).setSelected(i == index);
		}
	}

	public void setTabPageIndicatorEnable(boolean enable) {
		tabsEnabled = enable;
	}
}
