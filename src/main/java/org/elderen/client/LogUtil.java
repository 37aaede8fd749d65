package org.elderen.client;

public class LogUtil {

    /**
     * This method returns an appropriate tag in the form of
     * "Elderen_ClientClassName".
     *
     * @param clazz class to derive the tag from
     * @return the log tag associated with the given class
     */
    public static String makeLogTag(Class clazz) {
        // For example, ReconnectionThread gives "Elderen_ReconnectionThread".
        return "Elderen" + '_' + clazz.getSimpleName();
    }

}
