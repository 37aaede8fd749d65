/*
 * Stores the tapped PrizeBean2 for the exchange and tells the adapter which position to highlight.
 * It reads prizes by position, so it relies on the grid showing that same list.
 */
package com.cmcc.wificity.activity.userinfo;

import android.view.View;
import android.widget.AdapterView;

/** Picks the tapped prize and marks it in the grid. */
final class PrizeItemClickListener implements AdapterView.OnItemClickListener {
	final GetPrizeDetailActivity owner;

	PrizeItemClickListener(GetPrizeDetailActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.selectedPrize = owner.prizes.get(position);
		owner.prizeAdapter.setSelected(position);
	}
}
