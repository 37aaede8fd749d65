/*
 * Lists the steps of one route from the shared BusPlusHelper transit result as alternating rows.
 * There is a start row, then a divider and a step row for each step, then a final divider and an
 * end row. Bus legs show arrival times from busTimes, which may arrive after the rows exist. When
 * that happens, setBusTimes patches the cached rows directly, while getView reads busTimes for
 * rows built later. busStepIndexes records which steps are bus legs.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep.TransitRouteStepType;
import com.cmcc.wificity.bus.R;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusTransferBusTime;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 单条换乘线路的步骤列表
 *
 */
public final class TransferRouteAdapter extends BaseAdapter {

	/** 上下文 */
	private Context context;
	/** 一条线路的结果 */
	private TransitRouteLine routeLine;

	/** 起点 */
	private String startName;
	/** 终点 */
	private String endName;

	/** LayoutInflater */
	private LayoutInflater inflater;
	
	private List<SmartBusTransferBusTime> busTimes;
	
	private boolean ready = false;
	
	/**
	 * view缓存
	 */
	WeakHashMap<Integer, View> viewCache = new WeakHashMap<Integer, View>();
	
	/**
	 * 存放公交站换乘位置的集合
	 */
	private List<Integer> busStepIndexes = new ArrayList<Integer>();

