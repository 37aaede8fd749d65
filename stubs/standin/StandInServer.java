// Stand-in for the app's servers (bus, community, account, market, push, news, activities, ads): one HTTP server on
// loopback that the app reaches through the http.proxyHost/http.proxyPort setting with its own absolute URLs.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers each request on one loopback port chosen at the first start(), which also registers the
 * parts once; every start() clears the log and re-points the proxy properties at that port.
 * handle() merges query and form-body parameters (body values overwrite same-named query ones) and
 * asks the parts in order, taking the first non-null answer. Unclaimed GETs for pictures get the
 * placeholder PNG; anything else, or a part that throws, yields 404.
 */
public class StandInServer {
	/** One request as the server received it. */
	public static class Request {
		public String method, host, path, query, contentType;
		public byte[] body;
		public final Map<String, String> params = new LinkedHashMap<String, String>();

		public String bodyText() {
			return new String(body, StandardCharsets.UTF_8);
		}

		public String param(String name) {
			return params.get(name);
		}
	}

	/** One part of the servers; answers null for requests that are not its own. */
	public interface Part {
		byte[] answer(Request request) throws Exception;
	}

	private static HttpServer server;
	private static final List<Part> parts = new ArrayList<Part>();
	/** Every request received since the last start(), newest last, for tests to read. */
	public static final List<Request> received = new ArrayList<Request>();

	public static synchronized int start() throws IOException {
		received.clear();
		if (server == null) {
			parts.add(new BusServer());
			parts.add(new CommunityServer());
			parts.add(new MarketServer());
			parts.add(new PeopleServer());
			parts.add(new AccountServer());
			parts.add(new ActivityServer());
			parts.add(new PushServer());
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/", StandInServer::handle);
			server.start();
		}
		int port = server.getAddress().getPort();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return port;
	}

	public static Map<String, String> parseParams(String text, Map<String, String> into) {
		if (text == null) return into;
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			} catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
				into.put(key, value);
			}
		}
		return into;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		Request request = new Request();
		request.method = exchange.getRequestMethod();
		String host = exchange.getRequestHeaders().getFirst("Host");
		request.host = host != null ? host : String.valueOf(exchange.getRequestURI().getAuthority());
		request.path = exchange.getRequestURI().getPath();
		request.query = exchange.getRequestURI().getRawQuery();
		request.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		request.body = readAll(exchange.getRequestBody());
		parseParams(request.query, request.params);
		if (request.contentType != null && request.contentType.startsWith("application/x-www-form-urlencoded")) {
			parseParams(request.bodyText(), request.params);
		}
		byte[] answer = null;
		String type = "application/json; charset=utf-8";
		try {
			synchronized (StandInServer.class) {
				received.add(request);
				for (Part part : parts) {
					answer = part.answer(request);
					if (answer != null) break;
				}
				// Pictures no part keeps (prizes, the gift, avatars, fixed photos...): one plain placeholder.
				if (answer == null && "GET".equals(request.method) && request.path.matches(".*\\.(png|jpg|jpeg|gif)$")) answer = BusServer.png();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (answer != null && answer.length > 4 && (answer[0] & 0xff) == 0x89 && answer[1] == 'P') type = "image/png";
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
		if (answer != null) {
			OutputStream out = exchange.getResponseBody();
			out.write(answer);
			out.close();
		}
		exchange.close();
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
		return out.toByteArray();
	}
}
