/*
 * Room's concrete AyathDatabase, which creates, checks and opens the single ayaths table and hands
 * out its DAO. createOpenHelper wraps a RoomOpenHelper delegate in the helper made by the
 * configured SupportSQLiteOpenHelper factory. That delegate creates the tables on first use and
 * runs the registered callbacks on create, open and destructive migration. It also compares the
 * live table with an expected TableInfo. getAyathDao builds one AyathDaoImpl on its first call and
 * returns that same object afterwards, while clearAllTables and the invalidation tracker work on
 * ayaths alone.
 */
package com.zaltavex.haddadpro.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AyathDatabase_Impl extends AyathDatabase {
    /**
     * Volatile so that the unlocked check in getAyathDao sees a fully built DAO.
     */
    private volatile AyathDao _ayathDao;

    @Override
    public void clearAllTables() {
        // Room asks every database for this; here it empties the one entity table.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `ayaths`");
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views, and ayaths is the only
        // table watched for changes.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "ayaths");
    }

    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate carries schema version 1; raising it without a migration leads Room toward
        // dropAllTables.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // This column list must match the expected map built in onValidateSchema below. Boolean fields
                // are stored as INTEGER 1 or 0.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ayaths` (`id` INTEGER NOT NULL, `surah` INTEGER NOT NULL, `ayah` INTEGER NOT NULL, `text` TEXT, `note` TEXT, `juz` INTEGER NOT NULL, `hizb` INTEGER NOT NULL, `fz1` INTEGER NOT NULL, `fz6` TEXT, `important` INTEGER NOT NULL, `dua` INTEGER NOT NULL, `is_hizb` INTEGER NOT NULL, `is_juz` INTEGER NOT NULL, `is_bm` INTEGER NOT NULL, `is_last` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single master row however often this runs, and the
                // stored hash must equal the identity hash passed to the delegate below or opening
                // fails.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '05f7755a244a7f0d5c596b8f1bc2c999')");
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Drops the data table before the callbacks hear of the destructive migration, so
                // they see the database already emptied.
                db.execSQL("DROP TABLE IF EXISTS `ayaths`");
                if (AyathDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AyathDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AyathDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // Tells each registered callback that the database file has just been created; the
            // null check covers a database built with no callback list.
            @Override
            protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                if (AyathDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AyathDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AyathDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The opened database is stored in mDatabase before the invalidation tracker and the callbacks run, so both see
                // it already set.
                AyathDatabase_Impl.this.mDatabase = db;
                AyathDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AyathDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AyathDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AyathDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Runs after every migration and clears any full-text sync triggers, even though
                // this schema declares no full-text table.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
                final HashMap<String, androidx.room.util.TableInfo.Column> columns = new HashMap<String, androidx.room.util.TableInfo.Column>(15);
                // Only id has primary key position 1, and every other column has 0. The third
                // argument is the not-null flag and must mirror NOT NULL in createAllTables, so
                // text, note and fz6 are false.
                columns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("surah", new androidx.room.util.TableInfo.Column("surah", "INTEGER", true, 0, null, 1));
                columns.put("ayah", new androidx.room.util.TableInfo.Column("ayah", "INTEGER", true, 0, null, 1));
                columns.put("text", new androidx.room.util.TableInfo.Column("text", "TEXT", false, 0, null, 1));
                columns.put("note", new androidx.room.util.TableInfo.Column("note", "TEXT", false, 0, null, 1));
                columns.put("juz", new androidx.room.util.TableInfo.Column("juz", "INTEGER", true, 0, null, 1));
                columns.put("hizb", new androidx.room.util.TableInfo.Column("hizb", "INTEGER", true, 0, null, 1));
                columns.put("fz1", new androidx.room.util.TableInfo.Column("fz1", "INTEGER", true, 0, null, 1));
                columns.put("fz6", new androidx.room.util.TableInfo.Column("fz6", "TEXT", false, 0, null, 1));
                columns.put("important", new androidx.room.util.TableInfo.Column("important", "INTEGER", true, 0, null, 1));
                columns.put("dua", new androidx.room.util.TableInfo.Column("dua", "INTEGER", true, 0, null, 1));
                columns.put("is_hizb", new androidx.room.util.TableInfo.Column("is_hizb", "INTEGER", true, 0, null, 1));
                columns.put("is_juz", new androidx.room.util.TableInfo.Column("is_juz", "INTEGER", true, 0, null, 1));
                columns.put("is_bm", new androidx.room.util.TableInfo.Column("is_bm", "INTEGER", true, 0, null, 1));
                columns.put("is_last", new androidx.room.util.TableInfo.Column("is_last", "INTEGER", true, 0, null, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> foreignKeys = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo expected = new androidx.room.util.TableInfo("ayaths", columns, foreignKeys, indices);
                final androidx.room.util.TableInfo existing = androidx.room.util.TableInfo.read(db, "ayaths");
                // TableInfo equality compares columns, foreign keys and indices, so any drift in a
                // column's type or nullability fails validation and both layouts go into the
                // message.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "ayaths(com.zaltavex.haddadpro.database.Ayath).\n"
                            + " Expected:\n" + expected + "\n"
                            + " Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "05f7755a244a7f0d5c596b8f1bc2c999", "952f4599ab13bd68265635f58d202759");
        // The configuration's context and name feed the low-level helper, and openHelper becomes
        // its callback, so the create, open and migrate hooks above run through it.
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration helperConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build();
        // The helper class comes from the factory in the configuration, not from a fixed
        // implementation.
        final androidx.sqlite.db.SupportSQLiteOpenHelper helper = configuration.sqliteOpenHelperFactory.create(helperConfig);
        return helper;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO interface maps to its converter list, which is empty here.
        typeConvertersMap.put(com.zaltavex.haddadpro.database.AyathDao.class, com.zaltavex.haddadpro.database.AyathDaoImpl.getRequiredConverters());
        return typeConvertersMap;
    }

    @Override
    public AyathDao getAyathDao() {
        // Fast path with no lock once the DAO exists; the second check inside the lock stops two
        // racing threads from each building an AyathDaoImpl.
        if (_ayathDao != null) {
            return _ayathDao;
        } else {
            synchronized(this) {
                if(_ayathDao == null) {
                    _ayathDao = new AyathDaoImpl(this);
                }
                return _ayathDao;
            }
        }
    }
}
