/*
 * Concrete MultiDikrDb that Room instantiates for the builder in MultiDikrDb. It creates and
 * checks the schema of the single table mult_dikr_table_room, watches that table for changes, and
 * hands out one lazily built DAO. createOpenHelper wires a RoomOpenHelper delegate whose hooks
 * create and drop tables and validate the stored schema. The same hooks forward open, create and
 * destructive-migration events to the registered callbacks, including the onOpen callback
 * MultiDikrDb adds. The helper it returns is what getOpenHelper gives back to clearAllTables.
 */
package com.zaltavex.haddadpro.db_room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MultiDikrDb_Impl extends MultiDikrDb {
    /**
     * Volatile so that a DAO published inside the lock in getDikrDao is seen fully built by
     * threads that read it without locking.
     */
    private volatile DikrDao _dikrDao;

    public MultiDikrDb_Impl() {
    }

    /**
     * Reads the field without locking on the fast path; the null re-check inside synchronized
     * makes two racing threads still share one MultDikrDaoImpl.
     */
    @Override
    public DikrDao getDikrDao() {
        if (this._dikrDao != null) {
            return this._dikrDao;
        } else {
            synchronized(this) {
                if(this._dikrDao == null) {
                    this._dikrDao = new MultDikrDaoImpl(this);
                }

                return this._dikrDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Room asks every database for this; here it empties the one entity table.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `mult_dikr_table_room`");
    }

    /**
     * Only mult_dikr_table_room is tracked and the shadow-table and view maps are empty, so writes
     * to that table are what make LiveData queries over it re-run.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "mult_dikr_table_room");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 2 is the schema version handed to RoomOpenHelper; the first hash after the delegate must
        // equal the identity_hash written in createAllTables, since RoomOpenHelper compares the
        // stored value with it on open.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Strings map to nullable TEXT and every int, long and boolean field to INTEGER
                // NOT NULL, with booleans held as 0 or 1; projectId and isPublic become project_id
                // and is_public, and id is an autoincrementing key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `mult_dikr_table_room` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `project_id` TEXT, `name` TEXT, `content` TEXT, `json` TEXT, `des` TEXT, `str1` TEXT, `str2` TEXT, `str3` TEXT, `order` INTEGER NOT NULL, `page` INTEGER NOT NULL, `dur` INTEGER NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `long1` INTEGER NOT NULL, `long2` INTEGER NOT NULL, `long3` INTEGER NOT NULL, `important` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `approved` INTEGER NOT NULL, `is_public` INTEGER NOT NULL, `boolean1` INTEGER NOT NULL, `boolean2` INTEGER NOT NULL, `boolean3` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE against a fixed id keeps room_master_table at a single row
                // even if this runs again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '498dc0a82d7ed5c3ac0b429537a1668e')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the only entity table, then passes the same database to every entry of mCallbacks,
                // in list order.
                _db.execSQL("DROP TABLE IF EXISTS `mult_dikr_table_room`");
                if (MultiDikrDb_Impl.this.mCallbacks != null) {
                    int _size = MultiDikrDb_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        MultiDikrDb_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }

            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks may be null, so it is checked before looping.
                if (MultiDikrDb_Impl.this.mCallbacks != null) {
                    int _size = MultiDikrDb_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        MultiDikrDb_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Assigns mDatabase before initialising the invalidation tracker and calling the
                // callbacks, so they all run after the field is set.
                MultiDikrDb_Impl.this.mDatabase = _db;
                MultiDikrDb_Impl.this.internalInitInvalidationTracker(_db);
                if (MultiDikrDb_Impl.this.mCallbacks != null) {
                    int _size = MultiDikrDb_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        MultiDikrDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Called after any migration so that triggers DBUtil recognizes as full-text sync
                // triggers are removed; the schema created above defines none.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected columns, 25 in all, matching createAllTables. Each Column takes name,
                // SQL type, not-null flag, primary-key position, default and creation source, so
                // id is INTEGER, not null, key position 1, while every other column has position
                // 0.
                HashMap<String, TableInfo.Column> _columnsDikrEntity = new HashMap<>(25);
                _columnsDikrEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // Text columns expect notNull false, matching the nullable TEXT columns created
                // above.
                _columnsDikrEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsDikrEntity.put("project_id", new TableInfo.Column("project_id", "TEXT", false, 0, null, 1));
                _columnsDikrEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsDikrEntity.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsDikrEntity.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, 1));
                _columnsDikrEntity.put("des", new TableInfo.Column("des", "TEXT", false, 0, null, 1));
                _columnsDikrEntity.put("str1", new TableInfo.Column("str1", "TEXT", false, 0, null, 1));
                _columnsDikrEntity.put("str2", new TableInfo.Column("str2", "TEXT", false, 0, null, 1));
                _columnsDikrEntity.put("str3", new TableInfo.Column("str3", "TEXT", false, 0, null, 1));
                _columnsDikrEntity.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
                _columnsDikrEntity.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, 1));
                _columnsDikrEntity.put("dur", new TableInfo.Column("dur", "INTEGER", true, 0, null, 1));
                _columnsDikrEntity.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
                _columnsDikrEntity.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
                _columnsDikrEntity.put("long1", new TableInfo.Column("long1", "INTEGER", true, 0, null, 1));
                _columnsDikrEntity.put("long2", new TableInfo.Column("long2", "INTEGER", true, 0, null, 1));
                _columnsDikrEntity.put("long3", new TableInfo.Column("long3", "INTEGER", true, 0, null, 1));
                _columnsDikrEntity.put("important", new TableInfo.Column("important", "INTEGER", true, 0, null, 1));
                _columnsDikrEntity.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
                _columnsDikrEntity.put("approved", new TableInfo.Column("approved", "INTEGER", true, 0, null, 1));
                _columnsDikrEntity.put("is_public", new TableInfo.Column("is_public", "INTEGER", true, 0, null, 1));
                _columnsDikrEntity.put("boolean1", new TableInfo.Column("boolean1", "INTEGER", true, 0, null, 1));
                _columnsDikrEntity.put("boolean2", new TableInfo.Column("boolean2", "INTEGER", true, 0, null, 1));
                _columnsDikrEntity.put("boolean3", new TableInfo.Column("boolean3", "INTEGER", true, 0, null, 1));
                // Empty sets mean the table declares no foreign keys or indices, so an index found
                // on the live table would also make validation fail.
                HashSet<TableInfo.ForeignKey> _foreignKeysDikrEntity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesDikrEntity = new HashSet<>(0);
                TableInfo _infoDikrEntity = new TableInfo("mult_dikr_table_room", _columnsDikrEntity, _foreignKeysDikrEntity, _indicesDikrEntity);
                // TableInfo.read inspects the table as it exists on disk, and equals compares
                // name, columns, foreign keys and indices. A false result carries both
                // descriptions in its message so RoomOpenHelper refuses to open a mismatched
                // schema.
                TableInfo _existingDikrEntity = TableInfo.read(_db, "mult_dikr_table_room");
                if (!_infoDikrEntity.equals(_existingDikrEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "mult_dikr_table_room(com.zaltavex.haddadpro.db_room.RmMtDikr).\n Expected:\n" + _infoDikrEntity + "\n Found:\n" + _existingDikrEntity);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }, "498dc0a82d7ed5c3ac0b429537a1668e", "a4df3d5c76e051ef295874c21d1c28a2");
        // configuration.name is the name given to Room.databaseBuilder, rm_all_db1 for
        // MultiDikrDb.getInstance, and the factory turns this into the helper Room opens.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // DikrDao is the only DAO registered, with the list supplied by
        // MultDikrDaoImpl.emptyClasses().
        _typeConvertersMap.put(DikrDao.class, MultDikrDaoImpl.emptyClasses());
        return _typeConvertersMap;
    }
}
