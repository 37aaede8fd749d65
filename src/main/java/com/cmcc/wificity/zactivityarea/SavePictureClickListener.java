/*
 * Click handler that uploads the bitmap held by the picture activity, whichever view was clicked.
 */
package com.cmcc.wificity.zactivityarea;

import android.view.View;

final class SavePictureClickListener implements android.view.View.OnClickListener {
    final AAJoinSavePictureActivity activity;

    SavePictureClickListener(AAJoinSavePictureActivity aajoinsavepictureactivity) {
        activity = aajoinsavepictureactivity;
    }

    @Override
    public final void onClick(View view) {
        // The bitmap is read when the click happens, not when the listener is created.
        AAJoinSavePictureActivity.uploadPicture(activity, activity.bitmap);
    }
}
