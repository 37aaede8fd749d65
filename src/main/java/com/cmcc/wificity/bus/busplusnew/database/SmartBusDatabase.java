/*
 * Keeps a user's bus history and favourites in a local SQLite database with two tables,
 * bus_history and bus_collect, that have the same columns. One shared helper instance opens the
 * writable database in its constructor, and every method works through that single handle. The
 * flag column tells row kinds apart: "1" for a station, "2" for a transfer node and "3" for a
 * route, and every insert sets state to "0". The count, lookup, list and single-row delete queries
 * only touch rows whose state is 0. Saving history first deletes a matching row and then inserts a
 * fresh one, so a repeated entry rises to the top of the newest-first list.
 */
package com.cmcc.wificity.bus.busplusnew.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cmcc.wificity.bus.busplusnew.bean.SmartBusDBean;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method returns quietly, with 0, null or no change, when the database handle is null.
 */
public final class SmartBusDatabase extends SQLiteOpenHelper {
	/**
	 * Created on the first call to getInstance or getSharedInstance, and then returned by both for
	 * the life of the class.
	 */
	private static SmartBusDatabase instance;
	/**
	 * Guards count queries, lookups, inserts and list reads; the delete and clear methods lock on
	 * the database object instead, so they do not wait on this lock.
	 */
	private final Object lock = new Object();
	private static String DB_NAME = "smart_bus.db";
	private static String HISTORY_TABLE = "bus_history";
	private static String COLLECT_TABLE = "bus_collect";
	/**
	 * Raising this calls onUpgrade, which makes no changes, so existing tables would keep their
	 * current columns.
	 */
	private static int DB_VERSION = 1;
	/**
	 * Opened once in the constructor; every method checks it for null before use.
	 */
	private SQLiteDatabase database; 

	/**
	 * Both tables in onCreate are built from every one of these names, so a row read from either
	 * table maps to the same bean fields.
	 */
	public static String COLUMN_ID = "_id";
	public static String COLUMN_NODE_ID = "node_id";
	public static String COLUMN_LINE_ID = "line_id";
	public static String COLUMN_LINE_NAME = "line_name";
	/**
	 * No method here writes this column; saveCollect and saveHistory put the passed station id
	 * into end_station instead.
	 */
	public static String COLUMN_STATION_ID = "station_id";
	public static String COLUMN_STATION_NAME = "station_name";
	public static String COLUMN_START_STATION = "start_station";
	public static String COLUMN_END_STATION = "end_station";
	public static String COLUMN_LINE_STATION_DESC = "line_station_desc";
	public static String COLUMN_STATION_LATITUDE = "station_latitude";
	public static String COLUMN_STATION_LONGITUDE = "station_longitude";
	/**
	 * Only read into the bean by getHistory and getCollects; no insert here sets it, so it stays
	 * null.
	 */
	public static String COLUMN_LIST_NUM = "list_num";
	public static String COLUMN_FBACK = "fback";
	public static String COLUMN_STATE = "state";
	/**
	 * Holds "1" for a station, "2" for a transfer node or "3" for a route, set by the save
	 * methods.
	 */
	public static String COLUMN_FLAG = "flag";
	public static String COLUMN_CREATED_TIME = "created_time";

	/**
	 * getWritableDatabase runs onCreate the first time the file is missing, so both tables exist
	 * before any method runs.
	 */
	private SmartBusDatabase(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		database = getWritableDatabase();
	}

	/**
	 * Same behaviour as getSharedInstance; the first context passed builds the instance and later
	 * contexts are ignored.
	 */
	public static SmartBusDatabase getInstance(Context context) {
		if (instance == null)
			instance = new SmartBusDatabase(context);
		return instance;
	}

	public static SmartBusDatabase getSharedInstance(Context context) {
		if (instance == null)
			instance = new SmartBusDatabase(context);
		return instance;
	}

