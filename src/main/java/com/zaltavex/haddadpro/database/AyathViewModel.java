/*
 * Android ViewModel that, on construction, fetches the shared AyathDatabase through the
 * application and keeps its DAO for later use.
 */
package com.zaltavex.haddadpro.database;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class AyathViewModel extends AndroidViewModel {

    AyathDatabase database;
   AyathDao dao;

    public AyathViewModel(Application application) {
        super(application);
        database = AyathDatabase.getInstance(application);
        dao = database.getAyathDao();
    }

}
