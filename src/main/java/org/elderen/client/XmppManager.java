/*
 * Owns one Smack connection and at most one live ReconnectionThread, guarded by the instance lock
 * that connect, disconnect and startReconnection share. connect returns at once when already
 * authenticated; otherwise it builds a fresh connection, registers the IQ provider and the packet
 * listener before login, and on success stops any reconnection thread. A failed attempt, or a
 * later close on error, starts the reconnection thread, since Smack's own reconnection is switched
 * off.
 */
package org.elderen.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cmcc.wificity.plus.core.utils.PhoneUtils;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.provider.ProviderManager;

/**
 * The push connection: connects with Smack to the push server named by the xmpp.host / xmpp.port settings,
 * logs in as the device, listens for notification IQs and reconnects through ReconnectionThread.
 */
public class XmppManager {
	private static final String LOGTAG = LogUtil.makeLogTag(XmppManager.class);

	private final Context context;
	/**
	 * Bound to the main looper, so work posted to it runs on the UI thread whichever thread posts.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private XMPPConnection connection;
	private ReconnectionThread reconnection;
	private final ConnectionListener connectionListener = new AbstractConnectionListener() {
		@Override
		public void connectionClosedOnError(Exception e) {
			startReconnection();
		}

		@Override
		public void reconnectionFailed(Exception e) {
			Log.d(LOGTAG, "reconnection stopped: " + e);
		}
	};

	public XmppManager(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public Handler getHandler() {
		return handler;
	}

	public ConnectionListener getConnectionListener() {
		return connectionListener;
	}

	public synchronized void connect() {
		// Repeated calls while logged in do nothing; a connected but unauthenticated connection is
		// replaced.
		if (connection != null && connection.isAuthenticated()) {
			return;
		}
		// Host and port come from JVM properties with defaults; the port is parsed outside the
		// try, so a non-numeric xmpp.port throws NumberFormatException out of connect without
		// starting reconnection.
		String host = System.getProperty("xmpp.host", "203.0.113.54");
		int port = Integer.parseInt(System.getProperty("xmpp.port", "5222"));
		try {
			ConnectionConfiguration config = new ConnectionConfiguration(host, port);
			config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
			config.setReconnectionAllowed(false);
			ProviderManager.getInstance().addIQProvider("notification", "elderen:iq:notification", new NotificationIQProvider());
			connection = new XMPPConnection(config);
			connection.connect();
			String deviceId = PhoneUtils.getDeviceId(context);
			// The listener is in place before login, so it already receives notification IQs sent
			// right after login.
			connection.addPacketListener(new NotificationPacketListener(this), new PacketTypeFilter(NotificationIQ.class));
			// User is "gjds_" plus the device id, password the device id itself, resource
			// busmaster: device id 123 logs in as gjds_123 with password 123.
			connection.login("gjds_" + deviceId, deviceId, "busmaster");
			// Added after login, so a failure while connecting or logging in goes through catch,
			// not this listener.
			connection.addConnectionListener(connectionListener);
			if (reconnection != null) {
				reconnection.interrupt();
				reconnection = null;
			}
		} catch (Exception e) {
			Log.d(LOGTAG, "connect failed: " + e);
			// Drops the half-built connection before retrying, so a failed attempt doesn't leave
			// its socket open.
			if (connection != null) {
				connection.disconnect();
			}
			startReconnection();
		}
	}

	public synchronized void disconnect() {
		if (reconnection != null) {
			reconnection.interrupt();
			reconnection = null;
		}
		if (connection != null) {
			connection.removeConnectionListener(connectionListener);
			connection.disconnect();
		}
	}

	private synchronized void startReconnection() {
		// At most one thread runs; a finished one is replaced, a live one left alone.
		if (reconnection == null || !reconnection.isAlive()) {
			reconnection = new ReconnectionThread(this);
			reconnection.start();
		}
	}
}
