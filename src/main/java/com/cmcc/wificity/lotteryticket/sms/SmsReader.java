/*
 * Reads the inbox's senders and texts through the content resolver in ascending date order. It
 * keeps only messages whose sender starts with the given number, and any failure ends the read
 * quietly with what was collected.
 */
package com.cmcc.wificity.lotteryticket.sms;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/** Reads the SMS inbox (content://sms/inbox), oldest first, keeping the messages from one sender. */
public final class SmsReader {
	private SmsReader() {
	}

	public static List<SmsInfo> readInbox(Context context, String number) {
		List<SmsInfo> list = new ArrayList<SmsInfo>();
		Cursor cursor = null;
		try {
			// Needs SMS read access; without it the exception is caught and an empty list comes
			// back.
			cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"), new String[] { "address", "body" }, null, null, "date ASC");
			while (cursor != null && cursor.moveToNext()) {
				// A prefix match: number "123" keeps senders "123" and "12345". A null number
				// makes startsWith throw on the first address, so the list comes back empty.
				if (cursor.getString(0) != null && cursor.getString(0).startsWith(number))
					list.add(new SmsInfo(cursor.getString(0), cursor.getString(1)));
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return list;
	}

	public static List<SmsInfo> readSms(Context context, String number) {
		return readInbox(context, number);
	}

	public static List<SmsInfo> getSmsByNumber(Context context, String number) {
		return readInbox(context, number);
	}
}
