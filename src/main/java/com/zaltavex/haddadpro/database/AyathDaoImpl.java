package com.zaltavex.haddadpro.database;

import androidx.room.b0;
import androidx.room.c0;
import androidx.room.o0;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AyathDaoImpl implements AyathDao {
    private final o0 database;

    private final c0<Ayath> insertAdapter;

    private final b0<Ayath> deleteAdapter;

    public AyathDaoImpl(o0 database) {
        this.database = database;
        this.insertAdapter = new c0<Ayath>(database) {
            @Override
            public String d() {
                // OR ABORT makes a second row with an existing id fail instead of replacing it.
                return "INSERT OR ABORT INTO `ayaths` (`id`,`surah`,`ayah`,`text`,`note`,`juz`,`hizb`,`fz1`,`fz6`,`important`,`dua`,`is_hizb`,`is_juz`,`is_bm`,`is_last`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(b.r.a.f_2 stmt, Ayath value) {
                // Indices 1 to 15 follow the order of the column list in the INSERT above.
                stmt.Q(1, value.id);
                stmt.Q(2, value.surah);
                stmt.Q(3, value.ayah);
                // text, note and fz6 may be null and take a separate branch. The other fields are
                // primitives.
                if (value.text == null) {
                    stmt.o0(4);
                } else {
                    stmt.u(4, value.text);
                }
                if (value.note == null) {
                    stmt.o0(5);
                } else {
                    stmt.u(5, value.note);
                }
                stmt.Q(6, value.juz);
                stmt.Q(7, value.hizb);
                stmt.Q(8, value.fz1);
                if (value.fz6 == null) {
                    stmt.o0(9);
                } else {
                    stmt.u(9, value.fz6);
                }
                // Booleans are stored as 1 or 0, so important=true is written as 1L.
                stmt.Q(10, value.important ? 1L : 0L);
                stmt.Q(11, value.dua ? 1L : 0L);
                stmt.Q(12, value.isHizb ? 1L : 0L);
                stmt.Q(13, value.isJuz ? 1L : 0L);
                stmt.Q(14, value.isBm ? 1L : 0L);
                stmt.Q(15, value.isLast ? 1L : 0L);
            }
        };
        this.deleteAdapter = new b0<Ayath>(database) {
            @Override
            public String d() {
                // Rows are matched by id only.
                return "DELETE FROM `ayaths` WHERE `id` = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
