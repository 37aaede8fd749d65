// Stand-in for the market server (mkt_* services at .../mkt/service/proxy) and the account server's award.*, grade.* and account.querySignInLog methods: per-user sign-in days, sign cards, lottery chances with a seeded draw, prizes, coupons, tasks and levels.
package standin;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarketServer implements StandInServer.Part {
	static final String ACCOUNT_HOST = "203.0.113.10:8080";
	static final String GIFT_LOTTERY = "LTY00000000000000001", MONTH_MKT = "MKT00000000000000002", YEAR_MKT = "MKT00000000000000003";
	static final int STREAK_FOR_MONTH_PRIZE = 30, STREAK_FOR_YEAR_PRIZE = 365, STREAK_FOR_DOUBLE_CHANCE = 50, MAKE_UP_DAYS = 31;
	/** Rules: id, type (0 system, 1 claimed by the user), name, remark, award value. */
	static final String[][] RULES = { { "000018", "0", "每日签到", "每天签到一次", "5" }, { "000002", "1", "完善资料", "填写完整的个人资料", "20" },
			{ "000003", "1", "发表评论", "在社区发表一条评论", "10" }, { "000007", "1", "精华帖", "发表的帖子被设为精华", "50" },
			{ "000009", "1", "分享应用", "把应用分享给好友", "10" } };
	/** Levels: name, value needed, right, gate token it brings. */
	static final String[][] LEVELS = { { "青铜", "0", "每日签到获得抽奖机会", "" }, { "白银", "50", "每月多一张补签卡", "通远门令牌" },
			{ "黄金", "200", "抽奖中奖率提升", "朝天门令牌" }, { "钻石", "500", "专属客服", "东水门令牌" } };
	/** Lottery prizes: id, name, hit rate in percent, stock. */
	static final String[][] PRIZES = { { "P001", "10元话费", "5", "20" }, { "P002", "100M流量", "15", "100" }, { "P003", "公交纪念卡", "20", "50" } };
	/** Prizes a coupon of each market activity can be exchanged for. */
	static final String[][] COUPON_PRIZES = { { MONTH_MKT, "CP01", "30元话费" }, { MONTH_MKT, "CP02", "500M流量" },
			{ YEAR_MKT, "CP11", "100元话费" }, { YEAR_MKT, "CP12", "智能手环" } };
	/** Gift draw of the bus home: prize name and hit rate in percent. */
	static final String[][] GIFT_PRIZES = { { "5元话费", "30" }, { "公交乘车券", "30" } };

	static class Task {
		String[] rule;
		String state = "open", claimTime = "", finishTime = "";
	}

	static class Coupon {
		String id, mktId, name, expire, exchTime = "", prizeName = "";
		boolean exchanged;
	}

	static class Draw {
		String lottery, date, prizeId = "", prizeName = "";
		boolean hit;
	}

	static class Member {
		String userId, name;
		TreeSet<String> days = new TreeSet<String>();
		int cards, cardsTotal, chances, draws, value;
		Map<String, Task> tasks = new LinkedHashMap<String, Task>();
		List<Coupon> coupons = new ArrayList<Coupon>();
		List<Draw> history = new ArrayList<Draw>();
	}

	static final Map<String, Member> members = new LinkedHashMap<String, Member>();
	static final Map<String, Integer> stock = new HashMap<String, Integer>();
	static int couponCount;

	static {
		reset();
	}

	/** Back to the seed: users 10001 and 10002, each signed in the two days before today, 2 of 3 sign cards left, one lottery chance, 60 points (level 白银), one month-prize coupon to claim and one claimed, and a gift win of 10002. */
	public static synchronized void reset() {
		members.clear();
		stock.clear();
		couponCount = 0;
		for (String[] p : PRIZES)
			stock.put(p[0], Integer.valueOf(p[3]));
		seed("10001", "山城小李");
		seed("10002", "小王");
		Draw gift = new Draw();
		gift.lottery = GIFT_LOTTERY;
		gift.date = day(-1);
		gift.hit = true;
		gift.prizeName = GIFT_PRIZES[0][0];
		member("10002").history.add(gift);
	}

	private static void seed(String userId, String name) {
		Member m = member(userId);
		m.name = name;
		m.days.add(day(-1));
		m.days.add(day(-2));
		m.cards = 2;
		m.cardsTotal = 3;
		m.chances = 1;
		for (String[] rule : RULES) {
			Task t = new Task();
			t.rule = rule;
			m.tasks.put(rule[0], t);
		}
		finish(m, m.tasks.get("000003"), day(-2));
		finish(m, m.tasks.get("000007"), day(-2));
		claim(m, m.tasks.get("000009"), day(-1));
		m.tasks.get("000018").state = "claimed";
		grant(m, MONTH_MKT, "全勤奖领奖券");
		Coupon used = grant(m, MONTH_MKT, "全勤奖领奖券");
		used.exchanged = true;
		used.exchTime = day(-20);
		used.prizeName = COUPON_PRIZES[1][2];
	}

	static Member member(String userId) {
		Member m = members.get(userId);
		if (m == null) {
			m = new Member();
			m.userId = userId;
			m.name = "用户" + userId;
			members.put(userId, m);
		}
		return m;
	}

	static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, offset);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	static int streak(Member m) {
		int start = m.days.contains(day(0)) ? 0 : -1, n = 0;
		while (m.days.contains(day(start - n)))
			n++;
		return n;
	}

	static void claim(Member m, Task t, String when) {
		t.state = "claimed";
		t.claimTime = when;
	}

	static void finish(Member m, Task t, String when) {
		t.state = "done";
		t.finishTime = when;
		m.value += Integer.parseInt(t.rule[4]);
	}

	static Coupon grant(Member m, String mktId, String name) {
		Coupon c = new Coupon();
		c.id = "C" + (++couponCount);
		c.mktId = mktId;
		c.name = name;
		c.expire = day(60);
		m.coupons.add(c);
		return c;
	}

	@Override
	public byte[] answer(StandInServer.Request request) throws Exception {
		if (!"POST".equals(request.method) || request.body.length == 0)
			return null;
		boolean market = request.host.endsWith(":18083") && request.path.startsWith("/mkt/service/proxy");
		if (!market && !ACCOUNT_HOST.equals(request.host))
			return null;
		JSONObject call;
		try {
			call = new JSONObject(request.bodyText());
		} catch (Exception e) {
			return null;
		}
		JSONObject p = call.optJSONObject("params") == null ? new JSONObject() : call.optJSONObject("params");
		JSONObject reply;
		synchronized (MarketServer.class) {
			if (market) {
				String service = call.optString("serviceName");
				reply = service.startsWith("mkt_") ? market(service, p) : null;
				if (reply != null)
					reply.put("serviceName", service);
			} else {
				String method = call.optString("method");
				boolean mine = method.startsWith("award.") || method.startsWith("grade.") || "account.querySignInLog".equals(method);
				reply = mine ? account(method, p) : null;
			}
		}
		return reply == null ? null : reply.toString().getBytes(StandardCharsets.UTF_8);
	}

	static JSONObject ret(String code, String message) throws Exception {
		return new JSONObject().put("retCode", code).put("message", message);
	}

	static JSONObject mkt(String code, String message) throws Exception {
		return new JSONObject().put("returnCode", code).put("errorMsg", message);
	}

	static JSONObject list(JSONObject reply, JSONArray list) throws Exception {
		return reply.put("result", new JSONObject().put("list", list).put("totalResults", list.length()));
	}

	private JSONObject account(String method, JSONObject p) throws Exception {
		String userId = p.has("tokenId") ? AccountServer.userOf(p.optString("tokenId")) : p.optString("userId");
		if (method.equals("award.getRule"))
			return list(ret("000000", "成功"), rules());
		if (method.equals("grade.query"))
			return list(ret("000000", "成功"), levels(null));
		if (userId == null || !members.containsKey(userId))
			return ret("100001", "用户未登录");
		Member m = members.get(userId);
		if (method.equals("award.compNoti"))
			return complete(m, p.optString("ruleId"));
		if (method.equals("award.supplySignIn"))
			return supply(m, p.optString("supplyDate"));
		if (method.equals("account.querySignInLog")) {
			JSONArray days = new JSONArray();
			for (String d : m.days.subSet(p.optString("startDate"), true, p.optString("endDate"), true))
				days.put(d + " 08:00:00");
			return ret("000000", "成功").put("result", new JSONObject().put("totalResults", days.length()).put("attDay", streak(m)).put("list", days));
		}
		if (method.equals("award.queryAttInfo"))
			return ret("000000", "成功").put("result", new JSONObject().put("attDays", streak(m)).put("isAttToday", m.days.contains(day(0))));
		if (method.equals("award.getUserRule"))
			return list(ret("000000", "成功"), tasks(m, p.optString("type")));
		if (method.equals("award.receive")) {
			List<Task> open = new ArrayList<Task>();
			for (String id : p.optString("ruleIds").split(",")) {
				Task t = m.tasks.get(id.trim());
				if (t == null || !"open".equals(t.state))
					return ret("200002", "该任务不能领取");
				open.add(t);
			}
			for (Task t : open)
				claim(m, t, day(0));
			return ret("000000", "success");
		}
		if (method.equals("award.getCompRule")) {
			JSONArray list = new JSONArray();
			for (String[] rule : RULES) {
				int count = rule[0].equals("000018") ? m.days.size() : "done".equals(m.tasks.get(rule[0]).state) ? 1 : 0;
				list.put(new JSONObject().put("ruleId", rule[0]).put("ruleName", rule[2]).put("totalCount", count).put("awardValue", Integer.parseInt(rule[4]) * count));
			}
			return list(ret("000000", "成功"), list);
		}
		if (method.equals("grade.getList"))
			return list(ret("000000", "成功"), levels(m));
		if (method.equals("grade.getUserRoomInfo"))
			return list(ret("000000", "成功"), tokens(m));
		return ret("100099", "不支持的方法");
	}

	/** The gate tokens of the levels the user has reached. */
	static JSONArray tokens(Member m) throws Exception {
		JSONArray list = new JSONArray();
		for (String[] level : LEVELS)
			if (level[3].length() > 0 && m.value >= Integer.parseInt(level[1]))
				list.put(new JSONObject().put("token", level[3]).put("tokenImg", "/token/" + level[1] + ".png")
						.put("tokenRemark", "达到" + level[0] + "等级获得" + level[3]).put("creatTime", day(0)));
		return list;
	}

	/** Adds the account server's people.getUserInfo level fields to r: the level of the user's points, the next level and the points it still needs ("" at the top), and the counts of the user's tasks and tokens. */
	static synchronized JSONObject putLevel(JSONObject r, String userId) throws Exception {
		Member m = members.containsKey(userId) ? members.get(userId) : new Member();
		int i = LEVELS.length - 1;
		while (i > 0 && m.value < Integer.parseInt(LEVELS[i][1]))
			i--;
		boolean top = i == LEVELS.length - 1;
		return r.put("levelName", LEVELS[i][0]).put("levelImgPath", gradeImgPath(i)).put("currentLevelValue", String.valueOf(m.value))
				.put("nextlevelName", top ? "" : LEVELS[i + 1][0]).put("nextLevelValue", top ? "" : String.valueOf(Integer.parseInt(LEVELS[i + 1][1]) - m.value))
				.put("finishTaskCount", String.valueOf(tasks(m, "4").length())).put("unfinishTaskCount", String.valueOf(tasks(m, "5").length()))
				.put("unclaimedTask", String.valueOf(tasks(m, "3").length())).put("tokenCount", String.valueOf(tokens(m).length()));
	}

	static String gradeImgPath(int level) {
		return "/grade/" + level + ".png";
	}

	static JSONArray rules() throws Exception {
		JSONArray list = new JSONArray();
		for (String[] rule : RULES)
			list.put(new JSONObject().put("ruleId", rule[0]).put("ruleType", rule[1]).put("ruleName", rule[2]).put("ruleRemark", rule[3])
					.put("status", "1").put("awardList", new JSONArray().put(new JSONObject().put("awardId", "A" + rule[0]).put("awardName", "积分").put("awardValue", rule[4]))));
		return list;
	}

	static JSONArray levels(Member m) throws Exception {
		JSONArray list = new JSONArray();
		for (int i = 0; i < LEVELS.length; i++) {
			String[] l = LEVELS[i];
			JSONObject item = new JSONObject().put("gradeId", "G" + i).put("gradeNo", String.valueOf(i + 1)).put("gradeName", l[0]).put("gradeImgPath", gradeImgPath(i))
					.put("right", l[2]).put("awardList", new JSONArray().put(new JSONObject().put("awardId", "G" + i).put("awardName", "积分").put("awardValue", l[1])));
			if (m != null)
				item.put("hasGet", m.value >= Integer.parseInt(l[1]));
			list.put(item);
		}
		return list;
	}

	static JSONArray tasks(Member m, String type) throws Exception {
		String state = "3".equals(type) ? "open" : "4".equals(type) ? "done" : "claimed";
		JSONArray list = new JSONArray();
		for (Task t : m.tasks.values())
			if (t.state.equals(state))
				list.put(new JSONObject().put("ruleId", t.rule[0]).put("ruleCode", t.rule[0]).put("ruleType", t.rule[1]).put("ruleName", t.rule[2])
						.put("ruleRemark", t.rule[3]).put("awardValue", t.rule[4]).put("createTime", "done".equals(state) ? t.finishTime : t.claimTime));
		return list;
	}

	/** Completes a rule for the user; the sign-in rule signs today, adds lottery chances and may grant prize coupons. */
	static JSONObject complete(Member m, String ruleId) throws Exception {
		Task t = m.tasks.get(ruleId);
		if (t == null)
			return ret("200003", "没有该任务");
		if (!"000018".equals(ruleId)) {
			if (!"claimed".equals(t.state))
				return ret("200004", "任务未领取或已完成");
			finish(m, t, day(0));
			return ret("000000", "任务完成，获得" + t.rule[4] + "积分");
		}
		if (m.days.contains(day(0)))
			return ret("200001", "今天已经签到过了");
		m.days.add(day(0));
		m.value += Integer.parseInt(t.rule[4]);
		int streak = streak(m);
		m.chances += streak % STREAK_FOR_DOUBLE_CHANCE == 0 ? 2 : 1;
		if (streak % STREAK_FOR_MONTH_PRIZE == 0)
			grant(m, MONTH_MKT, "全勤奖领奖券");
		if (streak % STREAK_FOR_YEAR_PRIZE == 0)
			grant(m, YEAR_MKT, "年终奖领奖券");
		return ret("000000", "签到成功，已连续签到" + streak + "天");
	}

	static JSONObject supply(Member m, String date) throws Exception {
		if (!date.matches("\\d{4}-\\d{2}-\\d{2}") || date.compareTo(day(0)) >= 0 || date.compareTo(day(-MAKE_UP_DAYS)) <= 0)
			return ret("200005", "只能补签最近" + MAKE_UP_DAYS + "天内的日期");
		if (m.days.contains(date))
			return ret("200006", "该日期已签到");
		if (m.cards <= 0)
			return ret("200007", "您没有补签卡了");
		m.cards--;
		m.days.add(date);
		return ret("000000", "补签成功，还剩" + m.cards + "张补签卡");
	}

	private JSONObject market(String service, JSONObject p) throws Exception {
		Member m = members.get(p.optString("userId"));
		if (service.equals("mkt_lty_prize_list_req")) {
			JSONArray list = new JSONArray();
			for (String[] prize : PRIZES)
				list.put(new JSONObject().put("prizeId", prize[0]).put("prizeName", prize[1]).put("prizeHitRate", prize[2]).put("prizeTotalNum", prize[3])
						.put("prizeLeftNum", String.valueOf(stock.get(prize[0]))).put("prizeUrl", "http://203.0.113.10:8090/prize/" + prize[0] + ".png").put("expireDt", day(60)));
			return list(mkt("000000", ""), list);
		}
		if (service.equals("mkt_lty_myJoinHis_list_req"))
			return list(mkt("000000", ""), history(m, p));
		if (service.equals("mkt_share_detail_req")) {
			if (!GIFT_LOTTERY.equals(p.optString("mktId")))
				return mkt("300002", "活动不存在");
			String won = "礼品";
			for (int i = 0; m != null && i < m.history.size(); i++)
				if (m.history.get(i).hit && GIFT_LOTTERY.equals(m.history.get(i).lottery))
					won = m.history.get(i).prizeName;
			return mkt("000000", "").put("result", new JSONObject().put("title", "公交抽好礼").put("content", "我在坐公交时抽到了" + won + "，快来试试手气！")
					.put("image", "http://203.0.113.10:8090/gift/share.png").put("url", "http://203.0.113.10:8090/gift/" + p.optString("mktId")));
		}
		if (service.equals("mkt_applty_list_req"))
			return mkt("000000", "").put("result", new JSONObject().put("ltyId", GIFT_LOTTERY).put("ltyImgUrl", "http://203.0.113.10:8090/gift/gift.png")
					.put("position", "x,9").put("speed", "2").put("noLoginTip", "登录后即可参加公交抽好礼"));
		if (m == null)
			return mkt("100001", "用户未登录");
		if (service.equals("mkt_myltysign_info_req"))
			return mkt("000000", "").put("result", new JSONObject().put("ltyHitCnt", wins(m)).put("ltyLeftCnt", m.chances).put("signinCardCnt", m.cardsTotal)
					.put("signinCardLeftCnt", m.cards));
		if (service.equals("mkt_qqjnzj_sts_req")) {
			JSONObject r = new JSONObject().put("ltyLeftCnt", m.chances).put("ltyHitCnt", wins(m));
			reward(r, "first", open(m, YEAR_MKT), "年终奖", "您有一张年终奖领奖券，快去领奖吧！");
			reward(r, "second", open(m, MONTH_MKT), "全勤奖", "您有一张全勤奖领奖券，快去领奖吧！");
			int streak = streak(m);
			reward(r, "third", m.days.contains(day(0)) && streak % STREAK_FOR_DOUBLE_CHANCE == 0, "双倍抽奖机会", "连续签到" + streak + "天，获得两次抽奖机会！");
			return mkt("000000", "").put("result", r);
		}
		if (service.equals("mkt_lty_myJoin_req"))
			return draw(m);
		if (service.equals("mkt_applty_myJoin_req"))
			return gift(m, p.optString("ltyId"));
		if (service.equals("mkt_cpn_list_req")) {
			JSONArray list = new JSONArray();
			List<String> mkts = java.util.Arrays.asList(p.optString("mktId").split(","));
			for (Coupon c : m.coupons)
				if (mkts.contains(c.mktId))
					list.put(new JSONObject().put("couponId", c.id).put("mktId", c.mktId).put("couponName", c.name).put("couponDesc", "凭此券领取一份奖品")
							.put("expireDt", c.expire).put("exchState", c.exchanged ? "1" : "0").put("exchTime", c.exchTime).put("prizeName", c.prizeName)
							.put("deliverState", "0").put("imageUrl", "http://203.0.113.10:8090/coupon/" + c.mktId + ".png"));
			return list(mkt("000000", ""), list);
		}
		if (service.equals("mkt_cpn_prize_list_req")) {
			JSONArray list = new JSONArray();
			for (String[] prize : COUPON_PRIZES)
				if (prize[0].equals(p.optString("mktId")))
					list.put(new JSONObject().put("prizeId", prize[1]).put("prizeName", prize[2]));
			return list(mkt("000000", ""), list);
		}
		if (service.equals("mkt_cpn_exch_mgr_req")) {
			Coupon coupon = null;
			for (Coupon c : m.coupons)
				if (c.id.equals(p.optString("couponId")) && c.mktId.equals(p.optString("mktId")))
					coupon = c;
			if (coupon == null || coupon.exchanged)
				return mkt("400001", "该领奖券不存在或已使用");
			String prizeId = p.optString("exchContent").split("∮")[0];
			for (String[] prize : COUPON_PRIZES)
				if (prize[0].equals(coupon.mktId) && prize[1].equals(prizeId)) {
					coupon.exchanged = true;
					coupon.exchTime = day(0);
					coupon.prizeName = prize[2];
					return mkt("000000", "");
				}
			return mkt("400002", "奖品不存在");
		}
		return mkt("999999", "不支持的服务");
	}

	static int wins(Member m) {
		int n = 0;
		for (Draw d : m.history)
			if (d.hit && !GIFT_LOTTERY.equals(d.lottery))
				n++;
		return n;
	}

	static boolean open(Member m, String mktId) {
		for (Coupon c : m.coupons)
			if (c.mktId.equals(mktId) && !c.exchanged)
				return true;
		return false;
	}

	static void reward(JSONObject r, String which, boolean flag, String name, String info) throws Exception {
		r.put(which + "RewardFlag", flag ? "1" : "0").put(which + "RewardName", flag ? name : "").put(which + "RewardInfo", flag ? info : "");
	}

	/** The random numbers of a user's draws: the same user's n-th draw always gives the same number. */
	static int roll(Member m) {
		return new Random(m.userId.hashCode() * 31L + m.draws++).nextInt(100);
	}

	static JSONObject draw(Member m) throws Exception {
		if (m.chances <= 0)
			return mkt("300001", "您的抽奖机会已用完").put("result", new JSONObject().put("errorMsg", "您的抽奖机会已用完").put("ltyLeftCnt", 0).put("ltyHitCnt", wins(m)));
		m.chances--;
		int roll = roll(m), bound = 0;
		Draw d = new Draw();
		d.lottery = "LTY";
		d.date = day(0);
		for (String[] prize : PRIZES) {
			bound += Integer.parseInt(prize[2]);
			if (roll < bound && stock.get(prize[0]) > 0) {
				stock.put(prize[0], stock.get(prize[0]) - 1);
				d.hit = true;
				d.prizeId = prize[0];
				d.prizeName = prize[1];
				break;
			}
			if (roll < bound)
				break;
		}
		m.history.add(d);
		String detail = d.hit ? "恭喜您抽中{" + d.prizeName + "}" : "很遗憾，本次没有抽中，再接再厉";
		return mkt("000000", "").put("result", new JSONObject().put("ltyHitFlag", d.hit ? 1 : 2).put("ltyHitCnt", wins(m)).put("ltyLeftCnt", m.chances)
				.put("ltyJoinDetail", detail).put("errorMsg", ""));
	}

	/** One gift draw a day on the bus home. */
	static JSONObject gift(Member m, String ltyId) throws Exception {
		if (!GIFT_LOTTERY.equals(ltyId))
			return mkt("300002", "活动不存在");
		for (Draw d : m.history)
			if (GIFT_LOTTERY.equals(d.lottery) && d.date.equals(day(0)))
				return mkt("000000", "").put("result", new JSONObject().put("ltyHitFlag", "2").put("prizeHitTip", "今天已经抽过了，明天再来吧").put("hitLink", ""));
		Draw d = new Draw();
		d.lottery = GIFT_LOTTERY;
		d.date = day(0);
		int roll = roll(m), bound = 0;
		for (String[] prize : GIFT_PRIZES) {
			bound += Integer.parseInt(prize[1]);
			if (roll < bound) {
				d.hit = true;
				d.prizeName = prize[0];
				break;
			}
		}
		m.history.add(d);
		JSONObject r = new JSONObject().put("hitLink", "").put("shareMsg", "我在公交上抽到了" + (d.hit ? d.prizeName : "好运") + "！");
		if (d.hit)
			r.put("ltyHitFlag", "1").put("prizeHitTip", "恭喜您抽中{" + d.prizeName + "}").put("prizeGetTip", "奖品将在{3个工作日}内发放到您的账户");
		else
			r.put("ltyHitFlag", "2").put("prizeHitTip", "很遗憾，没有抽中");
		return mkt("000000", "").put("result", r);
	}

	static JSONArray history(Member m, JSONObject p) throws Exception {
		boolean hitsOnly = "1".equals(p.optString("hitMode"));
		String from = p.optString("startDt"), to = p.optString("endDt");
		JSONArray list = new JSONArray();
		for (Member who : members.values()) {
			if (m != null && who != m)
				continue;
			for (Draw d : who.history) {
				String date = d.date.replace("-", "");
				boolean lottery = m != null ? !GIFT_LOTTERY.equals(d.lottery) : d.lottery.equals(p.optString("ltyId"));
				if (!lottery || (hitsOnly && !d.hit) || (from.length() > 0 && date.compareTo(from) < 0) || (to.length() > 0 && date.compareTo(to) > 0))
					continue;
				list.put(new JSONObject().put("isHit", d.hit ? "1" : "0").put("ltyDt", d.date).put("prizeId", d.prizeId).put("prizeName", d.prizeName)
						.put("prizeUrl", d.prizeId.length() > 0 ? "http://203.0.113.10:8090/prize/" + d.prizeId + ".png" : "").put("userId", who.userId)
						.put("username", who.name).put("userTel", ""));
			}
		}
		return list;
	}
}
