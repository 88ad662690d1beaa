/*
 * Opens the multi_dikrdb database at version 2. On creation it builds multi_dikr_table with the
 * same nine columns that DikrDbHelper uses for dikrtable. Its KEY constants name the columns of
 * two wider layouts, which are built as strings and only logged, and DikrDbHelper reads these
 * constants too. onUpgrade drops the tables and runs onCreate again. No read or write methods are
 * defined here.
 */
package com.zaltavex.haddadpro.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zaltavex.haddadpro.AppHelper;

public class MultiDikrDbHelper extends SQLiteOpenHelper {
    private final AppHelper logger;
public static final String TABLE_MULTI_DIKR = "multi_dikr_table";

public static final String KEY_ID = "id";
public static final String KEY_PROJECT = "project";
public static final String KEY_CREATED = "created";
public static final String KEY_UPDATED = "updated";

public static final String KEY_LAST_USED_TIME = "last_used";
public static final String KEY_THEME = "theme_id";
public static final String KEY_FONT = "font_id";
public static final String KEY_TEXT_SIZE = "text_size";


public static final String KEY_JSON = "json";

public static final String KEY_ORDER = "order";

Context context;
private int resultCount = 0;

public MultiDikrDbHelper(final Context context) {
        // A null cursor factory and version 2, so a file still at version 1 goes through onUpgrade
        // and is rebuilt empty.
        super(context, "multi_dikrdb", null, 2);
        this.context = context;
        logger = new AppHelper(context);
        }

@Override
public void onCreate(SQLiteDatabase db) {


// Pairs TABLE_MULTI_DIKR with DikrDbHelper's column names, giving id, title, created, total,
// counted, json, priority, last_used and updated.
String CREATE_DIKR_TABLE = String.format("CREATE TABLE IF NOT EXISTS %s ( %s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT , %s INTEGER, %s INTEGER," +
        " %s INTEGER, %s TEXT , %s INTEGER , %s INTEGER , %s INTEGER )",
        MultiDikrDbHelper.TABLE_MULTI_DIKR, DikrDbHelper.KEY_ID, DikrDbHelper.KEY_TITLE, DikrDbHelper.KEY_CREATED, DikrDbHelper.KEY_TOTAL, DikrDbHelper.KEY_COUNTED, DikrDbHelper.KEY_JSON, DikrDbHelper.KEY_PRIORITY, DikrDbHelper.KEY_LAST_USED_TIME, DikrDbHelper.KEY_UPDATED);

String CREATE_PROJECTS_TABLE = String.format("CREATE TABLE IF NOT EXISTS %s ( %s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s INTEGER , %s INTEGER , %s INTEGER , %s TEXT)",
        MultiDikrDbHelper.TABLE_MULTI_DIKR, KEY_ID, KEY_PROJECT, KEY_CREATED, KEY_UPDATED, KEY_ORDER, KEY_JSON
);

String DIKR_GROUP_TABLE = String.format("CREATE TABLE IF NOT EXISTS %s ( %s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s INTEGER , %s INTEGER , %s INTEGER , %s INTEGER , %s TEXT , %s TEXT , %s INTEGER , %s TEXT )",
        MultiDikrDbHelper.TABLE_MULTI_DIKR, KEY_ID, KEY_PROJECT, KEY_CREATED, KEY_UPDATED, KEY_LAST_USED_TIME, KEY_ORDER, KEY_THEME, KEY_FONT, KEY_TEXT_SIZE, KEY_JSON
);

Log.d("TaskDBHelper", "Query to form table " + CREATE_DIKR_TABLE);
Log.d("TaskDBHelper", "Query to form table " + CREATE_PROJECTS_TABLE);
Log.d("TaskDBHelper", "Query to form table " + DIKR_GROUP_TABLE);
// Only the first table layout is actually created
db.execSQL(CREATE_DIKR_TABLE);
}

/**
 * Called on any version change; because the tables are dropped before onCreate, existing rows are
 * not kept.
 */
@Override
public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MULTI_DIKR);

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MULTI_DIKR);

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS projects_table");

        // Create tables again
        onCreate(db);
        }

}
