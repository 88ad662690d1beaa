package com.zaltavex.haddadpro.db_room;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Data access for dikr rows. The repository treats a positive return from the insert methods as a
 * new row id, and the int returns as affected row counts.
 */
public interface DikrDao {
    public long insertDikr(DikrEntity dikrEntity);

    public DikrEntity getFirstDikr();

    public long insertOrReplaceDikr(DikrEntity dikrEntity);

    public LiveData<List<DikrEntity>> getAllLive();

    public void deleteAll();

    public  LiveData<List<DikrEntity>> getLiveByTypeStart(String type);

    public  DikrEntity getByTypeAndName(String type, String name);

    public  int deleteById(long id);

    public  int updateNameById(int id, String name,long time);

    /**
     * Varargs lets one call match several types at once.
     */
    public  List<DikrEntity>getByTypes(String... type);

    public LiveData<List<DikrEntity>> getLiveByTypes(String... type);

    public LiveData<List<DikrEntity>> getLiveByProject(String type);

    public LiveData<List<DikrEntity>> getLiveByNameStart(String type);

    public LiveData<List<DikrEntity>> getLiveByCode(String type);
}
