package com.cmcc.wificity.activity.userinfo.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Caches a rule row's child views so recycled rows skip repeated lookups.
 */
final class RuleViewHolder
    {

        Button actionButton;
        TextView descView;
        TextView titleView;


        RuleViewHolder()
        {
        }
    }
