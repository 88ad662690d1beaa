/*
 * Stores dikr records in the dikrtable table of the dikrdb SQLite database. Inserts turn a
 * DikrRecord into a row, keeping its title and limit in columns and the whole record as JSON.
 * Reads turn rows back into DikrItem objects by column position, and updateDikr writes an edited
 * DikrItem back by its id. Every read and write opens its connection through getReadableDatabase
 * or getWritableDatabase. onCreate builds the table, and onUpgrade drops it and builds it again.
 */
package com.zaltavex.haddadpro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.create.DikrRecord;

import java.util.ArrayList;

public class DikrDbHelper extends SQLiteOpenHelper {
    /**
     * Supplies the timestamps and handles messages and debug logging for the methods below.
     */
    private final AppHelper logger;

    /**
     * Receives the timestamp written into the new row and the id that insert returned.
     */
    public interface InsertCallback {
        void onInserted(long timestamp, long rowId);
    }
    /**
     * Raising this version makes onUpgrade run, and onUpgrade drops the table and creates it
     * again.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "dikrdb";
    public static final String TABLE_DIKR = "dikrtable";
    static final String KEY_ID = "id";
    static final String KEY_TITLE = "title";
    static final String KEY_JSON = "json";
    static final String KEY_COUNTED = "counted";
    static final String KEY_TOTAL = "total";
    static final String KEY_PRIORITY = "priority";
    static final String KEY_UPDATED = "updated";
    static final String KEY_LAST_USED_TIME = "last_used";
    static final String KEY_CREATED = "created";
    Context context;
    /**
     * Holds the row count of the most recent getDikrsSorted query.
     */
    private int resultCount = 0;
    public DikrDbHelper(final Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        logger = new AppHelper(context);
    }
    public void insertDikr(DikrRecord dikr, InsertCallback callback) {
        // One timestamp serves created, last_used and updated, so a new row starts with all three
        // equal; addDikr reads the clock three separate times instead.
        final long tStamp = logger.getTimestampLong();
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, dikr.title);
        values.put(KEY_CREATED, tStamp);
        // New rows start at priority 10 with a counted value of 0.
        values.put(KEY_PRIORITY, 10);
        values.put(KEY_TOTAL, dikr.limit);
        values.put(KEY_COUNTED, 0);
        // The full record is stored as JSON as well, and updateDikr later takes title, limit and
        // usedTime back out of it.
        values.put(KEY_JSON, new DikrRecord().toJsonOf(dikr));
        values.put(KEY_LAST_USED_TIME, tStamp);
        values.put(KEY_UPDATED, tStamp);
        if (this.getWritableDatabase() ==null) {
            logger.showMessage("dbase==null");
            return;
        }

