/*
 * Keeps two local SQLite tables for smart bus input. bus_input holds start and end trip records,
 * returned newest first and capped at twenty when read. search_input holds a keyword list that is
 * replaced as a whole and matched by substring. A single helper instance opens one writable
 * database in its constructor, and every method works on that shared handle. Most reads and
 * inserts hold the private lock object, while single-row and whole-table deletes lock on the
 * database object itself. Coordinates are turned into strings on write and parsed back to doubles
 * on read, so duplicate detection compares exact text.
 */
package com.cmcc.wificity.bus.busplusnew.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.cmcc.wificity.bus.busplusnew.bean.SearchInfo;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusTransferBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能公交线路查询历史搜索记录，检索记录
 */
public final class SmartBusInputDb extends SQLiteOpenHelper {

    /**
     * Shared helper returned by both factory methods; it is created on the first call with the
     * Context passed then and reused afterwards.
     */
    private static SmartBusInputDb instance;

    private static String dbName = "smart_bus_input.db";
    private static int versionOne = 1;
    private static int versionTwo = 2;
    /**
     * Schema version handed to SQLiteOpenHelper; when it is higher than the stored version,
     * onUpgrade drops and rebuilds both tables.
     */
    private static int version = 3;

    private static String busInputTable = "bus_input";
    public static String idColumn = "id";
    public static String nameColumn = "name";
    public static String latColumn = "lat";
    public static String lngColumn = "lng";
    public static String addressColumn = "address";
    public static String endNameColumn = "end_name";
    public static String endLatColumn = "end_lat";
    public static String endLngColumn = "end_lng";
    public static String endAddressColumn = "end_address";

    /**
     * Cap applied by queryAll: rows at cursor positions 0 to 19 are returned and every later one
     * is deleted.
     */
    private static int maxRecords = 20;

    private static String searchInputTable = "search_input";
    public static String searchIdColumn = "id";
    public static String typeColumn = "type";
    public static String searchNameColumn = "name";

    /**
     * Monitor held by queries and inserts so that reads and writes made through this helper do not
     * interleave.
     */
    private final Object lock = new Object();
    /**
     * Opened once by the constructor; each method checks it for null before touching the tables.
     */
    private SQLiteDatabase database;

    /**
     * Calling getWritableDatabase here runs onCreate or onUpgrade on first open, so construction
     * can do disk I/O and schema work.
     */
    private SmartBusInputDb(final Context context) {
        super(context, dbName, null, version);
        database = getWritableDatabase();
    }

    public static SmartBusInputDb getInstance(final Context context) {
        if (instance == null) {
            instance = new SmartBusInputDb(context);
        }

        return instance;
    }

    /**
     * Behaves the same as getInstance; both hand out the one static instance.
     */
    public static SmartBusInputDb getSharedInstance(final Context context) {
        if (instance == null) {
            instance = new SmartBusInputDb(context);
        }

        return instance;
    }

    /**
     * Removes one bus_input row by id; queryAll and saveBean call it while already holding lock,
     * and it additionally locks on database.
     */
    private void deleteById(String id) {
        if (database != null) {
            String wherClause = "(" + idColumn + " = ? )";
           
                synchronized (database) {
                    database.delete(busInputTable, wherClause, new String[] {
                        id
                    });
                }
           
        }
    }

