package com.cmcc.cqcity.busmaster;

import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

import com.android.internal.telephony.ISms;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Robolectric host set up as a phone, for the start and the tests that need it: external storage mounted, a
 * media player that plays every sound it is given (one second long) and an SMS service, so that SmsManager hands its
 * messages to Robolectric's shadow. Robolectric resets the first two after each test; the SMS service stays.
 */
public final class PhoneHost {
	private PhoneHost() {
	}

	/** The SMS service as far as SmsManager asks it before Robolectric's shadow takes the message. */
	private static final class SmsService {
		private final Binder binder = new Binder();

		public IBinder asBinder() {
			return binder;
		}
	}

	public static void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		ShadowServiceManager.addBinderService("isms", ISms.class, ReflectionHelpers.createDelegatingProxy(ISms.class, new SmsService()));
	}
}
