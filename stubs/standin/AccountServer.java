// Stand-in for the account server (http://203.0.113.10:8080): users, verification codes and sessions, {"method","params"} JSON posts.
package standin;

import com.cmcc.wificity.login.net.CryptoCodec;
import com.cmcc.wificity.login.net.CryptoHelper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Answers account.*, activeCode.* and people.getUserInfo (phone and e-mail encrypted, level fields from MarketServer); codes go to SmsInbox from 10658777 and stay readable by tests. */
public class AccountServer implements StandInServer.Part {
	static final String HOST = "203.0.113.10:8080";
	static final String SMS_SENDER = "10658777";
	static final int MAX_TRIES = 5, MAX_CODE_TRIES = 3, MAX_CODES_A_DAY = 5;

	static class User {
		String id, phone, email, pwdHash, nickname, qqId, gender = "1", birthday = "", sign = "";
		int errors, loginTimes;
	}

	static class Code {
		String value;
		int tries;
	}

	static final List<User> users = new ArrayList<User>();
	static final Map<String, User> tokens = new HashMap<String, User>();
	private static final Map<String, Code> codes = new HashMap<String, Code>();
	private static final Map<String, String> lastCodes = new HashMap<String, String>();
	private static final Map<String, Integer> codesToday = new HashMap<String, Integer>();
	private static final Random random = new Random();

	static {
		reset();
	}

	/** Back to the seed users: 13800000001 / abc123 (bound to QQ open id QQ-OPENID-0001) and xiaowang@example.com / wang666. */
	public static synchronized void reset() {
		users.clear();
		tokens.clear();
		codes.clear();
		lastCodes.clear();
		codesToday.clear();
		addUser("13800000001", null, "abc123", "山城小李").qqId = "QQ-OPENID-0001";
		addUser(null, "xiaowang@example.com", "wang666", "小王");
	}

	/** The id of the user whose login token this is, null for no session: the one session store that every part checks. */
	static synchronized String userOf(String token) {
		User u = tokens.get(token);
		return u == null ? null : u.id;
	}

	/** The last verification code sent to a phone or e-mail address, null if none. */
	public static synchronized String lastCode(String phoneOrEmail) {
		return lastCodes.get(phoneOrEmail);
	}

	private static User addUser(String phone, String email, String password, String nickname) {
		User u = new User();
		u.id = String.valueOf(10001 + users.size());
		u.phone = phone;
		u.email = email;
		u.pwdHash = CryptoCodec.encode(password);
		u.nickname = nickname;
		users.add(u);
		return u;
	}

	@Override
	public byte[] answer(StandInServer.Request request) throws Exception {
		if (!HOST.equals(request.host) || !"POST".equals(request.method) || request.body.length == 0)
			return null;
		JSONObject call;
		try {
			call = new JSONObject(request.bodyText());
		} catch (Exception e) {
			return null;
		}
		String method = call.optString("method");
		if (!method.startsWith("account.") && !method.startsWith("activeCode.") && !"people.getUserInfo".equals(method))
			return null;
		JSONObject reply;
		synchronized (AccountServer.class) {
			reply = call(method, call.optJSONObject("params") == null ? new JSONObject() : call.optJSONObject("params"));
		}
		return reply == null ? null : reply.toString().getBytes(StandardCharsets.UTF_8);
	}

