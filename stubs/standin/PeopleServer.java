// Stand-in for the account server's profile part (http://203.0.113.10:8080): account.update*, checkNickname, removeBind,
// the avatar upload (/flyCityClient/services/fileEntityUpload) and the avatar images (203.0.113.11:8080/flyCityClient/imgupload).
package standin;

import com.cmcc.wificity.login.net.CryptoHelper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Changes AccountServer's users; the profile fields they lack (blood type, interests, avatar...) are kept here by user id. */
public class PeopleServer implements StandInServer.Part {
	static final String IMAGE_HOST = "203.0.113.11:8080";
	static final String AVATAR_PATH = "/flyCityClient/imgupload/";
	private static final Map<String, JSONObject> profiles = new HashMap<String, JSONObject>();
	private static final Map<String, byte[]> avatars = new HashMap<String, byte[]>();

	/** Forgets the profile fields and avatars (AccountServer.reset() brings the users back). */
	public static synchronized void reset() {
		profiles.clear();
		avatars.clear();
	}

	/** A copy of the profile fields kept for a user, for people.getUserInfo to add to. */
	static synchronized JSONObject profile(String userId) throws Exception {
		JSONObject p = profiles.get(userId);
		return p == null ? new JSONObject() : new JSONObject(p.toString());
	}

	/** The avatar bytes stored for a user, null if none was uploaded. */
	public static synchronized byte[] avatar(String userId) {
		String path = profiles.containsKey(userId) ? profiles.get(userId).optString("avatar", null) : null;
		return path == null ? null : avatars.get(path);
	}

	private static JSONObject mine(String userId) {
		JSONObject p = profiles.get(userId);
		if (p == null) {
			p = new JSONObject();
			profiles.put(userId, p);
		}
		return p;
	}

	@Override
	public byte[] answer(StandInServer.Request request) throws Exception {
		if (IMAGE_HOST.equals(request.host) && "GET".equals(request.method) && request.path.startsWith(AVATAR_PATH)) {
			synchronized (PeopleServer.class) {
				return avatars.get(request.path.replaceAll("\\.jpg$", ""));
			}
		}
		if (!AccountServer.HOST.equals(request.host) || !"POST".equals(request.method))
			return null;
		JSONObject reply;
		synchronized (AccountServer.class) {
			if (request.path.equals("/flyCityClient/services/fileEntityUpload")) {
				reply = upload(request);
			} else {
				JSONObject call;
				try {
					call = new JSONObject(request.bodyText());
				} catch (Exception e) {
					return null;
				}
				JSONObject p = call.optJSONObject("params") == null ? new JSONObject() : call.optJSONObject("params");
				reply = call(call.optString("method"), p);
			}
		}
		return reply == null ? null : reply.toString().getBytes(StandardCharsets.UTF_8);
	}

	private JSONObject upload(StandInServer.Request request) throws Exception {
		AccountServer.User u = AccountServer.tokens.get(request.param("tokenId"));
		if (u == null || !u.id.equals(request.param("userId")))
			return new JSONObject().put("status", "1").put("message", "登录已失效");
		if (request.body.length == 0)
			return new JSONObject().put("status", "1").put("message", "文件为空");
		synchronized (PeopleServer.class) {
			String path = AVATAR_PATH + u.id + "_" + (avatars.size() + 1);
			avatars.put(path, request.body);
			mine(u.id).put("avatar", path);
		}
		return new JSONObject().put("status", "0").put("message", "上传成功");
	}

	private JSONObject call(String method, JSONObject p) throws Exception {
		if ("account.checkNickname".equals(method)) {
			String nickname = p.optString("nickname").trim();
			if (nickname.length() == 0 || nickname.length() > 11)
				return result("100098", "昵称长度不符");
			for (AccountServer.User u : AccountServer.users)
				if (nickname.equals(u.nickname))
					return result("203120", "该昵称已被使用");
			return result("000000", "昵称可用");
		}
		boolean known = "account.updatepeople".equals(method) || "account.updatePhone".equals(method) || "account.updateEmail".equals(method)
				|| "account.updateAccount".equals(method) || "account.removeBind".equals(method);
		if (!known)
			return null;
		AccountServer.User u = AccountServer.tokens.get(p.optString("tokenId"));
		if (u == null)
			return result("100001", "登录已失效，请重新登录");
		if ("account.updatepeople".equals(method)) {
			if (p.has("gender"))
				u.gender = p.optString("gender");
			if (p.has("birthday"))
				u.birthday = p.optString("birthday");
			if (p.has("signName"))
				u.sign = p.optString("signName");
			if (p.has("nickname"))
				u.nickname = p.optString("nickname");
			synchronized (PeopleServer.class) {
				JSONObject mine = mine(u.id);
				for (String[] f : new String[][] { { "bloodtype", "bloodtype" }, { "maritalstatus", "maritalstatus" }, { "interests", "like" },
						{ "profession", "profession" } })
					if (p.has(f[0]))
						mine.put(f[1], p.optString(f[0]));
			}
			return result("000000", "修改成功");
		}
		if ("account.updatePhone".equals(method)) {
			String phone = dec(p.optString("phone"));
			if (phone.length() != 11)
				return result("100099", "参数错误");
			if (taken(phone, u))
				return result("203008", "手机已被绑定");
			String check = AccountServer.checkCode(phone + "|register", p.optString("code"));
			if (check != null)
				return result(check, "验证码错误");
			u.phone = phone;
			return result("000000", "绑定成功");
		}
		if ("account.updateEmail".equals(method)) {
			String email = dec(p.optString("email"));
			if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
				return result("100099", "邮箱格式错误");
			if (taken(email, u))
				return result("203009", "该邮箱已注册");
			u.email = email;
			return result("000000", "验证邮件已发送");
		}
		if ("account.updateAccount".equals(method)) {
			String account = dec(p.optString("account"));
			if (account.length() == 0)
				return result("100098", "参数为空");
			synchronized (PeopleServer.class) {
				for (Map.Entry<String, JSONObject> e : profiles.entrySet())
					if (!e.getKey().equals(u.id) && account.equals(e.getValue().optString("account")))
						return result("203001", "该用户名已被使用");
				mine(u.id).put("account", account);
			}
			return result("000000", "修改成功");
		}
		if (u.qqId == null || !u.qqId.equals(p.optString("thirdUid")) || p.optString("thirdAccessToken").length() == 0)
			return result("203111", "解绑失败，请使用QQ登录");
		u.qqId = null;
		return result("000000", "解绑成功");
	}

	private static boolean taken(String phoneOrEmail, AccountServer.User me) {
		for (AccountServer.User u : AccountServer.users)
			if (u != me && (phoneOrEmail.equals(u.phone) || phoneOrEmail.equalsIgnoreCase(u.email == null ? "" : u.email)))
				return true;
		return false;
	}

	private static JSONObject result(String code, String message) throws Exception {
		return new JSONObject().put("retCode", code).put("message", message);
	}

	private static String dec(String text) {
		return text == null || text.length() == 0 ? "" : CryptoHelper.getInstance().decrypt(text, CryptoHelper.KEY);
	}
}