        try {
            long result = this.getWritableDatabase().insert(TABLE_DIKR, null, values);
            // Runs only if insert returns normally, and it is passed the raw result, which is -1
            // when SQLite could not add the row; a thrown exception is logged and the callback is
            // skipped.
            callback.onInserted(tStamp,result);
        } catch (Exception e) {
            logger.logDebug(e.getLocalizedMessage());
        }

    }
    public boolean addDikr(DikrRecord dikr) {
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, dikr.title);
        values.put(KEY_CREATED, logger.getTimestampLong());

        values.put(KEY_PRIORITY, 10);
        values.put(KEY_TOTAL, dikr.limit);
        values.put(KEY_COUNTED, 0);
        values.put(KEY_JSON, new DikrRecord().toJsonOf(dikr));
        values.put(KEY_LAST_USED_TIME, logger.getTimestampLong());
        values.put(KEY_UPDATED, logger.getTimestampLong());
        if (this.getWritableDatabase() ==null) {
            logger.showMessage("dbase==null");
            return false;
        }

        try {
            long result = this.getWritableDatabase().insert(TABLE_DIKR, null, values);
            // insert returns -1 when the row could not be added, which becomes false.
            return result != -1;
        } catch (Exception e) {
            logger.logDebug(e.getLocalizedMessage());
            return false;
        }

    }
    public boolean deleteDikr(DikrItem dikr) {
        // Deletes by id only, and true means exactly one row was removed, so an unknown id gives
        // false.
        long result = this.getWritableDatabase().delete(DikrDbHelper.TABLE_DIKR, KEY_ID
                + " = " + dikr.getId(), null);

        return result == 1;

    }
    /**
     * Returns null when no row has this id.
     */
    public DikrItem getDikrById(long id) {
        DikrItem dikr;
        String selectQuery =
                "SELECT * FROM " + DikrDbHelper.TABLE_DIKR + " WHERE " +
                        DikrDbHelper.KEY_ID + " = " + id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            dikr = new DikrItem();
            // The positions follow the column order of onCreate: id, title, created, total,
            // counted, json, priority, last_used and updated are indexes 0 through 8.
            dikr.setId(cursor.getInt(0));
            dikr.setTitle(cursor.getString(1));
            dikr.setCreated(cursor.getLong(2));
            dikr.setTotal(cursor.getLong(3));
            dikr.setCounted(cursor.getLong(4));
            dikr.setJson(cursor.getString(5));
            dikr.setPriority(cursor.getLong(6));
            dikr.setLastUsed(cursor.getLong(7));
            dikr.setUpdated(cursor.getLong(8));
        } else {
            dikr = null;
        }
        cursor.close();

        return dikr;
    }
    public ArrayList<DikrItem> getDikrsSorted(String sortedBy) {
        String orderBy = "";
        // sortedBy is compared with the localized menu strings, so the caller must pass that exact
        // text; a null sortedBy throws here.
        if (sortedBy.equals(context.getString(R.string.action_sort_by_added_dsc))) {
            orderBy = KEY_CREATED + " DESC";

        } else if (sortedBy.equals(context.getString(R.string.action_sort_by_added_asc))) {
            // A bare column name sorts ascending, which is SQLite's default order.
            orderBy = KEY_CREATED;
        } else if (sortedBy.equals(context.getString(R.string.action_sort_by_edited_asc))) {
            orderBy = KEY_UPDATED;
        } else if (sortedBy.equals(context.getString(R.string.action_sort_by_edited_dsc))) {
            orderBy = KEY_UPDATED + " DESC";
        } else if (sortedBy.equals(context.getString(R.string.action_sort_by_used_asc))) {
            orderBy = KEY_LAST_USED_TIME;
        } else if (sortedBy.equals(context.getString(R.string.action_sort_by_used_dsc))) {
            orderBy = KEY_LAST_USED_TIME + " DESC";
        } else if (sortedBy.equals(context.getString(R.string.action_sort_by_name))) {
            // Titles sort with SQLite's default binary collation, so the order is case-sensitive.
            orderBy = KEY_TITLE;
        } else {
            // Any unmatched text falls back to newest created first.
            orderBy = KEY_CREATED + " DESC";
        }
        ArrayList<DikrItem> dikrList = new ArrayList<DikrItem>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Passing null for the columns, selection and grouping returns every row with all its
        // columns.
        Cursor cursor = db.query(DikrDbHelper.TABLE_DIKR, null, null, null, null, null, orderBy);
        resultCount = cursor.getCount();
        if (cursor.moveToFirst()) {
            do {
                DikrItem dikr = new DikrItem();
                dikr.setId(cursor.getInt(0));
                dikr.setTitle(cursor.getString(1));
                dikr.setCreated(cursor.getLong(2));
                dikr.setTotal(cursor.getLong(3));
                dikr.setCounted(cursor.getLong(4));
                dikr.setJson(cursor.getString(5));
                dikr.setPriority(cursor.getLong(6));
                dikr.setLastUsed(cursor.getLong(7));
                dikr.setUpdated(cursor.getLong(8));
                dikrList.add(dikr);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dikrList;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows.
        String CREATE_DIKR_TABLE = String.format("CREATE TABLE IF NOT EXISTS %s ( %s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT , %s INTEGER, %s INTEGER," +
                        " %s INTEGER, %s TEXT , %s INTEGER , %s INTEGER , %s INTEGER )",
                TABLE_DIKR, KEY_ID, KEY_TITLE, KEY_CREATED, KEY_TOTAL, KEY_COUNTED, KEY_JSON, KEY_PRIORITY, KEY_LAST_USED_TIME, KEY_UPDATED);

        // These two statements are built from MultiDikrDbHelper's names and only reach the log
        // below.
        String CREATE_PROJECTS_TABLE = String.format("CREATE TABLE IF NOT EXISTS %s ( %s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s INTEGER , %s INTEGER , %s INTEGER , %s TEXT)",
                MultiDikrDbHelper.TABLE_MULTI_DIKR, MultiDikrDbHelper.KEY_ID, MultiDikrDbHelper.KEY_PROJECT,
                MultiDikrDbHelper.KEY_CREATED, MultiDikrDbHelper.KEY_UPDATED, MultiDikrDbHelper.KEY_ORDER, MultiDikrDbHelper.KEY_JSON
        );

        String DIKR_GROUP_TABLE = String.format("CREATE TABLE IF NOT EXISTS %s ( %s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s INTEGER , %s INTEGER , %s INTEGER , %s INTEGER , %s TEXT , %s TEXT , %s INTEGER , %s TEXT )",
                MultiDikrDbHelper.TABLE_MULTI_DIKR, MultiDikrDbHelper.KEY_ID, MultiDikrDbHelper.KEY_PROJECT,
                MultiDikrDbHelper.KEY_CREATED, MultiDikrDbHelper.KEY_UPDATED, MultiDikrDbHelper.KEY_LAST_USED_TIME, MultiDikrDbHelper.KEY_ORDER,
                MultiDikrDbHelper.KEY_THEME, MultiDikrDbHelper.KEY_FONT, MultiDikrDbHelper.KEY_TEXT_SIZE, MultiDikrDbHelper.KEY_JSON
        );


        Log.d("TaskDBHelper", "Query to form table " + CREATE_DIKR_TABLE);
        Log.d("TaskDBHelper", "Query to form table " + CREATE_PROJECTS_TABLE);
        Log.d("TaskDBHelper", "Query to form table " + DIKR_GROUP_TABLE);
        // Only the dikr table is actually created
        db.execSQL(CREATE_DIKR_TABLE);

    }
    /**
     * Called on any version change; dropping before onCreate means the existing dikrs are not
     * carried over.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DIKR);

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + MultiDikrDbHelper.TABLE_MULTI_DIKR);

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS projects_table");

        // Create tables again
        onCreate(db);
    }
    /**
     * Title, total and updated come from the JSON decoded into a DikrRecord, while priority,
     * counted and last_used come from the DikrItem fields, so the JSON must be current before this
     * call.
     */
    public boolean updateDikr(DikrItem dikr) {

        ContentValues values = new ContentValues();

        DikrRecord rec = new DikrRecord().fromJson(dikr.getJson());
        values.put(DikrDbHelper.KEY_TITLE, rec.title);
        // updated takes the record's usedTime rather than the clock.
        values.put(DikrDbHelper.KEY_UPDATED, rec.usedTime);
        values.put(DikrDbHelper.KEY_TOTAL, rec.limit);
        values.put(DikrDbHelper.KEY_JSON, dikr.getJson());
        values.put(DikrDbHelper.KEY_PRIORITY, dikr.getPriority());
        values.put(DikrDbHelper.KEY_COUNTED, dikr.getCounted());
        values.put(DikrDbHelper.KEY_LAST_USED_TIME, dikr.getLastUsed());

        // The id is narrowed to int before it goes into the WHERE clause, so it must fit in an int
        // for the right row to match.
        int id = (int) dikr.getId();
        long result = this.getWritableDatabase().update(DikrDbHelper.TABLE_DIKR, values, DikrDbHelper.KEY_ID
                + " = " + id, null);
        logger.logDebug("update = " + result);
        // The connection closes after the update, and the next getWritableDatabase call reopens
        // it.
        this.getWritableDatabase().close(); // Closing database connection
        return result > 0;

    }


}
