/*
 * Renders the lottery history list, each PrizeHistoryBean as a row with the prize image, draw time
 * text and prize name. Each call looks for a view for the position in viewCache; when none is
 * found it inflates item_userinfo_prizehistory and tags it with a PrizeHistoryHolder. Every call
 * then rebinds the text and starts the image load, so the row reflects the current bean.
 */
package com.cmcc.wificity.activity.userinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.userinfo.bean.PrizeHistoryBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 抽奖记录
 */
public final class PrizeHistoryAdapter extends ArrayAdapter<PrizeHistoryBean> {
    WeakHashMap<Integer, View> viewCache = new WeakHashMap<Integer, View>();
    private LayoutInflater inflater;
    /**
     * The caller supplies these options, and they are used unchanged for every row's image load.
     */
    DisplayImageOptions displayOptions;
    
    public PrizeHistoryAdapter(Context context, List<PrizeHistoryBean> list, DisplayImageOptions displayOptions) {
        super(context, 0, list);
        
        inflater = LayoutInflater.from(context);
        this.displayOptions = displayOptions;

    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PrizeHistoryBean item = this.getItem(position);
        // convertView is not consulted. The only reuse path is this lookup by position.
        View view = viewCache.get(position);
        PrizeHistoryHolder holder;
        if (view != null) {
            // A view found here must carry a PrizeHistoryHolder tag, or the cast fails.
            holder = (PrizeHistoryHolder) view.getTag();
        } else { // create a new view
            view = inflater.inflate(R.layout.item_userinfo_prizehistory, null);
            holder = new PrizeHistoryHolder();
            holder.image = (ImageView) view.findViewById(R.id.userinfo_prizehistory_image);
            holder.timeView = (TextView) view.findViewById(R.id.userinfo_prize_item_time);
            holder.nameView = (TextView) view.findViewById(R.id.userinfo_prize_item_name);
            view.setTag(holder);
        }
        String ltyDt = item.getLtyDt();
    	// String.valueOf turns a null date into the text "null" instead of throwing. For example,
    	// a date "x" becomes "x 抽中 ".
    	String format = new StringBuilder(String.valueOf(ltyDt)).append(" 抽中 ").toString();
		holder.timeView.setText(format);
        holder.nameView.setText(item.getPrizeName());
        // ImageLoader.getInstance() is the shared singleton. displayImage loads asynchronously
        // into the holder's ImageView.
        ImageLoader.getInstance().displayImage(item.getPrizeUrl(), holder.image, displayOptions);
        return view;
    }
}
