/*
 * Stores bus arrival reminders in one SQLite table, each row keyed by line number, fback value,
 * device id and station name, with a remind count and a creation time. One static helper opens a
 * writable database in its constructor, and every method uses that handle, returning 0, null or an
 * empty list when it is null. Callers can count or fetch reminders that match line, fback and
 * device, optionally narrowed by station. They can also insert reminders, list all of them or one
 * device's newest first, and delete by id or all at once. Most operations hold the private lock
 * object; deleteById locks on the database object and deleteAll takes no lock.
 */
package com.cmcc.wificity.bus.busplusnew.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cmcc.wificity.bus.busplusnew.bean.SmartBusRemindBean;

import java.util.ArrayList;
import java.util.List;

public final class SmartBusRemindDb extends SQLiteOpenHelper {

    /**
     * Shared helper returned by both factory methods; the first Context passed opens the database
     * and later calls reuse it.
     */
    private static SmartBusRemindDb instance;

    private static String dbName = "smart_bus_remind.db";
    /**
     * Schema version 1; onUpgrade has no steps, so raising this number alone leaves an existing
     * table unchanged.
     */
    private static int version = 1;

    private static String remindTable = "bus_remind";
    public static String idColumn = "id";
    public static String deviceIdColumn = "device_id";
    public static String lineNumberColumn = "line_number";
    public static String fbackColumn = "fback";
    public static String stationNameColumn = "station_name";
    public static String remindNumColumn = "remind_num";
    public static String createdTimeColumn = "created_time";

    /**
     * Monitor shared by queries, inserts and updates so they do not interleave through this
     * helper.
     */
    private final Object lock = new Object();
    private SQLiteDatabase database;

    /**
     * getWritableDatabase runs onCreate on first open, so the table exists before any method uses
     * database.
     */
    private SmartBusRemindDb(final Context context) {
        super(context, dbName, null, version);
        database = getWritableDatabase();
    }

    public static SmartBusRemindDb getInstance(final Context context) {
        if (instance == null) {
            instance = new SmartBusRemindDb(context);
        }

        return instance;
    }

    public static SmartBusRemindDb getSharedInstance(final Context context) {
        if (instance == null) {
            instance = new SmartBusRemindDb(context);
        }

        return instance;
    }

