/*
 * Click handler that starts the avatar upload by passing the activity's current bitmap to
 * uploadAvatar; the bitmap is read at click time, not when the listener is built.
 */
package com.cmcc.wificity.activity.userinfo;

import android.view.View;

final class SavePictureClickListener implements android.view.View.OnClickListener {

    final UserInfoSavePictureActivity activity;

    SavePictureClickListener(UserInfoSavePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.uploadAvatar(activity.bitmap);
    }
}
