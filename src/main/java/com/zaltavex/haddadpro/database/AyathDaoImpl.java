/*
 * Binds Ayath objects to SQL statements for the ayaths table on the given Room database. The
 * constructor builds two adapters that share that database. One inserts a row by binding fifteen
 * fields in column order, and the other deletes a row by its id. Each adapter pairs a fixed SQL
 * string from createQuery with a bind method that fills that string's placeholders.
 */
package com.zaltavex.haddadpro.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AyathDaoImpl implements AyathDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<Ayath> insertAdapter;

    private final EntityDeletionOrUpdateAdapter<Ayath> deleteAdapter;

    public AyathDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Ayath>(database) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT makes an insert whose id already exists fail the statement
                // instead of replacing the row.
                return "INSERT OR ABORT INTO `ayaths` (`id`,`surah`,`ayah`,`text`,`note`,`juz`,`hizb`,`fz1`,`fz6`,`important`,`dua`,`is_hizb`,`is_juz`,`is_bm`,`is_last`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Ayath value) {
                // Placeholder indexes start at 1 and follow the column list in createQuery, so
                // adding a column means changing both the SQL and every index after it.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.surah);
                stmt.bindLong(3, value.ayah);
                // Strings need bindNull when absent; text, note and fz6 are the only columns the
                // schema leaves nullable.
                if (value.text == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.text);
                }
                if (value.note == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.note);
                }
                stmt.bindLong(6, value.juz);
                stmt.bindLong(7, value.hizb);
                stmt.bindLong(8, value.fz1);
                if (value.fz6 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.fz6);
                }
                // SQLite has no boolean type, so each flag is stored as 1 or 0; for example,
                // important set to true binds 1L.
                stmt.bindLong(10, value.important ? 1L : 0L);
                stmt.bindLong(11, value.dua ? 1L : 0L);
                stmt.bindLong(12, value.isHizb ? 1L : 0L);
                stmt.bindLong(13, value.isJuz ? 1L : 0L);
                stmt.bindLong(14, value.isBm ? 1L : 0L);
                stmt.bindLong(15, value.isLast ? 1L : 0L);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Ayath>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ayaths` WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Ayath value) {
                // Rows are matched on id alone, so the other fields of the passed Ayath have no
                // effect on which row is deleted.
                stmt.bindLong(1, value.id);
            }
        };
    }

    // Every bound field is a long, string or boolean, so no type converters are needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