    /**
     * Returns how many reminders match all three keys, or 0 when none match, the database is null
     * or an IllegalStateException is swallowed. String.valueOf turns a null argument into the text
     * "null", so a null key only matches rows holding that literal text.
     */
    public int countMatching(String lineNumber, String fback, String deviceID) {
        int counts = 0;
        Cursor cursor = null;
        if (database != null) {
            synchronized (lock) {
                try {
                    cursor = database.rawQuery("select count(*) from " + remindTable + " where " + lineNumberColumn
                            + " = ? and " + fbackColumn + " = ? and " + deviceIdColumn + " = ?", new String[] {
                                    String.valueOf(lineNumber), String.valueOf(fback), String.valueOf(deviceID)
                            });
                    if (cursor.moveToFirst()) {
                        // count(*) always yields exactly one row, so column 0 is the total.
                        counts = cursor.getInt(0);
                    }
                } catch (IllegalStateException e) {

                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }

        return counts;
    }

    /**
     * Same count as countMatching with the station name as a fourth exact-match key, so for equal
     * first three arguments it is never larger than countMatching.
     */
    public int countMatchingWithStation(String lineNumber, String fback, String deviceID, String stationName) {
        int counts = 0;
        Cursor cursor = null;
        if (database != null) {
            synchronized (lock) {
                try {
                    cursor = database.rawQuery("select count(*) from " + remindTable + " where " + lineNumberColumn
                            + " = ? and " + fbackColumn + " = ? and " + deviceIdColumn + " = ? and "
                            + stationNameColumn + " = ?", new String[] {
                                    String.valueOf(lineNumber), String.valueOf(fback), String.valueOf(deviceID),
                                    String.valueOf(stationName)
                            });
                    if (cursor.moveToFirst()) {
                        counts = cursor.getInt(0);
                    }
                } catch (IllegalStateException e) {

                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }

        return counts;
    }

    /**
     * Clears every reminder; unlike the other writes it runs without taking lock.
     */
    public void deleteAll() {
        if (database != null) {
            database.delete(remindTable, null, new String[] {});
        }
    }

    /**
     * With a null where clause, this sets remind_num to remindNum on every row in the table, not
     * on a single reminder.
     */
    public void updateRemindNum(int remindNum) {

        if (database != null) {
            synchronized (lock) {
                ContentValues cv = new ContentValues();
                cv.put(remindNumColumn, remindNum);
                database.update(remindTable, cv, null, new String[] {});
            }
        }
    }

    /**
     * Deletes the row whose id equals id, locking on the database object rather than on lock.
     */
    public void deleteById(String id) {
        if (database != null) {
            synchronized (database) {
                String wherClause = "(" + idColumn + " = ? )";
                database.delete(remindTable, wherClause, new String[] {
                    id
                });
            }
        }
    }

    /**
     * Inserts one reminder without checking for an existing match, so repeated calls add repeated
     * rows, which countMatching and countMatchingWithStation then count.
     */
    public void insertRemind(String lineNumber, String fback, String deviceId, String stationName,
            Integer remindNum) {
        if (database != null) {
            synchronized (lock) {
                ContentValues cv = new ContentValues();
                cv.put(lineNumberColumn, lineNumber);
                cv.put(fbackColumn, fback);
                cv.put(deviceIdColumn, deviceId);
                cv.put(stationNameColumn, stationName);
                cv.put(remindNumColumn, remindNum);
                long currentTime = System.currentTimeMillis();
                // The creation time is stored as a millisecond count in text form and is read back
                // with getString.
                cv.put(createdTimeColumn, currentTime + "");
                // lineNumberColumn is the null-column hack, used only when the values are empty,
                // which never happens here.
                database.insert(remindTable, lineNumberColumn, cv);
            }
        }

    }

    /**
     * Returns the first row matching line, fback and device as a bean, or null when none match.
     * Without ORDER BY, SQLite decides which of several matches comes first. The station name is
     * not part of this match.
     */
    public SmartBusRemindBean findRemind(String lineNumber, String fback, String deviceID) {
        SmartBusRemindBean remindBean = null;
        if (database != null) {
            Cursor cursor = null;
            synchronized (lock) {
                try {
                    cursor = database.rawQuery("select * from " + remindTable + " where " + lineNumberColumn
                            + " = ? and " + fbackColumn + " = ? and " + deviceIdColumn + " = ?", new String[] {
                                    String.valueOf(lineNumber), String.valueOf(fback), String.valueOf(deviceID)
                            });
                    if (cursor.moveToFirst()) {
                        remindBean = new SmartBusRemindBean();
                        remindBean.setId(cursor.getString(cursor.getColumnIndex(idColumn)));
                        remindBean.setLineNumber(cursor.getString(cursor.getColumnIndex(lineNumberColumn)));
                        remindBean.setFback(cursor.getString(cursor.getColumnIndex(fbackColumn)));
                        remindBean.setDeviceID(cursor.getString(cursor.getColumnIndex(deviceIdColumn)));
                        remindBean.setStationName(cursor.getString(cursor.getColumnIndex(stationNameColumn)));
                        // remind_num is the only INTEGER data column, so it alone is read with
                        // getInt.
                        remindBean.setRemindNum(cursor.getInt(cursor.getColumnIndex(remindNumColumn)));
                        remindBean.setCreateDate(cursor.getString(cursor.getColumnIndex(createdTimeColumn)));
                    }
                } catch (IllegalStateException e) {

                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }

        return remindBean;
    }

    /**
     * Returns every reminder, highest id first. SQLite fills id on insert, so this normally
     * reverses insertion order. Returns an empty list, never null, when nothing is stored or the
     * database is null.
     */
    public List<SmartBusRemindBean> queryAll() {

        List<SmartBusRemindBean> remindBeans = new ArrayList<SmartBusRemindBean>();
        if (database != null) {
            Cursor cursor = null;
            synchronized (lock) {
                try {
                    cursor = database.rawQuery("SELECT * FROM " + remindTable + " order by " + idColumn + " desc ",
                            null);
                    if (cursor.moveToFirst()) {
                        remindBeans = new ArrayList<SmartBusRemindBean>();
                        do {
                            SmartBusRemindBean remindBus = new SmartBusRemindBean();
                            remindBus.setId(cursor.getString(cursor.getColumnIndex(idColumn)));
                            remindBus.setLineNumber(cursor.getString(cursor.getColumnIndex(lineNumberColumn)));
                            remindBus.setFback(cursor.getString(cursor.getColumnIndex(fbackColumn)));
                            remindBus.setDeviceID(cursor.getString(cursor.getColumnIndex(deviceIdColumn)));
                            remindBus.setStationName(cursor.getString(cursor.getColumnIndex(stationNameColumn)));
                            remindBus.setRemindNum(cursor.getInt(cursor.getColumnIndex(remindNumColumn)));
                            remindBus.setCreateDate(cursor.getString(cursor.getColumnIndex(createdTimeColumn)));
                            remindBeans.add(remindBus);

                        } while (cursor.moveToNext());
                    }
                } catch (IllegalStateException e) {
                    // Only IllegalStateException is caught; reminders mapped before it stay in the
                    // returned list.
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return remindBeans;
    }

    /**
     * Same mapping as queryAll restricted to one device id, newest first; deviceID is bound as
     * given rather than through String.valueOf.
     */
    public List<SmartBusRemindBean> queryByDeviceId(String deviceID) {
        List<SmartBusRemindBean> remindBeans = new ArrayList<SmartBusRemindBean>();
        if (database != null) {
            Cursor cursor = null;
            synchronized (lock) {
                try {
                    cursor = database.rawQuery("SELECT * FROM " + remindTable + " where " + deviceIdColumn
                            + " = ? order by " + idColumn + " desc ", new String[] {
                        deviceID
                    });
                    if (cursor.moveToFirst()) {
                        remindBeans = new ArrayList<SmartBusRemindBean>();
                        do {
                            SmartBusRemindBean remindBus = new SmartBusRemindBean();
                            remindBus.setId(cursor.getString(cursor.getColumnIndex(idColumn)));
                            remindBus.setLineNumber(cursor.getString(cursor.getColumnIndex(lineNumberColumn)));
                            remindBus.setFback(cursor.getString(cursor.getColumnIndex(fbackColumn)));
                            remindBus.setDeviceID(cursor.getString(cursor.getColumnIndex(deviceIdColumn)));
                            remindBus.setStationName(cursor.getString(cursor.getColumnIndex(stationNameColumn)));
                            remindBus.setRemindNum(cursor.getInt(cursor.getColumnIndex(remindNumColumn)));
                            remindBus.setCreateDate(cursor.getString(cursor.getColumnIndex(createdTimeColumn)));
                            remindBeans.add(remindBus);

                        } while (cursor.moveToNext());
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return remindBeans;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is INTEGER PRIMARY KEY and remind_num is INTEGER; every other column, including
        // created_time, is TEXT.
        String createNewTable = "CREATE TABLE " + remindTable
                + " (" + idColumn + " INTEGER PRIMARY KEY, "
                + lineNumberColumn + " TEXT, "
                + deviceIdColumn + " TEXT, "
                + fbackColumn + " TEXT, "
                + stationNameColumn + " TEXT, "
                + remindNumColumn + " INTEGER, "
                + createdTimeColumn + " TEXT );";
        db.execSQL(createNewTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
