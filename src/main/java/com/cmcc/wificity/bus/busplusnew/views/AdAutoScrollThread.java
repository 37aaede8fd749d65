package com.cmcc.wificity.bus.busplusnew.views;

import com.cmcc.wificity.bus.busplusnew.bean.AdBean;
import com.cmcc.wificity.bus.busplusnew.utils.AdSlotIds;

/**
 * 广告轮的自动滚动线程
 * 
 */
final class AdAutoScrollThread extends Thread {
	final BusAdView adView;

	private AdAutoScrollThread(BusAdView busAdView) {
		this.adView = busAdView;
	}

	AdAutoScrollThread(BusAdView busAdView, byte ignored) {
		this(busAdView);
	}

	@Override
	public final void run() {
		while (true) {
			int i = 0;
			int j = 0;
			int k = adView.pagerList.size();
			int temp = AdSlotIds.LIST_LIMIT;
			try {
				if (k > 2) {
					// The delay, in seconds, comes from the adList entry shown on the current
					// page (page p shows entry p-1, modulo k-2); LIST_LIMIT applies with two or fewer pages.
					j = (this.adView.advertView.getCurrentItem() + k - 3) % (k - 2);
					i = j;
					if ((j >= 0) && (j < this.adView.adList.size()))
					{
						AdBean ad = this.adView.adList.get(j);
						temp = ad.getInterval();
					}
				}

				Thread.sleep(temp * 1000);
				if (k > 2) {
					i = this.adView.advertView.getCurrentItem();
					// Cycles pages 1..k-2, skipping wrap copies; e.g. k=5: 1→2, 2→3, 3→1.
					i = i % (k - 2) + 1;
				}

			} catch (InterruptedException e) {
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}

			this.adView.handler.sendEmptyMessage(i);
		}
	}
}
