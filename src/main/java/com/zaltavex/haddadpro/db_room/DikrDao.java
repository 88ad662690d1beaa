/*
 * Declares the reads and writes on stored DikrEntity rows that DikrRepository calls. Inserts,
 * deletes and the name update return row ids or counts, plain finders hand back rows directly, and
 * the LiveData methods return lists the UI can observe.
 */
package com.zaltavex.haddadpro.db_room;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface DikrDao {
    public long insertDikr(DikrEntity dikrEntity);

    public DikrEntity getFirstDikr();

    public long insertOrReplaceDikr(DikrEntity dikrEntity);

    public LiveData<List<DikrEntity>> getAllLive();

    public void deleteAll();

    public  LiveData<List<DikrEntity>> getLiveByTypeNameDesc(String type);

    public  DikrEntity getByProjectIdAndType(String projectId, String type);

    public  int deleteById(long id);

    /**
     * Takes the row id as an int while deleteById takes a long; time is the value DikrRepository
     * passes from the entity's updated field.
     */
    public  int updateNameById(int id, String name,long time);

    /**
     * Varargs lets one call match several project ids at once.
     */
    public  List<DikrEntity>getByProjectId(String... projectIds);

    public LiveData<List<DikrEntity>> getLiveByProjectId(String... projectIds);

    public LiveData<List<DikrEntity>> getLiveByTypeNewestFirst(String type);

    public LiveData<List<DikrEntity>> getLiveByTypeOldestFirst(String type);

    public LiveData<List<DikrEntity>> getLiveByTypeNameAsc(String type);
}
