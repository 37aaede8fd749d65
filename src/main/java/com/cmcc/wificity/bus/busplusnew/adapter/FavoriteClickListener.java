/*
 * Toggles whether a line shown by LineTimeAdapter is saved as a favourite route. The favourite
 * count is fixed when getView builds this listener: zero adds the route to SmartBusDatabase, and
 * any other value deletes it. Either way, the tapped TextView's top icon, its label and a toast
 * change to match. The final notifyDataSetChanged makes getView re-query the count and attach a
 * fresh listener, so the next tap does the opposite action.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import com.cmcc.cqcity.busmaster.R;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.bean.SmartBusLineTime;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusDatabase;
import com.cmcc.wificity.bus.core.views.CustomToast;

final class FavoriteClickListener implements View.OnClickListener {
    final LineTimeAdapter adapter;
    private final int favorite;
    private final TextView favoriteView;
    private final SmartBusLineTime lineTime;

    FavoriteClickListener(LineTimeAdapter adapter, int favorite, TextView favoriteView, SmartBusLineTime lineTime) {
        this.adapter = adapter;
        this.favorite = favorite;
        this.favoriteView = favoriteView;
        this.lineTime = lineTime;
    }

    public final void onClick(View view) {
        if (this.favorite == 0){
        	Drawable drawable = this.adapter.context.getResources().getDrawable(R.drawable.g_busplus_favorite_on_right_btn);
        	// setCompoundDrawables draws with the drawable's bounds, so they are set to its
        	// intrinsic size first; unset bounds would give a zero-sized icon.
        	drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        	favoriteView.setCompoundDrawables(null, drawable, null, null);
            // The route is keyed by starting station, end station, line number and fbackSign, the
            // same four values that countCollectRoute checks.
            SmartBusDatabase.getSharedInstance(this.adapter.context.getApplicationContext()).saveCollectRoute(this.lineTime.getStartingStation(), this.lineTime.getEndStation(), this.lineTime.getLineNumber(), this.lineTime.getFBackSign());
            favoriteView.setText("已收藏");
            CustomToast.makeCustomToast(this.adapter.context, "已添加收藏").show();
        }else{
        	Drawable drawable = this.adapter.context.getResources().getDrawable(R.drawable.g_busplus_favorite_off_right_btn);
        	drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        	favoriteView.setCompoundDrawables(null, drawable, null, null);
            SmartBusDatabase.getSharedInstance(this.adapter.context.getApplicationContext()).deleteCollectRoute(this.lineTime.getStartingStation(), this.lineTime.getEndStation(), this.lineTime.getLineNumber(), this.lineTime.getFBackSign());
            favoriteView.setText("收藏");
            CustomToast.makeCustomToast(this.adapter.context, "收藏已取消").show();
        }
        // Redraws the list so the row gets a listener holding the new count.
        this.adapter.notifyDataSetChanged();
    }
}
