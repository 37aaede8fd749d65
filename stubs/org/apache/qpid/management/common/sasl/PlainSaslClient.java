// Stand-in for Apache Qpid's org.apache.qpid.management.common.sasl.PlainSaslClient: the JDK's PLAIN client.
package org.apache.qpid.management.common.sasl;

import javax.security.sasl.SaslException;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;
import org.apache.harmony.javax.security.sasl.Sasl;

/** A PLAIN client; name and password come from the callback handler. */
public class PlainSaslClient extends Sasl.Client {
	public PlainSaslClient(String authorizationId, CallbackHandler cbh) {
		super(create(authorizationId, cbh));
	}

	private static javax.security.sasl.SaslClient create(String authorizationId, CallbackHandler cbh) {
		try {
			return javax.security.sasl.Sasl.createSaslClient(new String[] { "PLAIN" }, authorizationId, "xmpp",
					"localhost", null, cbh);
		} catch (SaslException e) {
			throw new IllegalStateException(e);
		}
	}
}