	private JSONObject call(String method, JSONObject p) throws Exception {
		if ("account.login".equals(method))
			return login(p);
		if ("people.getUserInfo".equals(method))
			return userInfo(p.optString("userId"));
		if ("activeCode.phone".equals(method))
			return sendPhoneCode(dec(p.optString("phone")), p.optString("type"));
		if ("activeCode.dynamicCode".equals(method))
			return sendPhoneCode(dec(p.optString("phone")), "dynamic");
		if ("activeCode.email".equals(method))
			return sendMailCode(dec(p.optString("email")));
		if ("account.createCustmer".equals(method))
			return create(p);
		if ("account.checkAccount".equals(method)) {
			String account = dec(p.optString("phoneoremail"));
			return find(account) == null ? result("000000", "帐号可用") : result(account.contains("@") ? "203009" : "203001", "该帐号已注册");
		}
		if ("account.updatepwd".equals(method))
			return updatePassword(p);
		if ("account.setpwd".equals(method))
			return setPassword(p);
		if ("account.thirdLogin".equals(method)) {
			for (User u : users)
				if (u.qqId != null && u.qqId.equals(p.optString("thirdUid")) && p.optString("thirdAccessToken").length() > 0)
					return session(u);
			return result("203110", "该QQ号尚未绑定帐号");
		}
		if ("account.thirdBind".equals(method)) {
			User u = tokens.get(p.optString("tokenId"));
			if (u == null || p.optString("thirdUid").length() == 0)
				return result("100099", "参数错误");
			u.qqId = p.optString("thirdUid");
			return session(u);
		}
		if ("account.logout".equals(method))
			return tokens.remove(p.optString("tokenId")) == null ? result("100001", "失败") : result("000000", "已退出");
		return result("100099", "不支持的方法");
	}

	private JSONObject login(JSONObject p) throws Exception {
		User u = find(dec(p.optString("account")));
		if (p.has("code")) {
			if (u == null)
				return result("203103", "帐号或密码错误");
			String check = checkCode(u.phone + "|dynamic", p.optString("code"));
			return check == null ? session(u) : result(check, "验证码错误");
		}
		if (u == null)
			return result("203103", "帐号或密码错误");
		if (u.errors >= MAX_TRIES)
			return result("203104", "密码错误次数过多，帐号已锁定，请找回密码").put("errorNumber", u.errors);
		if (!dec(p.optString("password")).equals(u.pwdHash)) {
			u.errors++;
			return result("203103", "帐号或密码错误").put("errorNumber", u.errors);
		}
		return session(u);
	}

	private JSONObject session(User u) throws Exception {
		u.errors = 0;
		u.loginTimes++;
		String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
		tokens.put(token, u);
		JSONObject r = new JSONObject().put("tokenId", token).put("ticket", "T" + token.substring(0, 8)).put("userId", u.id)
				.put("userType", "1").put("nickname", u.nickname).put("loginTimes", String.valueOf(u.loginTimes))
				.put("realNameAuthStatus", "0").put("city", "023");
		if (u.phone != null)
			r.put("phone", enc(u.phone));
		if (u.email != null)
			r.put("email", enc(u.email));
		return result("000000", "操作成功").put("result", r);
	}

	private JSONObject userInfo(String userId) throws Exception {
		for (User u : users)
			if (u.id.equals(userId))
				return result("000000", "操作成功").put("result", MarketServer.putLevel(PeopleServer.profile(u.id).put("nickname", u.nickname)
						.put("phone", enc(u.phone)).put("email", enc(u.email)).put("gender", u.gender).put("birthday", u.birthday).put("sign", u.sign)
						.put("city", "重庆").put("usertype", "1").put("thirdUid", u.qqId), u.id));
		return result("100099", "用户不存在");
	}

