/*
 * Handles a click on the sale screen's buy link. It splits activity.buyInfo, loads the second part
 * as an activity class, adds an optional third part as an extra, and starts the intent only if
 * isIntentAvailable accepts it.
 */
package com.cmcc.wificity.zactivityarea;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cylalix.wicity.core.StringUtil;

final class SaleLinkClickListener implements android.view.View.OnClickListener {
    final AASaleActivity activity;

    SaleLinkClickListener(AASaleActivity aasaleactivity) {
        activity = aasaleactivity;
    }

    @Override
    public final void onClick(View view) {
        // A null or empty buyInfo makes the click do nothing.
        if (!StringUtil.isNullOrEmpty(activity.buyInfo)) {
            // Second part names the activity class to open, the optional third part is the buy link.
            String as[] = activity.buyInfo.split("\u222E\u222E");
            // For example, buyInfo "a" + separator + "com.x.Y" gives two parts, so com.x.Y is
            // loaded and no extra is added. A string without the separator gives one part and does
            // nothing.
            if (as != null && as.length > 1) {
                String s = as[1];
                Intent intent = new Intent();
                try {
                    // If the class cannot be loaded, the stack trace is printed and the intent
                    // continues with no component set.
                    Class class1 = Class.forName(s);
                    intent.setClass(activity.context, class1);
                }
                catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // A third part, when present, is sent as the StartWidgetUUID extra, and any later
                // parts are ignored.
                if (as.length >= 3)
                    intent.putExtra("StartWidgetUUID", as[2]);
                // When no target is available, a short toast is shown instead of starting the
                // intent.
                if (activity.isIntentAvailable(activity.context, intent))
                    activity.startActivity(intent);
                else
                    Toast.makeText(activity.context, "\u672A\u627E\u5230\u76EE\u6807!", 0).show();
            }
        }
    }
}
