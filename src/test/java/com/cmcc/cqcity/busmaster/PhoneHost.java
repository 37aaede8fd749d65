package com.cmcc.cqcity.busmaster;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The Robolectric host set up as a phone, for the start and the tests that need it: external storage mounted and a
 * media player that plays every sound it is given (one second long). Robolectric resets both after each test.
 */
public final class PhoneHost {
	private PhoneHost() {
	}

	public static void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}
}
