/*
 * Maps DikrEntity objects to and from the SQLite table mult_dikr_table_room. Writers copy entity
 * fields into numbered statement positions, and readers find result columns by name and copy each
 * row into a new entity. Writes use statements built in the constructor and kept in fields: two
 * insertion adapters that differ only in their conflict clause, and three shared statements. Each
 * write runs in its own transaction. Reads either block and return one entity or a list, or return
 * LiveData that the invalidation tracker requeries whenever the table changes. Pooled statements
 * are released in finally blocks, or in finalize for those kept by LiveData callables.
 */
package com.zaltavex.haddadpro.db_room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the mult_dikr_table_room table. Every read maps the same 25 columns onto the
 * DikrEntity fields id to boolean3. The two insert binders must list those columns in the same order as
 * their placeholders.
 */
public final class MultDikrDaoImpl implements DikrDao {
  /**
   * Every method runs against this database. It supplies the transactions that wrap each write,
   * the blocking-call check, the query helper used by every read, and the invalidation tracker
   * that the LiveData methods register with. The same instance also backs every adapter created in
   * the constructor, so all statements in this class share one underlying connection pool.
   */
  private final RoomDatabase database;

  /**
   * Only insertDikr uses this adapter. Its bind fills all 25 positions from a single entity per
   * call, so the SQL column list and the bind order in its anonymous class must be edited
   * together.
   */
  private final EntityInsertionAdapter<DikrEntity> insertIgnoreAdapter;

  /**
   * Only insertOrReplaceDikr uses this adapter. Under INSERT OR REPLACE, SQLite deletes any stored
   * row that conflicts on a primary key or unique constraint before inserting the new one. The
   * resulting row therefore takes every column from the entity, including fields the caller never
   * set and left at their defaults.
   */
  private final EntityInsertionAdapter<DikrEntity> insertReplaceAdapter;

  /**
   * deleteAll uses this shared statement. Its SQL has no placeholders, so the statement can be
   * executed right after it is acquired, with nothing to bind first.
   */
  private final SharedSQLiteStatement deleteAllAdapter;

  /**
   * updateNameById uses this shared statement. It has three placeholders, filled in the order
   * name, updated, id to match SET name =?, updated =? WHERE id =?. Reordering the SQL without
   * reordering those bindings would write the id into name or the name into the WHERE test.
   */
  private final SharedSQLiteStatement updateNameAdapter;

  /**
   * deleteById uses this shared statement. Its single placeholder receives the id to match.
   */
  private final SharedSQLiteStatement deleteByIdAdapter;

