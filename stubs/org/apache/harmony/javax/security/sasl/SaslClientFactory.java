// Stand-in for Apache Harmony's org.apache.harmony.javax.security.sasl.SaslClientFactory.
package org.apache.harmony.javax.security.sasl;

import java.util.Map;

import javax.security.sasl.SaslException;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;

/** Makes SASL clients for the mechanisms it names. */
public interface SaslClientFactory {
	SaslClient createSaslClient(String[] mechanisms, String authorizationId, String protocol, String serverName,
			Map<String, ?> props, CallbackHandler cbh) throws SaslException;

	String[] getMechanismNames(Map<String, ?> props);
}
