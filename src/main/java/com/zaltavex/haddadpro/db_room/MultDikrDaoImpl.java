package com.zaltavex.haddadpro.db_room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.c0;
import androidx.room.o0;
import androidx.room.r0;
import androidx.room.v0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the mult_dikr_table_room table. Every read maps the same 25 columns onto the
 * DikrEntity fields a to y. The two insert binders must list those columns in the same order as
 * their placeholders.
 */
public final class MultDikrDaoImpl implements DikrDao {
  private final o0 database;

  private final c0<DikrEntity> insertIgnoreAdapter;

  private final c0<DikrEntity> insertReplaceAdapter;

  private final v0 deleteAllAdapter;

  private final v0 updateNameAdapter;

  private final v0 deleteByIdAdapter;

  public MultDikrDaoImpl(o0 __db) {
    this.database = __db;
    this.insertIgnoreAdapter = new c0<DikrEntity>(__db) {
      @Override
      public String d() {
        // Because the first value goes through nullif(?, 0), an entity whose a is 0 is inserted
        // with a NULL id instead of the literal 0, while an a of 7 is inserted as 7. With OR
        // IGNORE, a row that breaks a key or unique constraint is skipped and the existing row is
        // left as it was.
        return "INSERT OR IGNORE INTO `mult_dikr_table_room` (`id`,`type`,`project_id`,`name`,`content`,`json`,`des`,`str1`,`str2`,`str3`,`order`,`page`,`dur`,`created`,`updated`,`long1`,`long2`,`long3`,`important`,`favorite`,`approved`,`is_public`,`boolean1`,`boolean2`,`boolean3`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(b.r.a.f_2 stmt, DikrEntity value) {
        stmt.Q(1, value.a);
        // Each nullable string field takes the o0 branch when it is null and the u branch
        // otherwise. The numeric and boolean fields below have no null case.
        if (value.b == null) {
          stmt.o0(2);
        } else {
          stmt.u(2, value.b);
        }
        if (value.c == null) {
          stmt.o0(3);
        } else {
          stmt.u(3, value.c);
        }
        if (value.d == null) {
          stmt.o0(4);
        } else {
          stmt.u(4, value.d);
        }
        if (value.e == null) {
          stmt.o0(5);
        } else {
          stmt.u(5, value.e);
        }
        if (value.f == null) {
          stmt.o0(6);
        } else {
          stmt.u(6, value.f);
        }
        if (value.g == null) {
          stmt.o0(7);
        } else {
          stmt.u(7, value.g);
        }
        if (value.h == null) {
          stmt.o0(8);
        } else {
          stmt.u(8, value.h);
        }
        if (value.i == null) {
          stmt.o0(9);
        } else {
          stmt.u(9, value.i);
        }
        if (value.j == null) {
          stmt.o0(10);
        } else {
          stmt.u(10, value.j);
        }
        // Positions 11 to 18 are order, page, dur, created, updated, long1, long2 and long3, taken
        // from k through r in that order.
        stmt.Q(11, value.k);
        stmt.Q(12, value.l);
        stmt.Q(13, value.m);
        stmt.Q(14, value.n);
        stmt.Q(15, value.o);
        stmt.Q(16, value.p);
        stmt.Q(17, value.q);
        stmt.Q(18, value.r);
        // The flags are written as integers, true as 1 and false as 0. This covers important,
        // favorite, approved, is_public and boolean1 to boolean3, which are fields s to y.
        final int _tmp;
        _tmp = value.s ? 1 : 0;
        stmt.Q(19, _tmp);
        final int _tmp_1;
        _tmp_1 = value.t ? 1 : 0;
        stmt.Q(20, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.u ? 1 : 0;
        stmt.Q(21, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.v ? 1 : 0;
        stmt.Q(22, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.w ? 1 : 0;
        stmt.Q(23, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.x ? 1 : 0;
        stmt.Q(24, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.y ? 1 : 0;
        stmt.Q(25, _tmp_6);
      }
    };
    this.insertReplaceAdapter = new c0<DikrEntity>(__db) {
      @Override
      public String d() {
        // With OR REPLACE, a key conflict makes SQLite delete the existing row and insert this one
        // whole, so every column is overwritten rather than merged. The nullif(?, 0) rule for id
        // is the same as in the ignore adapter.
        return "INSERT OR REPLACE INTO `mult_dikr_table_room` (`id`,`type`,`project_id`,`name`,`content`,`json`,`des`,`str1`,`str2`,`str3`,`order`,`page`,`dur`,`created`,`updated`,`long1`,`long2`,`long3`,`important`,`favorite`,`approved`,`is_public`,`boolean1`,`boolean2`,`boolean3`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(b.r.a.f_2 stmt, DikrEntity value) {
        stmt.Q(1, value.a);
        if (value.b == null) {
          stmt.o0(2);
        } else {
          stmt.u(2, value.b);
        }
        if (value.c == null) {
          stmt.o0(3);
        } else {
          stmt.u(3, value.c);
        }
        if (value.d == null) {
          stmt.o0(4);
        } else {
          stmt.u(4, value.d);
        }
        if (value.e == null) {
          stmt.o0(5);
        } else {
          stmt.u(5, value.e);
        }
        if (value.f == null) {
          stmt.o0(6);
        } else {
          stmt.u(6, value.f);
        }
        if (value.g == null) {
          stmt.o0(7);
        } else {
          stmt.u(7, value.g);
        }
        if (value.h == null) {
          stmt.o0(8);
        } else {
          stmt.u(8, value.h);
        }
        if (value.i == null) {
          stmt.o0(9);
        } else {
          stmt.u(9, value.i);
        }
        if (value.j == null) {
          stmt.o0(10);
        } else {
          stmt.u(10, value.j);
        }
        stmt.Q(11, value.k);
        stmt.Q(12, value.l);
        stmt.Q(13, value.m);
        stmt.Q(14, value.n);
        stmt.Q(15, value.o);
        stmt.Q(16, value.p);
        stmt.Q(17, value.q);
        stmt.Q(18, value.r);
        final int _tmp;
        _tmp = value.s ? 1 : 0;
        stmt.Q(19, _tmp);
        final int _tmp_1;
        _tmp_1 = value.t ? 1 : 0;
        stmt.Q(20, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.u ? 1 : 0;
        stmt.Q(21, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.v ? 1 : 0;
        stmt.Q(22, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.w ? 1 : 0;
        stmt.Q(23, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.x ? 1 : 0;
        stmt.Q(24, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.y ? 1 : 0;
        stmt.Q(25, _tmp_6);
      }
    };
    this.deleteAllAdapter = new v0(__db) {
      @Override
      public String d() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM mult_dikr_table_room";
        return _query;
      }
    };
    this.updateNameAdapter = new v0(__db) {
      @Override
      public String d() {
        // Placeholder 1 is name, 2 is updated and 3 is id. updateNameById binds them in exactly
        // this order.
        final String _query = "UPDATE mult_dikr_table_room SET name =?, updated =? WHERE id =?";
        return _query;
      }
    };
    this.deleteByIdAdapter = new v0(__db) {
      @Override
      public String d() {
        // The single placeholder is the row id, which deleteById binds at position 1.
        final String _query = "DELETE FROM mult_dikr_table_room WHERE id =?";
        return _query;
      }
    };
  }

  // This DAO needs no type converters.
  public static List<Class<?>> emptyClasses() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public DikrEntity getFirstDikr() {
    // Only the row with the largest updated value is read. When several rows tie, SQLite may
    // return any one of them, and an empty table gives null.
    final String _sql = "SELECT * from mult_dikr_table_room ORDER BY `updated` DESC LIMIT 1";
    final r0 _statement = r0.g(_sql, 0);
    database.b();
    final Cursor _cursor = androidx.room.y0.c_2.c(database, _statement, false, null);
    try {
      // Each index comes from the column's name, so the mapping below does not depend on the order
      // in which SELECT * returns the columns.
      final int _cursorIndexOfId = androidx.room.y0.b_2.e(_cursor, "id");
      final int _cursorIndexOfType = androidx.room.y0.b_2.e(_cursor, "type");
      final int _cursorIndexOfProjectId = androidx.room.y0.b_2.e(_cursor, "project_id");
      final int _cursorIndexOfName = androidx.room.y0.b_2.e(_cursor, "name");
      final int _cursorIndexOfContent = androidx.room.y0.b_2.e(_cursor, "content");
      final int _cursorIndexOfJson = androidx.room.y0.b_2.e(_cursor, "json");
      final int _cursorIndexOfDes = androidx.room.y0.b_2.e(_cursor, "des");
      final int _cursorIndexOfStr1 = androidx.room.y0.b_2.e(_cursor, "str1");
      final int _cursorIndexOfStr2 = androidx.room.y0.b_2.e(_cursor, "str2");
      final int _cursorIndexOfStr3 = androidx.room.y0.b_2.e(_cursor, "str3");
      final int _cursorIndexOfOrder = androidx.room.y0.b_2.e(_cursor, "order");
      final int _cursorIndexOfPage = androidx.room.y0.b_2.e(_cursor, "page");
      final int _cursorIndexOfDur = androidx.room.y0.b_2.e(_cursor, "dur");
      final int _cursorIndexOfCreated = androidx.room.y0.b_2.e(_cursor, "created");
      final int _cursorIndexOfUpdated = androidx.room.y0.b_2.e(_cursor, "updated");
      final int _cursorIndexOfLong1 = androidx.room.y0.b_2.e(_cursor, "long1");
      final int _cursorIndexOfLong2 = androidx.room.y0.b_2.e(_cursor, "long2");
      final int _cursorIndexOfLong3 = androidx.room.y0.b_2.e(_cursor, "long3");
      final int _cursorIndexOfImportant = androidx.room.y0.b_2.e(_cursor, "important");
      final int _cursorIndexOfFavorite = androidx.room.y0.b_2.e(_cursor, "favorite");
      final int _cursorIndexOfApproved = androidx.room.y0.b_2.e(_cursor, "approved");
      final int _cursorIndexOfIspublic = androidx.room.y0.b_2.e(_cursor, "is_public");
      final int _cursorIndexOfBoolean1 = androidx.room.y0.b_2.e(_cursor, "boolean1");
      final int _cursorIndexOfBoolean2 = androidx.room.y0.b_2.e(_cursor, "boolean2");
      final int _cursorIndexOfBoolean3 = androidx.room.y0.b_2.e(_cursor, "boolean3");
      final DikrEntity _result;
      // Only the first row is mapped. If there is no row, _result is null, and the caller must
      // handle that.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        // name is read first because it goes into the DikrEntity constructor. Every other column
        // is assigned to a field after construction.
        _result = new DikrEntity(_tmpName);
        _result.a = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.b = null;
        } else {
          _result.b = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _result.c = null;
        } else {
          _result.c = _cursor.getString(_cursorIndexOfProjectId);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.e = null;
        } else {
          _result.e = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _result.f = null;
        } else {
          _result.f = _cursor.getString(_cursorIndexOfJson);
        }
        if (_cursor.isNull(_cursorIndexOfDes)) {
          _result.g = null;
        } else {
          _result.g = _cursor.getString(_cursorIndexOfDes);
        }
        if (_cursor.isNull(_cursorIndexOfStr1)) {
          _result.h = null;
        } else {
          _result.h = _cursor.getString(_cursorIndexOfStr1);
        }
        if (_cursor.isNull(_cursorIndexOfStr2)) {
          _result.i = null;
        } else {
          _result.i = _cursor.getString(_cursorIndexOfStr2);
        }
        if (_cursor.isNull(_cursorIndexOfStr3)) {
          _result.j = null;
        } else {
          _result.j = _cursor.getString(_cursorIndexOfStr3);
        }
        _result.k = _cursor.getInt(_cursorIndexOfOrder);
        _result.l = _cursor.getInt(_cursorIndexOfPage);
        _result.m = _cursor.getInt(_cursorIndexOfDur);
        _result.n = _cursor.getLong(_cursorIndexOfCreated);
        _result.o = _cursor.getLong(_cursorIndexOfUpdated);
        _result.p = _cursor.getLong(_cursorIndexOfLong1);
        _result.q = _cursor.getInt(_cursorIndexOfLong2);
        _result.r = _cursor.getInt(_cursorIndexOfLong3);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfImportant);
        // Any non-zero stored value reads back as true, so 1 or 2 gives true and only 0 gives
        // false.
        _result.s = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
        _result.t = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfApproved);
        _result.u = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIspublic);
        _result.v = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfBoolean1);
        _result.w = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBoolean2);
        _result.x = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfBoolean3);
        _result.y = _tmp_6 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and s() is called in finally, so both still run when mapping a column
      // throws.
      _cursor.close();
      _statement.s();
    }
  }

  @Override
  public LiveData<List<DikrEntity>> getLiveByTypeStart(final String name) {
    // The filter is on the type column, even though the parameter is named name. Rows are sorted
    // by name in descending order.
    final String _sql = "SELECT * from mult_dikr_table_room WHERE type =? ORDER BY name DESC";
    final r0 _statement = r0.g(_sql, 1);
    if (name == null) {
      _statement.o0(1);
    } else {
      _statement.u(1, name);
    }
    // The query does not run here. It runs in call() below, which reads through the captured
    // _statement each time it is invoked, so call() closes only its own cursor.
    return database.i().e(new String[]{"mult_dikr_table_room"}, false, new Callable<List<DikrEntity>>() {
      @Override
      public List<DikrEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.y0.c_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.y0.b_2.e(_cursor, "id");
          final int _cursorIndexOfType = androidx.room.y0.b_2.e(_cursor, "type");
          final int _cursorIndexOfProjectId = androidx.room.y0.b_2.e(_cursor, "project_id");
          final int _cursorIndexOfName = androidx.room.y0.b_2.e(_cursor, "name");
          final int _cursorIndexOfContent = androidx.room.y0.b_2.e(_cursor, "content");
          final int _cursorIndexOfJson = androidx.room.y0.b_2.e(_cursor, "json");
          final int _cursorIndexOfDes = androidx.room.y0.b_2.e(_cursor, "des");
          final int _cursorIndexOfStr1 = androidx.room.y0.b_2.e(_cursor, "str1");
          final int _cursorIndexOfStr2 = androidx.room.y0.b_2.e(_cursor, "str2");
          final int _cursorIndexOfStr3 = androidx.room.y0.b_2.e(_cursor, "str3");
          final int _cursorIndexOfOrder = androidx.room.y0.b_2.e(_cursor, "order");
          final int _cursorIndexOfPage = androidx.room.y0.b_2.e(_cursor, "page");
          final int _cursorIndexOfDur = androidx.room.y0.b_2.e(_cursor, "dur");
          final int _cursorIndexOfCreated = androidx.room.y0.b_2.e(_cursor, "created");
          final int _cursorIndexOfUpdated = androidx.room.y0.b_2.e(_cursor, "updated");
          final int _cursorIndexOfLong1 = androidx.room.y0.b_2.e(_cursor, "long1");
          final int _cursorIndexOfLong2 = androidx.room.y0.b_2.e(_cursor, "long2");
          final int _cursorIndexOfLong3 = androidx.room.y0.b_2.e(_cursor, "long3");
          final int _cursorIndexOfImportant = androidx.room.y0.b_2.e(_cursor, "important");
          final int _cursorIndexOfFavorite = androidx.room.y0.b_2.e(_cursor, "favorite");
          final int _cursorIndexOfApproved = androidx.room.y0.b_2.e(_cursor, "approved");
          final int _cursorIndexOfIspublic = androidx.room.y0.b_2.e(_cursor, "is_public");
          final int _cursorIndexOfBoolean1 = androidx.room.y0.b_2.e(_cursor, "boolean1");
          final int _cursorIndexOfBoolean2 = androidx.room.y0.b_2.e(_cursor, "boolean2");
          final int _cursorIndexOfBoolean3 = androidx.room.y0.b_2.e(_cursor, "boolean3");
          // The list is given the cursor's row count as its capacity, so it does not grow while it
          // is being filled.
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
            _item.a = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfType)) {
              _item.b = null;
            } else {
              _item.b = _cursor.getString(_cursorIndexOfType);
            }
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _item.c = null;
            } else {
              _item.c = _cursor.getString(_cursorIndexOfProjectId);
            }
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.e = null;
            } else {
              _item.e = _cursor.getString(_cursorIndexOfContent);
            }
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _item.f = null;
            } else {
              _item.f = _cursor.getString(_cursorIndexOfJson);
            }
            if (_cursor.isNull(_cursorIndexOfDes)) {
              _item.g = null;
            } else {
              _item.g = _cursor.getString(_cursorIndexOfDes);
            }
            if (_cursor.isNull(_cursorIndexOfStr1)) {
              _item.h = null;
            } else {
              _item.h = _cursor.getString(_cursorIndexOfStr1);
            }
            if (_cursor.isNull(_cursorIndexOfStr2)) {
              _item.i = null;
            } else {
              _item.i = _cursor.getString(_cursorIndexOfStr2);
            }
            if (_cursor.isNull(_cursorIndexOfStr3)) {
              _item.j = null;
            } else {
              _item.j = _cursor.getString(_cursorIndexOfStr3);
            }
            _item.k = _cursor.getInt(_cursorIndexOfOrder);
            _item.l = _cursor.getInt(_cursorIndexOfPage);
            _item.m = _cursor.getInt(_cursorIndexOfDur);
            _item.n = _cursor.getLong(_cursorIndexOfCreated);
            _item.o = _cursor.getLong(_cursorIndexOfUpdated);
            _item.p = _cursor.getLong(_cursorIndexOfLong1);
            _item.q = _cursor.getInt(_cursorIndexOfLong2);
            _item.r = _cursor.getInt(_cursorIndexOfLong3);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfImportant);
            _item.s = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _item.t = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfApproved);
            _item.u = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIspublic);
            _item.v = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBoolean1);
            _item.w = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBoolean2);
            _item.x = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfBoolean3);
            _item.y = _tmp_6 != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.s();
      }
    });
  }

  @Override
  public LiveData<List<DikrEntity>> getLiveByNameStart(final String id) {
    // This filters on type, not name, and puts the oldest created first. getLiveByProject and
    // getLiveByCode use the same filter and differ only in their sort order.
    final String _sql = "SELECT * from mult_dikr_table_room WHERE type =? ORDER BY created ASC";
    final r0 _statement = r0.g(_sql, 1);
    if (id == null) {
      _statement.o0(1);
    } else {
      _statement.u(1, id);
    }
    return database.i().e(new String[]{"mult_dikr_table_room"}, false, new Callable<List<DikrEntity>>() {
      @Override
      public List<DikrEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.y0.c_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.y0.b_2.e(_cursor, "id");
          final int _cursorIndexOfType = androidx.room.y0.b_2.e(_cursor, "type");
          final int _cursorIndexOfProjectId = androidx.room.y0.b_2.e(_cursor, "project_id");
          final int _cursorIndexOfName = androidx.room.y0.b_2.e(_cursor, "name");
          final int _cursorIndexOfContent = androidx.room.y0.b_2.e(_cursor, "content");
          final int _cursorIndexOfJson = androidx.room.y0.b_2.e(_cursor, "json");
          final int _cursorIndexOfDes = androidx.room.y0.b_2.e(_cursor, "des");
          final int _cursorIndexOfStr1 = androidx.room.y0.b_2.e(_cursor, "str1");
          final int _cursorIndexOfStr2 = androidx.room.y0.b_2.e(_cursor, "str2");
          final int _cursorIndexOfStr3 = androidx.room.y0.b_2.e(_cursor, "str3");
          final int _cursorIndexOfOrder = androidx.room.y0.b_2.e(_cursor, "order");
          final int _cursorIndexOfPage = androidx.room.y0.b_2.e(_cursor, "page");
          final int _cursorIndexOfDur = androidx.room.y0.b_2.e(_cursor, "dur");
          final int _cursorIndexOfCreated = androidx.room.y0.b_2.e(_cursor, "created");
          final int _cursorIndexOfUpdated = androidx.room.y0.b_2.e(_cursor, "updated");
          final int _cursorIndexOfLong1 = androidx.room.y0.b_2.e(_cursor, "long1");
          final int _cursorIndexOfLong2 = androidx.room.y0.b_2.e(_cursor, "long2");
          final int _cursorIndexOfLong3 = androidx.room.y0.b_2.e(_cursor, "long3");
          final int _cursorIndexOfImportant = androidx.room.y0.b_2.e(_cursor, "important");
          final int _cursorIndexOfFavorite = androidx.room.y0.b_2.e(_cursor, "favorite");
          final int _cursorIndexOfApproved = androidx.room.y0.b_2.e(_cursor, "approved");
          final int _cursorIndexOfIspublic = androidx.room.y0.b_2.e(_cursor, "is_public");
          final int _cursorIndexOfBoolean1 = androidx.room.y0.b_2.e(_cursor, "boolean1");
          final int _cursorIndexOfBoolean2 = androidx.room.y0.b_2.e(_cursor, "boolean2");
          final int _cursorIndexOfBoolean3 = androidx.room.y0.b_2.e(_cursor, "boolean3");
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
            _item.a = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfType)) {
              _item.b = null;
            } else {
              _item.b = _cursor.getString(_cursorIndexOfType);
            }
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _item.c = null;
            } else {
              _item.c = _cursor.getString(_cursorIndexOfProjectId);
            }
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.e = null;
            } else {
              _item.e = _cursor.getString(_cursorIndexOfContent);
            }
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _item.f = null;
            } else {
              _item.f = _cursor.getString(_cursorIndexOfJson);
            }
            if (_cursor.isNull(_cursorIndexOfDes)) {
              _item.g = null;
            } else {
              _item.g = _cursor.getString(_cursorIndexOfDes);
            }
            if (_cursor.isNull(_cursorIndexOfStr1)) {
              _item.h = null;
            } else {
              _item.h = _cursor.getString(_cursorIndexOfStr1);
            }
            if (_cursor.isNull(_cursorIndexOfStr2)) {
              _item.i = null;
            } else {
              _item.i = _cursor.getString(_cursorIndexOfStr2);
            }
            if (_cursor.isNull(_cursorIndexOfStr3)) {
              _item.j = null;
            } else {
              _item.j = _cursor.getString(_cursorIndexOfStr3);
            }
            _item.k = _cursor.getInt(_cursorIndexOfOrder);
            _item.l = _cursor.getInt(_cursorIndexOfPage);
            _item.m = _cursor.getInt(_cursorIndexOfDur);
            _item.n = _cursor.getLong(_cursorIndexOfCreated);
            _item.o = _cursor.getLong(_cursorIndexOfUpdated);
            _item.p = _cursor.getLong(_cursorIndexOfLong1);
            _item.q = _cursor.getInt(_cursorIndexOfLong2);
            _item.r = _cursor.getInt(_cursorIndexOfLong3);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfImportant);
            _item.s = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _item.t = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfApproved);
            _item.u = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIspublic);
            _item.v = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBoolean1);
            _item.w = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBoolean2);
            _item.x = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfBoolean3);
            _item.y = _tmp_6 != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.s();
      }
    });
  }

  @Override
  public LiveData<List<DikrEntity>> getAllLive() {
    // There is no WHERE or ORDER BY, so the rows come in whatever order SQLite returns them, and
    // callers must not rely on that order.
    final String _sql = "SELECT * from mult_dikr_table_room";
    final r0 _statement = r0.g(_sql, 0);
    return database.i().e(new String[]{"mult_dikr_table_room"}, false, new Callable<List<DikrEntity>>() {
      @Override
      public List<DikrEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.y0.c_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.y0.b_2.e(_cursor, "id");
          final int _cursorIndexOfType = androidx.room.y0.b_2.e(_cursor, "type");
          final int _cursorIndexOfProjectId = androidx.room.y0.b_2.e(_cursor, "project_id");
          final int _cursorIndexOfName = androidx.room.y0.b_2.e(_cursor, "name");
          final int _cursorIndexOfContent = androidx.room.y0.b_2.e(_cursor, "content");
          final int _cursorIndexOfJson = androidx.room.y0.b_2.e(_cursor, "json");
          final int _cursorIndexOfDes = androidx.room.y0.b_2.e(_cursor, "des");
          final int _cursorIndexOfStr1 = androidx.room.y0.b_2.e(_cursor, "str1");
          final int _cursorIndexOfStr2 = androidx.room.y0.b_2.e(_cursor, "str2");
          final int _cursorIndexOfStr3 = androidx.room.y0.b_2.e(_cursor, "str3");
          final int _cursorIndexOfOrder = androidx.room.y0.b_2.e(_cursor, "order");
          final int _cursorIndexOfPage = androidx.room.y0.b_2.e(_cursor, "page");
          final int _cursorIndexOfDur = androidx.room.y0.b_2.e(_cursor, "dur");
          final int _cursorIndexOfCreated = androidx.room.y0.b_2.e(_cursor, "created");
          final int _cursorIndexOfUpdated = androidx.room.y0.b_2.e(_cursor, "updated");
          final int _cursorIndexOfLong1 = androidx.room.y0.b_2.e(_cursor, "long1");
          final int _cursorIndexOfLong2 = androidx.room.y0.b_2.e(_cursor, "long2");
          final int _cursorIndexOfLong3 = androidx.room.y0.b_2.e(_cursor, "long3");
          final int _cursorIndexOfImportant = androidx.room.y0.b_2.e(_cursor, "important");
          final int _cursorIndexOfFavorite = androidx.room.y0.b_2.e(_cursor, "favorite");
          final int _cursorIndexOfApproved = androidx.room.y0.b_2.e(_cursor, "approved");
          final int _cursorIndexOfIspublic = androidx.room.y0.b_2.e(_cursor, "is_public");
          final int _cursorIndexOfBoolean1 = androidx.room.y0.b_2.e(_cursor, "boolean1");
          final int _cursorIndexOfBoolean2 = androidx.room.y0.b_2.e(_cursor, "boolean2");
          final int _cursorIndexOfBoolean3 = androidx.room.y0.b_2.e(_cursor, "boolean3");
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
            _item.a = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfType)) {
              _item.b = null;
            } else {
              _item.b = _cursor.getString(_cursorIndexOfType);
            }
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _item.c = null;
            } else {
              _item.c = _cursor.getString(_cursorIndexOfProjectId);
            }
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.e = null;
            } else {
              _item.e = _cursor.getString(_cursorIndexOfContent);
            }
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _item.f = null;
            } else {
              _item.f = _cursor.getString(_cursorIndexOfJson);
            }
            if (_cursor.isNull(_cursorIndexOfDes)) {
              _item.g = null;
            } else {
              _item.g = _cursor.getString(_cursorIndexOfDes);
            }
            if (_cursor.isNull(_cursorIndexOfStr1)) {
              _item.h = null;
            } else {
              _item.h = _cursor.getString(_cursorIndexOfStr1);
            }
            if (_cursor.isNull(_cursorIndexOfStr2)) {
              _item.i = null;
            } else {
              _item.i = _cursor.getString(_cursorIndexOfStr2);
            }
            if (_cursor.isNull(_cursorIndexOfStr3)) {
              _item.j = null;
            } else {
              _item.j = _cursor.getString(_cursorIndexOfStr3);
            }
            _item.k = _cursor.getInt(_cursorIndexOfOrder);
            _item.l = _cursor.getInt(_cursorIndexOfPage);
            _item.m = _cursor.getInt(_cursorIndexOfDur);
            _item.n = _cursor.getLong(_cursorIndexOfCreated);
            _item.o = _cursor.getLong(_cursorIndexOfUpdated);
            _item.p = _cursor.getLong(_cursorIndexOfLong1);
            _item.q = _cursor.getInt(_cursorIndexOfLong2);
            _item.r = _cursor.getInt(_cursorIndexOfLong3);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfImportant);
            _item.s = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _item.t = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfApproved);
            _item.u = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIspublic);
            _item.v = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBoolean1);
            _item.w = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBoolean2);
            _item.x = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfBoolean3);
            _item.y = _tmp_6 != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.s();
      }
    });
  }

  @Override
  public int deleteById(final long id) {
    database.b();
    final b.r.a.f_2 _stmt = deleteByIdAdapter.a();
    int _argIndex = 1;
    _stmt.Q(_argIndex, id);
    database.c();
    try {
      // A() is reached only if w() returns normally. g() and the hand-back of _stmt through f()
      // sit in finally, so they run after a failure as well.
      final int _result = _stmt.w();
      database.A();
      return _result;
    } finally {
      database.g();
      deleteByIdAdapter.f(_stmt);
    }
  }

  @Override
  public DikrEntity getByTypeAndName(final String projectId, final String type) {
    // Each IN(?) has a single placeholder, so it acts as equality: project_id must equal projectId
    // and type must equal type. Only the most recently updated match is mapped, and the result is
    // null when nothing matches.
    final String _sql = "SELECT * from mult_dikr_table_room WHERE project_id IN(?) and type IN (?) ORDER BY  `updated` DESC";
    final r0 _statement = r0.g(_sql, 2);
    // projectId is bound at position 1 and type at position 2, in the same order as they appear in
    // the SQL.
    int _argIndex = 1;
    if (projectId == null) {
      _statement.o0(_argIndex);
    } else {
      _statement.u(_argIndex, projectId);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.o0(_argIndex);
    } else {
      _statement.u(_argIndex, type);
    }
    // The statement is fully bound before the query starts. The s() call in finally then runs
    // whether mapping succeeds or throws.
    database.b();
    final Cursor _cursor = androidx.room.y0.c_2.c(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.y0.b_2.e(_cursor, "id");
      final int _cursorIndexOfType = androidx.room.y0.b_2.e(_cursor, "type");
      final int _cursorIndexOfProjectId = androidx.room.y0.b_2.e(_cursor, "project_id");
      final int _cursorIndexOfName = androidx.room.y0.b_2.e(_cursor, "name");
      final int _cursorIndexOfContent = androidx.room.y0.b_2.e(_cursor, "content");
      final int _cursorIndexOfJson = androidx.room.y0.b_2.e(_cursor, "json");
      final int _cursorIndexOfDes = androidx.room.y0.b_2.e(_cursor, "des");
      final int _cursorIndexOfStr1 = androidx.room.y0.b_2.e(_cursor, "str1");
      final int _cursorIndexOfStr2 = androidx.room.y0.b_2.e(_cursor, "str2");
      final int _cursorIndexOfStr3 = androidx.room.y0.b_2.e(_cursor, "str3");
      final int _cursorIndexOfOrder = androidx.room.y0.b_2.e(_cursor, "order");
      final int _cursorIndexOfPage = androidx.room.y0.b_2.e(_cursor, "page");
      final int _cursorIndexOfDur = androidx.room.y0.b_2.e(_cursor, "dur");
      final int _cursorIndexOfCreated = androidx.room.y0.b_2.e(_cursor, "created");
      final int _cursorIndexOfUpdated = androidx.room.y0.b_2.e(_cursor, "updated");
      final int _cursorIndexOfLong1 = androidx.room.y0.b_2.e(_cursor, "long1");
      final int _cursorIndexOfLong2 = androidx.room.y0.b_2.e(_cursor, "long2");
      final int _cursorIndexOfLong3 = androidx.room.y0.b_2.e(_cursor, "long3");
      final int _cursorIndexOfImportant = androidx.room.y0.b_2.e(_cursor, "important");
      final int _cursorIndexOfFavorite = androidx.room.y0.b_2.e(_cursor, "favorite");
      final int _cursorIndexOfApproved = androidx.room.y0.b_2.e(_cursor, "approved");
      final int _cursorIndexOfIspublic = androidx.room.y0.b_2.e(_cursor, "is_public");
      final int _cursorIndexOfBoolean1 = androidx.room.y0.b_2.e(_cursor, "boolean1");
      final int _cursorIndexOfBoolean2 = androidx.room.y0.b_2.e(_cursor, "boolean2");
      final int _cursorIndexOfBoolean3 = androidx.room.y0.b_2.e(_cursor, "boolean3");
      final DikrEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result = new DikrEntity(_tmpName);
        _result.a = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.b = null;
        } else {
          _result.b = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _result.c = null;
        } else {
          _result.c = _cursor.getString(_cursorIndexOfProjectId);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.e = null;
        } else {
          _result.e = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _result.f = null;
        } else {
          _result.f = _cursor.getString(_cursorIndexOfJson);
        }
        if (_cursor.isNull(_cursorIndexOfDes)) {
          _result.g = null;
        } else {
          _result.g = _cursor.getString(_cursorIndexOfDes);
        }
        if (_cursor.isNull(_cursorIndexOfStr1)) {
          _result.h = null;
        } else {
          _result.h = _cursor.getString(_cursorIndexOfStr1);
        }
        if (_cursor.isNull(_cursorIndexOfStr2)) {
          _result.i = null;
        } else {
          _result.i = _cursor.getString(_cursorIndexOfStr2);
        }
        if (_cursor.isNull(_cursorIndexOfStr3)) {
          _result.j = null;
        } else {
          _result.j = _cursor.getString(_cursorIndexOfStr3);
        }
        _result.k = _cursor.getInt(_cursorIndexOfOrder);
        _result.l = _cursor.getInt(_cursorIndexOfPage);
        _result.m = _cursor.getInt(_cursorIndexOfDur);
        _result.n = _cursor.getLong(_cursorIndexOfCreated);
        _result.o = _cursor.getLong(_cursorIndexOfUpdated);
        _result.p = _cursor.getLong(_cursorIndexOfLong1);
        _result.q = _cursor.getInt(_cursorIndexOfLong2);
        _result.r = _cursor.getInt(_cursorIndexOfLong3);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfImportant);
        _result.s = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
        _result.t = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfApproved);
        _result.u = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIspublic);
        _result.v = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfBoolean1);
        _result.w = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBoolean2);
        _result.x = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfBoolean3);
        _result.y = _tmp_6 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.s();
    }
  }

  @Override
  public long insertDikr(final DikrEntity dikr) {
    database.b();
    database.c();
    try {
      // The returned value comes straight from the adapter's i() call. A() follows only when i()
      // does not throw, and g() runs in finally either way.
      long _result = insertIgnoreAdapter.i(dikr);
      database.A();
      return _result;
    } finally {
      database.g();
    }
  }

  @Override
  public long insertOrReplaceDikr(final DikrEntity dikr) {
    database.b();
    database.c();
    try {
      // This follows the same sequence as insertDikr, but a conflicting row is replaced instead of
      // kept.
      long _result = insertReplaceAdapter.i(dikr);
      database.A();
      return _result;
    } finally {
      database.g();
    }
  }

  @Override
  public LiveData<List<DikrEntity>> getLiveByTypes(final String... ids) {
    final StringBuilder _stringBuilder = androidx.room.y0.f_2.b();
    _stringBuilder.append("SELECT * from mult_dikr_table_room WHERE project_id IN (");
    // A null ids array throws right here, when ids.length is read.
    final int _inputSize = ids.length;
    // One placeholder is emitted per element, so three ids give "IN (?,?,?)" and _argCount is 3.
    androidx.room.y0.f_2.a(_stringBuilder, _inputSize);
    // The order column is quoted with backticks because ORDER is an SQL keyword. Leaving the
    // quotes out would break the statement.
    _stringBuilder.append(") ORDER BY `order` ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final r0 _statement = r0.g(_sql, _argCount);
    int _argIndex = 1;
    // _argIndex starts at 1 and advances once for every element, whether it is null or not. This
    // keeps the binding positions aligned with array order, for example ids[2] goes to position 3.
    for (String _item : ids) {
      if (_item == null) {
        _statement.o0(_argIndex);
      } else {
        _statement.u(_argIndex, _item);
      }
      _argIndex ++;
    }
    return database.i().e(new String[]{"mult_dikr_table_room"}, false, new Callable<List<DikrEntity>>() {
      @Override
      public List<DikrEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.y0.c_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.y0.b_2.e(_cursor, "id");
          final int _cursorIndexOfType = androidx.room.y0.b_2.e(_cursor, "type");
          final int _cursorIndexOfProjectId = androidx.room.y0.b_2.e(_cursor, "project_id");
          final int _cursorIndexOfName = androidx.room.y0.b_2.e(_cursor, "name");
          final int _cursorIndexOfContent = androidx.room.y0.b_2.e(_cursor, "content");
          final int _cursorIndexOfJson = androidx.room.y0.b_2.e(_cursor, "json");
          final int _cursorIndexOfDes = androidx.room.y0.b_2.e(_cursor, "des");
          final int _cursorIndexOfStr1 = androidx.room.y0.b_2.e(_cursor, "str1");
          final int _cursorIndexOfStr2 = androidx.room.y0.b_2.e(_cursor, "str2");
          final int _cursorIndexOfStr3 = androidx.room.y0.b_2.e(_cursor, "str3");
          final int _cursorIndexOfOrder = androidx.room.y0.b_2.e(_cursor, "order");
          final int _cursorIndexOfPage = androidx.room.y0.b_2.e(_cursor, "page");
          final int _cursorIndexOfDur = androidx.room.y0.b_2.e(_cursor, "dur");
          final int _cursorIndexOfCreated = androidx.room.y0.b_2.e(_cursor, "created");
          final int _cursorIndexOfUpdated = androidx.room.y0.b_2.e(_cursor, "updated");
          final int _cursorIndexOfLong1 = androidx.room.y0.b_2.e(_cursor, "long1");
          final int _cursorIndexOfLong2 = androidx.room.y0.b_2.e(_cursor, "long2");
          final int _cursorIndexOfLong3 = androidx.room.y0.b_2.e(_cursor, "long3");
          final int _cursorIndexOfImportant = androidx.room.y0.b_2.e(_cursor, "important");
          final int _cursorIndexOfFavorite = androidx.room.y0.b_2.e(_cursor, "favorite");
          final int _cursorIndexOfApproved = androidx.room.y0.b_2.e(_cursor, "approved");
          final int _cursorIndexOfIspublic = androidx.room.y0.b_2.e(_cursor, "is_public");
          final int _cursorIndexOfBoolean1 = androidx.room.y0.b_2.e(_cursor, "boolean1");
          final int _cursorIndexOfBoolean2 = androidx.room.y0.b_2.e(_cursor, "boolean2");
          final int _cursorIndexOfBoolean3 = androidx.room.y0.b_2.e(_cursor, "boolean3");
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
            _item_1.a = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfType)) {
              _item_1.b = null;
            } else {
              _item_1.b = _cursor.getString(_cursorIndexOfType);
            }
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _item_1.c = null;
            } else {
              _item_1.c = _cursor.getString(_cursorIndexOfProjectId);
            }
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item_1.e = null;
            } else {
              _item_1.e = _cursor.getString(_cursorIndexOfContent);
            }
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _item_1.f = null;
            } else {
              _item_1.f = _cursor.getString(_cursorIndexOfJson);
            }
            if (_cursor.isNull(_cursorIndexOfDes)) {
              _item_1.g = null;
            } else {
              _item_1.g = _cursor.getString(_cursorIndexOfDes);
            }
            if (_cursor.isNull(_cursorIndexOfStr1)) {
              _item_1.h = null;
            } else {
              _item_1.h = _cursor.getString(_cursorIndexOfStr1);
            }
            if (_cursor.isNull(_cursorIndexOfStr2)) {
              _item_1.i = null;
            } else {
              _item_1.i = _cursor.getString(_cursorIndexOfStr2);
            }
            if (_cursor.isNull(_cursorIndexOfStr3)) {
              _item_1.j = null;
            } else {
              _item_1.j = _cursor.getString(_cursorIndexOfStr3);
            }
            _item_1.k = _cursor.getInt(_cursorIndexOfOrder);
            _item_1.l = _cursor.getInt(_cursorIndexOfPage);
            _item_1.m = _cursor.getInt(_cursorIndexOfDur);
            _item_1.n = _cursor.getLong(_cursorIndexOfCreated);
            _item_1.o = _cursor.getLong(_cursorIndexOfUpdated);
            _item_1.p = _cursor.getLong(_cursorIndexOfLong1);
            _item_1.q = _cursor.getInt(_cursorIndexOfLong2);
            _item_1.r = _cursor.getInt(_cursorIndexOfLong3);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfImportant);
            _item_1.s = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _item_1.t = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfApproved);
            _item_1.u = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIspublic);
            _item_1.v = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBoolean1);
            _item_1.w = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBoolean2);
            _item_1.x = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfBoolean3);
            _item_1.y = _tmp_6 != 0;
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.s();
      }
    });
  }

  @Override
  public LiveData<List<DikrEntity>> getLiveByProject(final String id) {
    // This filters on type, putting the newest created first. It is the reverse order of
    // getLiveByNameStart.
    final String _sql = "SELECT * from mult_dikr_table_room WHERE type =? ORDER BY created DESC";
    final r0 _statement = r0.g(_sql, 1);
    if (id == null) {
      _statement.o0(1);
    } else {
      _statement.u(1, id);
    }
    return database.i().e(new String[]{"mult_dikr_table_room"}, false, new Callable<List<DikrEntity>>() {
      @Override
      public List<DikrEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.y0.c_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.y0.b_2.e(_cursor, "id");
          final int _cursorIndexOfType = androidx.room.y0.b_2.e(_cursor, "type");
          final int _cursorIndexOfProjectId = androidx.room.y0.b_2.e(_cursor, "project_id");
          final int _cursorIndexOfName = androidx.room.y0.b_2.e(_cursor, "name");
          final int _cursorIndexOfContent = androidx.room.y0.b_2.e(_cursor, "content");
          final int _cursorIndexOfJson = androidx.room.y0.b_2.e(_cursor, "json");
          final int _cursorIndexOfDes = androidx.room.y0.b_2.e(_cursor, "des");
          final int _cursorIndexOfStr1 = androidx.room.y0.b_2.e(_cursor, "str1");
          final int _cursorIndexOfStr2 = androidx.room.y0.b_2.e(_cursor, "str2");
          final int _cursorIndexOfStr3 = androidx.room.y0.b_2.e(_cursor, "str3");
          final int _cursorIndexOfOrder = androidx.room.y0.b_2.e(_cursor, "order");
          final int _cursorIndexOfPage = androidx.room.y0.b_2.e(_cursor, "page");
          final int _cursorIndexOfDur = androidx.room.y0.b_2.e(_cursor, "dur");
          final int _cursorIndexOfCreated = androidx.room.y0.b_2.e(_cursor, "created");
          final int _cursorIndexOfUpdated = androidx.room.y0.b_2.e(_cursor, "updated");
          final int _cursorIndexOfLong1 = androidx.room.y0.b_2.e(_cursor, "long1");
          final int _cursorIndexOfLong2 = androidx.room.y0.b_2.e(_cursor, "long2");
          final int _cursorIndexOfLong3 = androidx.room.y0.b_2.e(_cursor, "long3");
          final int _cursorIndexOfImportant = androidx.room.y0.b_2.e(_cursor, "important");
          final int _cursorIndexOfFavorite = androidx.room.y0.b_2.e(_cursor, "favorite");
          final int _cursorIndexOfApproved = androidx.room.y0.b_2.e(_cursor, "approved");
          final int _cursorIndexOfIspublic = androidx.room.y0.b_2.e(_cursor, "is_public");
          final int _cursorIndexOfBoolean1 = androidx.room.y0.b_2.e(_cursor, "boolean1");
          final int _cursorIndexOfBoolean2 = androidx.room.y0.b_2.e(_cursor, "boolean2");
          final int _cursorIndexOfBoolean3 = androidx.room.y0.b_2.e(_cursor, "boolean3");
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
            _item.a = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfType)) {
              _item.b = null;
            } else {
              _item.b = _cursor.getString(_cursorIndexOfType);
            }
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _item.c = null;
            } else {
              _item.c = _cursor.getString(_cursorIndexOfProjectId);
            }
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.e = null;
            } else {
              _item.e = _cursor.getString(_cursorIndexOfContent);
            }
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _item.f = null;
            } else {
              _item.f = _cursor.getString(_cursorIndexOfJson);
            }
            if (_cursor.isNull(_cursorIndexOfDes)) {
              _item.g = null;
            } else {
              _item.g = _cursor.getString(_cursorIndexOfDes);
            }
            if (_cursor.isNull(_cursorIndexOfStr1)) {
              _item.h = null;
            } else {
              _item.h = _cursor.getString(_cursorIndexOfStr1);
            }
            if (_cursor.isNull(_cursorIndexOfStr2)) {
              _item.i = null;
            } else {
              _item.i = _cursor.getString(_cursorIndexOfStr2);
            }
            if (_cursor.isNull(_cursorIndexOfStr3)) {
              _item.j = null;
            } else {
              _item.j = _cursor.getString(_cursorIndexOfStr3);
            }
            _item.k = _cursor.getInt(_cursorIndexOfOrder);
            _item.l = _cursor.getInt(_cursorIndexOfPage);
            _item.m = _cursor.getInt(_cursorIndexOfDur);
            _item.n = _cursor.getLong(_cursorIndexOfCreated);
            _item.o = _cursor.getLong(_cursorIndexOfUpdated);
            _item.p = _cursor.getLong(_cursorIndexOfLong1);
            _item.q = _cursor.getInt(_cursorIndexOfLong2);
            _item.r = _cursor.getInt(_cursorIndexOfLong3);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfImportant);
            _item.s = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _item.t = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfApproved);
            _item.u = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIspublic);
            _item.v = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBoolean1);
            _item.w = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBoolean2);
            _item.x = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfBoolean3);
            _item.y = _tmp_6 != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.s();
      }
    });
  }

  @Override
  public void deleteAll() {
    database.b();
    final b.r.a.f_2 _stmt = deleteAllAdapter.a();
    database.c();
    try {
      // The result of w() is ignored, and deleteAll reports nothing back to the caller.
      _stmt.w();
      database.A();
    } finally {
      database.g();
      deleteAllAdapter.f(_stmt);
    }
  }

  @Override
  public List<DikrEntity> getByTypes(final String... names) {
    final StringBuilder _stringBuilder = androidx.room.y0.f_2.b();
    // The SQL and binding match getLiveByTypes, but this method runs once on the calling thread
    // and returns a plain list.
    _stringBuilder.append("SELECT * from mult_dikr_table_room WHERE project_id IN (");
    final int _inputSize = names.length;
    androidx.room.y0.f_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY `order` ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final r0 _statement = r0.g(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : names) {
      if (_item == null) {
        _statement.o0(_argIndex);
      } else {
        _statement.u(_argIndex, _item);
      }
      _argIndex ++;
    }
    database.b();
    final Cursor _cursor = androidx.room.y0.c_2.c(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.y0.b_2.e(_cursor, "id");
      final int _cursorIndexOfType = androidx.room.y0.b_2.e(_cursor, "type");
      final int _cursorIndexOfProjectId = androidx.room.y0.b_2.e(_cursor, "project_id");
      final int _cursorIndexOfName = androidx.room.y0.b_2.e(_cursor, "name");
      final int _cursorIndexOfContent = androidx.room.y0.b_2.e(_cursor, "content");
      final int _cursorIndexOfJson = androidx.room.y0.b_2.e(_cursor, "json");
      final int _cursorIndexOfDes = androidx.room.y0.b_2.e(_cursor, "des");
      final int _cursorIndexOfStr1 = androidx.room.y0.b_2.e(_cursor, "str1");
      final int _cursorIndexOfStr2 = androidx.room.y0.b_2.e(_cursor, "str2");
      final int _cursorIndexOfStr3 = androidx.room.y0.b_2.e(_cursor, "str3");
      final int _cursorIndexOfOrder = androidx.room.y0.b_2.e(_cursor, "order");
      final int _cursorIndexOfPage = androidx.room.y0.b_2.e(_cursor, "page");
      final int _cursorIndexOfDur = androidx.room.y0.b_2.e(_cursor, "dur");
      final int _cursorIndexOfCreated = androidx.room.y0.b_2.e(_cursor, "created");
      final int _cursorIndexOfUpdated = androidx.room.y0.b_2.e(_cursor, "updated");
      final int _cursorIndexOfLong1 = androidx.room.y0.b_2.e(_cursor, "long1");
      final int _cursorIndexOfLong2 = androidx.room.y0.b_2.e(_cursor, "long2");
      final int _cursorIndexOfLong3 = androidx.room.y0.b_2.e(_cursor, "long3");
      final int _cursorIndexOfImportant = androidx.room.y0.b_2.e(_cursor, "important");
      final int _cursorIndexOfFavorite = androidx.room.y0.b_2.e(_cursor, "favorite");
      final int _cursorIndexOfApproved = androidx.room.y0.b_2.e(_cursor, "approved");
      final int _cursorIndexOfIspublic = androidx.room.y0.b_2.e(_cursor, "is_public");
      final int _cursorIndexOfBoolean1 = androidx.room.y0.b_2.e(_cursor, "boolean1");
      final int _cursorIndexOfBoolean2 = androidx.room.y0.b_2.e(_cursor, "boolean2");
      final int _cursorIndexOfBoolean3 = androidx.room.y0.b_2.e(_cursor, "boolean3");
      // An empty result gives an empty list, never null.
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
        _item_1.a = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item_1.b = null;
        } else {
          _item_1.b = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _item_1.c = null;
        } else {
          _item_1.c = _cursor.getString(_cursorIndexOfProjectId);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item_1.e = null;
        } else {
          _item_1.e = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _item_1.f = null;
        } else {
          _item_1.f = _cursor.getString(_cursorIndexOfJson);
        }
        if (_cursor.isNull(_cursorIndexOfDes)) {
          _item_1.g = null;
        } else {
          _item_1.g = _cursor.getString(_cursorIndexOfDes);
        }
        if (_cursor.isNull(_cursorIndexOfStr1)) {
          _item_1.h = null;
        } else {
          _item_1.h = _cursor.getString(_cursorIndexOfStr1);
        }
        if (_cursor.isNull(_cursorIndexOfStr2)) {
          _item_1.i = null;
        } else {
          _item_1.i = _cursor.getString(_cursorIndexOfStr2);
        }
        if (_cursor.isNull(_cursorIndexOfStr3)) {
          _item_1.j = null;
        } else {
          _item_1.j = _cursor.getString(_cursorIndexOfStr3);
        }
        _item_1.k = _cursor.getInt(_cursorIndexOfOrder);
        _item_1.l = _cursor.getInt(_cursorIndexOfPage);
        _item_1.m = _cursor.getInt(_cursorIndexOfDur);
        _item_1.n = _cursor.getLong(_cursorIndexOfCreated);
        _item_1.o = _cursor.getLong(_cursorIndexOfUpdated);
        _item_1.p = _cursor.getLong(_cursorIndexOfLong1);
        _item_1.q = _cursor.getInt(_cursorIndexOfLong2);
        _item_1.r = _cursor.getInt(_cursorIndexOfLong3);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfImportant);
        _item_1.s = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
        _item_1.t = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfApproved);
        _item_1.u = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIspublic);
        _item_1.v = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfBoolean1);
        _item_1.w = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBoolean2);
        _item_1.x = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfBoolean3);
        _item_1.y = _tmp_6 != 0;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.s();
    }
  }

  @Override
  public LiveData<List<DikrEntity>> getLiveByCode(final String id) {
    // This uses the same type filter as getLiveByTypeStart, but sorts by name in ascending order.
    final String _sql = "SELECT * from mult_dikr_table_room WHERE type =? ORDER BY name ASC";
    final r0 _statement = r0.g(_sql, 1);
    if (id == null) {
      _statement.o0(1);
    } else {
      _statement.u(1, id);
    }
    return database.i().e(new String[]{"mult_dikr_table_room"}, false, new Callable<List<DikrEntity>>() {
      @Override
      public List<DikrEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.y0.c_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.y0.b_2.e(_cursor, "id");
          final int _cursorIndexOfType = androidx.room.y0.b_2.e(_cursor, "type");
          final int _cursorIndexOfProjectId = androidx.room.y0.b_2.e(_cursor, "project_id");
          final int _cursorIndexOfName = androidx.room.y0.b_2.e(_cursor, "name");
          final int _cursorIndexOfContent = androidx.room.y0.b_2.e(_cursor, "content");
          final int _cursorIndexOfJson = androidx.room.y0.b_2.e(_cursor, "json");
          final int _cursorIndexOfDes = androidx.room.y0.b_2.e(_cursor, "des");
          final int _cursorIndexOfStr1 = androidx.room.y0.b_2.e(_cursor, "str1");
          final int _cursorIndexOfStr2 = androidx.room.y0.b_2.e(_cursor, "str2");
          final int _cursorIndexOfStr3 = androidx.room.y0.b_2.e(_cursor, "str3");
          final int _cursorIndexOfOrder = androidx.room.y0.b_2.e(_cursor, "order");
          final int _cursorIndexOfPage = androidx.room.y0.b_2.e(_cursor, "page");
          final int _cursorIndexOfDur = androidx.room.y0.b_2.e(_cursor, "dur");
          final int _cursorIndexOfCreated = androidx.room.y0.b_2.e(_cursor, "created");
          final int _cursorIndexOfUpdated = androidx.room.y0.b_2.e(_cursor, "updated");
          final int _cursorIndexOfLong1 = androidx.room.y0.b_2.e(_cursor, "long1");
          final int _cursorIndexOfLong2 = androidx.room.y0.b_2.e(_cursor, "long2");
          final int _cursorIndexOfLong3 = androidx.room.y0.b_2.e(_cursor, "long3");
          final int _cursorIndexOfImportant = androidx.room.y0.b_2.e(_cursor, "important");
          final int _cursorIndexOfFavorite = androidx.room.y0.b_2.e(_cursor, "favorite");
          final int _cursorIndexOfApproved = androidx.room.y0.b_2.e(_cursor, "approved");
          final int _cursorIndexOfIspublic = androidx.room.y0.b_2.e(_cursor, "is_public");
          final int _cursorIndexOfBoolean1 = androidx.room.y0.b_2.e(_cursor, "boolean1");
          final int _cursorIndexOfBoolean2 = androidx.room.y0.b_2.e(_cursor, "boolean2");
          final int _cursorIndexOfBoolean3 = androidx.room.y0.b_2.e(_cursor, "boolean3");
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
            _item.a = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfType)) {
              _item.b = null;
            } else {
              _item.b = _cursor.getString(_cursorIndexOfType);
            }
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _item.c = null;
            } else {
              _item.c = _cursor.getString(_cursorIndexOfProjectId);
            }
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.e = null;
            } else {
              _item.e = _cursor.getString(_cursorIndexOfContent);
            }
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _item.f = null;
            } else {
              _item.f = _cursor.getString(_cursorIndexOfJson);
            }
            if (_cursor.isNull(_cursorIndexOfDes)) {
              _item.g = null;
            } else {
              _item.g = _cursor.getString(_cursorIndexOfDes);
            }
            if (_cursor.isNull(_cursorIndexOfStr1)) {
              _item.h = null;
            } else {
              _item.h = _cursor.getString(_cursorIndexOfStr1);
            }
            if (_cursor.isNull(_cursorIndexOfStr2)) {
              _item.i = null;
            } else {
              _item.i = _cursor.getString(_cursorIndexOfStr2);
            }
            if (_cursor.isNull(_cursorIndexOfStr3)) {
              _item.j = null;
            } else {
              _item.j = _cursor.getString(_cursorIndexOfStr3);
            }
            _item.k = _cursor.getInt(_cursorIndexOfOrder);
            _item.l = _cursor.getInt(_cursorIndexOfPage);
            _item.m = _cursor.getInt(_cursorIndexOfDur);
            _item.n = _cursor.getLong(_cursorIndexOfCreated);
            _item.o = _cursor.getLong(_cursorIndexOfUpdated);
            _item.p = _cursor.getLong(_cursorIndexOfLong1);
            _item.q = _cursor.getInt(_cursorIndexOfLong2);
            _item.r = _cursor.getInt(_cursorIndexOfLong3);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfImportant);
            _item.s = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _item.t = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfApproved);
            _item.u = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIspublic);
            _item.v = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBoolean1);
            _item.w = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBoolean2);
            _item.x = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfBoolean3);
            _item.y = _tmp_6 != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.s();
      }
    });
  }

  @Override
  public int updateNameById(final int id, final String name, final long updated) {
    database.b();
    final b.r.a.f_2 _stmt = updateNameAdapter.a();
    int _argIndex = 1;
    // A null name takes the o0 branch. updated and id are numbers and are always bound as given.
    if (name == null) {
      _stmt.o0(_argIndex);
    } else {
      _stmt.u(_argIndex, name);
    }
    _argIndex = 2;
    _stmt.Q(_argIndex, updated);
    _argIndex = 3;
    _stmt.Q(_argIndex, id);
    database.c();
    try {
      // The row is matched only by id. If no row has that id, nothing changes and the statement
      // still completes.
      final int _result = _stmt.w();
      database.A();
      return _result;
    } finally {
      database.g();
      updateNameAdapter.f(_stmt);
    }
  }
}
