/*
 * Keeps one row per username in SQLite. Each save or login stamps the row with a counter one above
 * the current highest, and the list is read back highest first, so the most recently touched
 * account leads. Only username, password and icon are read back. The other saved columns are
 * stored but not returned here.
 */
package com.cmcc.wificity.db;

import java.util.ArrayList;
import java.util.List;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cmcc.wificity.activity.userinfo.bean.UserLoginInfoBean;

/** The accounts that signed in on this device (account.db), last used first, for the login screens' account list. */
public class AccountDatabase extends SQLiteOpenHelper {
	/**
	 * A single helper per application context, replaced when a different application context is
	 * passed in.
	 */
	private static AccountDatabase instance;
	private final Context context;

	private AccountDatabase(Context context) {
		super(context, "account.db", null, 1);
		this.context = context;
	}

	public static synchronized AccountDatabase getInstance(Context context) {
		Context application = context.getApplicationContext();
		if (instance == null || instance.context != application)
			instance = new AccountDatabase(application);
		return instance;
	}

	/**
	 * The "time" column is a counter, not a clock: an empty table gives 0 + 1 = 1, and rows
	 * stamped 1, 2, 3 give 4.
	 */
	private long nextOrder() {
		return DatabaseUtils.longForQuery(getReadableDatabase(), "SELECT IFNULL(MAX(time), 0) + 1 FROM account", null);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE account (username TEXT PRIMARY KEY, password TEXT, icon TEXT, nickname TEXT, usertype TEXT, extra TEXT, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void saveUser(String username, String password, String icon, String nickname, String usertype, String extra) {
		ContentValues values = new ContentValues();
		values.put("username", username);
		values.put("password", password);
		values.put("icon", icon);
		values.put("nickname", nickname);
		values.put("usertype", usertype);
		values.put("extra", extra);
		values.put("time", nextOrder());
		// A second save under the same username replaces the old row and takes a new, highest
		// counter, so the account moves to the top.
		getWritableDatabase().insertWithOnConflict("account", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public List<UserLoginInfoBean> getAccounts() {
		List<UserLoginInfoBean> list = new ArrayList<UserLoginInfoBean>();
		// Newest counter first, matching the login screens' order.
		Cursor cursor = getReadableDatabase().query("account", new String[] { "username", "password", "icon" }, null, null, null, null, "time DESC");
		try {
			while (cursor.moveToNext())
				list.add(new UserLoginInfoBean(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
		} finally {
			cursor.close();
		}
		return list;
	}

	public List<UserLoginInfoBean> queryLoginUsers() {
		return getAccounts();
	}

	/** Marks an account as the last one used (it comes first in the list). */
	public void updateLoginStatus(String username) {
		ContentValues values = new ContentValues();
		// The same counter as saveUser, so this account sorts above every other.
		values.put("time", nextOrder());
		getWritableDatabase().update("account", values, "username = ?", new String[] { username });
	}

	/** Forgets an account's saved password; the account stays in the list. */
	public void clearPassword(String username) {
		ContentValues values = new ContentValues();
		// An empty string, not null, is stored as the cleared password.
		values.put("password", "");
		getWritableDatabase().update("account", values, "username = ?", new String[] { username });
	}

	public void deleteAccount(String username) {
		getWritableDatabase().delete("account", "username = ?", new String[] { username });
	}

	public void deleteUser(String username) {
		deleteAccount(username);
	}
}