	/*
	 * 判断某个站点是否已收藏
	 */
	public int countCollect(String station_name, String fback,
			double station_longitude, double station_latitude) {
		// Coordinates are bound as text made by double concatenation, for example 106.55 becomes
		// "106.55", which matches because saveCollect stores them the same way. String.valueOf
		// turns a null name or fback into the text "null", so the bind never gets a null argument.
		// Returns 0 when nothing matches or an IllegalStateException is caught.
		int count = 0;
		if (database != null) {
			synchronized (lock) {
				Cursor cursor = null;
				try {
					cursor = database.rawQuery("select count(*) from "
							+ COLLECT_TABLE + " where " + COLUMN_STATE
							+ " = '0' and " + COLUMN_STATION_NAME + " = ? and "
							+ COLUMN_FBACK + " = ? and "
							+ COLUMN_STATION_LONGITUDE + " = ? and "
							+ COLUMN_STATION_LATITUDE + " = ?", new String[] {
							String.valueOf(station_name),
							String.valueOf(fback), station_longitude + "",
							station_latitude + "" });
					// count(*) always yields one row, so this reads the single count value.
					if (cursor.moveToFirst()) {
						count = cursor.getInt(0);
					}
				} catch (IllegalStateException localIllegalStateException) {
				} finally {
					if (cursor != null)
						cursor.close();
				}
			}
		}
		return count;
	}

	/*
	 * 判断某条路线是否已收藏
	 */
	public int countCollectRoute(String start_station, String end_station,
			String line_id, String fback) {
		// A route matches on fback, line and both end stations; after saveCollectRoute("A", "B",
		// "12", "0") this call with the same arguments returns 1.
		int count = 0;
		if (database != null) {
			synchronized (lock) {
				Cursor cursor = null;
				try {
					cursor = database.rawQuery("select count(*) from "
							+ COLLECT_TABLE + " where " + COLUMN_STATE
							+ " = '0' and " + COLUMN_FBACK + " = ? and "
							+ COLUMN_LINE_ID + " = ? and "
							+ COLUMN_START_STATION + " = ? and "
							+ COLUMN_END_STATION + " = ? ", new String[] {
							fback, line_id, start_station, end_station });
					if (cursor.moveToFirst()) {
						count = cursor.getInt(0);
					}
				} catch (IllegalStateException localIllegalStateException) {
				} finally {
					if (cursor != null)
						cursor.close();
				}
			}
		}
		return count;
	}

	/*
	 * 判断某个换乘节点是否已收藏
	 */

	public int countNodeCollect(String node_id, String station, String line_id,
			String fback) {
		// Matches a transfer node saved by saveCollectNode on its station name, fback, line and
		// node id, all bound as text.
		int count = 0;
		if (database != null) {
			synchronized (lock) {
				Cursor cursor = null;
				try {
					cursor = database.rawQuery("select count(*) from "
							+ COLLECT_TABLE + " where " + COLUMN_STATE
							+ " = '0' and " + COLUMN_STATION_NAME + " = ? and "
							+ COLUMN_FBACK + " = ? and " + COLUMN_LINE_ID
							+ " = ? and " + COLUMN_NODE_ID + " = ? ",
							new String[] { String.valueOf(station),
									String.valueOf(fback),
									String.valueOf(line_id),
									String.valueOf(node_id) });
					if (cursor.moveToFirst()) {
						count = cursor.getInt(0);
					}
				} catch (IllegalStateException localIllegalStateException) {
				} finally {
					if (cursor != null)
						cursor.close();
				}
			}
		}
		return count;
	}

	/*
	 * 保存收藏的站点
	 */
	public void saveCollect(String station_name, String fback,
			double station_longitude, double station_latitude,
			String station_id) {
		// No existing match is checked, so saving the same station twice stores two rows and
		// countCollect then returns 2.
		if (database != null) {
			synchronized (lock) {
				ContentValues contentValues = new ContentValues();
				contentValues.put(COLUMN_STATION_NAME, station_name);
				contentValues.put(COLUMN_FBACK, fback);
				// The description copies the station name, so list screens can show stations and
				// routes from the one desc column.
				contentValues.put(COLUMN_LINE_STATION_DESC, station_name);
				contentValues.put(COLUMN_STATE, "0");
				contentValues.put(COLUMN_FLAG, "1");

				String createdTime = BusPlusHelper.currentTime();
				contentValues.put(COLUMN_CREATED_TIME, createdTime);
				contentValues.put(COLUMN_STATION_LONGITUDE, station_longitude
						+ "");
				contentValues.put(COLUMN_STATION_LATITUDE, station_latitude
						+ "");
				// The station id is stored in end_station, the same column routes use for their
				// end stop.
				contentValues.put(COLUMN_END_STATION, station_id);
				// station_name is the null-column hack for insert; the returned row id, or -1 on
				// failure, is not used.
				database.insert(COLLECT_TABLE, COLUMN_STATION_NAME,
						contentValues);
			}
		}
	}

