/*
 * Click handler that either rejects adding another image or opens the publish screen's image
 * source dialog.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.View;

import com.cmcc.wificity.bus.core.views.CustomToast;

final class AddImageClickListener implements View.OnClickListener {
  final SmartBusCYGCPublishActivity activity;
  
  AddImageClickListener(SmartBusCYGCPublishActivity activity) {
    this.activity=activity;
  }
  
  @Override
  public final void onClick(View v) {
      // The limit is checked by exact equality with 5, so the dialog opens for any other count.
      if (activity.imagePaths.size() == 5) {
          CustomToast.makeText(activity.getActivity(), "最多只能上传5张图片").show();
      } else { SmartBusCYGCPublishActivity.showImageSourceDialog(activity); }
  }
}
