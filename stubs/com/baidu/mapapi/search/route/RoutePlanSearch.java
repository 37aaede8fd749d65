// Stand-in for com.baidu.mapapi.search.route.RoutePlanSearch (Baidu search SDK): answers a transit search on the main looper with plans computed over the bus stand-in's lines: a direct line, else one transfer, walking between nearby stops, ranked by the policy.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.BusServer;

public class RoutePlanSearch {
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public void destroy() {
		listener = null;
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		final TransitRouteResult result = answer(option);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetTransitRouteResult(result);
				}
			}
		});
		return true;
	}

	static final double WALK_RADIUS = 1000, TRANSFER_RADIUS = 500, WALK_SPEED = 1.2, BUS_SPEED = 5, STOP_SECONDS = 30, TRANSFER_SECONDS = 300;

	static TransitRouteResult answer(TransitRoutePlanOption option) {
		TransitRouteResult result = new TransitRouteResult();
		RouteNode from = resolve(option.from, "起点"), to = resolve(option.to, "终点");
		List<TransitRouteLine> plans = new ArrayList<TransitRouteLine>();
		if (from != null && to != null && DistanceUtil.getDistance(from.getLocation(), to.getLocation()) <= WALK_RADIUS) {
			TransitRouteLine walk = plan(from, to);
			if (!walk.steps.isEmpty()) {
				plans.add(walk);
			}
		} else if (from != null && to != null) {
			List<String[]> runs = BusServer.lineRuns();
			for (String[] run : runs) {
				for (int i = 1; i < run.length; i++) {
					for (int j = i + 1; j < run.length; j++) {
						if (near(from, run[i], WALK_RADIUS) && near(to, run[j], WALK_RADIUS)) {
							plans.add(plan(from, to, new Object[] {run, i, j}));
						}
					}
				}
			}
			for (int a = 0; a < runs.size() && plans.isEmpty(); a++) {
				String[] first = runs.get(a);
				for (int i = 1; i < first.length; i++) {
					if (!near(from, first[i], WALK_RADIUS)) {
						continue;
					}
					for (int k = i + 1; k < first.length; k++) {
						for (String[] second : runs) {
							if (second[0].equals(first[0])) {
								continue;
							}
							for (int m = 1; m < second.length; m++) {
								if (!near(node(first[k]), second[m], TRANSFER_RADIUS)) {
									continue;
								}
								for (int j = m + 1; j < second.length; j++) {
									if (near(to, second[j], WALK_RADIUS)) {
										plans.add(plan(from, to, new Object[] {first, i, k}, new Object[] {second, m, j}));
									}
								}
							}
						}
					}
				}
			}
		}
		Map<String, TransitRouteLine> best = new LinkedHashMap<String, TransitRouteLine>();
		for (TransitRouteLine plan : plans) {
			String key = "";
			for (TransitStep step : plan.steps) {
				key += step.vehicle == null ? "" : step.vehicle.getTitle() + ">";
			}
			if (!best.containsKey(key) || cost(option.policy, plan) < cost(option.policy, best.get(key))) {
				best.put(key, plan);
			}
		}
		final TransitRoutePlanOption.TransitPolicy policy = option.policy;
		List<TransitRouteLine> sorted = new ArrayList<TransitRouteLine>(best.values());
		Collections.sort(sorted, new Comparator<TransitRouteLine>() {
			@Override
			public int compare(TransitRouteLine a, TransitRouteLine b) {
				return Double.compare(cost(policy, a), cost(policy, b));
			}
		});
		result.lines.addAll(sorted.subList(0, Math.min(5, sorted.size())));
		result.error = result.lines.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
		return result;
	}

	static RouteNode resolve(PlanNode node, String title) {
		if (node == null) {
			return null;
		}
		if (node.location != null) {
			return new RouteNode(title, node.location);
		}
		RouteNode stop = node.name == null ? null : node(node.name.trim().replaceAll("站$", ""));
		return stop == null ? null : new RouteNode(node.name, stop.getLocation());
	}

	static RouteNode node(String stopName) {
		for (Object[] stop : BusServer.stopRows()) {
			if (stop[0].equals(stopName)) {
				return new RouteNode(stopName, new LatLng((Double) stop[1], (Double) stop[2]));
			}
		}
		return null;
	}

	static boolean near(RouteNode place, String stopName, double metres) {
		return DistanceUtil.getDistance(place.getLocation(), node(stopName).getLocation()) <= metres;
	}

	static TransitRouteLine plan(RouteNode from, RouteNode to, Object[]... rides) {
		TransitRouteLine line = new TransitRouteLine();
		RouteNode at = from;
		double seconds = 0;
		for (Object[] ride : rides) {
			String[] run = (String[]) ride[0];
			int on = (Integer) ride[1], off = (Integer) ride[2];
			RouteNode board = node(run[on]), alight = node(run[off]);
			seconds += walk(line, at, board, "到达" + board.getTitle() + "站");
			TransitStep bus = new TransitStep();
			bus.type = TransitStep.TransitRouteStepType.BUSLINE;
			bus.entrance = board;
			bus.exit = alight;
			bus.vehicle = new VehicleInfo(run[0] + "路", off - on);
			for (int s = on; s < off; s++) {
				bus.distance += (int) DistanceUtil.getDistance(node(run[s]).getLocation(), node(run[s + 1]).getLocation());
			}
			bus.instructions = "乘坐" + run[0] + "路，经过" + (off - on) + "站到达" + alight.getTitle() + "站";
			line.steps.add(bus);
			line.distance += bus.distance;
			seconds += bus.distance / BUS_SPEED + (off - on) * STOP_SECONDS + (at == from ? 0 : TRANSFER_SECONDS);
			at = alight;
		}
		seconds += walk(line, at, to, "到达终点");
		line.duration = (int) seconds;
		return line;
	}

	static double walk(TransitRouteLine line, RouteNode from, RouteNode to, String goal) {
		int metres = (int) DistanceUtil.getDistance(from.getLocation(), to.getLocation());
		if (metres < 1) {
			return 0;
		}
		TransitStep step = new TransitStep();
		step.type = TransitStep.TransitRouteStepType.WAKLING;
		step.entrance = from;
		step.exit = to;
		step.distance = metres;
		step.instructions = "步行" + metres + "米" + goal;
		line.steps.add(step);
		line.distance += metres;
		return metres / WALK_SPEED;
	}

	static double cost(TransitRoutePlanOption.TransitPolicy policy, TransitRouteLine line) {
		int rides = 0, walked = 0;
		for (TransitStep step : line.steps) {
			if (step.type == TransitStep.TransitRouteStepType.BUSLINE) {
				rides++;
			} else {
				walked += step.distance;
			}
		}
		if (policy == TransitRoutePlanOption.TransitPolicy.EBUS_TRANSFER_FIRST) {
			return rides * 100000.0 + line.duration;
		}
		if (policy == TransitRoutePlanOption.TransitPolicy.EBUS_WALK_FIRST) {
			return walked * 100000.0 + line.duration;
		}
		// Every other policy, EBUS_NO_SUBWAY included, ranks by duration alone; the SDK's
		// no-subway policy avoids subway legs, which these plans never contain.
		return line.duration;
	}
}
