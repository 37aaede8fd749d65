// Stand-in for the push service (/push/service/api: device binding, pulled messages, read reports, push switch; new
// messages go out over XmppServer) and the news service (/cqCityAppFM/news): messages kept per user and device.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PushServer implements StandInServer.Part {
	/** The push service's hosts (binding, pulling and read reports; switch and unbinding) and the news service's. */
	static final List<String> PUSH_HOSTS = java.util.Arrays.asList("203.0.113.54:7008", "203.0.113.10:7008");
	static final String NEWS_HOST = AccountServer.HOST;
	/** A push message for a device ("gjds_" id) or an account (login name). */
	public static class Message {
		public String id, msgId, title, content, uri, createDate, target;
		final Set<String> delivered = new HashSet<String>();
		final Set<String> read = new HashSet<String>();
	}

	/** An app message (news) for a user id. */
	public static class News {
		public String id, userId, appId, appName, title, content, sendTime, mshType;
		public boolean read, deleted;
	}

	public static final List<Message> messages = new ArrayList<Message>();
	public static final List<News> news = new ArrayList<News>();
	/** Device id → bound account. */
	public static final Map<String, String> bindings = new LinkedHashMap<String, String>();
	/** Device id → push switch flag as the app sends it: "1" when the user switches push off, "0" when on. */
	public static final Map<String, String> switches = new LinkedHashMap<String, String>();
	private static int counter;

	static {
		reset();
	}

	/** Back to the seed: two messages for the account 13800000001, one unread news item for its user 10001, no device bound or switched. */
	public static void reset() {
		synchronized (StandInServer.class) {
			messages.clear();
			news.clear();
			bindings.clear();
			switches.clear();
			push("13800000001", "积分到账", "签到积分+5", "");
			push("13800000001", "线路调整", "261路改道", "");
			addNews("10001", "活动通知", "周末公交免费");
		}
	}

	public PushServer() throws java.io.IOException {
		XmppServer.start();
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Keeps a message for the target and sends it over XMPP to the target's device, or to the devices bound to it. */
	public static Message push(String target, String title, String content, String uri) {
		synchronized (StandInServer.class) {
			Message m = new Message();
			m.id = "n" + (++counter);
			m.msgId = "m" + counter;
			m.title = title;
			m.content = content;
			m.uri = uri;
			m.target = target;
			m.createDate = now();
			messages.add(m);
			List<String> devices = new ArrayList<String>();
			devices.add(target);
			for (Map.Entry<String, String> e : bindings.entrySet()) {
				if (target.equals(e.getValue())) {
					devices.add(e.getKey());
				}
			}
			for (String device : devices) {
				if (!"1".equals(switches.get(device)) && XmppServer.send(device, m.id, title, content, uri, m.msgId)) {
					m.delivered.add(device);
				}
			}
			return m;
		}
	}

	private static News addNews(String userId, String title, String content) {
		News n = new News();
		n.id = String.valueOf(++counter);
		n.userId = userId;
		n.appId = "app1";
		n.appName = "app";
		n.mshType = "1";
		n.title = title;
		n.content = content;
		n.sendTime = now();
		news.add(n);
		return n;
	}

	@Override
	public byte[] answer(StandInServer.Request request) throws Exception {
		String path = request.path;
		JSONObject reply;
		boolean push = PUSH_HOSTS.contains(request.host);
		if (push && path.startsWith("/push/service/api/android/pull")) {
			reply = pull(request);
		} else if (push && path.startsWith("/push/service/api/")) {
			JSONObject body = new JSONObject(request.bodyText()).optJSONObject("body");
			reply = post(path.substring("/push/service/api/".length()), body == null ? new JSONObject() : body);
		} else if (NEWS_HOST.equals(request.host) && path.startsWith("/cqCityAppFM/news/")) {
			reply = news(path.substring("/cqCityAppFM/news/".length()), request);
		} else {
			return null;
		}
		return reply == null ? null : reply.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static JSONObject result(boolean ok, String message) throws Exception {
		return new JSONObject().put("code", ok ? "0" : "1").put("message", message);
	}

	private static JSONObject post(String action, JSONObject body) throws Exception {
		String device = body.optString("deviceid");
		// A device is known by its app type and id ("gjds_" + id); the settings screen gives the id and the type apart.
		String type = body.optString("appType");
		if (type.length() > 0 && device.length() > 0 && !device.startsWith(type + "_"))
			device = type + "_" + device;
		if (action.equals("bindAndoridMobile")) {
			if (device.isEmpty() || body.optString("mobile").isEmpty()) {
				return result(false, "deviceid and mobile needed");
			}
			bindings.put(device, body.optString("mobile"));
			return result(true, "bound " + device);
		} else if (action.equals("unBindMobile")) {
			boolean bound = bindings.containsKey(device) && bindings.get(device).equals(body.optString("mobile"));
			if (bound) {
				bindings.remove(device);
			}
			return result(bound, bound ? "unbound " + device : "not bound");
		} else if (action.equals("acceptResultNotification")) {
			for (Message m : messages) {
				if (m.id.equals(body.optString("notificationId")) || m.msgId.equals(body.optString("msgId"))) {
					m.delivered.add(device);
					m.read.add(device);
					return result(true, "read");
				}
			}
			return result(false, "no such message");
		} else if (action.equals("switchStatus")) {
			switches.put(device, body.optString("flag"));
			return result(true, "switched").put("flag", body.optString("flag"));
		}
		return null;
	}

	/** Without pageNo: the messages not yet delivered to the device (then delivered); with pageNo: that page (20) of all. */
	private static JSONObject pull(StandInServer.Request request) throws Exception {
		String device = request.param("deviceId");
		String login = request.path.endsWith("pullByLoginName") ? request.param("loginName") : null;
		String page = request.param("pageNo");
		List<Message> mine = new ArrayList<Message>();
		for (int i = messages.size() - 1; i >= 0; i--) {
			Message m = messages.get(i);
			boolean forMe = m.target.equals(device) || (login != null && login.length() > 0 && m.target.equals(login));
			if (forMe && (page != null || !m.delivered.contains(device))) {
				mine.add(m);
			}
		}
		int from = page == null ? 0 : (Integer.parseInt(page) - 1) * 20;
		int to = page == null ? mine.size() : Math.min(mine.size(), from + 20);
		JSONArray list = new JSONArray();
		for (int i = from; i < to; i++) {
			Message m = mine.get(i);
			if (page == null) {
				m.delivered.add(device);
			}
			list.put(new JSONObject().put("id", m.id).put("msgId", m.msgId).put("title", m.title).put("content", m.content)
					.put("uri", m.uri).put("createDate", m.createDate).put("pushGroupFlag", "0").put("flag", m.read.contains(device) ? "1" : "0"));
		}
		return new JSONObject().put("message", list);
	}

	private static JSONObject news(String action, StandInServer.Request request) throws Exception {
		String userId = request.param("user_id");
		if (action.equals("getNewsAction.action")) {
			String read = request.param("news_is_read");
			List<News> mine = new ArrayList<News>();
			for (int i = news.size() - 1; i >= 0; i--) {
				News n = news.get(i);
				if (n.userId.equals(userId) && !n.deleted && (read == null || read.isEmpty() || read.equals(n.read ? "1" : "0"))) {
					mine.add(n);
				}
			}
			int size = Integer.parseInt(request.params.getOrDefault("pageCount", "20"));
			int from = (Integer.parseInt(request.params.getOrDefault("pageNum", "1")) - 1) * size;
			JSONArray list = new JSONArray();
			for (int i = from; i < Math.min(mine.size(), from + size); i++) {
				News n = mine.get(i);
				list.put(new JSONObject().put("news_id", n.id).put("user_id", n.userId).put("app_id", n.appId).put("app_name", n.appName)
						.put("news_type", "1").put("news_is_read", n.read ? "1" : "0").put("is_del", "0").put("CREATE_DATE", n.sendTime)
						.put("news_title", n.title).put("news_content", n.content).put("NEWS_SENDTIME", n.sendTime).put("msh_type", n.mshType));
			}
			return new JSONObject().put("list", list);
		} else if (action.equals("updateDelNewsStatusByIdAction.action")) {
			int changed = 0;
			for (String id : request.param("news_id").split(",")) {
				for (News n : news) {
					if (n.id.equals(id) && !n.deleted) {
						n.deleted = "1".equals(request.param("is_del"));
						changed++;
					}
				}
			}
			return new JSONObject().put("flag", changed > 0 ? "1" : "0").put("message", changed + " deleted");
		} else if (action.equals("updateReadNewsStatusAllAction.action")) {
			int changed = 0;
			for (News n : news) {
				if (n.userId.equals(userId) && !n.deleted) {
					n.read = "1".equals(request.param("news_is_read"));
					changed++;
				}
			}
			return new JSONObject().put("flag", changed > 0 ? "1" : "0").put("message", changed + " marked");
		} else if (action.equals("createNewsAction.action")) {
			int unread = 0;
			for (News n : news) {
				if (n.userId.equals(userId) && !n.deleted && !n.read) {
					unread++;
				}
			}
			return new JSONObject().put("newsNum", String.valueOf(unread));
		}
		return null;
	}
}
