/*
 * Handles the two-item image source menu for a post. Item 0 opens the album picker with request
 * code 0, limited so the post holds five images in total. Item 1 starts the camera with request
 * code 1 and has it write to a new Uri kept in cameraUri. Any other index does nothing.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.cmcc.wificity.bus.busplusnew.album.AlbumActivity;
import com.cmcc.wificity.bus.busplusnew.album.ImageUtils2;

/**
 * 发帖：图片选择菜单事件处理
 */
final class PublishPickerListener implements DialogInterface.OnClickListener {

  final SmartBusCYGCPublishActivity activity;

  PublishPickerListener(SmartBusCYGCPublishActivity activity) {
      this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {

      if (which == 0) {
          Intent picture = new Intent(activity.getActivity(), AlbumActivity.class);
          // The limit is the space left out of five; with 2 images already chosen, the album may
          // return 3.
          picture.putExtra("limit", 5 - activity.imagePaths.size());
          activity.startActivityForResult(picture, 0);
      } else if (which == 1) {
          Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

          // The Uri is kept on the activity so the result for request code 1 can find the file the
          // camera wrote.
          activity.cameraUri = ImageUtils2.createImageUri();

          // If no Uri could be created, the camera is not started and the menu choice has no
          // effect.
          if (activity.cameraUri != null) {
              intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri);
              activity.startActivityForResult(intent, 1);
          }
      }

  }

}
