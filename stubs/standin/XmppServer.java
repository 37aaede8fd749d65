// Stand-in for the push server's XMPP endpoint: a loopback socket server speaking just enough XMPP for Smack 3.2.1 to
// connect, log in (legacy jabber:iq:auth, as a device's account) and receive the notification IQs handed to it.
package standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XmppServer {
	private static ServerSocket server;
	private static int counter;
	/** Logged-in sessions by user name (the device's "gjds_" id). */
	static final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();

	/** Starts the endpoint once and points the app's xmpp.host / xmpp.port setting at it. */
	public static synchronized int start() throws IOException {
		if (server == null) {
			server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
			Thread accept = new Thread("xmpp-standin") {
				@Override
				public void run() {
					while (true) {
						try {
							new Session(server.accept()).start();
						} catch (IOException e) {
							return;
						}
					}
				}
			};
			accept.setDaemon(true);
			accept.start();
		}
		System.setProperty("xmpp.host", "127.0.0.1");
		System.setProperty("xmpp.port", String.valueOf(server.getLocalPort()));
		return server.getLocalPort();
	}

	/** The password of a device's account "gjds_" + device id: the device id that the app gives for it; null for no such account. */
	static String password(String user) {
		// Unlike an XMPP server, which checks registered accounts, this accepts any user name that
		// starts with gjds_ and has more characters after it, as long as the password equals the
		// part after gjds_.
		return user.startsWith("gjds_") && user.length() > 5 ? user.substring(5) : null;
	}

	public static boolean isOnline(String user) {
		return sessions.containsKey(user);
	}

	/** Sends a notification IQ to the user's session; false when the user is not logged in. */
	public static boolean send(String user, String id, String title, String message, String uri, String msgId) {
		Session session = sessions.get(user);
		if (session == null) {
			return false;
		}
		String body = "<notification xmlns='elderen:iq:notification'>" + element("id", id) + element("apiKey", "1234567890")
				+ element("title", title) + element("message", message) + element("uri", uri) + element("msgId", msgId)
				+ element("pushGroupFlag", "0") + "</notification>";
		return session.write("<iq type='set' id='push" + (++counter) + "' to='" + user + "@127.0.0.1/busmaster'>" + body + "</iq>");
	}

	private static String element(String name, String value) {
		return "<" + name + ">" + escape(value == null ? "" : value) + "</" + name + ">";
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
	}

	static String attribute(String tag, String name) {
		Matcher m = Pattern.compile("\\s" + name + "=['\"]([^'\"]*)['\"]").matcher(tag);
		return m.find() ? m.group(1) : null;
	}

	static class Session extends Thread {
		private final Socket socket;
		private Writer out;
		private String user;

		Session(Socket socket) {
			this.socket = socket;
			setDaemon(true);
		}

		synchronized boolean write(String xml) {
			try {
				out.write(xml);
				out.flush();
				return true;
			} catch (IOException e) {
				return false;
			}
		}

		@Override
		public void run() {
			try {
				out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
				Reader in = new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8);
				StringBuilder stanza = null;
				int depth = 0;
				for (int c; (c = in.read()) != -1;) {
					if (c != '<') {
						if (stanza != null) {
							stanza.append((char) c);
						}
						continue;
					}
					String tag = readTag(in);
					if (tag.startsWith("<?")) {
						continue;
					} else if (tag.startsWith("<stream:stream")) {
						// The features element is sent empty, whereas an XMPP 1.0 server lists
						// features such as STARTTLS and SASL mechanisms in it.
						write("<?xml version='1.0' encoding='UTF-8'?><stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams'"
								+ " id='s" + (++counter) + "' from='127.0.0.1' version='1.0'><stream:features></stream:features>");
						continue;
					} else if (tag.startsWith("</stream:stream")) {
						break;
					}
					if (stanza == null) {
						stanza = new StringBuilder();
					}
					stanza.append(tag);
					if (tag.startsWith("</")) {
						depth--;
					} else if (!tag.endsWith("/>")) {
						depth++;
					}
					if (depth == 0) {
						handle(stanza.toString());
						stanza = null;
					}
				}
			} catch (IOException e) {
			} finally {
				if (user != null) {
					sessions.remove(user, this);
				}
				try {
					socket.close();
				} catch (IOException e) {
				}
			}
		}

		private static String readTag(Reader in) throws IOException {
			StringBuilder tag = new StringBuilder("<");
			char quote = 0;
			for (int c; (c = in.read()) != -1;) {
				tag.append((char) c);
				if (quote != 0) {
					if (c == quote) {
						quote = 0;
					}
				} else if (c == '\'' || c == '"') {
					quote = (char) c;
				} else if (c == '>') {
					break;
				}
			}
			return tag.toString();
		}

		private void handle(String xml) {
			if (!xml.startsWith("<iq")) {
				return;
			}
			String head = xml.substring(0, xml.indexOf('>') + 1);
			String type = attribute(head, "type");
			String id = attribute(head, "id");
			if (!"get".equals(type) && !"set".equals(type)) {
				return;
			}
			String answer = "";
			String loggedIn = null;
			if (xml.contains("jabber:iq:auth")) {
				if ("get".equals(type)) {
					answer = "<query xmlns='jabber:iq:auth'><username/><password/><resource/></query>";
				} else {
					Matcher m = Pattern.compile("<username>([^<]*)</username>").matcher(xml);
					Matcher p = Pattern.compile("<password>([^<]*)</password>").matcher(xml);
					if (m.find() && p.find() && p.group(1).equals(password(m.group(1)))) {
						loggedIn = m.group(1);
					} else {
						write("<iq type='error' id='" + id + "'><error code='401' type='auth'>"
								+ "<not-authorized xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
						return;
					}
				}
			} else if (xml.contains("jabber:iq:roster")) {
				// The roster comes back empty every time, with no stored contacts.
				answer = "<query xmlns='jabber:iq:roster'/>";
			}
			// Any get or set IQ gets a result here, whether the session is logged in or not and
			// whatever its namespace, while an XMPP server answers unsupported namespaces with a
			// service-unavailable error.
			write("<iq type='result' id='" + id + "'>" + answer + "</iq>");
			if (loggedIn != null) {
				user = loggedIn;
				sessions.put(user, this);
			}
		}
	}
}
