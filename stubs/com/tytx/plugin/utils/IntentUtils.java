// Stand-in for the plug-in host's com.tytx.plugin.utils.IntentUtils: the same as com.tytx.plugin.util.IntentUtils.
package com.tytx.plugin.utils;

/** The util package's IntentUtils under this package's name. */
public class IntentUtils extends com.tytx.plugin.util.IntentUtils {
}
