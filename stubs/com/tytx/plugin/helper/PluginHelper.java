// Stand-in for the plug-in host's com.tytx.plugin.helper.PluginHelper: the same as com.tytx.plugin.util.PluginHelper.
package com.tytx.plugin.helper;

/** The util package's PluginHelper under this package's name. */
public class PluginHelper extends com.tytx.plugin.util.PluginHelper {
}
