/*
 * Lists every route of the shared BusPlusHelper transit result with a vehicle summary, trip time,
 * distance and walking distance. Routes whose first ride is a bus also get live arrival text. The
 * constructor builds the summaries and one arrival query per such route, then sends them all in
 * one request. TransferTimeCallback fills busTimes and rewrites cached rows. Rows are keyed by
 * route index, which is also each query's id, and tapping a row goes through RouteClickListener.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.cmcc.wificity.bus.R;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusTransferBusTime;
import com.cmcc.wificity.bus.busplusnew.data.TransferTimeParser;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.busplusnew.utils.RequestBodies;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.cmcc.wificity.bus.core.stat.ViewFinder;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 线路时间列表
 *
 *
 */
public final class TransferTimeAdapter extends BaseAdapter {

    /** 上下文 */
    Context context;
    /** 起点 */
    String startName;
    /** 终点 */
    String endName;

    /** LayoutInflater */
    private LayoutInflater inflater;

    /**
     * 首段为公交的线路序号集合
     */
    private List<Integer> busIndexes = new ArrayList<Integer>();

    /**
     * 线路汇总集合，用于线路时间列表中的列名显示
     */
    private List<String> lineSummaries = new ArrayList<String>();

    /**
     * 防止重复点击
     */
    boolean clicked = false;

    /** 查询线路时间请求bus数据集 */
    List<SmartBusTransferBusTime> busTimes = new ArrayList<SmartBusTransferBusTime>();

    /**
     * view缓存
     */
    WeakHashMap<Integer, View> viewCache = new WeakHashMap<Integer, View>();
    /**
     * 线路时间查询结果回调，更新busTimes及对应视图
     */
    private ResultCallback<List<SmartBusTransferBusTime>> timeCallback = new TransferTimeCallback(TransferTimeAdapter.this);
    /**
     * Both are set by the callback; answered is set on success or failure. reply holds the last
     * successful payload, so rows inflated after the answer can replay it.
     */
    boolean answered;
    List<SmartBusTransferBusTime> reply;

    /**
     * The request starts here, so the answer may come back before any row exists; answered and
     * reply cover that case.
     */
    public TransferTimeAdapter(Context context, String start, String end) {
        this.context = context;
        this.startName = start;
        this.endName = end;
        this.inflater = LayoutInflater.from(this.context);
        loadRoutes();
    }

    /**
     * There is no null or range check, so callers must pass a position below getCount.
     */
    private static TransitRouteLine getRouteLine(int index) {
        return BusPlusHelper.transitRouteResult.getRouteLines().get(index);
    }

    /**
     * 解析获得时间请求的bus数据集
     */
    private void loadRoutes() {
        // Without a shared result nothing is built, the adapter shows no rows and no request is
        // sent.
        if (BusPlusHelper.transitRouteResult != null && BusPlusHelper.transitRouteResult.getRouteLines() != null) {
            SmartBusTransferBusTime bt;
            // 遍历所有线路
            for (int r = 0; r < BusPlusHelper.transitRouteResult.getRouteLines().size(); r++) {
                TransitRouteLine route = BusPlusHelper.transitRouteResult.getRouteLines().get(r);
                List<TransitStep> steps = route.getAllStep();
                // 第一段非步行段为公交时，查询该段的线路时间
                for (int s = 0; s < steps.size(); s++) {
                    TransitStep step = steps.get(s);
                    // Only the first non-walking step counts. A bus step queues a query with id r,
                    // and any other first ride, such as a subway, queues nothing. The break stops
                    // after that one step either way.
                    if (step.getStepType() == TransitStep.TransitRouteStepType.WAKLING) {
                        continue;
                    } else if (step.getStepType() == TransitStep.TransitRouteStepType.BUSLINE) {
                        busIndexes.add(r);
                        bt = new SmartBusTransferBusTime();
                        bt.setId(r);
                        bt.setLineName(step.getVehicleInfo().getTitle());
                        bt.setGetOnStation(step.getEntrace().getTitle());
                        bt.setGetOffStation(step.getExit().getTitle());
                        busTimes.add(bt);
                    }
                    break;
                }
                // The summary joins the titles of all non-walking steps with ->. For example,
                // [walk, A, walk, B] gives A->B, and an all-walking route gives an empty string.
                List<String> vinfos = new ArrayList<String>();
                for (int s = 0; s < steps.size(); s++) {
                    TransitStep step = steps.get(s);
                    if (step.getStepType() == TransitStep.TransitRouteStepType.WAKLING) {
                        continue;
                    }
                    vinfos.add(step.getVehicleInfo().getTitle());
                }
                StringBuffer sb = new StringBuffer();
                for (int v = 0; v < vinfos.size(); v++) {
                    if (v != vinfos.size() - 1) {
                        sb.append(vinfos.get(v));
                        sb.append("->");
                    } else {
                        sb.append(vinfos.get(v));
                    }
                }
                lineSummaries.add(sb.toString());
            }

            // One request carries every queued leg. If there are none, no request is sent, the
            // callback never runs and answered stays false.
            if (busTimes.size() > 0) {
                // 公交线路时间查询接口
                String url = BusPlusHelper.baseUrl + "?m=transferTime" + BusPlusHelper.buildParams(null, context);
                TransferTimeParser parser = new TransferTimeParser(context, url);
                parser.callback = timeCallback;
                parser.parse(RequestBodies.transferTimesBody(busTimes));
            }
        }
    }

    @Override
    public final int getCount() {
        return (BusPlusHelper.transitRouteResult == null || BusPlusHelper.transitRouteResult.getRouteLines() == null) ? 0 : BusPlusHelper.transitRouteResult
                .getRouteLines().size();
    }

    @Override
    public final Object getItem(int position) {
        return getRouteLine(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // When a row is first made after the answer came back, replaying reply fills its time text
        // at once. A null reply takes the callback's no-data branch.
        View view = viewCache.get(position);
        if (view == null) {
            view = inflater.inflate(R.layout.bus_plus_lay_list_item_route, null);
            TimeHolder holder = new TimeHolder();
            holder.timeText = (TextView)ViewFinder.findView(view, R.id.txt_bus_plus_route_arrival);
            view.setTag(holder);
            viewCache.put(position, view);
            if (answered) {
                timeCallback.onSuccess(reply);
            }
        }
        TextView lineTv = (TextView)ViewFinder.findView(view, R.id.txt_bus_plus_line_summary);
        TextView timeTv = (TextView)ViewFinder.findView(view, R.id.txt_bus_plus_route_time);
        // A new listener is set on every bind, but clicked lives on the adapter, so the tap guard
        // is shared by all rows.
        view.setOnClickListener(new RouteClickListener(TransferTimeAdapter.this, position));
        lineTv.setText(lineSummaries.get(position));
        // Sums the distance of walking steps only.
        int distance = 0;
        for (TransitStep step : getRouteLine(position).getAllStep()) {
            if (step.getStepType() == TransitStep.TransitRouteStepType.WAKLING) {
                distance += step.getDistance();
            }
        }
        // Minutes are getDuration()/60, truncated. Distance uses integer math to keep one decimal,
        // e.g. 12345 gives 123450/1000 = 123, then /10.0f = 12.3.
        timeTv.setText(String.format(context.getString(R.string.bus_plus_route_time_txt), (getRouteLine(position).getDuration() / 60) + "", (getRouteLine(position).getDistance() * 10 / 1000 / 10.0f) + "",
                distance + ""));
        return view;
    }

}
