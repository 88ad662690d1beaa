/*
 * Room database for the ayaths entity that gives out one shared instance, built lazily under
 * double-checked locking on the class.
 */
package com.zaltavex.haddadpro.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AyathDatabase extends RoomDatabase {
    public abstract AyathDao getAyathDao();
    private static volatile AyathDatabase INSTANCE;

    /**
     * The application context keeps the singleton from holding an activity, and volatile lets the
     * unlocked null check see a fully built database.
     */
    static AyathDatabase getInstance(final Context context) {
        if (INSTANCE == null) {
            synchronized (AyathDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            AyathDatabase.class, "ayath_data_base")
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
