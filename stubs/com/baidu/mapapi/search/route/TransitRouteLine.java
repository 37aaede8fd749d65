// Stand-in for com.baidu.mapapi.search.route.TransitRouteLine (Baidu search SDK): one transit plan, its steps, time (s) and distance (m).
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.VehicleInfo;

public class TransitRouteLine {
	final List<TransitStep> steps = new ArrayList<TransitStep>();
	int duration;
	int distance;

	public List<TransitStep> getAllStep() {
		return steps;
	}

	public int getDuration() {
		return duration;
	}

	public int getDistance() {
		return distance;
	}

	public static class TransitStep {
		public enum TransitRouteStepType {
			/**
			 * There is no SUBWAY type here, though the SDK's step types include one, so every ride
			 * is a bus line.
			 */
			BUSLINE, WAKLING
		}

		TransitRouteStepType type;
		RouteNode entrance;
		RouteNode exit;
		VehicleInfo vehicle;
		int distance;
		String instructions;

		public TransitRouteStepType getStepType() {
			return type;
		}

		public RouteNode getEntrace() {
			return entrance;
		}

		public RouteNode getExit() {
			return exit;
		}

		public VehicleInfo getVehicleInfo() {
			return vehicle;
		}

		public int getDistance() {
			return distance;
		}

		public String getInstructions() {
			return instructions;
		}
	}
}
