/*
 * Supplies one row per image URL to an AdapterView, showing each URL in a WebImageView with the
 * display options of the owning CygcTopicListAdapter. getView keeps every inflated row in a map
 * keyed by position and hands the same view back when that position is asked for again, reading
 * its holder from the view tag. The convertView passed in by the list is not used.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cmcc.wificity.bus.R;
import com.cmcc.wificity.bus.core.views.WebImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ImageUrlAdapter extends ArrayAdapter {
    /**
     * The enclosing list adapter; its picOptions field is read on every getView call.
     */
    final CygcTopicListAdapter host;
    private Context context;
    /**
     * Row views keyed by position; entries are never removed, so the map holds one view for each
     * position shown so far.
     */
    private Map<Integer, View> viewCache;
    private List<String> urls;
    private LayoutInflater inflater;

    public ImageUrlAdapter(CygcTopicListAdapter adapter, Context context,
            List data) {
        super(context, 0, data);
        viewCache = new HashMap<Integer, View>();
        host = adapter;
        this.urls = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return urls.size();
    }

    @Override
    public final Object getItem(int position) {
        return getItemUrl(position);
    }

    private String getItemUrl(int position) {
        return urls.get(position);
    }

    @Override 
    public final View getView(int position, View convertView, ViewGroup parent) {
        String url = getItemUrl(position);
        View view = viewCache.get(position);
        ImageViewHolder holder = null;
        if (view == null) {
            holder = new ImageViewHolder(this);
            view = inflater.inflate(R.layout.item_image_layout, null);
            holder.image = (WebImageView) view.findViewById(R.id.image);
            viewCache.put(position, view);
            view.setTag(holder);
        } else {
            holder = (ImageViewHolder)view.getTag();
        }
        // The image is bound again on every call, so a cached view still shows the URL now at its
        // position.
        holder.image.displayImage(url, host.picOptions);
        viewCache.put(position, view);
        return view;
    }
}
