package com.cmcc.wificity.bus.core.config;

import com.cmcc.wificity.bus.core.stat.AppSettings;

/**
 * The bus home's name for AppSettings: init, getInstance, getString and getBoolean are its.
 */
public final class PreferenceStore extends AppSettings {
	private PreferenceStore() {
	}
}