	/*
	 * 保存、修改历史收藏
	 */
	public void saveHistory(String station_name, String fback,
			double station_longitude, double station_latitude,
			String station_id) {
		// Looks up an existing station entry with flag "1", deletes it, then inserts a new row so
		// the station gets the highest _id.
		if (database != null) {
			SmartBusDBean dbean = null;
			synchronized (lock) {
				Cursor cursor = null;
				try {
					cursor = database.rawQuery("SELECT * FROM "
							+ HISTORY_TABLE + " where " + COLUMN_STATION_NAME
							+ " = ? and " + COLUMN_FBACK + " = ? and "
							+ COLUMN_STATION_LONGITUDE + " = ? and "
							+ COLUMN_STATION_LATITUDE + " = ? and "
							+ COLUMN_STATE + " = '0' and " + COLUMN_FLAG
							+ " = '1'", new String[] {
							String.valueOf(station_name),
							String.valueOf(fback), station_longitude + "",
							station_latitude + "" });
					// Only the first match's id is taken, so if duplicates exist one of them is
					// removed per call.
					if (cursor.moveToFirst()) {
						dbean = new SmartBusDBean();
						dbean.set_id(cursor.getString(cursor
								.getColumnIndex(COLUMN_ID)));

					}
				} catch (IllegalStateException localIllegalStateException) {
				} finally {
					if (cursor != null)
						cursor.close();
				}
			}
			// Runs between the two locked blocks, so the delete happens outside the lock.
			if (dbean != null)
				deleteHistory(dbean.get_id());
			synchronized (lock) {

				ContentValues contentValues = new ContentValues();

				contentValues.put(COLUMN_STATION_NAME, station_name);
				contentValues.put(COLUMN_FBACK, fback);
				contentValues.put(COLUMN_LINE_STATION_DESC, station_name);
				contentValues.put(COLUMN_STATION_LONGITUDE, station_longitude
						+ "");
				contentValues.put(COLUMN_STATION_LATITUDE, station_latitude
						+ "");
				contentValues.put(COLUMN_END_STATION, station_id);
				contentValues.put(COLUMN_STATE, "0");
				contentValues.put(COLUMN_FLAG, "1");

				// trimHistory orders and matches rows by this text value, so its format sets which
				// rows count as oldest.
				String createdTime = BusPlusHelper.currentTime();
				contentValues.put(COLUMN_CREATED_TIME, createdTime);
				database.insert(HISTORY_TABLE, COLUMN_STATION_NAME,
						contentValues);
			}
		}
	}
	
	/**
	 * Removes every history row whatever its state; any exception is swallowed and the table is
	 * left as it was.
	 */
	public void clearHistory(){
		if (database != null) {
			synchronized (database) {
				try {
					database.execSQL("delete from " + HISTORY_TABLE);
				} catch (Exception e) {
				}
			}
		}
	}
	
	/*
	 * 历史记录超过20条时，删除最新50条以外的记录
	 */
	public void trimHistory(){
		// Example: with 60 rows the count 60 is over 20, the subquery sorts times newest first and
		// skips 50, giving the 10 oldest times, whose rows are deleted to leave 50. With 30 rows
		// the offset skips past all of them and nothing is deleted; with 15 rows the count test
		// fails.
		if (database != null) {
			synchronized (database) {
				try {
					// Rows are matched by created_time, so every row sharing a time with one past
					// the 50th is also deleted.
					String query = "delete from " + HISTORY_TABLE
							+ " where (select count(created_time) from "
							+ HISTORY_TABLE + " )> "
							+ 20+ " and created_time in (select created_time from "
							+ HISTORY_TABLE 
							+ " order by created_time desc limit (select count(created_time) from "
							+ HISTORY_TABLE + " ) offset "
							+ 50 + ")";
					database.execSQL(query);
				} catch (Exception e) {
				}
			}
		}
	}