	private JSONObject sendPhoneCode(String phone, String type) throws Exception {
		if (phone.length() != 11)
			return result("100099", "参数错误");
		User u = find(phone);
		if ("1".equals(type) && u != null)
			return result("203008", "手机已被绑定");
		if (("4".equals(type) || "dynamic".equals(type)) && u == null)
			return result("203002", "该手机号码尚未注册");
		Integer sent = codesToday.get(phone);
		if (sent != null && sent >= MAX_CODES_A_DAY)
			return result("203017", "该手机号码已超过当日可提交次数，请明天再试或者更换手机号");
		codesToday.put(phone, sent == null ? 1 : sent + 1);
		String code = newCode(phone + "|" + ("dynamic".equals(type) ? "dynamic" : "4".equals(type) ? "reset" : "register"), phone);
		final String body = "dynamic".equals(type) ? "您正在通过手机动态密码的方式登录重庆城，本次动态密码为" + code
				: "【重庆城】您的验证码为" + code + "，请勿泄露给他人。";
		new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
				}
				SmsInbox.deliver(SMS_SENDER, body);
			}
		}.start();
		return result("000000", "验证码已发送");
	}

	private JSONObject sendMailCode(String email) throws Exception {
		if (find(email) == null)
			return result("203002", "该邮箱尚未注册");
		newCode(email + "|reset", email);
		return result("000000", "重置密码邮件已发送");
	}

	private String newCode(String key, String to) {
		Code c = codes.get(key);
		if (c == null) {
			c = new Code();
			c.value = String.valueOf(100000 + random.nextInt(900000));
			codes.put(key, c);
		}
		lastCodes.put(to, c.value);
		return c.value;
	}

	/** null when the code is right (and then used up), else the result code to answer. */
	static String checkCode(String key, String value) {
		Code c = codes.get(key);
		if (c == null || c.tries >= MAX_CODE_TRIES)
			return "203018";
		if (!c.value.equals(value)) {
			c.tries++;
			return c.tries >= MAX_CODE_TRIES ? "203018" : "203016";
		}
		codes.remove(key);
		return null;
	}

	private JSONObject create(JSONObject p) throws Exception {
		String password = dec(p.optString("password"));
		if (password.length() == 0 || p.optString("nickname").length() == 0)
			return result("100098", "参数为空");
		if (p.has("email")) {
			String email = dec(p.optString("email"));
			if (find(email) != null)
				return result("203009", "该邮箱已注册");
			User u = addUser(null, email, "", p.optString("nickname"));
			u.pwdHash = password;
			return result("000000", "注册成功，请查收激活邮件");
		}
		String phone = dec(p.optString("phone"));
		if (find(phone) != null)
			return result("203008", "手机已被绑定");
		String check = checkCode(phone + "|register", p.optString("code"));
		if (check != null)
			return result(check, "验证码错误");
		User u = addUser(phone, null, "", p.optString("nickname"));
		u.pwdHash = password;
		return session(u);
	}

	private JSONObject updatePassword(JSONObject p) throws Exception {
		User u = tokens.get(p.optString("tokenId"));
		if (u == null)
			return result("100001", "登录已失效，请重新登录");
		if (!dec(p.optString("oldpassword")).equals(u.pwdHash))
			return result("203103", "原密码错误");
		String hash = dec(p.optString("newpassword"));
		if (hash.length() == 0)
			return result("100098", "参数为空");
		u.pwdHash = hash;
		return result("000000", "密码修改成功");
	}

	private JSONObject setPassword(JSONObject p) throws Exception {
		String account = dec(p.optString("phoneoremail"));
		User u = find(account);
		if (u == null)
			return result("203002", "帐号不存在");
		String check = checkCode(account + "|reset", p.optString("code"));
		if (check != null)
			return result(check, "验证码错误");
		u.pwdHash = dec(p.optString("newpassword"));
		u.errors = 0;
		return result("000000", "密码设置成功");
	}

	private static User find(String account) {
		if (account == null || account.length() == 0)
			return null;
		for (User u : users)
			if (account.equals(u.phone) || account.equalsIgnoreCase(u.email == null ? "" : u.email))
				return u;
		return null;
	}

	private static JSONObject result(String code, String message) throws Exception {
		return new JSONObject().put("retCode", code).put("message", message);
	}

	private static String dec(String text) {
		return text == null || text.length() == 0 ? "" : CryptoHelper.getInstance().decrypt(text, CryptoHelper.KEY);
	}

	private static String enc(String text) {
		return text == null ? null : CryptoHelper.getInstance().encrypt(text, CryptoHelper.KEY);
	}
}