    /**
     * Returns up to twenty trip records, highest id first. Rows are inserted without an explicit
     * id, so SQLite gives each new row a larger INTEGER PRIMARY KEY and highest id means newest.
     * Every row past the cap is deleted while the cursor walks them, so reading also trims the
     * table. Example: with 23 rows, positions 0 to 19 become beans and the three oldest rows, at
     * positions 20 to 22, are deleted. An empty list comes back when the database is null or the
     * table is empty.
     */
    public List<SmartBusTransferBean> queryAll() {
        Cursor cursor = null;
        List<SmartBusTransferBean> busTransferBeans = new ArrayList<SmartBusTransferBean>();
        if (database != null) {
            synchronized (lock) {
                try {
                    cursor = database.rawQuery("SELECT * FROM " + busInputTable + " order by " + idColumn + " desc ",
                            null);
                    if (cursor.moveToFirst()) {
                        do {
                            if (cursor.getPosition() < maxRecords) {
                                SmartBusTransferBean transferBean = new SmartBusTransferBean();
                                transferBean.setId(cursor.getString(cursor.getColumnIndex(idColumn)));
                                transferBean.setName(cursor.getString(cursor.getColumnIndex(nameColumn)));
                                transferBean.setAddress(cursor.getString(cursor.getColumnIndex(addressColumn)));
                                // Coordinates are stored in TEXT columns, so they are parsed back
                                // to double here.
                                transferBean.setLat(Double.parseDouble(cursor.getString(cursor.getColumnIndex(latColumn))));
                                transferBean.setLng(Double.parseDouble(cursor.getString(cursor.getColumnIndex(lngColumn))));
                                transferBean.setEndName(cursor.getString(cursor.getColumnIndex(endNameColumn)));
                                transferBean.setEndAddress(cursor.getString(cursor.getColumnIndex(endAddressColumn)));
                                transferBean
                                        .setEndLat(Double.parseDouble(cursor.getString(cursor.getColumnIndex(endLatColumn))));
                                transferBean
                                        .setEndLng(Double.parseDouble(cursor.getString(cursor.getColumnIndex(endLngColumn))));
                                busTransferBeans.add(transferBean);

                            } else {
                                // Records beyond the limit are removed
                                String id = cursor.getString(cursor.getColumnIndex(idColumn));
                                deleteById(id);
                            }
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
        return busTransferBeans;
    }

    /**
     * 根据关键字查询智能公交检索
     */
    public List<SearchInfo> searchByName(String name) {
        // Stays null unless at least one row matches, so callers get null rather than an empty
        // list when nothing matches, the database is null or an exception is caught.
        List<SearchInfo> searchInfos = null;
        // Substring match: the keyword is wrapped in % on both sides, so "站" matches any name
        // containing it; a % or _ inside the keyword also acts as a wildcard.
        String sql = "SELECT * FROM " + searchInputTable + " where " + searchNameColumn + " like ?";
        if (database != null) {
            synchronized (lock) {
                Cursor cursor = null;
                try {
                    cursor = database.rawQuery(sql, new String[] {
                        "%" + name + "%"
                    });
                    if (cursor.moveToFirst()) {
                        searchInfos = new ArrayList<SearchInfo>();
                        do {
                            SearchInfo info = new SearchInfo();
                            info.setName(cursor.getString(cursor.getColumnIndex(searchNameColumn)));
                            info.setType(cursor.getString(cursor.getColumnIndex(typeColumn)));
                            searchInfos.add(info);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

        }
        return searchInfos;
    }

    /**
     * Records a trip as the newest entry. It first looks for a row whose eight fields all equal
     * the bean's, with coordinates compared in their string form. It deletes that row so the
     * re-inserted copy gets a new, higher id and sorts to the top of queryAll. The lookup and the
     * insert each take lock separately.
     */
    public void saveBean(SmartBusTransferBean transferBean) {
        if (database != null) {
            Cursor cursor = null;
            SmartBusTransferBean existBean = null;
            synchronized (lock) {
                try {
                    cursor = database.rawQuery("SELECT * FROM " + busInputTable + " where " + nameColumn + " = ? and "
                            + addressColumn + " = ? and " + latColumn + " = ? and " + lngColumn + " = ? and "
                            + endNameColumn + " = ? and " + endAddressColumn + " = ? and " + endLatColumn + " = ? and "
                            + endLngColumn + " = ?",
                            new String[] {
                                    transferBean.getName(), transferBean.getAddress(), transferBean.getLat() + "",
                                    transferBean.getLng() + "", transferBean.getEndName(),
                                    transferBean.getEndAddress(), transferBean.getEndLat() + "",
                                    transferBean.getEndLng() + ""
                            });
                    // Only the first matching row's id is read.
                    if (cursor.moveToFirst()) {
                        existBean = new SmartBusTransferBean();
                        existBean.setId(cursor.getString(cursor.getColumnIndex(idColumn)));
                    }
                } catch (IllegalStateException e) {

                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            // An identical record is removed so the new one goes to the top
            if (existBean != null) {
                deleteById(existBean.getId());
            }
        }
        // Coordinates are put as strings so they compare equal to the string arguments used in the
        // duplicate lookup above.
        synchronized (lock) {
            ContentValues cv = new ContentValues();
            cv.put(nameColumn, transferBean.getName());
            cv.put(addressColumn, transferBean.getAddress());
            cv.put(latColumn, transferBean.getLat() + "");
            cv.put(lngColumn, transferBean.getLng() + "");
            cv.put(endNameColumn, transferBean.getEndName());
            cv.put(endAddressColumn, transferBean.getEndAddress());
            cv.put(endLatColumn, transferBean.getEndLat() + "");
            cv.put(endLngColumn, transferBean.getEndLng() + "");
            // nameColumn is the null-column hack, used by insert only when the values are empty,
            // which they never are here.
            database.insert(busInputTable, nameColumn, cv);
        }

    }

    /**
     * Replaces the whole search_input table with datas. All rows are deleted first, then each item
     * is inserted through one compiled statement inside a single transaction. The delete runs
     * before and outside that transaction, so if an insert throws, the inserts are rolled back and
     * the table is left empty. bindString needs a non-null name and type for every item.
     */
    public void saveSearchInfos(List<SearchInfo> datas) {
        String sql = "insert into " + searchInputTable + " (" + searchNameColumn + "," + typeColumn
                + ") values(?,?)";
        if (database != null) {
            synchronized (database) {
                database.delete(searchInputTable, null, new String[] {});
            }
            synchronized (lock) {
                SQLiteStatement stat = database.compileStatement(sql);
                database.beginTransaction();//手动设置开始事务
                try {
                //批量插入
                for (SearchInfo info : datas) {
                    stat.bindString(1, info.getName());
                    stat.bindString(2, info.getType());
                    stat.executeInsert();
                }
                // Without this mark, endTransaction rolls every insert back.
                database.setTransactionSuccessful(); //设置事务处理成功，不设置会自动回滚不提交
                } finally {
                database.endTransaction(); //处理完成
                stat.close();
                }

            }
        }

    }

    /**
     * Empties only bus_input; search_input keeps its rows.
     */
    public void clearAll() {
        if (database != null) {
            synchronized (database) {
                database.delete(busInputTable, null, new String[] {});
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Coordinates are TEXT columns; id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it
        // aliases the rowid.
        String createNewTable = "CREATE TABLE " + busInputTable
                + " (" + idColumn + " INTEGER PRIMARY KEY, " + nameColumn + " TEXT, " + latColumn + " TEXT, "
                + lngColumn + " TEXT, " + addressColumn + " TEXT ," + endNameColumn + " TEXT, " + endLatColumn
                + " TEXT, " + endLngColumn + " TEXT, " + endAddressColumn + " TEXT );";
        db.execSQL(createNewTable);
        // Here id uses AUTOINCREMENT, so ids are not reused even after saveSearchInfos deletes
        // every row.
        String createSearchTable = "CREATE TABLE " + searchInputTable
                + " (" + searchIdColumn + " INTEGER PRIMARY KEY AUTOINCREMENT," + searchNameColumn + " TEXT, "
                + typeColumn + " TEXT );";
        db.execSQL(createSearchTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // onUpgrade only runs when the stored version is lower than version, so this check holds
        // on every upgrade: both tables are dropped and recreated, discarding saved trips and
        // keywords.
        if (oldVersion != version) {
            db.execSQL("DROP TABLE IF EXISTS " + busInputTable);
            db.execSQL("DROP TABLE IF EXISTS " + searchInputTable);
            onCreate(db);
        }
    }

}