	/*
	 * 保存线路历史收藏
	 */
	public void saveLineHistory(String start_station, String end_station,
			String line_id, String fback) {
		// Same delete-then-insert pattern as saveHistory, but matching route rows with flag "3".
		if (database != null) {
			SmartBusDBean dbean = null;
			synchronized (lock) {
				Cursor cursor = null;
				try {
					cursor = database.rawQuery("SELECT * FROM "
							+ HISTORY_TABLE + " where " + COLUMN_LINE_ID
							+ " = ? and " + COLUMN_START_STATION + " = ? and "
							+ COLUMN_END_STATION + " = ? and " + COLUMN_FBACK
							+ " = ? and " + COLUMN_STATE + " = '0' and "
							+ COLUMN_FLAG + " = '3'", new String[] {
							String.valueOf(line_id),
							String.valueOf(start_station),
							String.valueOf(end_station),
							String.valueOf(fback) });
					if (cursor.moveToFirst()) {
						dbean = new SmartBusDBean();
						dbean.set_id(cursor.getString(cursor
								.getColumnIndex(COLUMN_ID)));

					}
				} catch (IllegalStateException localIllegalStateException) {
				} finally {
					if (cursor != null)
						cursor.close();
				}
			}
			if (dbean != null)
				deleteHistory(dbean.get_id());

			synchronized (lock) {
				ContentValues contentValues = new ContentValues();
				contentValues.put(COLUMN_LINE_ID, line_id);
				// The station name becomes "A~B" for start A and end B, so history lists can show
				// a route in the name column.
				contentValues.put(COLUMN_STATION_NAME, start_station + "~"
						+ end_station);
				contentValues.put(COLUMN_FBACK, fback);
				contentValues.put(COLUMN_START_STATION, start_station);
				contentValues.put(COLUMN_END_STATION, end_station);
				// For line "12" the description becomes "12路".
				contentValues.put(COLUMN_LINE_STATION_DESC, line_id + "路");
				contentValues.put(COLUMN_STATE, "0");
				contentValues.put(COLUMN_FLAG, "3");

				String createdTime = BusPlusHelper.currentTime();
				contentValues.put(COLUMN_CREATED_TIME, createdTime);
				database.insert(HISTORY_TABLE, COLUMN_STATION_NAME,
						contentValues);
			}
		}
	}

	/*
	 * 获取保存的历史站点和线路
	 */
	public List<SmartBusDBean> getHistory() {
		// Returns null, not an empty list, when there are no rows or the handle is null, so
		// callers must check for null.
		List<SmartBusDBean> dbeans = null;
		if (database != null) {
			synchronized (lock) {
				Cursor cursor = null;

				try {
					// Ordering by _id descending puts the most recently inserted rows first, which
					// is what saveHistory's re-insert relies on.
					cursor = database.rawQuery("SELECT * FROM "
							+ HISTORY_TABLE + " where " + COLUMN_STATE
							+ " = '0'  order by _id desc ", null);
					if (cursor.moveToFirst()) {
						dbeans = new ArrayList<SmartBusDBean>();
						do {
							SmartBusDBean dbean = new SmartBusDBean();
							dbean.set_id(cursor.getString(cursor
									.getColumnIndex(COLUMN_ID)));
							dbean.setCreated_time(cursor.getString(cursor
									.getColumnIndex(COLUMN_CREATED_TIME)));
							dbean.setFback(cursor.getString(cursor
									.getColumnIndex(COLUMN_FBACK)));
							dbean.setFlag(cursor.getString(cursor
									.getColumnIndex(COLUMN_FLAG)));
							dbean.setLine_id(cursor.getString(cursor
									.getColumnIndex(COLUMN_LINE_ID)));
							dbean.setLine_name(cursor.getString(cursor
									.getColumnIndex(COLUMN_LINE_NAME)));
							dbean.setLine_station_desc(cursor.getString(cursor
									.getColumnIndex(COLUMN_LINE_STATION_DESC)));
							dbean.setNode_id(cursor.getString(cursor
									.getColumnIndex(COLUMN_NODE_ID)));
							dbean.setState(cursor.getString(cursor
									.getColumnIndex(COLUMN_STATE)));
							dbean.setStation_id(cursor.getString(cursor
									.getColumnIndex(COLUMN_STATION_ID)));
							dbean.setStation_latitude(cursor.getString(cursor
									.getColumnIndex(COLUMN_STATION_LATITUDE)));
							dbean.setStation_longitude(cursor.getString(cursor
									.getColumnIndex(COLUMN_STATION_LONGITUDE)));
							dbean.setStation_name(cursor.getString(cursor
									.getColumnIndex(COLUMN_STATION_NAME)));
							dbean.setStart_station(cursor.getString(cursor
									.getColumnIndex(COLUMN_START_STATION)));
							dbean.setEnd_station(cursor.getString(cursor
									.getColumnIndex(COLUMN_END_STATION)));
							dbean.setList_num(cursor.getString(cursor
									.getColumnIndex(COLUMN_LIST_NUM)));
							dbeans.add(dbean);
						} while (cursor.moveToNext());
					}
				} catch (IllegalStateException localIllegalStateException) {
				} finally {
					if (cursor != null)
						cursor.close();
				}
			}
		}
		return dbeans;
	}

