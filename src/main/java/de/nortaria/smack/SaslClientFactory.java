/*
 * Creates SASL clients for PLAIN and DIGEST-MD5, the two mechanisms it supports, choosing the
 * first one in the caller's list that it recognises.
 */
package de.nortaria.smack;

import com.novell.sasl.client.DigestMD5SaslClient;

import java.util.Map;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;
import org.apache.harmony.javax.security.sasl.SaslClient;
import org.apache.qpid.management.common.sasl.PlainSaslClient;

/**
 * This class implements a factory which create SaslClient instance
 */
public class SaslClientFactory implements
        org.apache.harmony.javax.security.sasl.SaslClientFactory {

    @Override
    public SaslClient createSaslClient(String[] mechanisms, String authzid,
                                       String protocol, String serverName, Map<String, ?> props, CallbackHandler cbh) {
        SaslClient client = null;
        // The caller's order decides: for a list of DIGEST-MD5 then PLAIN, the DIGEST-MD5 client
        // is built. When no entry matches, null is returned.
        for (String k : mechanisms) {
            if ("PLAIN".equals(k)) {
                client = new PlainSaslClient(authzid, cbh);
                break;
            } else if ("DIGEST-MD5".equals(k)) {
                client = DigestMD5SaslClient.getClient(authzid,
                        protocol,
                        serverName,
                        props,
                        cbh);
                break;
            }
        }
        return client;
    }

    @Override
    public String[] getMechanismNames(Map<String, ?> props) {
        // The properties map is ignored; the same two names are always returned.
        return new String[]{"PLAIN", "DIGEST-MD5"};
    }

}
