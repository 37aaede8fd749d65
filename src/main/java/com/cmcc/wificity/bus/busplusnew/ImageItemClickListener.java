/*
 * Opens SmartBusCygcShowImgActivity for a tapped comment image, passing the full URL list, the
 * tapped index and the topic id, after first raising the activity's view counter by one.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class ImageItemClickListener
  implements AdapterView.OnItemClickListener
{
  final CommentAdapter adapter;
  private final ArrayList urls;

  ImageItemClickListener(CommentAdapter adapter, ArrayList urls)
  {
    this.adapter = adapter;
    this.urls = urls;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    SmartBusCygcTopicDetailActivity detailActivity = this.adapter.activity;
    // The counter exists only as text: "12" is parsed, incremented and written back as "13", so
    // the view must hold a plain integer or parseInt throws.
    detailActivity.viewCountView.setText(1 + Integer.parseInt(detailActivity.viewCountView.getText().toString()) + "");
    Intent intent = new Intent(this.adapter.activity.getActivity(), SmartBusCygcShowImgActivity.class);
    intent.putExtra("FLAG_APPLY_STYLE", 2131492886);
    intent.putStringArrayListExtra("urls", this.urls);
    intent.putExtra("positon", position);
    intent.putExtra("topicid", this.adapter.activity.topicId);
    this.adapter.activity.startActivity(intent);
  }
}
