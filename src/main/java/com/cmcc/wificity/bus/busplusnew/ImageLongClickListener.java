/*
 * On a long press of a grid image, vibrates for 100 ms, keeps the Vibrator on the activity and
 * asks it to show its popup for the pressed image view and position. Returning false leaves the
 * long press unconsumed.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

final class ImageLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final SmartBusCygcTopicDetailActivity activity;

  ImageLongClickListener(SmartBusCygcTopicDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id)
  {
    this.activity.vibrator = ((Vibrator)this.activity.getActivity().getSystemService("vibrator"));
    this.activity.vibrator.vibrate(100L);
    ImageView imageView = (ImageView)itemView.findViewById(2131624497);
    this.activity.showPopup(imageView, position);
    return false;
  }
}
