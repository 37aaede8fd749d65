/*
 * Handles a click on a prize's claim button by opening GetPrizeDetailActivity for the coupon bound
 * when the listener was created. It passes mktId, couponId and a fixed title as intent extras, and
 * starts the activity from the adapter's package-private context.
 */
package com.cmcc.wificity.activity.userinfo.adapter;

import android.content.Intent;
import android.view.View;

import com.cmcc.wificity.activity.bean.CouponBean;
import com.cmcc.wificity.activity.userinfo.GetPrizeDetailActivity;

final class PrizeDetailClickListener implements View.OnClickListener {
	final PrizeListAdapter adapter;
    private final CouponBean couponBean;

    PrizeDetailClickListener(PrizeListAdapter adapter, CouponBean couponBean) {
    	this.adapter = adapter;
        this.couponBean = couponBean;
    }

    @Override
    public final void onClick(View view) {
		Intent intent = new Intent(adapter.context, GetPrizeDetailActivity.class);
		
		// These extra keys have to match the names GetPrizeDetailActivity reads.
		intent.putExtra("mktId", couponBean.mktId);
		intent.putExtra("couponId", couponBean.couponId);
		
		intent.putExtra("title", "领取年终奖");
		
        adapter.context.startActivity(intent);
        
    }
}