	/**
	 * routeLine stays null when there is no shared result or the index is out of range, and
	 * busStepIndexes is then left empty. The step indexes are built once here and are not rebuilt
	 * if the shared result changes.
	 */
	public TransferRouteAdapter(Context context, String start, String end, int index) {
		this.context = context;
		this.startName = start;
		this.endName = end;
		if (BusPlusHelper.transitRouteResult != null && index < BusPlusHelper.transitRouteResult.getRouteLines().size()) {
			routeLine = BusPlusHelper.transitRouteResult.getRouteLines().get(index);
		}
		buildBusStepIndexes();
		this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Collects the getAllStep positions of BUSLINE steps only. For example, steps [walk, bus,
	 * subway, bus] give [1, 3].
	 */
	private void buildBusStepIndexes() {
		if (routeLine != null) {
			for (int i = 0; i < routeLine.getAllStep().size(); i++) {
				TransitStep step = routeLine.getAllStep().get(i);
				if (step.getStepType() == TransitStep.TransitRouteStepType.BUSLINE) {
					busStepIndexes.add(i);
				}
			}
		}
	}
	
	public final TransitRouteLine getRouteLine() {
		return routeLine;
	}
	
	/**
	 * Expects a non-null list. Each entry's id is a step index, and step i sits at row 2i+2. Only
	 * rows already in viewCache are rewritten here; rows built later pick up the data in getView.
	 * The messages are chosen in the same order as in getView: error, boarding at the line's first
	 * station (with or without 站), 0 minutes, then minutes and stations.
	 */
	public final void setBusTimes(List<SmartBusTransferBusTime> busTimes) {
		this.busTimes = busTimes;
		for (SmartBusTransferBusTime bt : busTimes) {
			if (viewCache.get(bt.getId() * 2 + 2) != null) {
				RouteStepHolder holder = (RouteStepHolder)viewCache.get(bt.getId() * 2 + 2).getTag();
				if (bt.getError() != null) {
					holder.arrivalText.setText("：暂无车辆到站信息");
				} else if (bt.getGetOnStation().equals(bt.getStartStation()) || bt.getGetOnStation().equals(bt.getStartStation() + "站")) {
					holder.arrivalText.setText("：暂无车辆到站信息");
				} else if ("0".equals(bt.getArrivleMinute())) {
					holder.arrivalText.setText(Html.fromHtml("：<font color='#CB3331'>已到达 </font>"));
				} else {
					holder.arrivalText.setText(Html.fromHtml("：<font color='#CB3331'>" + bt.getArrivleMinute() + "分钟/" + bt.getStationNum() + "站</font>后到达 "));
				}
			}
		}
	}
	
	public final List<SmartBusTransferBusTime> getData() {
		return busTimes;
	}

	public final List<Integer> getBusStepIndexes() {
		return busStepIndexes;
	}

	/**
	 * n steps give 2n+3 rows. For example, 2 steps give: 0 start, 1 divider, 2 step 0, 3 divider,
	 * 4 step 1, 5 divider, 6 end.
	 */
	@Override
	public final int getCount() {
		// 起终点行、各段行及其间的分隔行
		return BusPlusHelper.transitRouteResult == null ? 0 : (routeLine.getAllStep().size() + 2) * 2 - 1;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Views are cached per position and never handed to another position. So each row only
		// needs its own section set visible, with nothing to reset, and convertView is ignored.
		View view = viewCache.get(position);
		RouteStepHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.bus_plus_lay_list_item_route_bus, null);
			holder = new RouteStepHolder();
			holder.walkRow = (LinearLayout)view.findViewById(R.id.linear_bus_plus_walk_row);
			holder.walkIcon = (ImageView)view.findViewById(R.id.img_bus_plus_walk_icon);
			holder.walkText = (TextView)view.findViewById(R.id.txt_bus_plus_walk_text);
			holder.busRow = (LinearLayout)view.findViewById(R.id.linear_bus_plus_start_row);
			holder.busIconStart = (ImageView)view.findViewById(R.id.img_bus_plus_start_icon);
			holder.busIconEnd = (ImageView)view.findViewById(R.id.img_bus_plus_end_icon);
			holder.entranceText = (TextView)view.findViewById(R.id.txt_bus_plus_start_station);
			holder.exitText = (TextView)view.findViewById(R.id.txt_bus_plus_end_station);
			holder.lineText = (TextView)view.findViewById(R.id.txt_bus_plus_start_line);
			holder.arrivalText = (TextView)view.findViewById(R.id.txt_bus_plus_start_time);
			holder.passText = (TextView)view.findViewById(R.id.txt_bus_plus_start_pass);
			holder.transferRow = (RelativeLayout)view.findViewById(R.id.ril_bus_plus_transfer_row);
			view.setTag(holder);
		} else {
			holder = (RouteStepHolder)view.getTag();
		}
		if (position == 0) {
			// 从出发点步行行
			holder.walkRow.setVisibility(View.VISIBLE);
			holder.walkIcon.setImageResource(R.drawable.bus_plus_iconfont_start_point);
			holder.walkText.setText(Html.fromHtml("<font color='#999999' size='3'>从 </font>" + startName + "<font color='#999999' size='3'> 出发</font>"));
		} else if (position == getCount() - 1) {
			// 到达终点步行行
			holder.walkRow.setVisibility(View.VISIBLE);
			holder.walkIcon.setImageResource(R.drawable.bus_plus_iconfont_end_point);
			holder.walkText.setText(Html.fromHtml("<font color='#999999' size='3'>到达 </font>" + endName));
		} else if (position % 2 == 0) {
			// 奇数行,线路行
			TransitStep ts = routeLine.getAllStep().get((position - 1) / 2);
			// The step index is (position-1)/2, so row 2 reads step 0 and row 4 reads step 1. A
			// walking step fills the same walk section used by the start and end rows.
			if (ts.getStepType() == TransitRouteStepType.WAKLING) {
				// 步行段
				Log.e("TransferRoute", "***换乘一共有：" + routeLine.getAllStep().size() + "步***");
				Log.e("TransferRoute", "***count=" + getCount());
				Log.e("TransferRoute", "***position=" + position + "步行信息：" + ts.getInstructions() + "***");
				holder.walkRow.setVisibility(View.VISIBLE);
				holder.walkIcon.setImageResource(R.drawable.bus_plus_iconfont_walk);
				holder.walkText.setText(ts.getInstructions());
			} else {
				// 公交段
				holder.busRow.setVisibility(View.VISIBLE);
				
				// 设置线路信息
				holder.entranceText.setText(ts.getEntrace().getTitle());
				holder.exitText.setText(ts.getExit().getTitle());
				holder.lineText.setText("-乘坐" + ts.getVehicleInfo().getTitle());
				holder.passText.setText("-经过" + ts.getVehicleInfo().getPassStationNum() + "个站");
				
				// Bus and subway legs both fill the station, line and stop texts above. Only
				// BUSLINE legs get the bus icons and arrival text.
				if (ts.getStepType() == TransitRouteStepType.BUSLINE) {
					// 公交段图标
					holder.busIconStart.setImageResource(R.drawable.bus_plus_iconfont_bus_circle_left);
					holder.busIconEnd.setImageResource(R.drawable.bus_plus_iconfont_bus_circle_left);
					
					// 显示最近一班车到站时间，实时数据
					if (busTimes == null) {
						holder.arrivalText.setText("：正在查询最近一班车的到站信息");
					} else {
						// Only entries whose id equals this step index are used, and negative ids
						// are skipped. If no entry matches, the arrival text is left unchanged.
						for (SmartBusTransferBusTime bt : busTimes) {
							if (bt.getId() >= 0) {
								if (bt.getId() == (position - 1) / 2) {
									if (bt.getError() != null) {
										holder.arrivalText.setText("：暂无车辆到站信息");
									} else if (bt.getGetOnStation().equals(bt.getStartStation()) || bt.getGetOnStation().equals(bt.getStartStation() + "站")) {
										holder.arrivalText.setText("：暂无车辆到站信息");
									} else if ("0".equals(bt.getArrivleMinute())) {
										holder.arrivalText.setText(Html.fromHtml("：<font color='#D04422'>已到达 </font>"));
									} else {
										holder.arrivalText.setText(Html.fromHtml("：<font color='#ff7d00'>" + bt.getArrivleMinute() + "分钟/" + bt.getStationNum() + "站</font> 后到达"));
									}
								}
							}
						}
					}
				} else {
					// 非公交段图标
					holder.busIconStart.setImageResource(R.drawable.bus_plus_iconfont_subway);
					holder.busIconEnd.setImageResource(R.drawable.bus_plus_iconfont_subway);
				}
			}
		} else {
			// 偶数行，换乘行
			holder.transferRow.setVisibility(View.VISIBLE);
		}
		viewCache.put(position, view);
		return view;
	}

}
