// Stand-in for the activity server (ams_* services, picture upload and pictures): keeps activities, apps, comments,
// schools, sign-ups and pictures in memory and computes each answer from them.
package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityServer implements StandInServer.Part {
	static final String HOST = "203.0.113.10:18083";
	static final String OK = "000000";
	static final long DAY = 24L * 3600 * 1000;

	final List<JSONObject> apps = new ArrayList<JSONObject>();
	final List<JSONObject> activities = new ArrayList<JSONObject>();
	final List<JSONObject> comments = new ArrayList<JSONObject>();
	final List<JSONObject> signups = new ArrayList<JSONObject>();
	final List<String> schools = new ArrayList<String>();
	final Map<String, byte[]> pictures = new LinkedHashMap<String, byte[]>();
	private int nextId = 1;

	public ActivityServer() {
		try {
			app("A01", "掌上公交");
			app("A02", "城市生活");
			long now = System.currentTimeMillis();
			String pic1 = store(picture(Color.ORANGE)), pic2 = store(picture(Color.CYAN));
			act("1001", "校园之星投票", "1", "A01", "0", "AMSTPL001", now - DAY, now + 10 * DAY, "为你喜欢的同学投上一票。").put("pics", new JSONArray().put(pic1).put(pic2));
			act("1002", "周末限时抢购", "2", "A02", "0", "", now - DAY, now + 2 * DAY + 3600000L, "电影票限量抢购。").put("price", "9.9元")
					.put("buyInfo", "立即抢购∮∮com.cmcc.wificity.activity.BrowserWapActivity∮∮http://" + HOST + "/ams/buy?actId=1002");
			act("1003", "摄影大赛", "1", "A01", "0", "AMSTPL002", now - DAY, now + 20 * DAY, "拍下城市之美。");
			act("1004", "社团风采大赛", "1", "A02", "0", "AMSTPL003", now + 5 * DAY, now + 30 * DAY, "展示你的社团。");
			act("1005", "城市随手拍", "3", "A02", "1", "", now - DAY, now + 5 * DAY, "").put("requestUrl", "http://" + HOST + "/ams/web/act?actId=1005");
			for (int i = 1; i <= 12; i++)
				act(String.valueOf(1100 + i), "往期活动" + i, "3", i % 2 == 0 ? "A01" : "A02", "0", "", now - (40 + i) * DAY, now - (10 + i) * DAY, "已结束的活动。");
			comment("1001", "1", "", "小李", "u100", "支持[赞]");
			comment("1001", "1", "", "小王", "u101", "很有意思");
			schools.add("重庆大学");
			schools.add("西南大学");
			schools.add("重庆邮电大学");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private void app(String id, String name) throws Exception {
		apps.add(new JSONObject().put("appId", id).put("appName", name));
	}

	private JSONObject act(String id, String name, String type, String app, String method, String tplId, long start, long end, String content) throws Exception {
		JSONObject act = new JSONObject().put("actId", id).put("actName", name).put("actTypeId", type).put("actAppId", app)
				.put("areaId", "500000").put("actMethod", method).put("tplId", tplId).put("signupFlag", tplId.isEmpty() ? "0" : "1")
				.put("start", start).put("end", end).put("actContent", content).put("requestUrl", "");
		activities.add(act);
		return act;
	}

	private JSONObject comment(String actId, String actTypeId, String replyCmtId, String userName, String userId, String content) throws Exception {
		JSONObject comment = new JSONObject().put("cmtId", "C" + nextId++).put("actId", actId).put("actTypeId", actTypeId)
				.put("cmtTarget", "ACT_ID_0").put("replyCmtId", replyCmtId).put("userName", userName).put("userId", userId)
				.put("cmtContent", content).put("cmtTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		comments.add(0, comment);
		return comment;
	}

	static byte[] picture(Color color) throws Exception {
		BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 32; x++)
			for (int y = 0; y < 32; y++)
				image.setRGB(x, y, color.getRGB());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private String store(byte[] bytes) {
		String path = "http://" + HOST + "/ams/pic/" + (pictures.size() + 1) + ".png";
		pictures.put(path, bytes);
		return path;
	}

	@Override
	public byte[] answer(StandInServer.Request request) throws Exception {
		if (!HOST.equals(request.host) || !request.path.startsWith("/ams/"))
			return null;
		if (request.path.startsWith("/ams/pic/"))
			return pictures.get("http://" + HOST + request.path);
		if (request.path.equals("/ams/service/fileUpload"))
			return bytes(upload(request));
		if (!request.path.equals("/ams/service/proxy") || !"POST".equals(request.method))
			return null;
		JSONObject body = new JSONObject(request.bodyText());
		JSONObject params = body.optJSONObject("params");
		if (params == null)
			params = new JSONObject();
		String service = body.optString("serviceName");
		JSONObject reply;
		if ("ams_act_list_req".equals(service))
			reply = page(activityList(params), params);
		else if ("ams_app_list_req".equals(service))
			reply = page(apps, params);
		else if ("ams_act_detail_req".equals(service))
			reply = detail(params);
		else if ("ams_cmt_list_req".equals(service))
			reply = page(commentList(params), params);
		else if ("ams_cmt_manager_req".equals(service))
			reply = addComment(params);
		else if ("ams_school_list_req".equals(service)) {
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (String school : schools)
				list.add(new JSONObject().put("schoolName", school));
			reply = page(list, params);
		} else if ("ams_vote_join_merge_req".equals(service))
			reply = join(params);
		else if ("ams_vote_item_detail_req".equals(service))
			reply = voteDetail(params);
		else
			reply = error("999999", "未知服务");
		return bytes(reply);
	}

	private static byte[] bytes(JSONObject reply) {
		return reply.toString().getBytes(StandardCharsets.UTF_8);
	}

	static JSONObject error(String code, String message) throws Exception {
		return new JSONObject().put("returnCode", code).put("returnMsg", message);
	}

	static JSONObject page(List<JSONObject> all, JSONObject params) throws Exception {
		int size = Math.max(1, params.optInt("pageSize", 10)), current = Math.max(1, params.optInt("currentPage", 1));
		JSONArray results = new JSONArray();
		for (int i = (current - 1) * size; i < all.size() && i < current * size; i++)
			results.put(all.get(i));
		return new JSONObject().put("returnCode", OK).put("returnMsg", "成功").put("totalResults", all.size()).put("results", results);
	}

	private JSONObject find(List<JSONObject> list, String key, String value) {
		for (JSONObject item : list)
			if (item.optString(key).equals(value))
				return item;
		return null;
	}

	private String status(JSONObject act) {
		long now = System.currentTimeMillis();
		return now < act.optLong("start") ? "2" : now < act.optLong("end") ? "1" : "3";
	}

	private JSONObject view(JSONObject act) throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		int cmtNum = commentList(new JSONObject().put("actId", act.optString("actId"))).size();
		return new JSONObject(act.toString()).put("actStatus", status(act)).put("cmtNum", String.valueOf(cmtNum))
				.put("actTime", format.format(new Date(act.optLong("start"))) + " ~ " + format.format(new Date(act.optLong("end"))));
	}

	private List<JSONObject> activityList(JSONObject params) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject act : activities) {
			if (!matches(params.optString("actStateId", "0"), status(act)) || !matches(params.optString("actCategoryId", "0"), act.optString("actTypeId"))
					|| !matches(params.optString("actAppId", "0"), act.optString("actAppId")) || !act.optString("areaId").equals(params.optString("areaId", "500000")))
				continue;
			list.add(view(act));
		}
		return list;
	}

	private static boolean matches(String filter, String value) {
		return filter.isEmpty() || "0".equals(filter) || filter.equals(value);
	}

	private JSONObject detail(JSONObject params) throws Exception {
		JSONObject act = find(activities, "actId", params.optString("actId"));
		if (act == null)
			return error("100001", "活动不存在");
		JSONObject result = view(act).put("leftTime", Math.max(0, act.optLong("end") - System.currentTimeMillis()));
		return new JSONObject().put("returnCode", OK).put("result", result);
	}

	private List<JSONObject> commentList(JSONObject params) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject comment : comments)
			if (comment.optString("actId").equals(params.optString("actId")))
				list.add(comment);
		return list;
	}

	private JSONObject addComment(JSONObject params) throws Exception {
		if (!"1".equals(params.optString("oper")))
			return error("100009", "不支持的操作");
		if (find(activities, "actId", params.optString("actId")) == null)
			return error("100001", "活动不存在");
		if (params.optString("userId").isEmpty())
			return error("100002", "用户未登录");
		if (params.optString("cmtContent").trim().isEmpty())
			return error("100003", "评论内容为空");
		String reply = params.optString("replyCmtId");
		if (!reply.isEmpty() && find(comments, "cmtId", reply) == null)
			return error("100004", "回复的评论不存在");
		JSONObject comment = comment(params.optString("actId"), params.optString("actTypeId"), reply, params.optString("userName"),
				params.optString("userId"), params.optString("cmtContent"));
		return new JSONObject().put("returnCode", OK).put("cmtId", comment.optString("cmtId"));
	}

	private JSONObject join(JSONObject params) throws Exception {
		JSONObject act = find(activities, "actId", params.optString("actId"));
		if (act == null)
			return error("100001", "活动不存在");
		if (params.optString("userId").isEmpty())
			return error("100002", "用户未登录");
		if (!"1".equals(act.optString("signupFlag")) || !"1".equals(status(act)))
			return error("100005", "活动不在报名中");
		if (params.optString("voteName").trim().isEmpty() || params.optString("pics").split(";")[0].isEmpty())
			return error("100006", "名称和第一张图片必填");
		JSONObject entry = null;
		for (JSONObject signup : signups)
			if (signup.optString("actId").equals(act.optString("actId")) && signup.optString("userId").equals(params.optString("userId")))
				entry = signup;
		if ("1".equals(params.optString("oper"))) {
			if (entry != null)
				return error("100007", "已报名");
			entry = new JSONObject(params.toString()).put("voteId", "V" + nextId++);
			entry.remove("oper");
			signups.add(entry);
		} else if ("2".equals(params.optString("oper")) && entry != null) {
			for (java.util.Iterator<String> keys = params.keys(); keys.hasNext();) {
				String key = keys.next();
				if (!key.equals("oper"))
					entry.put(key, params.get(key));
			}
		} else {
			return error("100008", "报名不存在");
		}
		return new JSONObject().put("returnCode", OK).put("voteId", entry.optString("voteId"));
	}

	private JSONObject voteDetail(JSONObject params) throws Exception {
		JSONObject entry = find(signups, "voteId", params.optString("voteId"));
		if (entry == null || !entry.optString("actId").equals(params.optString("actId")))
			return error("100008", "报名不存在");
		return new JSONObject().put("returnCode", OK).put("result", entry);
	}

	private JSONObject upload(StandInServer.Request request) throws Exception {
		JSONObject param = new JSONObject(request.param("jsonParam"));
		if (!"ams_file_upload_req".equals(param.optString("serviceName")) || request.contentType == null || !request.contentType.startsWith("multipart/form-data"))
			return error("200001", "上传请求无效");
		String boundary = request.contentType.substring(request.contentType.indexOf("boundary=") + 9).split(";")[0].trim();
		String raw = new String(request.body, StandardCharsets.ISO_8859_1);
		for (String part : raw.split("--" + boundary)) {
			int headerEnd = part.indexOf("\r\n\r\n");
			if (headerEnd < 0 || !part.substring(0, headerEnd).contains("name=\"file\""))
				continue;
			byte[] file = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
			if (file.length == 0 || file.length > 5 * 1024 * 1024)
				return error("200002", "图片为空或大于5M");
			return new JSONObject().put("returnCode", OK).put("picPath", store(file));
		}
		return error("200003", "没有文件");
	}
}
