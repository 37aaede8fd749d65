/*
 * Save button handler for UserInfoModifyEditNew: it reads the edit box into pendingValue, returns
 * that value to the caller as an activity result under a key chosen by the activity's type, and
 * finishes.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class EditSaveClickListener implements android.view.View.OnClickListener {

    final UserInfoModifyEditNew activity;

    EditSaveClickListener(UserInfoModifyEditNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.pendingValue = activity.editText.getText().toString();
        Intent intent = new Intent();
        
        // Type "0" maps to "SIGN", "1" to "LIKE" and "2" to "PROFESSION"; any other type still
        // returns RESULT_OK, but with an intent that carries no extra.
        if(activity.type.equals("0"))
        {
        	intent.putExtra("SIGN", activity.pendingValue);
        }else if(activity.type.equals("1"))
        {
        	intent.putExtra("LIKE", activity.pendingValue);
        }else if(activity.type.equals("2"))
        {
        	intent.putExtra("PROFESSION", activity.pendingValue);
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