  /**
   * Each statement's SQL is supplied through createQuery and is turned into a real statement only
   * when an adapter is first used. Building the adapters here therefore costs no database work.
   * The same __db is kept in the database field for the methods that query directly, and it is
   * passed to each adapter so that they all target the same database.
   */
  public MultDikrDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // The bind method of this anonymous adapter must set positions 1 to 25 in exactly the order of
    // the column list in createQuery. If one binding is shifted, every later field is stored under
    // the neighbouring column, because SQLite accepts a text or integer value in most columns
    // without complaint.
    this.insertIgnoreAdapter = new EntityInsertionAdapter<DikrEntity>(__db) {
      @Override
      public String createQuery() {
        // Because the first value goes through nullif(?, 0), an entity whose id is 0 is inserted
        // with a NULL id instead of the literal 0, while an id of 7 is inserted as 7. With OR
        // IGNORE, a row that breaks a key or unique constraint is skipped and the existing row is
        // left as it was.
        return "INSERT OR IGNORE INTO `mult_dikr_table_room` (`id`,`type`,`project_id`,`name`,`content`,`json`,`des`,`str1`,`str2`,`str3`,`order`,`page`,`dur`,`created`,`updated`,`long1`,`long2`,`long3`,`important`,`favorite`,`approved`,`is_public`,`boolean1`,`boolean2`,`boolean3`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // This is called once for each entity being inserted. The statement arrives already prepared
      // with the SQL above, so this method only fills in values and neither executes nor releases
      // anything.
      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DikrEntity value) {
        // Whatever its Java type, id is bound as a long at position 1, which is the nullif(?, 0)
        // slot. A zero id therefore reaches the table as NULL and any other value is stored
        // unchanged.
        stmt.bindLong(1, value.id);
        // Each nullable string field takes the bindNull branch when it is null and the bindString branch
        // otherwise. The numeric and boolean fields below have no null case.
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
        if (value.projectId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.projectId);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.content == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.content);
        }
        if (value.json == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.json);
        }
        if (value.des == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.des);
        }
        if (value.str1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.str1);
        }
        if (value.str2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.str2);
        }
        if (value.str3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.str3);
        }
        // Positions 11 to 18 are order, page, dur, created, updated, long1, long2 and long3, taken
        // from order through long3 in that order.
        stmt.bindLong(11, value.order);
        stmt.bindLong(12, value.page);
        stmt.bindLong(13, value.dur);
        stmt.bindLong(14, value.created);
        stmt.bindLong(15, value.updated);
        stmt.bindLong(16, value.long1);
        stmt.bindLong(17, value.long2);
        stmt.bindLong(18, value.long3);
        // The flags are written as integers, true as 1 and false as 0. This covers important,
        // favorite, approved, is_public and boolean1 to boolean3, which are fields important to boolean3.
        final int _tmp;
        // On the read side, any nonzero integer maps back to true. Storing true as 1 and false as
        // 0 here therefore gives an exact round trip for each flag: a true favorite is stored as 1
        // at position 20 and reads back as true.
        _tmp = value.important ? 1 : 0;
        stmt.bindLong(19, _tmp);
        final int _tmp_1;
        _tmp_1 = value.favorite ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.approved ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isPublic ? 1 : 0;
        stmt.bindLong(22, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.boolean1 ? 1 : 0;
        stmt.bindLong(23, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.boolean2 ? 1 : 0;
        stmt.bindLong(24, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.boolean3 ? 1 : 0;
        // Position 25 is the last placeholder. The number of bind calls in this method has to stay
        // equal to the 25 question marks in createQuery, or the statement is left with an unbound
        // position or receives an index past its end.
        stmt.bindLong(25, _tmp_6);
      }
    };
    // This adapter has the same column list, placeholder layout and bind order as the ignore
    // adapter, and only the conflict clause differs. Any added, removed or reordered column has to
    // be changed in both binders and in both SQL strings, or the two insert paths will write
    // different columns.
    this.insertReplaceAdapter = new EntityInsertionAdapter<DikrEntity>(__db) {
      @Override
      public String createQuery() {
        // Together with nullif, an entity whose id is 0 is written with a NULL id. An entity whose
        // values collide with a stored row on a key or unique constraint replaces that row instead
        // of being skipped, as it would be under OR IGNORE.
        return "INSERT OR REPLACE INTO `mult_dikr_table_room` (`id`,`type`,`project_id`,`name`,`content`,`json`,`des`,`str1`,`str2`,`str3`,`order`,`page`,`dur`,`created`,`updated`,`long1`,`long2`,`long3`,`important`,`favorite`,`approved`,`is_public`,`boolean1`,`boolean2`,`boolean3`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DikrEntity value) {
        // The positions and null handling match the ignore adapter one for one. Type through str3
        // go to positions 2 to 10, order through long3 go to 11 to 18, and the seven flags go to
        // 19 to 25. A null string field becomes SQL NULL rather than an empty string.
        stmt.bindLong(1, value.id);
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
        if (value.projectId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.projectId);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.content == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.content);
        }
        if (value.json == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.json);
        }
        if (value.des == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.des);
        }
        if (value.str1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.str1);
        }
        if (value.str2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.str2);
        }
        if (value.str3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.str3);
        }
        stmt.bindLong(11, value.order);
        stmt.bindLong(12, value.page);
        stmt.bindLong(13, value.dur);
        stmt.bindLong(14, value.created);
        stmt.bindLong(15, value.updated);
        stmt.bindLong(16, value.long1);
        stmt.bindLong(17, value.long2);
        stmt.bindLong(18, value.long3);
        // As in the other binder, each flag is reduced to 1 or 0 before bindLong. A false
        // isPublic, for example, is stored as 0 at position 22.
        final int _tmp;
        _tmp = value.important ? 1 : 0;
        stmt.bindLong(19, _tmp);
        final int _tmp_1;
        _tmp_1 = value.favorite ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.approved ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isPublic ? 1 : 0;
        stmt.bindLong(22, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.boolean1 ? 1 : 0;
        stmt.bindLong(23, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.boolean2 ? 1 : 0;
        stmt.bindLong(24, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.boolean3 ? 1 : 0;
        stmt.bindLong(25, _tmp_6);
      }
    };
    // A DELETE without a WHERE clause removes every row but keeps the table and its schema, so
    // later inserts and queries work as before.
    this.deleteAllAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mult_dikr_table_room";
        return _query;
      }
    };
    // Only name and updated change. Every other column of a matching row keeps its stored value,
    // including created and the flags.
    this.updateNameAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mult_dikr_table_room SET name =?, updated =? WHERE id =?";
        return _query;
      }
    };
    // Rows whose id equals the bound value are removed. If no row has that id, the statement
    // changes nothing and reports zero affected rows.
    this.deleteByIdAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mult_dikr_table_room WHERE id =?";
        return _query;
      }
    };
  }

  // This DAO needs no type converters.
  public static List<Class<?>> emptyClasses() {
    // Collections.emptyList returns a shared immutable list. Callers can read it and iterate it,
    // but an attempt to add to it throws UnsupportedOperationException.
    return Collections.<Class<?>>emptyList();
  }

  /**
   * Returns the row with the largest updated value, or null when the table has no rows. The query
   * and the mapping run on the calling thread, so the call blocks until both finish.
   */
  @Override
  public DikrEntity getFirstDikr() {
    // No second sort key breaks ties. If two rows share the highest updated value, either of them
    // may be the one LIMIT 1 keeps.
    final String _sql = "SELECT * from mult_dikr_table_room ORDER BY `updated` DESC LIMIT 1";
    // The query takes zero arguments, so nothing is bound before it runs. The pooled query object
    // obtained here is handed back by the release call in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This check runs before any cursor is opened, so a call made from inside a suspending
    // transaction throws without touching the database.
    database.assertNotSuspendingTransaction();
    // The false argument returns the cursor as produced rather than a copy, and the null argument
    // means the query cannot be cancelled through a signal.
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. This makes the
      // mapping independent of the order in which SELECT * lists the columns, and a column missing
      // from the result throws here instead of silently yielding defaults.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfProjectId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfDes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "des");
      final int _cursorIndexOfStr1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
      final int _cursorIndexOfStr2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
      final int _cursorIndexOfStr3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
      final int _cursorIndexOfOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfPage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfDur = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dur");
      final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfLong1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long1");
      final int _cursorIndexOfLong2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long2");
      final int _cursorIndexOfLong3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long3");
      final int _cursorIndexOfImportant = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "important");
      final int _cursorIndexOfFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfApproved = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "approved");
      final int _cursorIndexOfIspublic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
      final int _cursorIndexOfBoolean1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean1");
      final int _cursorIndexOfBoolean2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean2");
      final int _cursorIndexOfBoolean3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean3");
      final DikrEntity _result;
      // moveToFirst returns false only when the query produced no rows, which is the empty-table
      // case that yields null below.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        // name is the only field passed through the constructor. Every other field is assigned
        // after the object exists, each with its own null check or conversion.
        _result = new DikrEntity(_tmpName);
        // id is read with getInt, so it arrives as a 32-bit int before being stored on the entity.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _result.projectId = null;
        } else {
          _result.projectId = _cursor.getString(_cursorIndexOfProjectId);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.content = null;
        } else {
          _result.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _result.json = null;
        } else {
          _result.json = _cursor.getString(_cursorIndexOfJson);
        }
        if (_cursor.isNull(_cursorIndexOfDes)) {
          _result.des = null;
        } else {
          _result.des = _cursor.getString(_cursorIndexOfDes);
        }
        if (_cursor.isNull(_cursorIndexOfStr1)) {
          _result.str1 = null;
        } else {
          _result.str1 = _cursor.getString(_cursorIndexOfStr1);
        }
        if (_cursor.isNull(_cursorIndexOfStr2)) {
          _result.str2 = null;
        } else {
          _result.str2 = _cursor.getString(_cursorIndexOfStr2);
        }
        if (_cursor.isNull(_cursorIndexOfStr3)) {
          _result.str3 = null;
        } else {
          _result.str3 = _cursor.getString(_cursorIndexOfStr3);
        }
        // Unlike the string fields above, the numeric fields have no isNull branch. Each one is
        // filled directly from the cursor getter named on its line.
        _result.order = _cursor.getInt(_cursorIndexOfOrder);
        _result.page = _cursor.getInt(_cursorIndexOfPage);
        _result.dur = _cursor.getInt(_cursorIndexOfDur);
        _result.created = _cursor.getLong(_cursorIndexOfCreated);
        _result.updated = _cursor.getLong(_cursorIndexOfUpdated);
        _result.long1 = _cursor.getLong(_cursorIndexOfLong1);
        _result.long2 = _cursor.getInt(_cursorIndexOfLong2);
        _result.long3 = _cursor.getInt(_cursorIndexOfLong3);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfImportant);
        // Any nonzero stored value becomes true, so a stored 1 and a stored 5 both map to true and
        // only 0 maps to false. The same test is repeated for the six flags that follow.
        _result.important = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
        _result.favorite = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfApproved);
        _result.approved = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIspublic);
        _result.isPublic = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfBoolean1);
        _result.boolean1 = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBoolean2);
        _result.boolean2 = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfBoolean3);
        _result.boolean3 = _tmp_6 != 0;
      } else {
        // An empty table leads here, and the caller receives null rather than an entity with
        // default fields, so callers have to check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and release() is called in finally, so both still run when mapping a column
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData holding the rows of the given type. The invalidation tracker recomputes that
   * list each time mult_dikr_table_room changes while the LiveData is being observed, and the
   * query runs off the calling thread.
   */
  @Override
  public LiveData<List<DikrEntity>> getLiveByTypeNameDesc(final String type) {
    // The filter is on the type column. Rows are sorted
    // by name in descending order.
    final String _sql = "SELECT * from mult_dikr_table_room WHERE type =? ORDER BY name DESC";
    // SQLite treats NULL as smaller than any text, so rows whose name is null come last in this
    // descending order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null type is bound as SQL NULL. Because type = NULL is never true in SQL, the resulting
    // list is empty whatever the table holds.
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    // The array names the one table whose changes trigger a requery. The false flag runs the
    // callable without wrapping it in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"mult_dikr_table_room"}, false, new Callable<List<DikrEntity>>() {
      @Override
      public List<DikrEntity> call() throws Exception {
        // The callable runs the statement that was bound once above. Every requery therefore
        // filters on the type value passed at the original call, and there is no way to change it
        // afterwards.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfProjectId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          final int _cursorIndexOfDes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "des");
          final int _cursorIndexOfStr1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
          final int _cursorIndexOfStr2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
          final int _cursorIndexOfStr3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
          final int _cursorIndexOfOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfPage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfDur = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dur");
          final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfLong1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long1");
          final int _cursorIndexOfLong2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long2");
          final int _cursorIndexOfLong3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long3");
          final int _cursorIndexOfImportant = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "important");
          final int _cursorIndexOfFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfApproved = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "approved");
          final int _cursorIndexOfIspublic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
          final int _cursorIndexOfBoolean1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean1");
          final int _cursorIndexOfBoolean2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean2");
          final int _cursorIndexOfBoolean3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean3");
          // The list is sized from the cursor's row count before filling. With no matching rows it
          // stays empty, and observers receive an empty list rather than null.
          final List<DikrEntity> _result = new ArrayList<DikrEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once, in
          // ORDER BY order, and items are appended in that same order.
          while(_cursor.moveToNext()) {
            final DikrEntity _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item = new DikrEntity(_tmpName);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfType)) {
              _item.type = null;
            } else {
              _item.type = _cursor.getString(_cursorIndexOfType);
            }
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _item.projectId = null;
            } else {
              _item.projectId = _cursor.getString(_cursorIndexOfProjectId);
            }
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.content = null;
            } else {
              _item.content = _cursor.getString(_cursorIndexOfContent);
            }
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _item.json = null;
            } else {
              _item.json = _cursor.getString(_cursorIndexOfJson);
            }
            if (_cursor.isNull(_cursorIndexOfDes)) {
              _item.des = null;
            } else {
              _item.des = _cursor.getString(_cursorIndexOfDes);
            }
            if (_cursor.isNull(_cursorIndexOfStr1)) {
              _item.str1 = null;
            } else {
              _item.str1 = _cursor.getString(_cursorIndexOfStr1);
            }
            if (_cursor.isNull(_cursorIndexOfStr2)) {
              _item.str2 = null;
            } else {
              _item.str2 = _cursor.getString(_cursorIndexOfStr2);
            }
            if (_cursor.isNull(_cursorIndexOfStr3)) {
              _item.str3 = null;
            } else {
              _item.str3 = _cursor.getString(_cursorIndexOfStr3);
            }
            _item.order = _cursor.getInt(_cursorIndexOfOrder);
            _item.page = _cursor.getInt(_cursorIndexOfPage);
            _item.dur = _cursor.getInt(_cursorIndexOfDur);
            _item.created = _cursor.getLong(_cursorIndexOfCreated);
            _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
            _item.long1 = _cursor.getLong(_cursorIndexOfLong1);
            _item.long2 = _cursor.getInt(_cursorIndexOfLong2);
            _item.long3 = _cursor.getInt(_cursorIndexOfLong3);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfImportant);
            _item.important = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _item.favorite = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfApproved);
            _item.approved = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIspublic);
            _item.isPublic = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBoolean1);
            _item.boolean1 = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBoolean2);
            _item.boolean2 = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfBoolean3);
            _item.boolean3 = _tmp_6 != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays acquired because later requeries
          // run it again, and it is released only in finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // This runs when the callable is garbage collected, which can happen only once nothing
        // references the LiveData and its callable. Until then the pooled statement stays out of
        // the pool.
        _statement.release();
      }
    });
  }

  /**
   * The LiveData mechanics are the same as in getLiveByTypeNameDesc. Rows that share one created
   * value have no defined order among themselves, so their relative positions may differ between
   * emissions.
   */
  @Override
  public LiveData<List<DikrEntity>> getLiveByTypeOldestFirst(final String type) {
    // This filters on type and puts the oldest created first. getLiveByTypeNewestFirst and
    // getLiveByTypeNameAsc use the same filter and differ only in their sort order.
    final String _sql = "SELECT * from mult_dikr_table_room WHERE type =? ORDER BY created ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null type matches nothing, because type = NULL is never true. The list delivered for a
    // null argument is therefore empty.
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    // Only mult_dikr_table_room is registered. Writes to any other table never cause this list to
    // be recomputed, even if the caller treats that data as related.
    return database.getInvalidationTracker().createLiveData(new String[]{"mult_dikr_table_room"}, false, new Callable<List<DikrEntity>>() {
      @Override
      public List<DikrEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfProjectId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          final int _cursorIndexOfDes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "des");
          final int _cursorIndexOfStr1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
          final int _cursorIndexOfStr2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
          final int _cursorIndexOfStr3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
          final int _cursorIndexOfOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfPage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfDur = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dur");
          final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfLong1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long1");
          final int _cursorIndexOfLong2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long2");
          final int _cursorIndexOfLong3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long3");
          final int _cursorIndexOfImportant = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "important");
          final int _cursorIndexOfFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfApproved = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "approved");
          final int _cursorIndexOfIspublic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
          final int _cursorIndexOfBoolean1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean1");
          final int _cursorIndexOfBoolean2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean2");
          final int _cursorIndexOfBoolean3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean3");
          final List<DikrEntity> _result = new ArrayList<DikrEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DikrEntity _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item = new DikrEntity(_tmpName);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfType)) {
              _item.type = null;
            } else {
              _item.type = _cursor.getString(_cursorIndexOfType);
            }
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _item.projectId = null;
            } else {
              _item.projectId = _cursor.getString(_cursorIndexOfProjectId);
            }
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.content = null;
            } else {
              _item.content = _cursor.getString(_cursorIndexOfContent);
            }
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _item.json = null;
            } else {
              _item.json = _cursor.getString(_cursorIndexOfJson);
            }
            if (_cursor.isNull(_cursorIndexOfDes)) {
              _item.des = null;
            } else {
              _item.des = _cursor.getString(_cursorIndexOfDes);
            }
            if (_cursor.isNull(_cursorIndexOfStr1)) {
              _item.str1 = null;
            } else {
              _item.str1 = _cursor.getString(_cursorIndexOfStr1);
            }
            if (_cursor.isNull(_cursorIndexOfStr2)) {
              _item.str2 = null;
            } else {
              _item.str2 = _cursor.getString(_cursorIndexOfStr2);
            }
            if (_cursor.isNull(_cursorIndexOfStr3)) {
              _item.str3 = null;
            } else {
              _item.str3 = _cursor.getString(_cursorIndexOfStr3);
            }
            _item.order = _cursor.getInt(_cursorIndexOfOrder);
            _item.page = _cursor.getInt(_cursorIndexOfPage);
            _item.dur = _cursor.getInt(_cursorIndexOfDur);
            // created is read as a long, and it is the same column this query sorts on. Observers
            // therefore receive entities whose created values ascend through the list.
            _item.created = _cursor.getLong(_cursorIndexOfCreated);
            _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
            _item.long1 = _cursor.getLong(_cursorIndexOfLong1);
            _item.long2 = _cursor.getInt(_cursorIndexOfLong2);
            _item.long3 = _cursor.getInt(_cursorIndexOfLong3);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfImportant);
            _item.important = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _item.favorite = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfApproved);
            _item.approved = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIspublic);
            _item.isPublic = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBoolean1);
            _item.boolean1 = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBoolean2);
            _item.boolean2 = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfBoolean3);
            _item.boolean3 = _tmp_6 != 0;
            _result.add(_item);
          }
          // The returned list becomes the new value of the LiveData. The previous list is not
          // changed, because each requery builds a fresh ArrayList.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in the other LiveData queries, the bound statement is given back to the pool only
        // when this callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * Emits every row of the table with no filter and no ORDER BY. The order of the list is whatever
   * SQLite returns and should not be relied on, for example when showing the rows or comparing two
   * emissions.
   */
  @Override
  public LiveData<List<DikrEntity>> getAllLive() {
    final String _sql = "SELECT * from mult_dikr_table_room";
    // No arguments are bound. The same query object is run on every requery until finalize
    // releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"mult_dikr_table_room"}, false, new Callable<List<DikrEntity>>() {
      @Override
      public List<DikrEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfProjectId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          final int _cursorIndexOfDes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "des");
          final int _cursorIndexOfStr1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
          final int _cursorIndexOfStr2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
          final int _cursorIndexOfStr3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
          final int _cursorIndexOfOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfPage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfDur = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dur");
          final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfLong1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long1");
          final int _cursorIndexOfLong2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long2");
          final int _cursorIndexOfLong3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long3");
          final int _cursorIndexOfImportant = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "important");
          final int _cursorIndexOfFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfApproved = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "approved");
          final int _cursorIndexOfIspublic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
          final int _cursorIndexOfBoolean1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean1");
          final int _cursorIndexOfBoolean2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean2");
          final int _cursorIndexOfBoolean3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean3");
          // The list is presized from the cursor count, and an empty table gives an empty list
          // rather than null.
          final List<DikrEntity> _result = new ArrayList<DikrEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DikrEntity _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item = new DikrEntity(_tmpName);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfType)) {
              _item.type = null;
            } else {
              _item.type = _cursor.getString(_cursorIndexOfType);
            }
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _item.projectId = null;
            } else {
              _item.projectId = _cursor.getString(_cursorIndexOfProjectId);
            }
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.content = null;
            } else {
              _item.content = _cursor.getString(_cursorIndexOfContent);
            }
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _item.json = null;
            } else {
              _item.json = _cursor.getString(_cursorIndexOfJson);
            }
            if (_cursor.isNull(_cursorIndexOfDes)) {
              _item.des = null;
            } else {
              _item.des = _cursor.getString(_cursorIndexOfDes);
            }
            if (_cursor.isNull(_cursorIndexOfStr1)) {
              _item.str1 = null;
            } else {
              _item.str1 = _cursor.getString(_cursorIndexOfStr1);
            }
            if (_cursor.isNull(_cursorIndexOfStr2)) {
              _item.str2 = null;
            } else {
              _item.str2 = _cursor.getString(_cursorIndexOfStr2);
            }
            if (_cursor.isNull(_cursorIndexOfStr3)) {
              _item.str3 = null;
            } else {
              _item.str3 = _cursor.getString(_cursorIndexOfStr3);
            }
            _item.order = _cursor.getInt(_cursorIndexOfOrder);
            _item.page = _cursor.getInt(_cursorIndexOfPage);
            _item.dur = _cursor.getInt(_cursorIndexOfDur);
            _item.created = _cursor.getLong(_cursorIndexOfCreated);
            _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
            _item.long1 = _cursor.getLong(_cursorIndexOfLong1);
            _item.long2 = _cursor.getInt(_cursorIndexOfLong2);
            _item.long3 = _cursor.getInt(_cursorIndexOfLong3);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfImportant);
            _item.important = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _item.favorite = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfApproved);
            _item.approved = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIspublic);
            _item.isPublic = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBoolean1);
            _item.boolean1 = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBoolean2);
            _item.boolean2 = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfBoolean3);
            _item.boolean3 = _tmp_6 != 0;
            _result.add(_item);
          }
          // The freshly built list is handed to the LiveData as its new value after each change to
          // the table.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only once the callable is unreachable and has been collected.
        _statement.release();
      }
    });
  }

  /**
   * Deletes the rows whose id equals the given value and returns how many were removed, for
   * example 0 when no row has that id. The long parameter is bound directly, so its full range
   * reaches the SQL unchanged.
   */
  @Override
  public int deleteById(final long id) {
    database.assertNotSuspendingTransaction();
    // The shared statement must be acquired before any binding and released after execution. The
    // release in the finally block below returns it so that the next caller can reuse the prepared
    // statement.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteByIdAdapter.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    // Binding is finished before the transaction begins. The transaction then covers only the
    // delete itself.
    database.beginTransaction();
    try {
      // setTransactionSuccessful() is reached only if executeUpdateDelete() returns normally.
      // endTransaction() and release(_stmt) sit in finally, so they run after a failure as well.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits if setTransactionSuccessful was reached and rolls the delete back
      // otherwise.
      database.endTransaction();
      deleteByIdAdapter.release(_stmt);
    }
  }

  /**
   * Returns the most recently updated row whose project_id and type both match, or null if no row
   * matches. An IN list with a single placeholder matches exactly as an equality test would.
   */
  @Override
  public DikrEntity getByProjectIdAndType(final String projectId, final String type) {
    // The query has no LIMIT, so the cursor may hold several matches. Only the first one is
    // mapped, which is the one with the highest updated value.
    final String _sql = "SELECT * from mult_dikr_table_room WHERE project_id IN(?) and type IN (?) ORDER BY  `updated` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null projectId or type is bound as SQL NULL. Since IN (NULL) never matches, either null
    // argument leads to a null result.
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // The statement is fully bound before the query starts. The release() call in finally then runs
    // whether mapping succeeds or throws.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfProjectId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfDes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "des");
      final int _cursorIndexOfStr1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
      final int _cursorIndexOfStr2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
      final int _cursorIndexOfStr3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
      final int _cursorIndexOfOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfPage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfDur = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dur");
      final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfLong1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long1");
      final int _cursorIndexOfLong2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long2");
      final int _cursorIndexOfLong3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long3");
      final int _cursorIndexOfImportant = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "important");
      final int _cursorIndexOfFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfApproved = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "approved");
      final int _cursorIndexOfIspublic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
      final int _cursorIndexOfBoolean1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean1");
      final int _cursorIndexOfBoolean2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean2");
      final int _cursorIndexOfBoolean3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean3");
      final DikrEntity _result;
      // Only the first row is read. Any further rows in the cursor are discarded when it is closed
      // in the finally block.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result = new DikrEntity(_tmpName);
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _result.projectId = null;
        } else {
          _result.projectId = _cursor.getString(_cursorIndexOfProjectId);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.content = null;
        } else {
          _result.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _result.json = null;
        } else {
          _result.json = _cursor.getString(_cursorIndexOfJson);
        }
        if (_cursor.isNull(_cursorIndexOfDes)) {
          _result.des = null;
        } else {
          _result.des = _cursor.getString(_cursorIndexOfDes);
        }
        if (_cursor.isNull(_cursorIndexOfStr1)) {
          _result.str1 = null;
        } else {
          _result.str1 = _cursor.getString(_cursorIndexOfStr1);
        }
        if (_cursor.isNull(_cursorIndexOfStr2)) {
          _result.str2 = null;
        } else {
          _result.str2 = _cursor.getString(_cursorIndexOfStr2);
        }
        if (_cursor.isNull(_cursorIndexOfStr3)) {
          _result.str3 = null;
        } else {
          _result.str3 = _cursor.getString(_cursorIndexOfStr3);
        }
        _result.order = _cursor.getInt(_cursorIndexOfOrder);
        _result.page = _cursor.getInt(_cursorIndexOfPage);
        _result.dur = _cursor.getInt(_cursorIndexOfDur);
        _result.created = _cursor.getLong(_cursorIndexOfCreated);
        _result.updated = _cursor.getLong(_cursorIndexOfUpdated);
        _result.long1 = _cursor.getLong(_cursorIndexOfLong1);
        _result.long2 = _cursor.getInt(_cursorIndexOfLong2);
        _result.long3 = _cursor.getInt(_cursorIndexOfLong3);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfImportant);
        _result.important = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
        _result.favorite = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfApproved);
        _result.approved = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIspublic);
        _result.isPublic = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfBoolean1);
        _result.boolean1 = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBoolean2);
        _result.boolean2 = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfBoolean3);
        _result.boolean3 = _tmp_6 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts one entity through the OR IGNORE adapter inside its own transaction. It returns the
   * row id that insertAndReturnId reports for that write.
   */
  @Override
  public long insertDikr(final DikrEntity dikr) {
    // Like every blocking method here, it throws if called from inside a suspending transaction,
    // before any transaction of its own is started.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The returned value comes straight from insertAndReturnId(). setTransactionSuccessful()
      // follows only when it does not throw, and endTransaction() runs in finally either way.
      long _result = insertIgnoreAdapter.insertAndReturnId(dikr);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction rolls
      // the insert back, so nothing partial remains in the table.
      database.endTransaction();
    }
  }

  /**
   * Mirrors insertDikr but writes through the OR REPLACE adapter. A stored row that conflicts with
   * the entity is removed and the entity's row is written in its place, and the returned long is
   * the row id of that write.
   */
  @Override
  public long insertOrReplaceDikr(final DikrEntity dikr) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // For the return value, a replace counts as a single insert. The row that was deleted along
      // the way is not reported to the caller.
      long _result = insertReplaceAdapter.insertAndReturnId(dikr);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits after setTransactionSuccessful and otherwise rolls back. An insert
      // that throws therefore leaves the table as it was, including any row it would have
      // replaced.
      database.endTransaction();
    }
  }

  /**
   * Builds the SQL at call time because the number of placeholders depends on how many project ids
   * are passed. The LiveData lists the matching rows sorted by the order column, smallest first.
   */
  @Override
  public LiveData<List<DikrEntity>> getLiveByProjectId(final String... projectIds) {
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from mult_dikr_table_room WHERE project_id IN (");
    // A null projectIds array throws right here, when projectIds.length is read.
    final int _inputSize = projectIds.length;
    // One placeholder is emitted per element, so three project ids give "IN (?,?,?)" and _argCount is 3.
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // order is quoted with backticks because ORDER is an SQL keyword. Left unquoted, ORDER BY
    // order would not parse as a column reference.
    _stringBuilder.append(") ORDER BY `order` ASC");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the placeholder count, and acquire needs it so the pooled query
    // can hold that many bindings. With an empty array the count is 0 and the SQL ends in IN ().
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // _argIndex starts at 1 and advances once for every element, whether it is null or not. This
    // keeps the binding positions aligned with array order, for example projectIds[2] goes to position 3.
    for (String _item : projectIds) {
      if (_item == null) {
        // A null element is bound as NULL. Since a comparison with NULL is never true, that
        // element matches no rows, while the other elements still match as usual.
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The array's values are already bound at this point. Replacing elements of projectIds after
    // the call therefore does not change what later requeries return.
    return database.getInvalidationTracker().createLiveData(new String[]{"mult_dikr_table_room"}, false, new Callable<List<DikrEntity>>() {
      @Override
      public List<DikrEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfProjectId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          final int _cursorIndexOfDes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "des");
          final int _cursorIndexOfStr1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
          final int _cursorIndexOfStr2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
          final int _cursorIndexOfStr3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
          final int _cursorIndexOfOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfPage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfDur = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dur");
          final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfLong1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long1");
          final int _cursorIndexOfLong2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long2");
          final int _cursorIndexOfLong3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long3");
          final int _cursorIndexOfImportant = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "important");
          final int _cursorIndexOfFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfApproved = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "approved");
          final int _cursorIndexOfIspublic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
          final int _cursorIndexOfBoolean1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean1");
          final int _cursorIndexOfBoolean2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean2");
          final int _cursorIndexOfBoolean3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean3");
          // Each requery presizes a new list from the cursor count and fills it in order ascending
          // by the order column.
          final List<DikrEntity> _result = new ArrayList<DikrEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DikrEntity _item_1;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item_1 = new DikrEntity(_tmpName);
            _item_1.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfType)) {
              _item_1.type = null;
            } else {
              _item_1.type = _cursor.getString(_cursorIndexOfType);
            }
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _item_1.projectId = null;
            } else {
              _item_1.projectId = _cursor.getString(_cursorIndexOfProjectId);
            }
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item_1.content = null;
            } else {
              _item_1.content = _cursor.getString(_cursorIndexOfContent);
            }
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _item_1.json = null;
            } else {
              _item_1.json = _cursor.getString(_cursorIndexOfJson);
            }
            if (_cursor.isNull(_cursorIndexOfDes)) {
              _item_1.des = null;
            } else {
              _item_1.des = _cursor.getString(_cursorIndexOfDes);
            }
            if (_cursor.isNull(_cursorIndexOfStr1)) {
              _item_1.str1 = null;
            } else {
              _item_1.str1 = _cursor.getString(_cursorIndexOfStr1);
            }
            if (_cursor.isNull(_cursorIndexOfStr2)) {
              _item_1.str2 = null;
            } else {
              _item_1.str2 = _cursor.getString(_cursorIndexOfStr2);
            }
            if (_cursor.isNull(_cursorIndexOfStr3)) {
              _item_1.str3 = null;
            } else {
              _item_1.str3 = _cursor.getString(_cursorIndexOfStr3);
            }
            _item_1.order = _cursor.getInt(_cursorIndexOfOrder);
            _item_1.page = _cursor.getInt(_cursorIndexOfPage);
            _item_1.dur = _cursor.getInt(_cursorIndexOfDur);
            _item_1.created = _cursor.getLong(_cursorIndexOfCreated);
            _item_1.updated = _cursor.getLong(_cursorIndexOfUpdated);
            _item_1.long1 = _cursor.getLong(_cursorIndexOfLong1);
            _item_1.long2 = _cursor.getInt(_cursorIndexOfLong2);
            _item_1.long3 = _cursor.getInt(_cursorIndexOfLong3);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfImportant);
            _item_1.important = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _item_1.favorite = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfApproved);
            _item_1.approved = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIspublic);
            _item_1.isPublic = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBoolean1);
            _item_1.boolean1 = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBoolean2);
            _item_1.boolean2 = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfBoolean3);
            _item_1.boolean3 = _tmp_6 != 0;
            _result.add(_item_1);
          }
          // Observers receive this list as the new value each time the table changes.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement bound with the project ids stays acquired until this callable is
        // collected.
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData with the rows of the given type, largest created value first. A null type
   * gives an empty list, because type = NULL matches no row.
   */
  @Override
  public LiveData<List<DikrEntity>> getLiveByTypeNewestFirst(final String type) {
    // This filters on type, putting the newest created first. It is the reverse order of
    // getLiveByTypeOldestFirst.
    final String _sql = "SELECT * from mult_dikr_table_room WHERE type =? ORDER BY created DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    // The callable is registered for mult_dikr_table_room alone. Every committed write made
    // through this class's methods changes that table, which causes a requery while the LiveData
    // is observed.
    return database.getInvalidationTracker().createLiveData(new String[]{"mult_dikr_table_room"}, false, new Callable<List<DikrEntity>>() {
      @Override
      public List<DikrEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfProjectId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          final int _cursorIndexOfDes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "des");
          final int _cursorIndexOfStr1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
          final int _cursorIndexOfStr2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
          final int _cursorIndexOfStr3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
          final int _cursorIndexOfOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfPage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfDur = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dur");
          final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfLong1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long1");
          final int _cursorIndexOfLong2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long2");
          final int _cursorIndexOfLong3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long3");
          final int _cursorIndexOfImportant = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "important");
          final int _cursorIndexOfFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfApproved = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "approved");
          final int _cursorIndexOfIspublic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
          final int _cursorIndexOfBoolean1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean1");
          final int _cursorIndexOfBoolean2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean2");
          final int _cursorIndexOfBoolean3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean3");
          // An empty list, not null, is delivered when no row has the requested type.
          final List<DikrEntity> _result = new ArrayList<DikrEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DikrEntity _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item = new DikrEntity(_tmpName);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfType)) {
              _item.type = null;
            } else {
              _item.type = _cursor.getString(_cursorIndexOfType);
            }
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _item.projectId = null;
            } else {
              _item.projectId = _cursor.getString(_cursorIndexOfProjectId);
            }
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.content = null;
            } else {
              _item.content = _cursor.getString(_cursorIndexOfContent);
            }
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _item.json = null;
            } else {
              _item.json = _cursor.getString(_cursorIndexOfJson);
            }
            if (_cursor.isNull(_cursorIndexOfDes)) {
              _item.des = null;
            } else {
              _item.des = _cursor.getString(_cursorIndexOfDes);
            }
            if (_cursor.isNull(_cursorIndexOfStr1)) {
              _item.str1 = null;
            } else {
              _item.str1 = _cursor.getString(_cursorIndexOfStr1);
            }
            if (_cursor.isNull(_cursorIndexOfStr2)) {
              _item.str2 = null;
            } else {
              _item.str2 = _cursor.getString(_cursorIndexOfStr2);
            }
            if (_cursor.isNull(_cursorIndexOfStr3)) {
              _item.str3 = null;
            } else {
              _item.str3 = _cursor.getString(_cursorIndexOfStr3);
            }
            _item.order = _cursor.getInt(_cursorIndexOfOrder);
            _item.page = _cursor.getInt(_cursorIndexOfPage);
            _item.dur = _cursor.getInt(_cursorIndexOfDur);
            _item.created = _cursor.getLong(_cursorIndexOfCreated);
            _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
            _item.long1 = _cursor.getLong(_cursorIndexOfLong1);
            _item.long2 = _cursor.getInt(_cursorIndexOfLong2);
            _item.long3 = _cursor.getInt(_cursorIndexOfLong3);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfImportant);
            _item.important = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _item.favorite = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfApproved);
            _item.approved = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIspublic);
            _item.isPublic = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBoolean1);
            _item.boolean1 = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBoolean2);
            _item.boolean2 = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfBoolean3);
            _item.boolean3 = _tmp_6 != 0;
            _result.add(_item);
          }
          // The newly built list replaces the previous value seen by observers.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in the other LiveData methods, the pooled statement is released only when the
        // callable is garbage collected.
        _statement.release();
      }
    });
  }

  /**
   * Removes every row inside one transaction. After the commit, each observed LiveData from this
   * class is recomputed and sees an empty table unless rows have been added since.
   */
  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // No bindings are needed, so execution follows acquire directly. The release in finally
    // returns the shared statement even if the delete throws.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
    database.beginTransaction();
    try {
      // The result of executeUpdateDelete() is ignored, and deleteAll reports nothing back to the caller.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllAdapter.release(_stmt);
    }
  }

  /**
   * Rows come back sorted by the order column, smallest first, and rows with equal order values
   * have no defined order among them. Passing no ids gives an empty list.
   */
  @Override
  public List<DikrEntity> getByProjectId(final String... projectIds) {
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    // The SQL and binding match getLiveByProjectId, but this method runs once on the calling thread
    // and returns a plain list.
    _stringBuilder.append("SELECT * from mult_dikr_table_room WHERE project_id IN (");
    // A null projectIds array throws here, before any statement is acquired, so nothing needs
    // releasing on that path.
    final int _inputSize = projectIds.length;
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY `order` ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The loop binds positions from 1 upward in array order, so the second id goes to position 2
    // even when the first id is null.
    for (String _item : projectIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    database.assertNotSuspendingTransaction();
    // Both the cursor and the pooled statement are released in finally. Unlike in the LiveData
    // version, nothing runs this statement again.
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfProjectId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfDes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "des");
      final int _cursorIndexOfStr1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
      final int _cursorIndexOfStr2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
      final int _cursorIndexOfStr3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
      final int _cursorIndexOfOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfPage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfDur = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dur");
      final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfLong1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long1");
      final int _cursorIndexOfLong2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long2");
      final int _cursorIndexOfLong3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long3");
      final int _cursorIndexOfImportant = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "important");
      final int _cursorIndexOfFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfApproved = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "approved");
      final int _cursorIndexOfIspublic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
      final int _cursorIndexOfBoolean1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean1");
      final int _cursorIndexOfBoolean2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean2");
      final int _cursorIndexOfBoolean3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean3");
      // The list is presized from the row count. If no row matches, the caller gets an empty list
      // rather than null.
      final List<DikrEntity> _result = new ArrayList<DikrEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DikrEntity _item_1;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item_1 = new DikrEntity(_tmpName);
        _item_1.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item_1.type = null;
        } else {
          _item_1.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _item_1.projectId = null;
        } else {
          _item_1.projectId = _cursor.getString(_cursorIndexOfProjectId);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item_1.content = null;
        } else {
          _item_1.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _item_1.json = null;
        } else {
          _item_1.json = _cursor.getString(_cursorIndexOfJson);
        }
        if (_cursor.isNull(_cursorIndexOfDes)) {
          _item_1.des = null;
        } else {
          _item_1.des = _cursor.getString(_cursorIndexOfDes);
        }
        if (_cursor.isNull(_cursorIndexOfStr1)) {
          _item_1.str1 = null;
        } else {
          _item_1.str1 = _cursor.getString(_cursorIndexOfStr1);
        }
        if (_cursor.isNull(_cursorIndexOfStr2)) {
          _item_1.str2 = null;
        } else {
          _item_1.str2 = _cursor.getString(_cursorIndexOfStr2);
        }
        if (_cursor.isNull(_cursorIndexOfStr3)) {
          _item_1.str3 = null;
        } else {
          _item_1.str3 = _cursor.getString(_cursorIndexOfStr3);
        }
        _item_1.order = _cursor.getInt(_cursorIndexOfOrder);
        _item_1.page = _cursor.getInt(_cursorIndexOfPage);
        _item_1.dur = _cursor.getInt(_cursorIndexOfDur);
        _item_1.created = _cursor.getLong(_cursorIndexOfCreated);
        _item_1.updated = _cursor.getLong(_cursorIndexOfUpdated);
        _item_1.long1 = _cursor.getLong(_cursorIndexOfLong1);
        _item_1.long2 = _cursor.getInt(_cursorIndexOfLong2);
        _item_1.long3 = _cursor.getInt(_cursorIndexOfLong3);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfImportant);
        _item_1.important = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
        _item_1.favorite = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfApproved);
        _item_1.approved = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIspublic);
        _item_1.isPublic = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfBoolean1);
        _item_1.boolean1 = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBoolean2);
        _item_1.boolean2 = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfBoolean3);
        _item_1.boolean3 = _tmp_6 != 0;
        _result.add(_item_1);
      }
      // The list is a snapshot of the table taken at call time and is not updated by later writes.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * SQLite sorts NULL below any text, so in this ascending order rows with a null name come first,
   * before any named row.
   */
  @Override
  public LiveData<List<DikrEntity>> getLiveByTypeNameAsc(final String type) {
    // This uses the same type filter as getLiveByTypeNameDesc, but sorts by name in ascending order.
    final String _sql = "SELECT * from mult_dikr_table_room WHERE type =? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null type binds NULL and matches no row, so the LiveData then holds an empty list.
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    // Only changes to mult_dikr_table_room cause this query to run again.
    return database.getInvalidationTracker().createLiveData(new String[]{"mult_dikr_table_room"}, false, new Callable<List<DikrEntity>>() {
      @Override
      public List<DikrEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfProjectId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          final int _cursorIndexOfDes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "des");
          final int _cursorIndexOfStr1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
          final int _cursorIndexOfStr2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
          final int _cursorIndexOfStr3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
          final int _cursorIndexOfOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfPage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfDur = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dur");
          final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfLong1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long1");
          final int _cursorIndexOfLong2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long2");
          final int _cursorIndexOfLong3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "long3");
          final int _cursorIndexOfImportant = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "important");
          final int _cursorIndexOfFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfApproved = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "approved");
          final int _cursorIndexOfIspublic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
          final int _cursorIndexOfBoolean1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean1");
          final int _cursorIndexOfBoolean2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean2");
          final int _cursorIndexOfBoolean3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boolean3");
          // An empty list, not null, represents the case where no row has the type.
          final List<DikrEntity> _result = new ArrayList<DikrEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DikrEntity _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item = new DikrEntity(_tmpName);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfType)) {
              _item.type = null;
            } else {
              _item.type = _cursor.getString(_cursorIndexOfType);
            }
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _item.projectId = null;
            } else {
              _item.projectId = _cursor.getString(_cursorIndexOfProjectId);
            }
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.content = null;
            } else {
              _item.content = _cursor.getString(_cursorIndexOfContent);
            }
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _item.json = null;
            } else {
              _item.json = _cursor.getString(_cursorIndexOfJson);
            }
            if (_cursor.isNull(_cursorIndexOfDes)) {
              _item.des = null;
            } else {
              _item.des = _cursor.getString(_cursorIndexOfDes);
            }
            if (_cursor.isNull(_cursorIndexOfStr1)) {
              _item.str1 = null;
            } else {
              _item.str1 = _cursor.getString(_cursorIndexOfStr1);
            }
            if (_cursor.isNull(_cursorIndexOfStr2)) {
              _item.str2 = null;
            } else {
              _item.str2 = _cursor.getString(_cursorIndexOfStr2);
            }
            if (_cursor.isNull(_cursorIndexOfStr3)) {
              _item.str3 = null;
            } else {
              _item.str3 = _cursor.getString(_cursorIndexOfStr3);
            }
            _item.order = _cursor.getInt(_cursorIndexOfOrder);
            _item.page = _cursor.getInt(_cursorIndexOfPage);
            _item.dur = _cursor.getInt(_cursorIndexOfDur);
            _item.created = _cursor.getLong(_cursorIndexOfCreated);
            _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
            _item.long1 = _cursor.getLong(_cursorIndexOfLong1);
            _item.long2 = _cursor.getInt(_cursorIndexOfLong2);
            _item.long3 = _cursor.getInt(_cursorIndexOfLong3);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfImportant);
            _item.important = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _item.favorite = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfApproved);
            _item.approved = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIspublic);
            _item.isPublic = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBoolean1);
            _item.boolean1 = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBoolean2);
            _item.boolean2 = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfBoolean3);
            _item.boolean3 = _tmp_6 != 0;
            _result.add(_item);
          }
          // Observers get the rows in ascending name order as the new value.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is given back only when this callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * Sets name and updated on the rows whose id equals id and returns how many rows changed, so 0
   * means no row had that id. All other columns stay as they were.
   */
  @Override
  public int updateNameById(final int id, final String name, final long updated) {
    database.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = updateNameAdapter.acquire();
    int _argIndex = 1;
    // A null name takes the bindNull branch. updated and id are numbers and are always bound as given.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    // updated is bound exactly as passed, and this method does not fill it in. The caller supplies
    // the value that getFirstDikr and getByProjectIdAndType later sort on, so a stale value moves
    // the row down in those results.
    _stmt.bindLong(_argIndex, updated);
    _argIndex = 3;
    // The int id widens to a long for bindLong, so 7 is bound as 7L with no change in value.
    _stmt.bindLong(_argIndex, id);
    database.beginTransaction();
    try {
      // executeUpdateDelete counts the rows the UPDATE touched, and that count is what the caller
      // receives.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran. The release then returns the
      // shared statement for the next call, whether or not the update succeeded.
      database.endTransaction();
      updateNameAdapter.release(_stmt);
    }
  }
}
