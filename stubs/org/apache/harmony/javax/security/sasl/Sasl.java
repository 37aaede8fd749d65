// Stand-in for Apache Harmony's org.apache.harmony.javax.security.sasl.Sasl: hands on to the JDK's javax.security.sasl.Sasl.
package org.apache.harmony.javax.security.sasl;

import java.util.Map;

import javax.security.sasl.SaslException;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;

/** Makes SASL clients with the JDK's mechanisms, wrapped as Harmony clients. */
public class Sasl {
	public static SaslClient createSaslClient(String[] mechanisms, String authorizationId, String protocol,
			String serverName, Map<String, ?> props, CallbackHandler cbh) throws SaslException {
		javax.security.sasl.SaslClient client = javax.security.sasl.Sasl.createSaslClient(mechanisms,
				authorizationId, protocol, serverName, props, cbh);
		return client == null ? null : new Client(client);
	}

	/** A Harmony SaslClient that hands every call on to a JDK client. */
	public static class Client implements SaslClient {
		private final javax.security.sasl.SaslClient client;

		public Client(javax.security.sasl.SaslClient client) {
			this.client = client;
		}

		public String getMechanismName() {
			return client.getMechanismName();
		}

		public boolean hasInitialResponse() {
			return client.hasInitialResponse();
		}

		public byte[] evaluateChallenge(byte[] challenge) throws SaslException {
			return client.evaluateChallenge(challenge);
		}

		public boolean isComplete() {
			return client.isComplete();
		}

		public byte[] unwrap(byte[] incoming, int offset, int len) throws SaslException {
			return client.unwrap(incoming, offset, len);
		}

		public byte[] wrap(byte[] outgoing, int offset, int len) throws SaslException {
			return client.wrap(outgoing, offset, len);
		}

		public Object getNegotiatedProperty(String propName) {
			return client.getNegotiatedProperty(propName);
		}

		public void dispose() throws SaslException {
			client.dispose();
		}
	}
}
