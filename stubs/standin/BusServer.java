// Stand-in for the bus server (lines, stops, real-time arrivals, feedback), its line/stop list proxy and the ad server: answers from stubs/standin/bus_lines.txt and ADS.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusServer implements StandInServer.Part {
	static final String BUS_HOST = "203.0.113.10:1080", PROXY_HOST = "203.0.113.10:8081", AD_HOST = "203.0.113.11:9001";
	static final String PARAM_KEY = "YOUR_PARAM_KEY";
	static final double DWELL = 0.5, METRES_A_MINUTE = 300;
	/** The clock (ms) the buses run by; 0 means now. */
	public static long clock;
	/** The ad server's adverts: slot code, ad id, name; each shows a placeholder picture and opens its page when pressed. */
	static final String[][] ADS = {{"ADLYOUR_APP_ID1", "A101", "公交出行周"}, {"ADLYOUR_APP_ID1", "A102", "轻轨换乘指南"},
			{"ADLYOUR_APP_ID2", "A201", "乘车扫码上线"}, {"ADLYOUR_APP_ID3", "A301", "线路调整公告"}, {"ADLYOUR_APP_ID4", "A401", "夜班车开通"},
			{"ADLYOUR_APP_ID41", "A411", "巴士圈有奖征文"}};
	/** Feedback received (content, phoneNumber, email, userID), oldest first. */
	public static final List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();

	static class Stop {
		int id;
		String name;
		double lat, lng;
	}

	static class Line {
		String number, first, last, fare;
		int headway;
		Route[] routes = new Route[2];
	}

	static class Route {
		Line line;
		int dir;
		List<Stop> stops = new ArrayList<Stop>();
		double[] arrive;
		double total;

		String nodeId(int i) {
			return String.valueOf(stops.get(i).id * 10 + dir);
		}

		int indexOfNode(String nodeId) {
			for (int i = 0; i < stops.size(); i++) if (nodeId(i).equals(nodeId)) return i;
			return -1;
		}

		int indexOfName(String name) {
			for (int i = 0; i < stops.size(); i++) if (sameName(stops.get(i).name, name)) return i;
			return -1;
		}

		boolean running(double now) {
			return now >= minutes(line.first) && now <= minutes(line.last) + total;
		}

		List<Bus> buses(double now) {
			List<Bus> list = new ArrayList<Bus>();
			for (int k = 0; minutes(line.first) + k * line.headway <= minutes(line.last); k++) {
				double elapsed = now - minutes(line.first) - k * line.headway;
				if (elapsed >= 0 && elapsed < total) list.add(new Bus(this, k, elapsed));
			}
			return list;
		}

		Bus nearest(List<Bus> buses, int j) {
			Bus best = null;
			for (Bus bus : buses) if (bus.before(j) && (best == null || bus.start > best.start)) best = bus;
			return best;
		}
	}

	static class Bus {
		Route route;
		int k, start, end;
		double elapsed, lat, lng;

		Bus(Route route, int k, double elapsed) {
			this.route = route;
			this.k = k;
			this.elapsed = elapsed;
			int i = 0;
			while (i + 1 < route.arrive.length && route.arrive[i + 1] <= elapsed) i++;
			Stop a = route.stops.get(i);
			start = i;
			end = i;
			lat = a.lat;
			lng = a.lng;
			if (elapsed >= route.arrive[i] + DWELL && i + 1 < route.stops.size()) {
				Stop b = route.stops.get(i + 1);
				double part = (elapsed - route.arrive[i] - DWELL) / (route.arrive[i + 1] - route.arrive[i] - DWELL);
				end = i + 1;
				lat = a.lat + (b.lat - a.lat) * part;
				lng = a.lng + (b.lng - a.lng) * part;
			}
		}

		boolean before(int j) {
			return start < j || (start == j && end == j);
		}

		double minutesTo(int j) {
			return Math.max(0, route.arrive[j] - elapsed);
		}

		String deviceId() {
			return route.line.number + route.dir + String.format(Locale.US, "%03d", k + 1);
		}

		JSONObject toJson(int j) throws Exception {
			JSONObject o = new JSONObject();
			o.put("num", String.valueOf(k + 1));
			o.put("busnum", String.format(Locale.US, "渝A%05d", (Integer.parseInt(route.line.number) * 100 + route.dir * 50 + k) % 100000));
			o.put("DeviceID", deviceId());
			o.put("startPosition", start);
			o.put("endPosition", end);
			o.put("Minlatitude", String.valueOf(lat));
			o.put("Minlongitude", String.valueOf(lng));
			o.put("station_num", String.valueOf(j - start));
			o.put("arrivle_time", hours(minutesTo(j)));
			return o;
		}
	}

	static final List<Stop> stops = new ArrayList<Stop>();
	static final List<Line> lines = new ArrayList<Line>();

	static {
		try {
			load();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static void load() throws Exception {
		File file = new File(System.getProperty("user.dir"), "stubs/standin/bus_lines.txt");
		InputStream in = file.exists() ? new FileInputStream(file) : BusServer.class.getResourceAsStream("bus_lines.txt");
		String text = new String(StandInServer.readAll(in), StandardCharsets.UTF_8);
		in.close();
		for (String row : text.split("\n")) {
			String[] f = row.trim().split("\\|");
			if (row.startsWith("stop ")) {
				Stop stop = new Stop();
				stop.id = 101 + stops.size();
				stop.name = f[0].substring(5);
				stop.lat = Double.parseDouble(f[1]);
				stop.lng = Double.parseDouble(f[2]);
				stops.add(stop);
			} else if (row.startsWith("line ")) {
				Line line = new Line();
				line.number = f[0].substring(5);
				line.first = f[1];
				line.last = f[2];
				line.fare = f[3];
				line.headway = Integer.parseInt(f[4]);
				String[] names = f[5].split(",");
				for (int dir = 0; dir < 2; dir++) {
					Route route = new Route();
					route.line = line;
					route.dir = dir;
					for (int i = 0; i < names.length; i++) route.stops.add(stop(names[dir == 0 ? i : names.length - 1 - i]));
					route.arrive = new double[names.length];
					for (int i = 1; i < names.length; i++) {
						route.arrive[i] = route.arrive[i - 1] + DWELL + Math.max(1, distance(route.stops.get(i - 1), route.stops.get(i).lat, route.stops.get(i).lng) / METRES_A_MINUTE);
					}
					route.total = route.arrive[names.length - 1] + DWELL;
					line.routes[dir] = route;
				}
				lines.add(line);
			}
		}
	}

	static Stop stop(String name) {
		for (Stop stop : stops) if (stop.name.equals(name)) return stop;
		throw new IllegalArgumentException(name);
	}

	/** The stops as {name, lat, lng}, for the place and route search stand-ins. */
	public static List<Object[]> stopRows() {
		List<Object[]> rows = new ArrayList<Object[]>();
		for (Stop stop : stops) rows.add(new Object[] {stop.name, stop.lat, stop.lng});
		return rows;
	}

	/** Each line's two runs as {number, stop names in riding order...}, for the route search stand-in. */
	public static List<String[]> lineRuns() {
		List<String[]> runs = new ArrayList<String[]>();
		for (Line line : lines) {
			for (Route route : line.routes) {
				String[] run = new String[route.stops.size() + 1];
				run[0] = line.number;
				for (int i = 0; i < route.stops.size(); i++) run[i + 1] = route.stops.get(i).name;
				runs.add(run);
			}
		}
		return runs;
	}

	@Override
	public byte[] answer(StandInServer.Request r) throws Exception {
		boolean mine = BUS_HOST.equals(r.host) || PROXY_HOST.equals(r.host) || AD_HOST.equals(r.host);
		if (mine && r.path.matches(".*\\.(png|jpg|jpeg|gif)$")) return png();
		Object reply = null;
		if (BUS_HOST.equals(r.host)) reply = bus(r);
		else if (PROXY_HOST.equals(r.host) && r.path.equals("/APP-BUS/service/proxy")) reply = proxy(r);
		else if (AD_HOST.equals(r.host) && r.path.startsWith("/app_adManage/ad/in!")) reply = ads(r);
		return reply == null ? null : reply.toString().getBytes(StandardCharsets.UTF_8);
	}

	/** The adverts of a slot (in!ads.action?code=…), or a press on one (in!click.action?adId=…). */
	static JSONObject ads(StandInServer.Request r) throws Exception {
		String base = "http://" + AD_HOST + "/app_adManage/ad/";
		JSONArray content = new JSONArray();
		for (String[] ad : ADS) {
			if (r.path.endsWith("in!click.action") && ad[1].equals(r.param("adId"))) return ok(ad[1]);
			if (r.path.endsWith("in!ads.action") && ad[0].equals(r.param("code"))) {
				content.put(new JSONObject().put("name", ad[2]).put("type", "img").put("img", base + ad[1] + ".png").put("client_rule", "")
						.put("url", base + "page.action?adId=" + ad[1]).put("url_log", base + "in!click.action?adId=" + ad[1]));
			}
		}
		return r.path.endsWith("in!ads.action") ? ok(content) : error("广告不存在");
	}

	Object bus(StandInServer.Request r) throws Exception {
		String m = r.param("m");
		if ("admin_setting".equals(r.param("c")) && "aboutus".equals(m)) {
			return ok("重庆公交助手：" + lines.size() + "条线路、" + stops.size() + "个站点的实时到站查询，每10秒刷新。");
		}
		Map<String, String> p = decode(r.param("mkeys"));
		if (m == null) return null;
		if (p == null) return error("参数错误");
		double now = now();
		if (m.equals("getNearByStation") || m.equals("StationSearch")) return stations(p, m.equals("StationSearch"));
		if (m.equals("LineSelect")) return lineSelect(p, now);
		if (m.equals("getLinesByLineNumber")) return linesByNumber(p);
		if (m.equals("getLineStation")) return lineStations(p);
		if (m.equals("arrivleTime")) return arrivalTime(p, now);
		if (m.equals("arrivleRemind")) return arrivalRemind(p, now);
		if (m.equals("transferTime")) return transferTimes(new JSONArray(r.bodyText()), now);
		if (m.equals("userFeedBack")) return userFeedback(r);
		return error("未知方法");
	}

	/** The server's side of the app's parameter cipher: DES/ECB/PKCS5 under the text key, sent as upper-case hex. */
	static String decrypt(String hex, String key) throws Exception {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
		return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
	}

	static Map<String, String> decode(String mkeys) {
		try {
			String plain = decrypt(mkeys, PARAM_KEY);
			int at = plain.lastIndexOf("keys=t");
			String stamp = plain.substring(at + 6, at + 16);
			if (!plain.substring(at + 16).equals("m" + md5("gjds" + stamp.substring(0, 6) + PARAM_KEY).substring(4, 19))) return null;
			return StandInServer.parseParams(plain.substring(0, Math.max(0, at - 1)), new LinkedHashMap<String, String>());
		} catch (Exception e) {
			return null;
		}
	}

	JSONObject stations(Map<String, String> p, boolean byName) throws Exception {
		final double lat = number(p.get("userLat")), lng = number(p.get("userLng"));
		String name = p.get("stationName");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (Stop stop : stops) {
			if (byName && (name == null || !stop.name.contains(name.trim().replaceAll("站$", "")))) continue;
			for (int dir = 0; dir < 2; dir++) {
				JSONArray at = new JSONArray();
				for (Line line : lines) {
					Route route = line.routes[dir];
					if (route.stops.contains(stop)) {
						at.put(new JSONObject().put("lineNumber", line.number).put("StartingStation", route.stops.get(0).name)
								.put("EndStation", route.stops.get(route.stops.size() - 1).name));
					}
				}
				if (at.length() == 0) continue;
				double d = Double.isNaN(lat) || Double.isNaN(lng) ? 0 : Math.round(distance(stop, lat, lng));
				list.add(new JSONObject().put("LNodeId", String.valueOf(stop.id * 10 + dir)).put("StationName", stop.name)
						.put("FBackSign", String.valueOf(dir)).put("Minlongitude", stop.lng).put("Minlatitude", stop.lat)
						.put("userDistance", d).put("lines", at));
			}
		}
		Collections.sort(list, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(a.optDouble("userDistance"), b.optDouble("userDistance"));
			}
		});
		int size = (int) number(p.get("pageSize"), 1000), from = ((int) number(p.get("page"), 1) - 1) * size;
		JSONArray content = new JSONArray();
		for (int i = Math.max(0, from); i < list.size() && i < from + size; i++) content.put(list.get(i));
		return ok(content);
	}

	JSONObject lineSelect(Map<String, String> p, double now) throws Exception {
		String dir = p.get("FBackSign");
		Stop stop = null;
		for (Stop s : stops) {
			if (sameName(s.name, p.get("stationName")) && (stop == null || distance(s, number(p.get("stationLat")), number(p.get("stationLng")))
					< distance(stop, number(p.get("stationLat")), number(p.get("stationLng"))))) stop = s;
		}
		JSONArray content = new JSONArray();
		for (Line line : lines) {
			for (Route route : line.routes) {
				int j = route.stops.indexOf(stop);
				if (j < 0 || (dir != null && dir.length() > 0 && !dir.equals(String.valueOf(route.dir)))) continue;
				Bus bus = route.nearest(route.buses(now), j);
				content.put(new JSONObject().put("lineNumber", line.number).put("FBackSign", String.valueOf(route.dir))
						.put("LNodeId", route.nodeId(j)).put("StationName", stop.name)
						.put("arrivle_num", bus == null ? "" : String.valueOf(bus.k + 1))
						.put("Minlatitude", String.valueOf(stop.lat)).put("Minlongitude", String.valueOf(stop.lng))
						.put("isValid", route.running(now) ? "1" : "0")
						.put("arrivle_time", bus == null ? "-1" : hours(bus.minutesTo(j)))
						.put("arrivle_minute", bus == null ? -1 : (int) Math.ceil(bus.minutesTo(j)))
						.put("station_num", bus == null ? -1 : j - bus.start)
						.put("StartingStation", route.stops.get(0).name).put("EndStation", route.stops.get(route.stops.size() - 1).name));
			}
		}
		return ok(content);
	}

	JSONObject linesByNumber(Map<String, String> p) throws Exception {
		Line line = line(p.get("lineNumber"));
		if (line == null) return error("暂无此线路数据");
		JSONObject content = new JSONObject().put("lineNumber", line.number);
		for (Route route : line.routes) {
			content.put(route.dir == 0 ? "stationGo" : "stationBack", new JSONObject().put("lineNumber", line.number)
					.put("StartingStation", route.stops.get(0).name).put("EndStation", route.stops.get(route.stops.size() - 1).name)
					.put("FBackSign", String.valueOf(route.dir)).put("startTime", line.first).put("endTime", line.last).put("price", line.fare));
		}
		return ok(content);
	}

	JSONObject lineStations(Map<String, String> p) throws Exception {
		Route route = route(p);
		if (route == null) return error("暂无此线路数据");
		JSONArray content = new JSONArray();
		double metres = 0;
		for (int i = 0; i < route.stops.size(); i++) {
			Stop stop = route.stops.get(i);
			if (i > 0) metres += distance(route.stops.get(i - 1), stop.lat, stop.lng);
			content.put(new JSONObject().put("LNodeId", route.nodeId(i)).put("LNodeSequential", String.valueOf(i + 1))
					.put("LNodeType", i == 0 ? "1" : i == route.stops.size() - 1 ? "3" : "2").put("LNodeDistance", String.valueOf(Math.round(metres)))
					.put("Minlongitude", String.valueOf(stop.lng)).put("Minlatitude", String.valueOf(stop.lat))
					.put("Maxlongitude", String.valueOf(stop.lng)).put("Maxlatitude", String.valueOf(stop.lat))
					.put("LineNumber", route.line.number).put("FBackSign", String.valueOf(route.dir)).put("limitedSpeed", "40")
					.put("broadcastText", stop.name + "站到了").put("stayTime", String.valueOf((int) (DWELL * 60))).put("VoiceNum", String.valueOf(stop.id))
					.put("OutInType", "0").put("StationName", stop.name).put("Interval", String.valueOf(route.line.headway))
					.put("seq", String.valueOf(i)).put("IfErec", "0").put("ErecCode", ""));
		}
		return ok(content);
	}

	JSONObject arrivalTime(Map<String, String> p, double now) throws Exception {
		Route route = route(p);
		if (route == null) return error("暂无此线路数据");
		int j = route.indexOfNode(String.valueOf(p.get("LNodeId")));
		if (j < 0) return error("暂无此站点数据");
		List<Bus> buses = route.buses(now);
		List<Bus> coming = new ArrayList<Bus>();
		for (Bus bus : buses) if (bus.before(j)) coming.add(bus);
		Collections.sort(coming, new Comparator<Bus>() {
			@Override
			public int compare(Bus a, Bus b) {
				return Double.compare(b.elapsed, a.elapsed);
			}
		});
		JSONArray busList = new JSONArray();
		for (int i = 0; i < coming.size() && i < 3; i++) busList.put(coming.get(i).toJson(j));
		JSONObject content = timetable(route, buses);
		return ok(content.put("busList", busList));
	}

	JSONObject arrivalRemind(Map<String, String> p, double now) throws Exception {
		Route route = route(p);
		if (route == null) return error("暂无此线路数据");
		Bus bus = null;
		for (Bus b : route.buses(now)) if (b.deviceId().equals(p.get("DeviceID"))) bus = b;
		JSONArray busList = new JSONArray();
		if (bus != null) busList.put(bus.toJson(route.stops.size() - 1));
		List<Bus> one = new ArrayList<Bus>();
		if (bus != null) one.add(bus);
		return ok(timetable(route, one).put("busList", busList));
	}

	static JSONObject timetable(Route route, List<Bus> buses) throws Exception {
		JSONArray list = new JSONArray();
		for (int i = 0; i < route.stops.size(); i++) {
			Stop stop = route.stops.get(i);
			Bus bus = route.nearest(buses, i);
			list.put(new JSONObject().put("StationName", stop.name).put("LNodeId", route.nodeId(i))
					.put("latitude", String.valueOf(stop.lat)).put("longitude", String.valueOf(stop.lng))
					.put("station_num", bus == null ? -1 : i - bus.start)
					.put("arrivle_minute", bus == null ? -1 : (int) Math.ceil(bus.minutesTo(i))));
		}
		return new JSONObject().put("startTime", route.line.first).put("endTime", route.line.last).put("price", route.line.fare).put("list", list);
	}

	JSONObject transferTimes(JSONArray asked, double now) throws Exception {
		JSONArray content = new JSONArray();
		for (int n = 0; n < asked.length(); n++) {
			JSONObject q = asked.getJSONObject(n);
			JSONObject entry = new JSONObject().put("id", q.opt("id")).put("lineName", q.optString("lineName"))
					.put("getOnStation", q.optString("getOnStation")).put("getOffStation", q.optString("getOffStation"));
			Line line = line(q.optString("lineName").replaceAll("^\\D*(\\d+).*$", "$1"));
			Route found = null;
			int on = -1;
			for (int d = 0; line != null && d < 2 && found == null; d++) {
				Route route = line.routes[d];
				int a = route.indexOfName(q.optString("getOnStation")), b = route.indexOfName(q.optString("getOffStation"));
				if (a >= 0 && (b < 0 || a < b)) {
					found = route;
					on = a;
				}
			}
			if (found == null) {
				content.put(entry.put("error", "1").put("message", "暂无该线路数据"));
				continue;
			}
			Bus bus = found.nearest(found.buses(now), on);
			Stop stop = found.stops.get(on);
			content.put(entry.put("error", "0").put("content", new JSONObject().put("lineNumber", line.number)
					.put("startStation", found.stops.get(0).name).put("endStation", found.stops.get(found.stops.size() - 1).name)
					.put("FBackSign", String.valueOf(found.dir)).put("LNodeId", found.nodeId(on))
					.put("stationLng", String.valueOf(stop.lng)).put("stationLat", String.valueOf(stop.lat))
					.put("DeviceID", bus == null ? "" : bus.deviceId())
					.put("arrivle_minute", bus == null ? "-1" : String.valueOf((int) Math.ceil(bus.minutesTo(on))))
					.put("station_num", bus == null ? "-1" : String.valueOf(on - bus.start)).put("StationName", stop.name)));
		}
		return ok(content);
	}

	JSONObject userFeedback(StandInServer.Request r) throws Exception {
		if (r.param("content") == null || r.param("content").trim().length() == 0) return error("内容不能为空");
		Map<String, String> entry = new LinkedHashMap<String, String>();
		for (String name : new String[] {"content", "phoneNumber", "email", "userID"}) entry.put(name, r.param(name));
		feedback.add(entry);
		return ok("");
	}

	JSONObject proxy(StandInServer.Request r) throws Exception {
		JSONObject body = new JSONObject(r.bodyText());
		if (!"cqcitybus_list_lineandnode_req".equals(body.optString("serviceName"))) return null;
		JSONObject params = body.optJSONObject("params");
		String type = params == null ? "0" : params.optString("type", "0");
		List<JSONObject> all = new ArrayList<JSONObject>();
		if (!type.equals("2")) for (Line line : lines) all.add(new JSONObject().put("name", line.number).put("type", "1"));
		if (!type.equals("1")) for (Stop stop : stops) all.add(new JSONObject().put("name", stop.name).put("type", "2"));
		int size = params == null ? 10000 : params.optInt("pageSize", 10000), from = ((params == null ? 1 : params.optInt("currentPage", 1)) - 1) * size;
		JSONArray list = new JSONArray();
		for (int i = Math.max(0, from); i < all.size() && i < from + size; i++) list.put(all.get(i));
		return new JSONObject().put("returnCode", "000000").put("serviceName", body.optString("serviceName"))
				.put("result", new JSONObject().put("totalCount", all.size()).put("list", list));
	}

	static Line line(String number) {
		for (Line line : lines) if (line.number.equals(number)) return line;
		return null;
	}

	static Route route(Map<String, String> p) {
		Line line = line(p.get("lineNumber"));
		return line == null ? null : "1".equals(p.get("FBackSign")) ? line.routes[1] : line.routes[0];
	}

	static boolean sameName(String a, String b) {
		return b != null && a.equals(b.trim().replaceAll("站$", ""));
	}

	static JSONObject ok(Object content) throws Exception {
		return new JSONObject().put("error", "0").put("content", content);
	}

	static JSONObject error(String message) throws Exception {
		return new JSONObject().put("error", "1").put("message", message);
	}

	static double now() {
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
		c.setTimeInMillis(clock != 0 ? clock : System.currentTimeMillis());
		return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE) + c.get(Calendar.SECOND) / 60.0;
	}

	static String hours(double minutes) {
		return String.valueOf(Math.round(minutes / 60 * 10000) / 10000.0);
	}

	static double minutes(String hhmm) {
		return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
	}

	static double number(String text) {
		return number(text, Double.NaN);
	}

	static double number(String text, double otherwise) {
		try {
			return Double.parseDouble(text);
		} catch (Exception e) {
			return otherwise;
		}
	}

	static double distance(Stop stop, double lat, double lng) {
		if (Double.isNaN(lat) || Double.isNaN(lng)) return Double.POSITIVE_INFINITY;
		double dLat = Math.toRadians(lat - stop.lat), dLng = Math.toRadians(lng - stop.lng);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(stop.lat)) * Math.cos(Math.toRadians(lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes())) hex.append(String.format("%02x", b & 0xff));
		return hex.toString();
	}

	static byte[] png() throws Exception {
		int size = 16;
		byte[] raw = new byte[size * (1 + size * 3)];
		for (int y = 0; y < size; y++) for (int x = 0; x < size * 3; x++) raw[y * (1 + size * 3) + 1 + x] = (byte) 0xcc;
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		byte[] buffer = new byte[4096];
		byte[] data = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		chunk(out, "IHDR", new byte[] {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
		chunk(out, "IDAT", data);
		chunk(out, "IEND", new byte[0]);
		return bytes.toByteArray();
	}

	static void chunk(DataOutputStream out, String type, byte[] data) throws Exception {
		byte[] name = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(data);
		out.writeInt(data.length);
		out.write(name);
		out.write(data);
		out.writeInt((int) crc.getValue());
	}
}