	/**
	 * The id is bound as text but matches the integer _id because SQLite applies the column's
	 * INTEGER affinity; state =0 matches the stored "0" through the TEXT affinity of that column.
	 */
	public void deleteHistory(String id) {
		if (database != null) {
			 String whereClause = "("+ COLUMN_ID +" = ? and "+  COLUMN_STATE +" =0 )" ;
			synchronized (database) { 
				database.delete(HISTORY_TABLE, whereClause, new String[]{id});
			}
		}
	}

	/*
	 * 保存收藏的换乘节点
	 */
	public void saveCollectNode(String node_id, String station,
			String line_id, String fback) {
		// Stores a transfer node with flag "2"; a station "X" on line "12" gets the description "X
		// 12".
		if (database != null) {
			synchronized (lock) {
				ContentValues contentValues = new ContentValues();
				contentValues.put(COLUMN_NODE_ID, node_id);
				contentValues.put(COLUMN_LINE_ID, line_id);
				contentValues.put(COLUMN_STATION_NAME, station);
				contentValues.put(COLUMN_FBACK, fback);
				contentValues.put(COLUMN_LINE_STATION_DESC, station + " "
						+ line_id);
				contentValues.put(COLUMN_STATE, "0");
				contentValues.put(COLUMN_FLAG, "2");

				String createdTime = BusPlusHelper.currentTime();
				contentValues.put(COLUMN_CREATED_TIME, createdTime);
				database.insert(COLLECT_TABLE, COLUMN_STATION_NAME,
						contentValues);
			}
		}
	}

	/*
	 * 保存收藏的线路
	 */
	public void saveCollectRoute(String start_station, String end_station,
			String line_id, String fback) {
		// Builds the same route row as saveLineHistory, flag "3" with an "A~B" name, but in the
		// collect table and without removing earlier matches.
		if (database != null) {
			synchronized (lock) {
				ContentValues contentValues = new ContentValues();
				contentValues.put(COLUMN_LINE_ID, line_id);
				contentValues.put(COLUMN_STATION_NAME, start_station + "~"
						+ end_station);
				contentValues.put(COLUMN_START_STATION, start_station);
				contentValues.put(COLUMN_END_STATION, end_station);
				contentValues.put(COLUMN_FBACK, fback);
				contentValues.put(COLUMN_LINE_STATION_DESC, line_id + "路");
				contentValues.put(COLUMN_STATE, "0");
				contentValues.put(COLUMN_FLAG, "3");

				String createdTime = BusPlusHelper.currentTime();
				contentValues.put(COLUMN_CREATED_TIME, createdTime);
				database.insert(COLLECT_TABLE, COLUMN_STATION_NAME,
						contentValues);
			}
		}
	}

