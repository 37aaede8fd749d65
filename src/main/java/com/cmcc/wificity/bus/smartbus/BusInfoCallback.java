/*
 * Receives the result of a line arrival-time request for MoreBusInfoActivity and writes it into
 * that activity. A dialog is shown on start and dismissed on success or failure. A result with at
 * least one entry is stored on the activity, shown in its three labels and passed on through
 * setLineData.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.wificity.bus.busplusnew.bean.LineArraivlTime;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.cylalix.wicity.core.StringUtil;

final class BusInfoCallback implements ResultCallback {
    
    final MoreBusInfoActivity activity;
    
    BusInfoCallback(MoreBusInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onStart() {
        this.activity.dialDialog();
    }
    
    @Override
    public final void onSuccess(Object obj) {
        // The callback hands over an untyped Object, so it is cast here; a result of any other
        // type would throw ClassCastException.
        LineArraivlTime lineArraivlTime = (LineArraivlTime) obj;
        this.activity.dismissDialog();
        if (lineArraivlTime != null) {
            if (lineArraivlTime.getList().size() > 0) {
                this.activity.lineArrivalTime = lineArraivlTime;
                this.activity.arrivalTimeList = lineArraivlTime.getList();
                // The labels change only when start time, end time and price are all non-empty; a
                // price of "3" becomes "最高票价3元".
                if (!StringUtil.isNullOrEmpty(lineArraivlTime.getStartTime())
                        && !StringUtil.isNullOrEmpty(lineArraivlTime.getEndTime())
                        && !StringUtil.isNullOrEmpty(lineArraivlTime.getPrice())) {
                    this.activity.startLabel.setText(lineArraivlTime.getStartTime());
                    this.activity.endLabel.setText(lineArraivlTime.getEndTime());
                    this.activity.routeLabel.setText("最高票价" + lineArraivlTime.getPrice() + "元");
                }
                // Runs even when the labels were left unchanged, so the list is shown whenever it
                // has entries.
                this.activity.setLineData();
            } else {
                this.activity.showToast("暂无数据！");
            }
        } else {
            this.activity.showToast("暂无数据！");
        }
    }
    
    @Override
    public final void onFailure(String str) {
        this.activity.dismissDialog();
        this.activity.showToast(str);
    }
    
    @Override
    public final void onFinish() {
    }
    
}
