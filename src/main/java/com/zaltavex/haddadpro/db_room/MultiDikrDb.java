/*
 * Provides the one process-wide Room database named rm_all_db1, plus a fixed pool of four threads
 * that DikrRepository uses for writes; getInstance builds the database lazily on its first call.
 */
package com.zaltavex.haddadpro.db_room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class MultiDikrDb extends RoomDatabase {
    public abstract DikrDao getDikrDao();

    private static volatile MultiDikrDb instance;

    static final ExecutorService executor = Executors.newFixedThreadPool(4);
    private static RoomDatabase.Callback roomCallback = new RoomDatabase.Callback() {
        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            super.onOpen(db);
        }
    };

    public static MultiDikrDb getInstance(final Context context){
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two racing threads from building two databases.
        if(instance == null){
            synchronized (MultiDikrDb.class){
                if(instance == null){
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            MultiDikrDb.class,"rm_all_db1")
                            .addCallback(roomCallback).build();
                }
            }
        }
        return instance;
    }
}
