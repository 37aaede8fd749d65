/*
 * Adapts a list of local image paths to grid cells, each showing a CygcWebImageView, and uses
 * ImageViewHolder so that a recycled cell skips inflation and lookup.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cmcc.wificity.bus.busplusnew.views.CygcWebImageView;

import java.util.List;

final class ImageGridAdapter extends ArrayAdapter<String>
{
  final SmartBusCygcTopicDetailActivity activity;
  private int width;
  private Context context;
  private LayoutInflater inflater;

  public ImageGridAdapter(SmartBusCygcTopicDetailActivity activity, Context context, List list)
  {
    super(context, 0, list);
    this.activity = activity;
    this.width = activity.gridImage.getWidth();
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    String path = getItem(position);
    ImageViewHolder holder;
    // A recycled convertView already carries the holder set as its tag on first inflation, so only
    // new cells inflate and look up the image view.
    if (convertView == null)
    {
      holder = new ImageViewHolder(this);
      convertView = this.inflater.inflate(2130968699, null);
      holder.imageView = ((CygcWebImageView)convertView.findViewById(2131624497));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ImageViewHolder)convertView.getTag();
    }
    holder.imageView.loadImage("file://" + path, false);
    return convertView;
  }
}
