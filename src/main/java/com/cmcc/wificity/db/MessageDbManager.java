package com.cmcc.wificity.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The message store: push and pulled messages, kept in message.db. */
public class MessageDbManager extends SQLiteOpenHelper {
	private static MessageDbManager instance;

	private MessageDbManager(Context context) {
		super(context, "message.db", null, 1);
	}

	public static void init(Context context) {
		instance = new MessageDbManager(context.getApplicationContext());
		instance.getWritableDatabase();
	}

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
}
