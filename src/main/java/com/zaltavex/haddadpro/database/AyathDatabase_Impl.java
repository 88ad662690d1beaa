package com.zaltavex.haddadpro.database;

import androidx.room.g0;
import androidx.room.q0;
import androidx.room.z;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AyathDatabase_Impl extends AyathDatabase {
    private volatile AyathDao _ayathDao;

    @Override
    protected g0 e() {
        // Only the ayaths table is named here, and both maps are empty.
        return new g0(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "ayaths");
    }

    @Override
    protected b.r.a.c_2 f(z configuration) {
        final q0 openHelper = new q0(configuration, new q0.a_2(1) {
            @Override
            public void a(b.r.a.b_2 db) {
                // This column list must match the expected map built in g below. Boolean fields
                // are stored as INTEGER 1 or 0.
                db.t("CREATE TABLE IF NOT EXISTS `ayaths` (`id` INTEGER NOT NULL, `surah` INTEGER NOT NULL, `ayah` INTEGER NOT NULL, `text` TEXT, `note` TEXT, `juz` INTEGER NOT NULL, `hizb` INTEGER NOT NULL, `fz1` INTEGER NOT NULL, `fz6` TEXT, `important` INTEGER NOT NULL, `dua` INTEGER NOT NULL, `is_hizb` INTEGER NOT NULL, `is_juz` INTEGER NOT NULL, `is_bm` INTEGER NOT NULL, `is_last` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.t("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash equals the first hash passed after the callback below. Change both
                // together whenever the schema changes.
                db.t("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '05f7755a244a7f0d5c596b8f1bc2c999')");
            }

            @Override
            public void b(b.r.a.b_2 db) {
                // The table is dropped before the registered callbacks run, so they see the
                // database without ayaths.
                db.t("DROP TABLE IF EXISTS `ayaths`");
                if (AyathDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = AyathDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        AyathDatabase_Impl.this.h.get(_i).b(db);
                    }
                }
            }

            @Override
            protected void c(b.r.a.b_2 db) {
                if (AyathDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = AyathDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        AyathDatabase_Impl.this.h.get(_i).a(db);
                    }
                }
            }

            @Override
            public void d(b.r.a.b_2 db) {
                // The opened database is stored in a before r and the callbacks run, so both see
                // it already set.
                AyathDatabase_Impl.this.a = db;
                AyathDatabase_Impl.this.r(db);
                if (AyathDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = AyathDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        AyathDatabase_Impl.this.h.get(_i).c(db);
                    }
                }
            }

            @Override
            public void e(b.r.a.b_2 db) {
            }

            @Override
            public void f(b.r.a.b_2 db) {
                androidx.room.y0.c_2.a(db);
            }

            @Override
            protected q0.b_2 g(b.r.a.b_2 db) {
                // Each entry mirrors the CREATE TABLE above. The third argument is true for NOT
                // NULL columns and false for the TEXT columns text, note and fz6. The fourth
                // argument is 1 only for id, the primary key.
                final HashMap<String, androidx.room.y0.g_2.a_2> columns = new HashMap<String, androidx.room.y0.g_2.a_2>(15);
                columns.put("id", new androidx.room.y0.g_2.a_2("id", "INTEGER", true, 1, null, 1));
                columns.put("surah", new androidx.room.y0.g_2.a_2("surah", "INTEGER", true, 0, null, 1));
                columns.put("ayah", new androidx.room.y0.g_2.a_2("ayah", "INTEGER", true, 0, null, 1));
                columns.put("text", new androidx.room.y0.g_2.a_2("text", "TEXT", false, 0, null, 1));
                columns.put("note", new androidx.room.y0.g_2.a_2("note", "TEXT", false, 0, null, 1));
                columns.put("juz", new androidx.room.y0.g_2.a_2("juz", "INTEGER", true, 0, null, 1));
                columns.put("hizb", new androidx.room.y0.g_2.a_2("hizb", "INTEGER", true, 0, null, 1));
                columns.put("fz1", new androidx.room.y0.g_2.a_2("fz1", "INTEGER", true, 0, null, 1));
                columns.put("fz6", new androidx.room.y0.g_2.a_2("fz6", "TEXT", false, 0, null, 1));
                columns.put("important", new androidx.room.y0.g_2.a_2("important", "INTEGER", true, 0, null, 1));
                columns.put("dua", new androidx.room.y0.g_2.a_2("dua", "INTEGER", true, 0, null, 1));
                columns.put("is_hizb", new androidx.room.y0.g_2.a_2("is_hizb", "INTEGER", true, 0, null, 1));
                columns.put("is_juz", new androidx.room.y0.g_2.a_2("is_juz", "INTEGER", true, 0, null, 1));
                columns.put("is_bm", new androidx.room.y0.g_2.a_2("is_bm", "INTEGER", true, 0, null, 1));
                columns.put("is_last", new androidx.room.y0.g_2.a_2("is_last", "INTEGER", true, 0, null, 1));
                final HashSet<androidx.room.y0.g_2.b_2> foreignKeys = new HashSet<androidx.room.y0.g_2.b_2>(0);
                final HashSet<androidx.room.y0.g_2.d_2> indices = new HashSet<androidx.room.y0.g_2.d_2>(0);
                final androidx.room.y0.g_2 expected = new androidx.room.y0.g_2("ayaths", columns, foreignKeys, indices);
                final androidx.room.y0.g_2 existing = androidx.room.y0.g_2.a(db, "ayaths");
                // Any difference in columns, foreign keys or indices yields false. The message
                // names the entity class and prints both the expected and the found layout.
                if (!expected.equals(existing)) {
                    return new q0.b_2(false, "ayaths(com.zaltavex.haddadpro.database.Ayath).\n"
                            + " Expected:\n" + expected + "\n"
                            + " Found:\n" + existing);
                }
                return new q0.b_2(true, null);
            }
        }, "05f7755a244a7f0d5c596b8f1bc2c999", "952f4599ab13bd68265635f58d202759");
        final b.r.a.c_2.b_2 helperConfig = b.r.a.c_2.b_2.a(configuration.b)
                .c(configuration.c)
                .b(openHelper)
                .a();
        final b.r.a.c_2 helper = configuration.a.a(helperConfig);
        return helper;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> l() {
        // Maps the DAO to its required converters. AyathDaoImpl reports an empty list.
        final HashMap<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        typeConvertersMap.put(com.zaltavex.haddadpro.database.AyathDao.class, com.zaltavex.haddadpro.database.AyathDaoImpl.getRequiredConverters());
        return typeConvertersMap;
    }

    @Override
    public AyathDao getAyathDao() {
        // The DAO is created lazily, one per database. The volatile field and the second null
        // check inside the lock keep concurrent callers from creating two AyathDaoImpl objects.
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
