/*
 * Stores Quran ayahs in one SQLite table, qurantable, and reads them back as Ayah objects by row
 * id, surah, juz or bookmark flag. insertAyah fills the table one ayah per call, first setting
 * bookmark and juz-start flags from fixed surah/ayah pairs. updateBookmark and updateText each
 * change one column of existing rows. Every reader maps columns by position, so it depends on the
 * column order set in onCreate and repeated in initTable. The getters first call tableExists and
 * return null or an empty list when the table is missing.
 */
package com.zaltavex.haddadpro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.quran.Ayah;

import java.util.ArrayList;

public class QuranDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Public and mutable, and nothing in this class reads it; it is only a reference value kept
     * for callers.
     */
    public int expectedAyahCount = 6236;
    /**
     * getBySurah, getBookmarks and getByJuz each overwrite this with their cursor's row count. In
     * this class it is used only for debug logging.
     */
    private int rowCount = 0;
    private final AppHelper logger;
    Context context;

    public QuranDatabaseHelper(Context context) {
        // Opens the database file "qurandb" at schema version 2. Raising the version makes
        // onUpgrade drop the table and every stored ayah, bookmarks included.
        super(context, "qurandb", null, 2);
        this.context = context;
        logger = new AppHelper(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order fixes the cursor indexes used by every reader: id 0, surah 1, ayah 2,
        // text 3, note 4, juz 5, hizb 6, fz1 7, fz6 8, important 9, dua 10, is_hizb 11, is_juz 12,
        // is_bm 13, is_last 14. Adding or reordering columns means changing every getInt/getString
        // index and the copy in initTable. Boolean fields are stored as INTEGER 0 or 1.
        String createQuery = String.format("CREATE TABLE IF NOT EXISTS %s ( %s INTEGER PRIMARY KEY AUTOINCREMENT, %s INTEGER , %s INTEGER, %s TEXT, %s TEXT, %s INTEGER , %s INTEGER , %s INTEGER , %s TEXT , %s INTEGER , %s INTEGER , %s INTEGER , %s INTEGER , %s INTEGER , %s INTEGER )", "qurantable", "id", "surah", "ayah", "text", "note", "juz", "hizb", "fz1", "fz6", "important", "dua", "is_hizb", "is_juz", "is_bm", "is_last");
        Log.d("TaskDBHelper", "Query to form table " + createQuery);
        db.execSQL(createQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is no migration: the old rows are discarded and the table is rebuilt empty, so it
        // must be filled again through insertAyah.
        db.execSQL("DROP TABLE IF EXISTS qurantable");
        onCreate(db);

    }

    /**
     * Looks up the row whose autoincrement id equals the argument. That id becomes Ayah.position,
     * which updateBookmark later uses to find the same row again.
     */
    public Ayah getById(long id) {

        if (!tableExists()) return null;

        Ayah ayah;

        String selectQuery = "SELECT * FROM qurantable WHERE id = " + id;

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);

        // When no id matches, the cursor is closed and the method returns null, the same result as
        // a missing table.
        if (cursor.moveToFirst()) {

            ayah = new Ayah();
            ayah.position = cursor.getInt(0);
            ayah.surah = cursor.getInt(1);
            ayah.number = cursor.getInt(2);
            ayah.text = cursor.getString(3);
            ayah.note = cursor.getString(4);
            ayah.juzNumber = cursor.getInt(5);
            ayah.hizbNumber = cursor.getInt(6);
            ayah.fz1 = cursor.getInt(7);
            ayah.fz6 = cursor.getString(8);
            // A flag is true only when the stored value is 1; any other stored value gives false.
            ayah.important = cursor.getInt(9) == 1;
            ayah.dua = cursor.getInt(10) == 1;
            ayah.isHizb = cursor.getInt(11) == 1;
            ayah.isJuz = cursor.getInt(12) == 1;
            ayah.bookmarked = cursor.getInt(13) == 1;
            ayah.isLast = cursor.getInt(14) == 1;
        } else {
            cursor.close();
            return null;
        }

        cursor.close();

        return ayah;
    }

    /**
     * Returns every ayah of one surah in the cursor's order, since the query has no ORDER BY.
     */
    public ArrayList<Ayah> getBySurah(int chapter) {

        ArrayList<Ayah> arrayList = new ArrayList<Ayah>();

        if (!tableExists()) return arrayList;

        Ayah ayah;

        // The number is quoted as text, but the surah column's INTEGER affinity makes SQLite
        // compare it as a number, so chapter 2 matches rows storing 2.
        String selectQuery = "SELECT * FROM qurantable WHERE surah = '" + chapter + "'";

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);

        rowCount = cursor.getCount();

        logger.logDebug("rowCount " + rowCount);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                // Logs the surah column, read as a string, once per row, so a surah with 7 rows
                // writes 7 debug lines.
                logger.logDebug(cursor.getString(1));
                ayah = new Ayah();
                ayah.position = cursor.getInt(0);
                ayah.surah = cursor.getInt(1);
                ayah.number = cursor.getInt(2);
                ayah.text = cursor.getString(3);
                ayah.note = cursor.getString(4);
                ayah.juzNumber = cursor.getInt(5);
                ayah.hizbNumber = cursor.getInt(6);
                ayah.fz1 = cursor.getInt(7);
                ayah.fz6 = cursor.getString(8);
                ayah.important = cursor.getInt(9) == 1;
                ayah.dua = cursor.getInt(10) == 1;
                ayah.isHizb = cursor.getInt(11) == 1;
                ayah.isJuz = cursor.getInt(12) == 1;
                ayah.bookmarked = cursor.getInt(13) == 1;
                ayah.isLast = cursor.getInt(14) == 1;
                arrayList.add(ayah);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return arrayList;
    }

    /**
     * Queries sqlite_master for a table named qurantable. The getters call this before every read,
     * so a missing table shows a user-visible message instead of raising an SQLite error.
     */
    public boolean tableExists() {

        Cursor cursor = getWritableDatabase().rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = 'qurantable'", null);

        if (cursor != null) {

            if (cursor.getCount() > 0) {
                cursor.close();

                return true;
            }

            cursor.close();
        }

        // Reached when the cursor is null or empty; the message appears each time a getter finds
        // no table.
        logger.showMessage("Table Not Exists !! remove this alert");
        return false;

    }

    /**
     * Changes the passed Ayah in place (bookmarked, isJuz, juzNumber) before writing it, so the caller
     * sees those changes.
     */
    public boolean insertAyah(Ayah ayah) {
        ContentValues contentValues = new ContentValues();

        int chapter = ayah.surah;

        // bookmark the special ayahs
        if (chapter == 2) {
            // Only three pairs set the flag: surah 2 ayahs 255 and 285, and surah 59 ayah 21. For
            // every other ayah the caller's bookmarked value is stored unchanged, so a true value
            // is never cleared here.
            int verse = ayah.number;
            if (verse == 255 || verse == 285) {
                ayah.bookmarked = true;
            }
        } else if (chapter == 59) {
            int verse = ayah.number;
            if (verse == 21) {
                ayah.bookmarked = true;
            }
        }

        // mark the ayah where each juz starts
        if (chapter == 1 && ayah.number == 1) {
            // At most one branch of this chain runs, because each branch tests a distinct
            // surah/ayah pair. For example, surah 4 ayah 24 sets isJuz to true and juzNumber to 5.
            // Ayahs outside the chain keep the isJuz and juzNumber given by the caller, and
            // getByJuz queries that stored juz value.
            ayah.isJuz = true;
            ayah.juzNumber = 1;
        } else if (chapter == 2 && ayah.number == 142) {
            ayah.isJuz = true;
            ayah.juzNumber = 2;
        } else if (chapter == 2 && ayah.number == 253) {
            ayah.isJuz = true;
            ayah.juzNumber = 3;
        } else if (chapter == 3 && ayah.number == 93) {
            ayah.isJuz = true;
            ayah.juzNumber = 4;
        } else if (chapter == 4 && ayah.number == 24) {
            ayah.isJuz = true;
            ayah.juzNumber = 5;
        } else if (chapter == 4 && ayah.number == 148) {
            ayah.isJuz = true;
            ayah.juzNumber = 6;
        } else if (chapter == 5 && ayah.number == 82) {
            ayah.isJuz = true;
            ayah.juzNumber = 7;
        } else if (chapter == 6 && ayah.number == 111) {
            ayah.isJuz = true;
            ayah.juzNumber = 8;
        } else if (chapter == 7 && ayah.number == 88) {
            ayah.isJuz = true;
            ayah.juzNumber = 9;
        } else if (chapter == 8 && ayah.number == 41) {
            ayah.isJuz = true;
            ayah.juzNumber = 10;
        } else if (chapter == 9 && ayah.number == 93) {
            ayah.isJuz = true;
            ayah.juzNumber = 11;
        } else if (chapter == 11 && ayah.number == 6) {
            ayah.isJuz = true;
            ayah.juzNumber = 12;
        } else if (chapter == 12 && ayah.number == 53) {
            ayah.isJuz = true;
            ayah.juzNumber = 13;
        } else if (chapter == 15 && ayah.number == 1) {
            ayah.isJuz = true;
            ayah.juzNumber = 14;
        } else if (chapter == 17 && ayah.number == 1) {
            ayah.isJuz = true;
            ayah.juzNumber = 15;
        } else if (chapter == 18 && ayah.number == 75) {
            ayah.isJuz = true;
            ayah.juzNumber = 16;
        } else if (chapter == 21 && ayah.number == 1) {
            ayah.isJuz = true;
            ayah.juzNumber = 17;
        } else if (chapter == 23 && ayah.number == 1) {
            ayah.isJuz = true;
            ayah.juzNumber = 18;
        } else if (chapter == 25 && ayah.number == 21) {
            ayah.isJuz = true;
            ayah.juzNumber = 19;
        } else if (chapter == 27 && ayah.number == 56) {
            ayah.isJuz = true;
            ayah.juzNumber = 20;
        } else if (chapter == 29 && ayah.number == 46) {
            ayah.isJuz = true;
            ayah.juzNumber = 21;
        } else if (chapter == 33 && ayah.number == 31) {
            ayah.isJuz = true;
            ayah.juzNumber = 22;
        } else if (chapter == 36 && ayah.number == 28) {
            ayah.isJuz = true;
            ayah.juzNumber = 23;
        } else if (chapter == 39 && ayah.number == 32) {
            ayah.isJuz = true;
            ayah.juzNumber = 24;
        } else if (chapter == 41 && ayah.number == 47) {
            ayah.isJuz = true;
            ayah.juzNumber = 25;
        } else if (chapter == 46 && ayah.number == 1) {
            ayah.isJuz = true;
            ayah.juzNumber = 26;
        } else if (chapter == 51 && ayah.number == 31) {
            ayah.isJuz = true;
            ayah.juzNumber = 27;
        } else if (chapter == 58 && ayah.number == 1) {
            ayah.isJuz = true;
            ayah.juzNumber = 28;
        } else if (chapter == 67 && ayah.number == 1) {
            ayah.isJuz = true;
            ayah.juzNumber = 29;
        } else if (chapter == 78 && ayah.number == 1) {
            ayah.isJuz = true;
            ayah.juzNumber = 30;
        }




        // id is never put, so SQLite's AUTOINCREMENT assigns it. Ids therefore follow insertion
        // order and become the position values the getters read back.
        contentValues.put("surah", chapter);
        contentValues.put("ayah", ayah.number);
        contentValues.put("text", ayah.text);
        contentValues.put("note", ayah.note);
        contentValues.put("juz", ayah.juzNumber);
        contentValues.put("hizb", ayah.hizbNumber);
        contentValues.put("fz1", ayah.fz1);
        contentValues.put("fz6", ayah.fz6);
        // Booleans are written as 1 or 0 to match the readers, which treat only 1 as true.
        contentValues.put("important", ayah.important ? 1 : 0);
        contentValues.put("dua", ayah.dua ? 1 : 0);
        contentValues.put("is_hizb", ayah.isHizb ? 1 : 0);
        contentValues.put("is_juz", ayah.isJuz ? 1 : 0);
        contentValues.put("is_bm", ayah.bookmarked ? 1 : 0);
        contentValues.put("is_last", ayah.isLast ? 1 : 0);

        SQLiteDatabase dbase = this.getWritableDatabase();

        if (dbase == null) {

            logger.showMessage("dbase==null");
            return false;

        } else {

            try {

                // insert returns -1 when the row cannot be written. That result and any exception
                // thrown here both give false, and the exception's message is logged.
                if (dbase.insert("qurantable", null, contentValues) == -1) {
                    return false;
                } else {
                    return true;
                }
            } catch (Exception e) {

                logger.logDebug(e.getLocalizedMessage());
                return false;
            }
        }
    }

    /**
     * Writes only is_bm, for the row whose id equals ayah.position. The Ayah should therefore come
     * from getById, getBySurah, getBookmarks or getByJuz, which fill position from the id column.
     */
    public boolean updateBookmark(Ayah ayah) {

        int intBookMarked = ayah.bookmarked ? 1 : 0;

        ContentValues contentValues = new ContentValues();
        contentValues.put("is_bm", intBookMarked);

        long updatedRows = getWritableDatabase().update("qurantable", contentValues, "id = " + ayah.position, null);

        logger.logDebug("update = " + updatedRows);

        // Closes the shared connection. The next getWritableDatabase call opens it again, so later
        // calls still work but reopen the database.
        getWritableDatabase().close();

        // update returns the number of changed rows, so the result is true even when no row
        // matched, for example 0 rows for an unknown id.
        return updatedRows != -1;
    }

    /**
     * Drops the table and recreates it empty, as onUpgrade does, without changing the schema
     * version.
     */
    public void resetTable() {
        getWritableDatabase().execSQL("DROP TABLE IF EXISTS qurantable");
        this.onCreate(getWritableDatabase());
    }

    /**
     * Creates the table if it is absent, using the same schema as onCreate, then reports its row
     * count. The result is 0 right after creation or for a null cursor, the number of stored rows
     * otherwise, and -1 if the table still cannot be found.
     */
    public int initTable() {

        String createQuery = String.format("CREATE TABLE IF NOT EXISTS %s ( %s INTEGER PRIMARY KEY AUTOINCREMENT, %s INTEGER , %s INTEGER, %s TEXT, %s TEXT, %s INTEGER , %s INTEGER , %s INTEGER , %s TEXT , %s INTEGER , %s INTEGER , %s INTEGER , %s INTEGER , %s INTEGER , %s INTEGER )", "qurantable", "id", "surah", "ayah", "text", "note", "juz", "hizb", "fz1", "fz6", "important", "dua", "is_hizb", "is_juz", "is_bm", "is_last");
        Log.d("TaskDBHelper", "Query to form table " + createQuery);
        getWritableDatabase().execSQL(createQuery);

        if (tableExists()) {
            // Counts by loading every row into a cursor. getAyaCount gets the same number through
            // a COUNT query.
            Cursor cursor = getWritableDatabase().rawQuery("SELECT * FROM qurantable", null);

            if (cursor == null) {
                return 0;
            } else {
                int count = cursor.getCount();
                cursor.close();
                return count;
            }
        } else {
            return -1;
        }
    }

    /**
     * Row count of qurantable, which QuranHomeAct compares with expectedAyahCount.
     */
    public int getAyaCount() {
        // queryNumEntries runs a COUNT over the whole table and, unlike the getters, does not call
        // tableExists first.
        return (int) DatabaseUtils.queryNumEntries(getWritableDatabase(), "qurantable");
    }

    /**
     * Matches by surah and ayah number rather than by id, so it updates every row with that pair.
     * The return value follows the same rule as updateBookmark.
     */
    public boolean updateText(Ayah ayah) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("text", ayah.text);

        long updatedRows = getWritableDatabase().update("qurantable", contentValues, "surah = " + ayah.surah + " AND ayah = " + ayah.number, null);

        logger.logDebug("updateText = " + updatedRows);

        getWritableDatabase().close();

        return updatedRows != -1;
    }

    /**
     * Returns all rows whose is_bm is 1, in cursor order, using the same column mapping as
     * getBySurah.
     */
    public ArrayList<Ayah> getBookmarks() {

        ArrayList<Ayah> arrayList = new ArrayList<Ayah>();

        if (!tableExists()) return arrayList;

        Ayah ayah;

        String selectQuery = "SELECT * FROM qurantable WHERE is_bm = 1";

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);

        rowCount = cursor.getCount();

        logger.logDebug("rowCount " + rowCount);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                logger.logDebug(cursor.getString(1));
                ayah = new Ayah();
                ayah.position = cursor.getInt(0);
                ayah.surah = cursor.getInt(1);
                ayah.number = cursor.getInt(2);
                ayah.text = cursor.getString(3);
                ayah.note = cursor.getString(4);
                ayah.juzNumber = cursor.getInt(5);
                ayah.hizbNumber = cursor.getInt(6);
                ayah.fz1 = cursor.getInt(7);
                ayah.fz6 = cursor.getString(8);
                ayah.important = cursor.getInt(9) == 1;
                ayah.dua = cursor.getInt(10) == 1;
                ayah.isHizb = cursor.getInt(11) == 1;
                ayah.isJuz = cursor.getInt(12) == 1;
                ayah.bookmarked = cursor.getInt(13) == 1;
                ayah.isLast = cursor.getInt(14) == 1;
                arrayList.add(ayah);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return arrayList;
    }

    /**
     * Returns the first row whose juz column equals the argument, or null when none does.
     * insertAyah sets juz on each juz's starting ayah and keeps the caller's value on every other
     * row. Which row comes first therefore depends on what was inserted and on SQLite's row order,
     * since the query has no ORDER BY.
     */
    public Ayah getByJuz(int juz) {

        if (!tableExists()) return null;

        Ayah ayah;

        String selectQuery = "SELECT * FROM qurantable WHERE juz = " + juz;

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);

        rowCount = cursor.getCount();

        logger.logDebug("rowCount " + rowCount);

        if (cursor.moveToFirst()) {
            { // only the first matching row is returned

                logger.logDebug(cursor.getString(1));
                ayah = new Ayah();
                ayah.position = cursor.getInt(0);
                ayah.surah = cursor.getInt(1);
                ayah.number = cursor.getInt(2);
                ayah.text = cursor.getString(3);
                ayah.note = cursor.getString(4);
                ayah.juzNumber = cursor.getInt(5);
                ayah.hizbNumber = cursor.getInt(6);
                ayah.fz1 = cursor.getInt(7);
                ayah.fz6 = cursor.getString(8);
                ayah.important = cursor.getInt(9) == 1;
                ayah.dua = cursor.getInt(10) == 1;
                ayah.isHizb = cursor.getInt(11) == 1;
                ayah.isJuz = cursor.getInt(12) == 1;
                ayah.bookmarked = cursor.getInt(13) == 1;
                ayah.isLast = cursor.getInt(14) == 1;
                // The cursor is closed before returning from inside this block, so the close after
                // it runs only when no row matched.
                cursor.close();
                return ayah;

            }
        }

        cursor.close();
        return null;
    }

}
