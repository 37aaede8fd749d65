/*
 * Holds the child views of one token row so a recycled row can be rebound without new lookups.
 */
package com.cmcc.wificity.activity.userinfo.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.cmcc.wificity.plus.core.views.WebImageView;

final class TokenViewHolder
    {
        TextView tokenName;
        TextView gainTime;
        Button introButton;
        WebImageView tokenImage;

        TokenViewHolder()
        {
        }
    }