	/*
	 * 获取若干收藏的站点 、 线路
	 */
	public List<SmartBusDBean> getCollects() {
		// Returns stations, nodes and routes together, newest first; null when there are none.
		List<SmartBusDBean> dbeans = null;
		if (database != null) {
			synchronized (lock) {
				Cursor cursor = null;

				try {
					cursor = database.rawQuery("SELECT * FROM "
							+ COLLECT_TABLE + " where " + COLUMN_STATE
							+ " = '0' order by _id desc ", null);
					if (cursor.moveToFirst()) {
						dbeans = new ArrayList<SmartBusDBean>();
						do {
							SmartBusDBean dbean = new SmartBusDBean();
							dbean.set_id(cursor.getString(cursor
									.getColumnIndex(COLUMN_ID)));
							dbean.setCreated_time(cursor.getString(cursor
									.getColumnIndex(COLUMN_CREATED_TIME)));
							dbean.setFback(cursor.getString(cursor
									.getColumnIndex(COLUMN_FBACK)));
							dbean.setFlag(cursor.getString(cursor
									.getColumnIndex(COLUMN_FLAG)));
							dbean.setLine_id(cursor.getString(cursor
									.getColumnIndex(COLUMN_LINE_ID)));
							dbean.setLine_name(cursor.getString(cursor
									.getColumnIndex(COLUMN_LINE_NAME)));
							dbean.setLine_station_desc(cursor.getString(cursor
									.getColumnIndex(COLUMN_LINE_STATION_DESC)));
							dbean.setNode_id(cursor.getString(cursor
									.getColumnIndex(COLUMN_NODE_ID)));
							dbean.setState(cursor.getString(cursor
									.getColumnIndex(COLUMN_STATE)));
							dbean.setStation_id(cursor.getString(cursor
									.getColumnIndex(COLUMN_STATION_ID)));
							dbean.setStation_latitude(cursor.getString(cursor
									.getColumnIndex(COLUMN_STATION_LATITUDE)));
							dbean.setStation_longitude(cursor.getString(cursor
									.getColumnIndex(COLUMN_STATION_LONGITUDE)));
							dbean.setStation_name(cursor.getString(cursor
									.getColumnIndex(COLUMN_STATION_NAME)));
							dbean.setStart_station(cursor.getString(cursor
									.getColumnIndex(COLUMN_START_STATION)));
							dbean.setEnd_station(cursor.getString(cursor
									.getColumnIndex(COLUMN_END_STATION)));
							dbean.setList_num(cursor.getString(cursor
									.getColumnIndex(COLUMN_LIST_NUM)));
							dbeans.add(dbean);
						} while (cursor.moveToNext());
					}
				} catch (IllegalStateException localIllegalStateException) {
				} finally {
					if (cursor != null)
						cursor.close();
				}
			}
		}
		return dbeans;
	}

	/*
	 * 获取收藏的个数
	 */
	public int countCollects() {
		// Counts every favourite with state 0, whatever its flag.
		int count = 0;
		if (database != null) {
			synchronized (lock) {
				Cursor cursor = null;
				try {
					cursor = database
							.rawQuery("select count(*) from " + COLLECT_TABLE
									+ " where " + COLUMN_STATE + " = '0'", null);
					if (cursor.moveToFirst()) {
						count = cursor.getInt(0);
					}
				} catch (IllegalStateException localIllegalStateException) {
				} finally {
					if (cursor != null)
						cursor.close();
				}
			}
		}
		return count;
	}

	/**
	 * Removes one favourite by its _id; the id text is compared with the integer key through
	 * column affinity.
	 */
	public void deleteCollect(String _id) {
		if (database != null) {
			String whereClause = "("+ COLUMN_ID +" = ? and "+  COLUMN_STATE +" =0 )" ;
			synchronized (database) { 
				database.delete(COLLECT_TABLE, whereClause,new String[]{_id});
			}
		}
	}

	/**
	 * Deletes all transfer-node favourites that match the four values, so duplicates saved by
	 * saveCollectNode go together.
	 */
	public void deleteCollectNode(String node_id, String station,
			String line_id, String fback) {
		if (database != null) {
			String whereClause = "("+ COLUMN_NODE_ID +" = ?  and "+ COLUMN_STATION_NAME +" = ? and "+ COLUMN_LINE_ID +" = ? and "+ COLUMN_FBACK +" = ? and "+  COLUMN_STATE +" =0 )" ;
			synchronized (database) { 
				database.delete(COLLECT_TABLE, whereClause,new String[]{node_id,station,line_id,fback});
			}
		}
		
	}

