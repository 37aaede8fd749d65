/*
 * Sets or cancels the single bus-arrival reminder from a station row of ArrivalTimeAdapter. A
 * click only takes effect when the station row is more than 2 * defaultType rows past the first
 * bus's row; otherwise a toast asks the user to choose again. Reminder state is kept together in
 * two places: SmartBusRemindDb, which is emptied before any insert, and the SmartBusPrefs keys
 * starting with busRemind. Button labels are edited directly on the adapter's cached views,
 * because the adapter never rebuilds a cached row. After any change, the hosting
 * SmartBusGetOnActivity runs its remind animation.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import com.cmcc.cqcity.busmaster.R;

import android.view.View;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.SmartBusGetOnActivity;
import com.cmcc.wificity.bus.busplusnew.bean.ArraivlTimeBean;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusRemindDb;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.busplusnew.utils.SmartBusPrefs;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.tytx.plugin.ProxyActivity;

final class RemindClickListener implements View.OnClickListener {
	private final ArraivlTimeBean bean;
	/**
	 * Row index of the clicked station in ArrivalTimeAdapter; it is always even, since only
	 * station rows create this listener.
	 */
	private final int position;
	final ArrivalTimeAdapter adapter;

	RemindClickListener(ArrivalTimeAdapter adapter,
			int position, ArraivlTimeBean bean) {
		this.adapter = adapter;
		this.position = position;
		this.bean = bean;
	}

	@Override
	public void onClick(View view) {
		// Rows count both stations and gaps, so 2 * defaultType rows equal defaultType stations.
		// Example: defaultType 2 and a bus between stations 3 and 4 (currentPosition 7). Station 6
		// (row 12) gives 12 - 7 = 5 > 4, accepted; station 5 (row 10) gives 3, rejected.
		if (this.position - this.adapter.currentPosition > 2
				* BusPlusHelper.defaultType.intValue()) {
			// 查询表 里有否 有相同的线路
			if (SmartBusRemindDb.getSharedInstance(this.adapter.context)
					.countMatching(this.adapter.lineNumber,
							this.adapter.fbackSign, this.adapter.deviceId) > 0) {
				// 查询表 里有否 有相同的线路 和站点
				if (SmartBusRemindDb.getSharedInstance(this.adapter.context)
						.countMatchingWithStation(this.adapter.lineNumber,
								this.adapter.fbackSign, this.adapter.deviceId,
								this.bean.getStationName()) > 0) {
					// 有 相同的站点 则 为 取消提醒
					for (int i = 0; i < this.adapter.getCount(); i++) {
						// Every cached row goes back to the remind label, because after deleteAll
						// no station holds a reminder.
						if (this.adapter.viewCache.get(i) != null)
							((TextView) this.adapter.viewCache.get(i)
									.findViewById(R.id.remind_text))
									.setText("提醒");
					}
					// Cancelling empties the reminder table and resets the prefs: empty strings,
					// and -1 for busRemindNum.
					SmartBusRemindDb.getSharedInstance(this.adapter.context)
							.deleteAll();
					SmartBusPrefs.getInstance(this.adapter.context)
							.putString2("busRemindLineNum", "");
					SmartBusPrefs.getInstance(this.adapter.context)
							.putString2("busRemindFback", "");
					SmartBusPrefs.getInstance(this.adapter.context)
							.putString2("busRemindDeviceId", "");
					SmartBusPrefs.getInstance(this.adapter.context)
							.putString2("busRemindStationName", "");
					SmartBusPrefs.getInstance(this.adapter.context).putInt2(
							"busRemindNum", -1);
					SmartBusPrefs.getInstance(this.adapter.context)
							.putString2("busRemindLNodeId", "");
					CustomToast.makeCustomToast(this.adapter.context, "取消提醒成功")
							.show();
				}// 没有 则 是新的 提醒
				else {
					// Moving the reminder to another station on the same line first clears the old
					// one everywhere (table, prefs and every cached button), then stores the new
					// one.
					for (int i = 0; i < this.adapter.getCount(); i++) {
						if (this.adapter.viewCache.get(i) != null)
							((TextView) this.adapter.viewCache.get(i)
									.findViewById(R.id.remind_text))
									.setText("提醒");
					}
					SmartBusRemindDb.getSharedInstance(this.adapter.context)
							.deleteAll();

					SmartBusPrefs.getInstance(this.adapter.context)
							.putString2("busRemindLineNum", "");
					SmartBusPrefs.getInstance(this.adapter.context)
							.putString2("busRemindFback", "");
					SmartBusPrefs.getInstance(this.adapter.context)
							.putString2("busRemindDeviceId", "");
					SmartBusPrefs.getInstance(this.adapter.context)
							.putString2("busRemindStationName", "");
					SmartBusPrefs.getInstance(this.adapter.context).putInt2(
							"busRemindNum", -1);
					SmartBusPrefs.getInstance(this.adapter.context)
							.putString2("busRemindLNodeId", "");

					SmartBusRemindDb.getSharedInstance(this.adapter.context)
							.insertRemind(this.adapter.lineNumber,
									this.adapter.fbackSign,
									this.adapter.deviceId,
									this.bean.getStationName(),
									BusPlusHelper.defaultType);
					SmartBusPrefs.getInstance(this.adapter.context)
							.putString2("busRemindLineNum",
									this.adapter.lineNumber);

					SmartBusPrefs.getInstance(this.adapter.context)
							.putString2("busRemindFback", this.adapter.fbackSign);
					SmartBusPrefs.getInstance(this.adapter.context)
							.putString2("busRemindDeviceId",
									this.adapter.deviceId);
					SmartBusPrefs.getInstance(this.adapter.context)
							.putString2("busRemindStationName",
									this.bean.getStationName());
					SmartBusPrefs.getInstance(this.adapter.context).putInt2(
							"busRemindNum", BusPlusHelper.defaultType);
					// The saved node id comes from the station at the adapter's selectedIndex, not
					// from the clicked row.
					SmartBusPrefs.getInstance(this.adapter.context)
							.putString2(
									"busRemindLNodeId",
									this.adapter.lineArrivalTime
											.getList().get(
													this.adapter.selectedIndex)
											.getLNodeId());
					// busRemindType and busRemindCount start at 0 for each new reminder.
					SmartBusPrefs.getInstance(this.adapter.context).putInt2(
							"busRemindType", 0);
					SmartBusPrefs.getInstance(this.adapter.context).putInt2(
							"busRemindCount", 0);
					CustomToast.makeCustomToast(this.adapter.context,
							"设置提醒成功，再次点击可取消提醒，待机模式下也会进行提醒哦！").show();
					((TextView) this.adapter.viewCache.get(this.position)
							.findViewById(R.id.remind_text)).setText("取消");
				}
			}
			// 没有有相同的线路
			else {
				// No reminder exists for this line, so any reminder for another line is dropped
				// before the new one is stored; labels on other cached rows are not reset here.
				SmartBusRemindDb.getSharedInstance(this.adapter.context)
						.deleteAll();

				SmartBusPrefs.getInstance(this.adapter.context).putString2(
						"busRemindLineNum", "");
				SmartBusPrefs.getInstance(this.adapter.context).putString2(
						"busRemindFback", "");
				SmartBusPrefs.getInstance(this.adapter.context).putString2(
						"busRemindDeviceId", "");
				SmartBusPrefs.getInstance(this.adapter.context).putString2(
						"busRemindStationName", "");
				SmartBusPrefs.getInstance(this.adapter.context).putInt2(
						"busRemindNum", -1);
				SmartBusRemindDb.getSharedInstance(this.adapter.context)
						.insertRemind(this.adapter.lineNumber,
								this.adapter.fbackSign, this.adapter.deviceId,
								this.bean.getStationName(),
								BusPlusHelper.defaultType);
				SmartBusPrefs.getInstance(this.adapter.context).putString2(
						"busRemindLineNum", this.adapter.lineNumber);

				SmartBusPrefs.getInstance(this.adapter.context).putString2(
						"busRemindFback", this.adapter.fbackSign);
				SmartBusPrefs.getInstance(this.adapter.context).putString2(
						"busRemindDeviceId", this.adapter.deviceId);
				SmartBusPrefs.getInstance(this.adapter.context).putString2(
						"busRemindStationName", this.bean.getStationName());
				SmartBusPrefs.getInstance(this.adapter.context).putInt2(
						"busRemindNum", BusPlusHelper.defaultType);
				SmartBusPrefs.getInstance(this.adapter.context).putString2(
						"busRemindLNodeId",
						this.adapter.lineArrivalTime
								.getList().get(this.adapter.selectedIndex)
								.getLNodeId());
				SmartBusPrefs.getInstance(this.adapter.context).putInt2(
						"busRemindType", 0);
				SmartBusPrefs.getInstance(this.adapter.context).putInt2(
						"busRemindCount", 0);

				CustomToast.makeCustomToast(this.adapter.context,
						"设置提醒成功，再次点击可取消提醒，待机模式下也会进行提醒哦！").show();
				((TextView) this.adapter.viewCache.get(this.position)
						.findViewById(R.id.remind_text)).setText("取消");
			}
			((SmartBusGetOnActivity) ProxyActivity
					.getRemoteActivity(this.adapter.context)).remindSetAnim();
			// Reached after each of the three branches once the activity animation has run; it
			// skips the too-close toast below.
			return;
		}
		// Example with defaultType 2: the toast says a two-station-ahead reminder was chosen and
		// the bus is fewer than two stations from that station.
		CustomToast.makeCustomToast(this.adapter.context, "您已设置“提前"
				+ BusPlusHelper.defaultType + "个站提醒”，当前车辆距离所设站点小于"
				+ BusPlusHelper.defaultType + "个站，请重新设置！").show();

	}
}
