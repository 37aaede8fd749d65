package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cmcc.wificity.bus.busplusnew.views.CygcWebImageView;

import java.util.List;

/**
 * 发帖：图片列表适配器
 */
final class PublishImageAdapter extends ArrayAdapter<String> {

  private LayoutInflater inflater;
  final SmartBusCYGCPublishActivity activity;

  public PublishImageAdapter(SmartBusCYGCPublishActivity activity, Context context, List objects) {
      // Resource id 0 is never used, because getView below does its own inflation.
      super(context, 0, objects);
      inflater = LayoutInflater.from(context);
      this.activity = activity;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
      String path = getItem(position);
      if (null == convertView) {
          convertView = inflater.inflate(R.layout.smartbus_item_publish_image, null);
      }
      CygcWebImageView imageView = (CygcWebImageView) convertView.findViewById(R.id.image_view);
      imageView.loadImage("file://" + path, false);
      return convertView;
  }
}
