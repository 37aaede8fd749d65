/*
 * Long-press on an image in the reply screen's grid vibrates for 100 ms and opens the reply
 * activity's popup anchored to that item's image view.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

final class ReplyItemLongClickListener implements AdapterView.OnItemLongClickListener {
  final SmartBusCYGCListReplyActivity activity;
  
  ReplyItemLongClickListener(SmartBusCYGCListReplyActivity activity) {
    this.activity=activity;
  }
  
  @Override
  public final boolean onItemLongClick(AdapterView<?> parent, View view,
      int position, long id) {
    // A fresh Vibrator handle is fetched from the system service on every press and kept on the
    // activity.
    activity.vibrator = (Vibrator) activity.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
      activity.vibrator.vibrate(100);
      ImageView imageView = (ImageView) view.findViewById(R.id.image);
      SmartBusCYGCListReplyActivity.showImagePopup(activity, imageView, position);
      return false;
  }
}
