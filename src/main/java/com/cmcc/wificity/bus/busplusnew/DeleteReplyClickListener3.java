/*
 * Deletes one attached image from the reply screen, closing its popup and refreshing the reply
 * grid.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.View;
import android.widget.PopupWindow;

final class DeleteReplyClickListener3 implements View.OnClickListener {
  final SmartBusCYGCListReplyActivity activity;
  private final PopupWindow popup;
  private final int position;
  
  DeleteReplyClickListener3(SmartBusCYGCListReplyActivity activity,
      PopupWindow popup, int position) {
      this.activity = activity;
      this.popup = popup;
    this.position = position;
  }
  
  @Override
  public final void onClick(View v) {
    if (popup != null && popup.isShowing()) {
      popup.dismiss();
    }
      activity.imagePaths.remove(position);
      activity.replyImageAdapter.notifyDataSetChanged();
      // With the last image gone the preview strip is hidden, so an empty grid is not left
      // showing.
      if (activity.imagePaths.size() == 0) {
          activity.imagePreviewLayout.setVisibility(View.GONE);
      }
  }
}
