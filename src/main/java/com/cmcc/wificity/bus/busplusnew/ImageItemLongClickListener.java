/*
 * Long-press on a publish-screen image vibrates the device for 100 ms and opens the activity's
 * popup anchored to that item's image view.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

final class ImageItemLongClickListener implements AdapterView.OnItemLongClickListener {
  final SmartBusCYGCPublishActivity activity;
  
  ImageItemLongClickListener(SmartBusCYGCPublishActivity activity) {
    this.activity=activity;
  }
  
  @Override
  public final boolean onItemLongClick(AdapterView<?> parent, View view,
      int position, long id) {
    // The vibrator is fetched from the system service on each press and stored on the activity.
    activity.vibrator = (Vibrator) activity.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
      activity.vibrator.vibrate(100);
      ImageView imageView = (ImageView) view.findViewById(R.id.image);

      SmartBusCYGCPublishActivity.showImagePopup(activity, imageView, position);
      // Returning false reports the long press as not consumed to the AdapterView.
      return false;
  }
}
