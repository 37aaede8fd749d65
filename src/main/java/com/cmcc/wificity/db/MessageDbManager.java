/*
 * Stores push and pulled messages in SQLite, keyed by message id. init must run once before
 * getInstance is used, because getInstance only returns what init built. Lists and counts per user
 * also include messages with no user set. A message already stored under an id is kept as it was
 * when inserted again.
 */
package com.cmcc.wificity.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.elderen.client.PushMessage;

/** The message store: push and pulled messages, kept in message.db (read 1 = unread, 0 = read). */
public class MessageDbManager extends SQLiteOpenHelper {
	private static MessageDbManager instance;
	/**
	 * Matches rows with no user (null or empty userid) plus rows of the given user. With userId
	 * "42", rows for "42" and rows with no user both match.
	 */
	private static final String OF_USER = "(IFNULL(userid, '') = '' OR userid = ?)";

	private MessageDbManager(Context context) {
		super(context, "message.db", null, 1);
	}

	/**
	 * Opening the writable database here creates the table up front, before any query.
	 */
	public static void init(Context context) {
		instance = new MessageDbManager(context.getApplicationContext());
		instance.getWritableDatabase();
	}

	/**
	 * Null until init has run.
	 */
	public static MessageDbManager getInstance() {
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE message (id TEXT PRIMARY KEY, apikey TEXT, title TEXT, content TEXT, uri TEXT, read INTEGER,"
				+ " time TEXT, msgid TEXT, pushgroupflag TEXT, userid TEXT, mobnum TEXT, email TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() {
		getWritableDatabase();
	}

	public boolean isExist(String id) {
		return DatabaseUtils.queryNumEntries(getReadableDatabase(), "message", "id = ?", new String[] { id }) > 0;
	}

	public boolean contains(String id) {
		return isExist(id);
	}

	public void insert(PushMessage message) {
		ContentValues values = new ContentValues();
		values.put("id", message.getId());
		values.put("apikey", message.getApikey());
		values.put("title", message.getTitle());
		values.put("content", message.getContent());
		values.put("uri", message.getUri());
		values.put("read", message.getRead());
		values.put("time", message.getTime());
		values.put("msgid", message.getMsgId());
		values.put("pushgroupflag", message.getPushGroupFlag());
		values.put("userid", message.getUserid());
		values.put("mobnum", message.getMobnum());
		values.put("email", message.getEmail());
		// An id already present is ignored, so a re-delivered message keeps its stored read state.
		getWritableDatabase().insertWithOnConflict("message", null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}

	/** Messages of the device (no user) and of this user, newest first. */
	public List<PushMessage> queryMessages(String userId) {
		List<PushMessage> list = new ArrayList<PushMessage>();
		// A null user becomes "", so only device-wide messages match. Time is a text column and
		// sorts as text, and rows with equal times show the later insert first.
		Cursor c = getReadableDatabase().query("message", null, OF_USER, new String[] { userId == null ? "" : userId }, null, null, "time DESC, rowid DESC");
		try {
			while (c.moveToNext()) {
				PushMessage m = new PushMessage();
				m.setId(c.getString(c.getColumnIndexOrThrow("id")));
				m.setApikey(c.getString(c.getColumnIndexOrThrow("apikey")));
				m.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
				m.setContent(c.getString(c.getColumnIndexOrThrow("content")));
				m.setUri(c.getString(c.getColumnIndexOrThrow("uri")));
				m.setRead(c.getInt(c.getColumnIndexOrThrow("read")));
				m.setTime(c.getString(c.getColumnIndexOrThrow("time")));
				m.setMsgId(c.getString(c.getColumnIndexOrThrow("msgid")));
				m.setPushGroupFlag(c.getString(c.getColumnIndexOrThrow("pushgroupflag")));
				m.setUserid(c.getString(c.getColumnIndexOrThrow("userid")));
				m.setMobnum(c.getString(c.getColumnIndexOrThrow("mobnum")));
				m.setEmail(c.getString(c.getColumnIndexOrThrow("email")));
				list.add(m);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/**
	 * Counts rows whose read column equals the value passed. Pass 1 to count unread messages.
	 */
	public int getUnreadCount(int read, String userId) {
		return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "message", "read = ? AND " + OF_USER,
				new String[] { String.valueOf(read), userId == null ? "" : userId });
	}

	public void setRead(String id, int read) {
		ContentValues values = new ContentValues();
		values.put("read", read);
		getWritableDatabase().update("message", values, "id = ?", new String[] { id });
	}

	public void delete(PushMessage message) {
		getWritableDatabase().delete("message", "id = ?", new String[] { message.getId() });
	}
}
