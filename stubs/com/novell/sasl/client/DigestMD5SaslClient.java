// Stand-in for Novell's com.novell.sasl.client.DigestMD5SaslClient: the JDK's DIGEST-MD5 client.
package com.novell.sasl.client;

import java.util.Map;

import javax.security.sasl.SaslException;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;
import org.apache.harmony.javax.security.sasl.Sasl;
import org.apache.harmony.javax.security.sasl.SaslClient;

/** Makes DIGEST-MD5 clients. */
public class DigestMD5SaslClient {
	public static SaslClient getClient(String authorizationId, String protocol, String serverName,
			Map<String, ?> props, CallbackHandler cbh) {
		try {
			return Sasl.createSaslClient(new String[] { "DIGEST-MD5" }, authorizationId, protocol, serverName,
					props, cbh);
		} catch (SaslException e) {
			throw new IllegalStateException(e);
		}
	}
}
