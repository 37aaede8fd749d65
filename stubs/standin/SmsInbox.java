// Stand-in for the device's SMS inbox (content://sms/inbox): messages the stand-in servers deliver, for the app's SMS readers.
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** The inbox provider (authority "sms", set up by a test, empty then); deliver() adds a message and notifies content://sms/inbox watchers. */
public class SmsInbox extends ContentProvider {
	private static final List<Object[]> messages = new ArrayList<Object[]>();
	private static final String[] COLUMNS = { "_id", "address", "body", "date", "type", "read" };
	private static SmsInbox provider;

	@Override
	public boolean onCreate() {
		provider = this;
		synchronized (messages) {
			messages.clear();
		}
		return true;
	}

	/** Puts a received message into the inbox, as the operator's network would shortly after the server sends it. */
	public static void deliver(String address, String body) {
		synchronized (messages) {
			messages.add(new Object[] { messages.size() + 1, address, body, System.currentTimeMillis(), 1, 0 });
		}
		SmsInbox current = provider;
		if (current != null && current.getContext() != null)
			current.getContext().getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String[] columns = projection != null ? projection : COLUMNS;
		MatrixCursor cursor = new MatrixCursor(columns);
		List<Object[]> rows;
		synchronized (messages) {
			rows = new ArrayList<Object[]>(messages);
		}
		boolean newestFirst = sortOrder == null || sortOrder.toUpperCase().contains("DESC");
		for (int i = 0; i < rows.size(); i++) {
			Object[] row = rows.get(newestFirst ? rows.size() - 1 - i : i);
			Object[] values = new Object[columns.length];
			for (int c = 0; c < columns.length; c++)
				for (int k = 0; k < COLUMNS.length; k++)
					if (COLUMNS[k].equals(columns[c]))
						values[c] = row[k];
			cursor.addRow(values);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
