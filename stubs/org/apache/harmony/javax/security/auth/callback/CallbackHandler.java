// Stand-in for Apache Harmony's org.apache.harmony.javax.security.auth.callback.CallbackHandler: the JDK's CallbackHandler.
package org.apache.harmony.javax.security.auth.callback;

/** The JDK's javax.security.auth.callback.CallbackHandler under Harmony's name. */
public interface CallbackHandler extends javax.security.auth.callback.CallbackHandler {
}
