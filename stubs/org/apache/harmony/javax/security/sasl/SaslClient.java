// Stand-in for Apache Harmony's org.apache.harmony.javax.security.sasl.SaslClient: the JDK's SaslClient.
package org.apache.harmony.javax.security.sasl;

/** The JDK's javax.security.sasl.SaslClient under Harmony's name. */
public interface SaslClient extends javax.security.sasl.SaslClient {
}