	/**
	 * Coordinates must be passed as the same doubles used when saving, since both sides are
	 * compared as text made by concatenation.
	 */
	public void deleteCollectByStation(String station_name, String fback,
			double station_longitude, double station_latitude) {
		if (database != null) {
			 String whereClause = "("+COLUMN_STATION_NAME +" = ? and "+ COLUMN_FBACK +" = ? and "+  COLUMN_STATE +" =0 and "+COLUMN_STATION_LONGITUDE+" = ? and "+ COLUMN_STATION_LATITUDE+ " = ? )" ;
			synchronized (database) { 
				database.delete(COLLECT_TABLE, whereClause,new String[]{station_name,fback,station_longitude+"",station_latitude+""});
			}
		}
	}

	/**
	 * Removes every saved route with this line, fback and pair of end stations.
	 */
	public void deleteCollectRoute(String start_station,
			String end_station, String line_id, String fback) {
		if (database != null) {
			 String whereClause = "("+ COLUMN_LINE_ID +" = ? and "+ COLUMN_FBACK +" = ? and "+  COLUMN_STATE +" =0 and "+COLUMN_START_STATION+" = ? and "+ COLUMN_END_STATION+ " = ?)" ;
			synchronized (database) { 
				database.delete(COLLECT_TABLE, whereClause,new String[]{line_id,fback,start_station,end_station});
			}
		}
	}

	/**
	 * Both tables share one schema; _id INTEGER PRIMARY KEY is the rowid, so each new row gets a
	 * larger id than the current largest.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "CREATE TABLE "
				+ HISTORY_TABLE
				+ " ("
				+ COLUMN_ID
				+ " INTEGER PRIMARY KEY, "
				+ COLUMN_LINE_ID
				+ " TEXT, "
				+ COLUMN_LINE_NAME
				+ " TEXT, "
				+ COLUMN_NODE_ID
				+ " TEXT, "
				+ COLUMN_START_STATION
				+ " TEXT, "
				+ COLUMN_END_STATION
				+ " TEXT, "
				+ COLUMN_STATION_ID
				+ " TEXT, "
				+ COLUMN_STATION_NAME
				+ " TEXT, "
				+ COLUMN_LINE_STATION_DESC
				+ " TEXT, "
				+ COLUMN_STATION_LATITUDE
				+ " TEXT, "
				+ COLUMN_STATION_LONGITUDE
				+ " TEXT, "
				+ COLUMN_FBACK
				+ " TEXT, "
				+ COLUMN_FLAG
				+ " TEXT, "
				+ COLUMN_LIST_NUM
				+ " TEXT, "
				+ COLUMN_STATE
				+ " TEXT, "
				+ COLUMN_CREATED_TIME
				+ " TEXT "
				+ " );";
		String sqlCollect = "CREATE TABLE "
				+ COLLECT_TABLE
				+ " ("
				+ COLUMN_ID
				+ " INTEGER PRIMARY KEY, "
				+ COLUMN_LINE_ID
				+ " TEXT, "
				+ COLUMN_LINE_NAME
				+ " TEXT, "
				+ COLUMN_NODE_ID
				+ " TEXT, "
				+ COLUMN_START_STATION
				+ " TEXT, "
				+ COLUMN_END_STATION
				+ " TEXT, "
				+ COLUMN_STATION_ID
				+ " TEXT, "
				+ COLUMN_STATION_NAME
				+ " TEXT, "
				+ COLUMN_LINE_STATION_DESC
				+ " TEXT, "
				+ COLUMN_STATION_LATITUDE
				+ " TEXT, "
				+ COLUMN_STATION_LONGITUDE
				+ " TEXT, "
				+ COLUMN_FBACK
				+ " TEXT, "
				+ COLUMN_FLAG
				+ " TEXT, "
				+ COLUMN_LIST_NUM
				+ " TEXT, "
				+ COLUMN_STATE
				+ " TEXT, "
				+ COLUMN_CREATED_TIME
				+ " TEXT "
				+ " );";
		db.execSQL(sql);
		db.execSQL(sqlCollect);
	}

	/**
	 * Left empty, so a version change keeps both tables and their data unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
