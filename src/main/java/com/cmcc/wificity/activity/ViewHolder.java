/*
 * Holds a saved-account row's views. UserLoginAdapter fills the three fields after inflating the
 * row and stores the holder as the row's tag.
 */
package com.cmcc.wificity.activity;

import android.widget.TextView;

import com.cmcc.wificity.views.WebImageViewTwo;

final class ViewHolder {
    final WicityValidationLoginActivity activity;
    TextView deleteView;
    WebImageViewTwo iconView;
    TextView nameView;

    ViewHolder(WicityValidationLoginActivity wicityValidationLoginActivity) {
        this.activity = wicityValidationLoginActivity;
    }
}
