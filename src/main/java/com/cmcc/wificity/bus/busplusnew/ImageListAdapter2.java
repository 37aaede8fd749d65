/*
 * Adapter that shows the reply screen's local image paths in a grid, loading each file into a
 * CygcWebImageView and reusing rows through ImageViewHolder3 tags.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cmcc.wificity.bus.busplusnew.views.CygcWebImageView;

import java.util.List;

final class ImageListAdapter2 extends ArrayAdapter<String> {
    final SmartBusCYGCListReplyActivity activity;
    
  private int itemWidth;
  private Context context;
    private LayoutInflater inflater;

    public ImageListAdapter2(SmartBusCYGCListReplyActivity activity, Context context, List<String> images) {
    super(context, 0, images);
        this.activity=activity;
    itemWidth = activity.imageGrid.getWidth();
      this.context = context;
      inflater = LayoutInflater.from(context);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
      String url = getItem(position);
      ImageViewHolder3 holder;
      // A row is inflated only when no recycled view is given; recycled rows reuse the holder
      // stored as their tag, so each row must first be created through this branch.
      if (convertView == null) {
        holder = new ImageViewHolder3(ImageListAdapter2.this);
        convertView = inflater.inflate(R.layout.cygc_item_file, null);
        holder.image = (CygcWebImageView) convertView.findViewById(R.id.image);
          convertView.setTag(holder);
      } else {
        holder = (ImageViewHolder3) convertView.getTag();
      }

      holder.image.loadImage("file://" + url, false);

      return convertView;
    }
}
