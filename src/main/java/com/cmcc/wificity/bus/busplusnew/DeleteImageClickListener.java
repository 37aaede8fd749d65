/*
 * Deletes one image from the publish screen's list, closing its popup first and then refreshing
 * the grid.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.View;
import android.widget.PopupWindow;

final class DeleteImageClickListener implements View.OnClickListener {
  final SmartBusCYGCPublishActivity activity;
  private final PopupWindow popup;
  /**
   * Index captured when the popup was built; it must still be in range of imagePaths at tap time.
   */
  private final int position;
  
  DeleteImageClickListener(SmartBusCYGCPublishActivity activity,
      PopupWindow popup, int position) {
    this.activity=activity;
      this.popup = popup;
    this.position = position;
  }
  
  @Override
  public final void onClick(View v) {
    if (popup != null && popup.isShowing()) {
      popup.dismiss();
    }

      activity.imagePaths.remove(position);
      activity.imageAdapter.notifyDataSetChanged();
  }
}
