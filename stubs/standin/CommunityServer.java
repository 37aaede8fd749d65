// Stand-in for the community (bbs) server: users, topics, comments and replies, praises, images, private messages and notifications, kept in memory and computed from the requests.
package standin;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommunityServer implements StandInServer.Part {
	static final String HOST = "203.0.113.11:8787", PATH = "/bbs_cms";
	/** Seconds a user must wait between two topics. */
	static final int TOPIC_INTERVAL = 60;

	public static class User {
		public String id, nickname, signature = "";
		/** Private messages closed; banned from posting. */
		public boolean closed, banned;
		long lastTopicAt;
	}

	public static class Post {
		public String id, topicId, parentId, userId, text, time;
		public final List<String> images = new ArrayList<String>();
		public final Set<String> praisers = new HashSet<String>();
		public boolean deleted;
	}

	public static class Topic {
		public String id, title, userId, time, forumId = "170617";
		public int views;
		public boolean deleted;
		public Post main;
	}

	public static class Msg {
		public String from, to, date, text;
		public boolean read;
	}

	public static final Map<String, User> users = new LinkedHashMap<String, User>();
	/** The topics, in the order they were posted. */
	public static final List<Topic> topics = new ArrayList<Topic>();
	public static final List<Post> posts = new ArrayList<Post>();
	public static final List<Msg> messages = new ArrayList<Msg>();
	/** Uploaded images by path. */
	static final Map<String, byte[]> images = new HashMap<String, byte[]>();
	/** Notifications seen: userId + "/" + topicId → number of others' comments seen. */
	static final Map<String, Integer> seen = new HashMap<String, Integer>();
	static int nextId = 100;

	static {
		reset();
	}

	/** Back to the seed data: three riders (10001 and 10002 are the account server's seed users, 10002 with private messages closed and banned), three topics, one comment with one reply, two praises. */
	public static synchronized void reset() {
		users.clear();
		topics.clear();
		posts.clear();
		messages.clear();
		images.clear();
		seen.clear();
		nextId = 100;
		user("u1", "山城小明");
		user("10001", "山城小李");
		User wang = user("10002", "小王");
		wang.closed = true;
		wang.banned = true;
		topic("1", "早高峰的108路", "今天早上108路来得挺准时，车上也不算挤。", "u1", "2026-12-01 08:10:00", 120);
		topic("2", "两路口换乘攻略", "从两路口换乘轻轨最快的走法分享给大家。", "10001", "2026-12-02 19:30:00", 340);
		topic("3", "夜班车还有吗", "晚上十一点以后解放碑还有回江北的车吗？", "10002", "2026-12-03 23:05:00", 56);
		post("31", "3", "30", "u1", "有的，坐夜班车就行。", "2026-12-03 23:20:00");
		post("32", "3", "31", "10002", "谢谢！", "2026-12-03 23:25:00");
		topics.get(1).main.praisers.add("u1");
		topics.get(1).main.praisers.add("10002");
	}

	static User user(String id, String nickname) {
		User u = users.get(id);
		if (u == null) {
			u = new User();
			u.id = id;
			u.nickname = nickname != null ? nickname : "用户" + id;
			users.put(id, u);
		}
		return u;
	}

	public static Topic topic(String id, String title, String text, String userId, String time, int views) {
		Topic t = new Topic();
		t.id = id;
		t.title = title;
		t.userId = userId;
		t.time = time;
		t.views = views;
		t.main = post(id + "0", id, null, userId, text, time);
		topics.add(t);
		return t;
	}

	static Post post(String id, String topicId, String parentId, String userId, String text, String time) {
		Post p = new Post();
		p.id = id;
		p.topicId = topicId;
		p.parentId = parentId;
		p.userId = userId;
		p.text = text;
		p.time = time;
		posts.add(p);
		return p;
	}

	@Override
	public byte[] answer(StandInServer.Request r) throws Exception {
		if (!HOST.equals(r.host) || r.path == null || !r.path.startsWith(PATH + "/")) return null;
		String path = r.path.substring(PATH.length());
		if (r.contentType != null && r.contentType.startsWith("multipart/form-data")) multipart(r);
		Object reply = reply(path, r);
		fileParts.remove(r);
		return reply == null ? null : reply instanceof byte[] ? (byte[]) reply : String.valueOf(reply).getBytes(StandardCharsets.UTF_8);
	}

	Object reply(String path, StandInServer.Request r) throws Exception {
		String userId = r.param("userId");
		if (path.startsWith("/upload/")) return images.get(path);
		if (path.equals("/client/topic/findPageInfoForBusMaster.action")) {
			List<Topic> list = live(null);
			final boolean hot = "1".equals(r.param("topicView"));
			Collections.sort(list, new Comparator<Topic>() {
				@Override
				public int compare(Topic a, Topic b) {
					return hot ? b.views - a.views : b.time.compareTo(a.time);
				}
			});
			return topicPage(list, r);
		}
		if (path.equals("/client/user/userTopicListForBusMaster.action")) return topicPage(live(userId), r);
		if (path.equals("/client/user/userReplyListForBusMaster.action")) {
			List<Topic> list = new ArrayList<Topic>();
			for (Topic t : live(null))
				for (Post p : comments(t, true))
					if (p.userId.equals(userId) && !list.contains(t)) list.add(t);
			return topicPage(list, r);
		}
		if (path.equals("/client/post/findPageInfo.action")) return detail(r);
		if (path.equals("/front/user/praise.action") || path.equals("/front/user/cancelPraise.action")) {
			Post p = postById(r.param("postId"));
			if (p == null || userId == null || userId.isEmpty()) return "0";
			return (path.contains("cancel") ? p.praisers.remove(userId) : p.praisers.add(userId)) ? "1" : "0";
		}
		if (path.equals("/front/post/deletePost.action")) {
			Post p = postById(r.param("postId"));
			if (p == null || p.parentId == null || !p.userId.equals(AccountServer.userOf(r.param("tokenId")))) return "0";
			p.deleted = true;
			return "1";
		}
		if (path.equals("/front/topic/deleteTopic.action")) {
			Topic t = topicById(r.param("topicId"));
			if (t == null || !t.userId.equals(AccountServer.userOf(r.param("tokenId")))) return "0";
			t.deleted = true;
			return "1";
		}
		if (path.equals("/client/post/insertPost.action")) {
			Topic t = topicById(r.param("topicId"));
			Post parent = postById(r.param("parentPostId"));
			if (t == null || parent == null || userId == null) return new JSONObject().put("resultCode", "001");
			if (user(userId, null).banned) return new JSONObject().put("resultCode", "004");
			Post p = post(String.valueOf(nextId++), t.id, parent.id, userId, r.param("postText"), now());
			keepImages(r, p.images, p.id);
			return new JSONObject().put("resultCode", "000").put("comment", comment(p, t, userId));
		}
		if (path.equals("/client/topic/insertNormalTopic.action")) {
			if (userId == null || userId.isEmpty()) return new JSONObject().put("resultCode", "1");
			User u = user(userId, null);
			if (u.banned) return new JSONObject().put("resultCode", "4");
			if (System.currentTimeMillis() - u.lastTopicAt < TOPIC_INTERVAL * 1000L) return new JSONObject().put("resultCode", "2");
			u.lastTopicAt = System.currentTimeMillis();
			Topic t = topic(String.valueOf(nextId++), r.param("topicTitle"), r.param("postText"), userId, now(), 0);
			if (r.param("forumId") != null) t.forumId = r.param("forumId");
			keepImages(r, t.main.images, t.main.id);
			return new JSONObject().put("resultCode", "0").put("topicId", t.id);
		}
		if (path.equals("/front/user/getUserInfoByID.action")) {
			if (userId == null || userId.isEmpty()) return "null";
			User u = user(userId, null);
			int unread = 0;
			for (Msg m : messages)
				if (m.to.equals(userId) && !m.read) unread++;
			return new JSONObject().put("headimage", "").put("nickname", u.nickname).put("signature", u.signature)
					.put("postNumber", String.valueOf(live(userId).size())).put("privmsg_flag", u.closed ? "1" : "0")
					.put("new_privmsg_number", unread).put("dynamic_flag", notifications(userId).length() > 0 ? 1 : 0);
		}
		if (path.equals("/client/user/privmsgsGroupListForBusMaster.action")) {
			Map<String, JSONObject> latest = new LinkedHashMap<String, JSONObject>();
			Map<String, Integer> unread = new HashMap<String, Integer>();
			for (Msg m : messages) {
				if (!m.from.equals(userId) && !m.to.equals(userId)) continue;
				String other = m.from.equals(userId) ? m.to : m.from;
				latest.remove(other);
				latest.put(other, message(m).put("userId", other).put("nickname", user(other, null).nickname));
				if (m.to.equals(userId) && !m.read) unread.put(other, unread.containsKey(other) ? unread.get(other) + 1 : 1);
			}
			List<JSONObject> rows = new ArrayList<JSONObject>(latest.values());
			Collections.reverse(rows);
			for (JSONObject row : rows) row.put("notRead", unread.containsKey(row.getString("userId")) ? unread.get(row.getString("userId")) : 0);
			return page("msglist", rows, r, false);
		}
		if (path.equals("/client/user/privmsgsListForBusMaster.action")) {
			String other = r.param("userId2");
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (int i = messages.size() - 1; i >= 0; i--) {
				Msg m = messages.get(i);
				if ((m.from.equals(userId) && m.to.equals(other)) || (m.from.equals(other) && m.to.equals(userId))) rows.add(message(m));
			}
			return page("msglist", rows, r, true);
		}
		if (path.equals("/front/user/sendPrivmsg.action")) {
			String from = r.param("privmsgsFromUserid"), to = r.param("privmsgsToUserid"), text = r.param("privmsgsText");
			if (from == null || to == null || text == null || text.trim().isEmpty() || from.equals(to)) return "1";
			if (user(to, null).closed) return "2";
			Msg m = new Msg();
			m.from = from;
			m.to = to;
			m.text = text;
			m.date = r.param("privmsgsDate") != null ? r.param("privmsgsDate") : now();
			messages.add(m);
			return "0";
		}
		if (path.equals("/client/user/deletePrivmsgsByUser.action") || path.equals("/front/user/changePrivmsgByUser.action")) {
			String other = r.param("suserId");
			boolean delete = path.contains("delete");
			int matched = 0;
			for (int i = messages.size() - 1; i >= 0; i--) {
				Msg m = messages.get(i);
				if (delete && ((m.from.equals(userId) && m.to.equals(other)) || (m.from.equals(other) && m.to.equals(userId)))) messages.remove(i);
				else if (!delete && m.from.equals(other) && m.to.equals(userId)) m.read = true;
				else continue;
				matched++;
			}
			return matched > 0 ? "1" : "0";
		}
		if (path.equals("/client/user/information.action")) {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			JSONArray all = notifications(userId);
			for (int i = 0; i < all.length(); i++) rows.add(all.getJSONObject(i));
			return page("statuslist", rows, r, false);
		}
		if (path.equals("/front/user/changeInformation.action")) {
			Topic t = topicById(r.param("topicId"));
			if (t == null) return "0";
			seen.put(userId + "/" + t.id, othersComments(t).size());
			return "1";
		}
		return null;
	}

	/** The topic's post with one page of its comments (or the page holding postId), as the detail screen reads it. */
	static Object detail(StandInServer.Request r) throws Exception {
		Topic t = topicById(r.param("topicId"));
		if (t == null) return "null";
		t.views++;
		String viewer = r.param("loginUserId");
		List<Post> list = comments(t, false);
		String author = r.param("userId");
		if (author != null)
			for (int i = list.size() - 1; i >= 0; i--)
				if (!list.get(i).userId.equals(author)) list.remove(i);
		int size = Math.max(1, number(r.param("pageSize"), 15)), page = Math.max(1, number(r.param("page"), 1));
		String postId = r.param("postId");
		if (postId != null) {
			Post target = postById(postId);
			if (target != null && target.parentId != null && !target.parentId.equals(t.main.id)) target = postById(target.parentId);
			int index = target == null ? -1 : list.indexOf(target);
			page = index < 0 ? 1 : index / size + 1;
		}
		int totalPage = Math.max(1, (list.size() + size - 1) / size);
		JSONArray rows = new JSONArray();
		for (int i = (page - 1) * size; i < list.size() && i < page * size; i++) {
			JSONObject c = comment(list.get(i), t, viewer).put("in_whatfloor", i + 1);
			JSONArray replies = new JSONArray();
			for (Post p : posts)
				if (!p.deleted && list.get(i).id.equals(p.parentId)) replies.put(post(p).put("username", user(p.userId, null).nickname));
			rows.put(c.put("replylist", replies));
		}
		User u = user(t.userId, null);
		return new JSONObject().put("userid", t.userId).put("praiseFlag", viewer != null && t.main.praisers.contains(viewer))
				.put("headimage", "").put("nickname", u.nickname).put("postTime", t.time).put("topicReplies", String.valueOf(replyCount(t)))
				.put("topicViews", String.valueOf(t.views)).put("content", t.main.text).put("imgurls", new JSONArray(t.main.images))
				.put("formid", t.forumId).put("topicId", t.main.id).put("topicId1", t.id).put("topicTitle", t.title)
				.put("comment", new JSONObject().put("page", String.valueOf(page)).put("totalPage", String.valueOf(totalPage)).put("commentlist", rows));
	}

	static JSONObject post(Post p) throws Exception {
		return new JSONObject().put("postid", p.id).put("userid", p.userId).put("date", p.time).put("content", p.text).put("status", "0");
	}

	static JSONObject comment(Post p, Topic t, String viewer) throws Exception {
		return post(p).put("username", user(p.userId, null).nickname).put("headimg", "").put("imgurls", new JSONArray(p.images))
				.put("praiseCount", p.praisers.size()).put("praised", viewer != null && p.praisers.contains(viewer)).put("replylist", new JSONArray());
	}

	static JSONObject message(Msg m) throws Exception {
		return new JSONObject().put("privmsgsFromUserid", m.from).put("userId", m.from).put("headimage", "")
				.put("nickname", user(m.from, null).nickname).put("privmsgsDate", m.date).put("privmsgsText", m.text);
	}

	/** One page of topics as the lists read it. */
	static Object topicPage(List<Topic> list, StandInServer.Request r) throws Exception {
		int size = Math.max(1, number(r.param("pageSize"), 20)), page = Math.max(1, number(r.param("page"), 1));
		int totalPage = Math.max(1, (list.size() + size - 1) / size);
		JSONArray content = new JSONArray();
		for (int i = (page - 1) * size; i < list.size() && i < page * size; i++) content.put(json(list.get(i)));
		return new JSONObject().put("error", "0").put("page", String.valueOf(page)).put("totalPage", String.valueOf(totalPage)).put("topiclist", content);
	}

	/** One page of rows; with turn, rows given newest first come back oldest first within the page. */
	static Object page(String key, List<JSONObject> rows, StandInServer.Request r, boolean turn) throws Exception {
		int size = Math.max(1, number(r.param("pageSize"), 20)), page = Math.max(1, number(r.param("page"), 1));
		List<JSONObject> part = new ArrayList<JSONObject>();
		for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) part.add(rows.get(i));
		if (turn) Collections.reverse(part);
		return new JSONObject().put("page", String.valueOf(page)).put("totalPage", String.valueOf(Math.max(1, (rows.size() + size - 1) / size)))
				.put(key, new JSONArray(part));
	}

	static JSONObject json(Topic t) throws Exception {
		JSONArray list = new JSONArray();
		List<Post> comments = comments(t, false);
		for (int i = comments.size() - 1; i >= 0; i--) {
			Post p = comments.get(i);
			list.put(new JSONObject().put("postId", p.id).put("postText", p.text).put("nickname", user(p.userId, null).nickname)
					.put("postTime", p.time).put("status", "0").put("headimage", "").put("piclist", new JSONArray(p.images)));
		}
		return new JSONObject().put("topicId", t.id).put("topicPostId", t.main.id).put("topicTitle", t.title).put("forumId", t.forumId)
				.put("topicCategoryId", "1").put("isTop", "0").put("userId", t.userId).put("headimage", "").put("nickname", user(t.userId, null).nickname)
				.put("postTime", t.time).put("postText", t.main.text).put("piclist", new JSONArray(t.main.images)).put("praiseCount", t.main.praisers.size())
				.put("topicReplies", String.valueOf(replyCount(t))).put("topicViews", String.valueOf(t.views)).put("postList", list);
	}

	/** The notifications of a user: each of their topics with comments of others not yet seen. */
	static JSONArray notifications(String userId) throws Exception {
		JSONArray rows = new JSONArray();
		for (Topic t : live(userId)) {
			List<Post> others = othersComments(t);
			Integer read = seen.get(userId + "/" + t.id);
			int unread = others.size() - (read == null ? 0 : read);
			if (others.isEmpty()) continue;
			Post last = others.get(others.size() - 1);
			rows.put(new JSONObject().put("topicId", t.id).put("topicTitle", t.title).put("operateId", "1").put("forumName", "巴士圈")
					.put("nickname", user(last.userId, null).nickname).put("num", String.valueOf(Math.max(unread, 0)))
					.put("isread", unread > 0 ? "0" : "1").put("operateTime", last.time));
		}
		return rows;
	}

	static List<Post> othersComments(Topic t) {
		List<Post> list = new ArrayList<Post>();
		for (Post p : comments(t, true))
			if (!p.userId.equals(t.userId)) list.add(p);
		return list;
	}

	/** The live comments of a topic, oldest first; with replies also the replies to them. */
	static List<Post> comments(Topic t, boolean replies) {
		List<Post> list = new ArrayList<Post>();
		for (Post p : posts) {
			if (p.deleted || p.parentId == null || !p.topicId.equals(t.id)) continue;
			Post parent = postById(p.parentId);
			if (p.parentId.equals(t.main.id) || (replies && parent != null && !parent.deleted)) list.add(p);
		}
		return list;
	}

	static int replyCount(Topic t) {
		return comments(t, true).size();
	}

	static List<Topic> live(String userId) {
		List<Topic> list = new ArrayList<Topic>();
		for (Topic t : topics)
			if (!t.deleted && (userId == null || t.userId.equals(userId))) list.add(t);
		Collections.reverse(list);
		return list;
	}

	static Topic topicById(String id) {
		for (Topic t : topics)
			if (t.id.equals(id) && !t.deleted) return t;
		return null;
	}

	static Post postById(String id) {
		for (Post p : posts)
			if (p.id.equals(id) && !p.deleted) return p;
		return null;
	}

	static void keepImages(StandInServer.Request r, List<String> into, String postId) {
		for (Map.Entry<String, byte[]> e : uploads(r).entrySet()) {
			String path = "/upload/" + postId + "_" + into.size() + ".jpg";
			images.put(path, e.getValue());
			into.add("http://" + HOST + PATH + path);
		}
	}

	static Map<String, byte[]> uploads(StandInServer.Request r) {
		Map<String, byte[]> files = fileParts.get(r);
		return files == null ? new LinkedHashMap<String, byte[]>() : files;
	}

	static final Map<StandInServer.Request, Map<String, byte[]>> fileParts = Collections.synchronizedMap(new HashMap<StandInServer.Request, Map<String, byte[]>>());

	/** Reads a multipart/form-data body: text parts into the request's params, file parts ("upload") kept aside. */
	static void multipart(StandInServer.Request r) {
		String type = r.contentType;
		int b = type.indexOf("boundary=");
		if (b < 0) return;
		String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
		String body = new String(r.body, StandardCharsets.ISO_8859_1);
		Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int end = part.indexOf("\r\n\r\n");
			if (end < 0) continue;
			String head = part.substring(0, end), data = part.substring(end + 4);
			if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
			String name = attribute(head, "name");
			if (name == null) continue;
			byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
			if (attribute(head, "filename") != null) files.put(name + files.size(), bytes);
			else r.params.put(name, new String(bytes, StandardCharsets.UTF_8));
		}
		fileParts.put(r, files);
	}

	static String attribute(String head, String name) {
		int i = head.indexOf(" " + name + "=\"");
		if (i < 0) i = head.indexOf(";" + name + "=\"");
		if (i < 0) return null;
		int start = i + name.length() + 3;
		return head.substring(start, head.indexOf('"', start));
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text);
		} catch (Exception e) {
			return otherwise;
		}
	}
}
