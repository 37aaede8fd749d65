package com.cmcc.wificity.bus.busplusnew.adapter;

import android.content.Intent;
import android.view.View;

import com.cmcc.wificity.bus.busplusnew.bean.AdBean;
import com.cmcc.wificity.bus.busplusnew.data.ContentLoader;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.tytx.plugin.ProxyActivity;

/**
 * Click listener for an ad: reports the click, then opens the target given by the
 * client rule or, failing that, the ad URL in the browser activity.
 */
final class AdClickListener implements View.OnClickListener {

    private final AdBean ad;

    // outer class
    final AdPagerAdapter host;

    /**
     * The host supplies the context used both for the click report and for navigation.
     */
    AdClickListener(AdPagerAdapter host, AdBean ad) {
        this.host = host;
        this.ad = ad;
    }

    /**
     * The click report and the navigation are independent: navigation runs even if url_log is
     * missing. A client rule takes precedence over url. If neither is usable, the click only
     * reports.
     */
    @Override
    public final void onClick(View v) {
        // record ad click
        if (null != ad.getUrl_log() && !"".equals(ad.getUrl_log())
                && !"null".equalsIgnoreCase(ad.getUrl_log())) {
            // The suffix starts with '&', so url_log is expected to already carry a query string.
            ContentLoader loader = new ContentLoader(host.context, ad.getUrl_log() + "&analysis="
                    + BusPlusHelper.encryptUserInfo(host.context));
            loader.callback = new AdClickCallback(this);
            loader.load();
        }

        // judge advertisement type
        if (null != ad.getClient_rule() && !"".equals(ad.getClient_rule())
                && !"null".equalsIgnoreCase(ad.getClient_rule())) {
            // open the target described by the client rule
            BusPlusHelper.openMiniApp(host.context, ad.getClient_rule());
        } else {
            // otherwise open the ad URL, if there is one, in the browser activity
            Intent intent = new Intent();
            // This flag lets the intent start from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (null != ad.getUrl() && !"".equals(ad.getUrl()) && !"null".equalsIgnoreCase(ad.getUrl())) {
                String url = ad.getUrl();

                // The activity is named by a string, so renaming it is not caught at compile time.
                intent.setClassName(host.context, "com.cmcc.wificity.activity.BrowserWapActivity");
                intent.putExtra("StartWidgetUUID", url + "&analysis="
                        + BusPlusHelper.encryptUserInfo(host.context));
                intent.putExtra("TITLE", ad.getName());

                ProxyActivity.getRemoteActivity(host.context).startActivity(intent);
            }
        }
    }
}
