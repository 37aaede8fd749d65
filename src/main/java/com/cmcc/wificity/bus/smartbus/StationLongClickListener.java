/*
 * A long press on a station row asks the owner to show a confirm dialog for that row's _id, using
 * the position as an index into owner.stationList. Returning true consumes the press, so no item
 * click follows it.
 */
package com.cmcc.wificity.bus.smartbus;

import android.view.View;
import android.widget.AdapterView;

import com.cmcc.wificity.bus.busplusnew.bean.SmartBusDBean;

final class StationLongClickListener implements AdapterView.OnItemLongClickListener {
    final SmartBusFragment2 owner;

    StationLongClickListener(SmartBusFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        SmartBusDBean station = owner.stationList.get(position);
        SmartBusFragment2.showConfirmDialog(owner, station.get_id());
        return true;
    }
}
