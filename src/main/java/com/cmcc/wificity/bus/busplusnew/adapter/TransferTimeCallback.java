/*
 * Receives the arrival-time reply for TransferTimeAdapter and copies each returned entry onto the
 * queued query with the same id. It then rewrites the time text of that route's row if the row is
 * already cached. Both outcomes set answered, so rows built later replay the stored reply through
 * onSuccess.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.text.Html;

import com.cmcc.wificity.bus.busplusnew.bean.SmartBusTransferBusTime;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

import java.util.List;

final class TransferTimeCallback implements ResultCallback<List<SmartBusTransferBusTime>> {
    final TransferTimeAdapter owner;

    TransferTimeCallback(TransferTimeAdapter adapter) {
        owner = adapter;
    }

    @Override
    public final void onFinish() {
    }
    @Override
    public final void onStart() {}
    @Override
    public final void onSuccess(final List<SmartBusTransferBusTime> times) {
        // These are recorded before any checks, so a later getView replays this exact list, even
        // when it is null or empty.
        owner.answered = true;
        owner.reply = times;
        // A null or empty reply marks every queued leg with arrival error and shows the no-data
        // text on rows already built.
        if (times == null || times.size() <= 0) {
            SmartBusTransferBusTime sbtbt;
            for (int i = 0; i < owner.busTimes.size(); i++) {
                sbtbt = owner.busTimes.get(i);
                sbtbt.setArrivleMinute("error");
                if (owner.viewCache.get(owner.busTimes.get(i).getId()) != null) {
                    ((TimeHolder)owner.viewCache.get(owner.busTimes.get(i).getId()).getTag()).timeText.setText("暂无车辆到站信息");
                }
            }
        } else {
            SmartBusTransferBusTime sbtbt1;
            // Each returned entry is matched by id against every queued leg. Null entries and ids
            // with no queued leg are ignored, and queued legs the reply leaves out stay untouched.
            for (SmartBusTransferBusTime time : times) {
                for (int i = 0; i < owner.busTimes.size(); i++) {
                    sbtbt1 = owner.busTimes.get(i);
                    if (time != null) {
                        if (time.getId() == sbtbt1.getId()) {
                            sbtbt1.setError(time.getError());
                            sbtbt1.setLineNumber(time.getLineNumber());
                            sbtbt1.setStartStation(time.getStartStation());
                            sbtbt1.setEndStation(time.getEndStation());
                            sbtbt1.setFBackSign(time.getFBackSign());
                            sbtbt1.setLNodeId(time.getLNodeId());
                            sbtbt1.setStationLng(time.getStationLng());
                            sbtbt1.setStationLat(time.getStationLat());
                            sbtbt1.setDeviceID(time.getDeviceID());
                            sbtbt1.setArrivleMinute(time.getArrivleMinute());
                            sbtbt1.setStationNum(time.getStationNum());
                            sbtbt1.setStationName(time.getStationName());
                            // The id is the route index, which is also the row's position key in
                            // viewCache.
                            if (owner.viewCache.get(owner.busTimes.get(i).getId()) != null) {
                                TimeHolder holder = (TimeHolder) owner.viewCache.get(owner.busTimes.get(i).getId()).getTag();
                                // The first matching case wins. A non-empty error, boarding at the
                                // line's first station (with or without 站), -1 minutes and 0
                                // minutes are checked in that order before the normal text. For
                                // example, 5 minutes and 3 stops gives 5分钟/3站 followed by the
                                // boarding station.
                                if (sbtbt1.getError() != null && !"".equals(sbtbt1.getError())) {
                                    // 线路时间解析失败
                                    holder.timeText.setText("暂无车辆到站信息");
                                } else if (sbtbt1.getGetOnStation().equals(sbtbt1.getStartStation()) || sbtbt1.getGetOnStation().equals(sbtbt1.getStartStation() + "站")) {
                                    // 首站发车
                                    holder.timeText.setText("暂无车辆到站信息");
                                } else if ("-1".equals(sbtbt1.getArrivleMinute())) {
                                    // 暂无到站数据
                                    holder.timeText.setText("暂无车辆到站信息");
                                } else if ("0".equals(sbtbt1.getArrivleMinute())) {
                                    // 已到站
                                    holder.timeText.setText(Html.fromHtml(sbtbt1.getLineName() + " <font color='#CB3331'>已到达 </font> " + sbtbt1.getGetOnStation()));
                                } else {
                                    // 正常
                                    holder.timeText.setText(Html.fromHtml(sbtbt1.getLineName() + " 将在<font color='#CB3331'>" + sbtbt1.getArrivleMinute() + "分钟/" + sbtbt1.getStationNum() + "站</font>后到达 "
                                            + sbtbt1.getGetOnStation()));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onFailure(String message) {
        // reply is not touched here, so a row built later replays onSuccess with the previous
        // reply. If none came, that reply is null, which repeats this no-data marking.
        owner.answered = true;
        SmartBusTransferBusTime sbtbt;
        for (int i = 0; i < owner.busTimes.size(); i++) {
            sbtbt = owner.busTimes.get(i);
            sbtbt.setArrivleMinute("error");
            if (owner.viewCache.get(owner.busTimes.get(i).getId()) != null) {
                ((TimeHolder)owner.viewCache.get(owner.busTimes.get(i).getId()).getTag()).timeText.setText("暂无车辆到站信息");
            }
        }
    }
}
