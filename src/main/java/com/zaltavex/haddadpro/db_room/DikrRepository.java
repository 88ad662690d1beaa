/*
 * Sits between DikrViewModel and DikrDao. It opens the shared database and caches the LiveData
 * lists once at construction. Inserts, deletes and updates run on the database's executor and
 * report back through small callback interfaces. The finders and deleteAll call the DAO directly
 * on the caller's thread, and getLiveByTab picks one of the four sorted project lists by tab
 * number.
 */
package com.zaltavex.haddadpro.db_room;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.zaltavex.haddadpro.g.AdStates;

import java.util.List;

public class DikrRepository {
    private  DikrDao dikrDao;
    private  LiveData<List<DikrEntity>> allDikrs;
    private  LiveData<List<DikrEntity>> newestFirstDikrs;
    private  LiveData<List<DikrEntity>> nameAscDikrs;
    private  LiveData<List<DikrEntity>> oldestFirstDikrs;
    private  LiveData<List<DikrEntity>> nameDescDikrs;

    /**
     * Each LiveData is fetched once here, so every later call returns the same instances and all
     * observers share them; the four sorted lists all filter on TypeCodes.PROJECT.
     */
    public DikrRepository(Application application){

        MultiDikrDb db = MultiDikrDb.getInstance(application);
        dikrDao = db.getDikrDao();
        allDikrs = dikrDao.getAllLive();
        newestFirstDikrs = dikrDao.getLiveByTypeNewestFirst(TypeCodes.PROJECT);
        oldestFirstDikrs = dikrDao.getLiveByTypeOldestFirst(TypeCodes.PROJECT);
        nameAscDikrs = dikrDao.getLiveByTypeNameAsc(TypeCodes.PROJECT);
        nameDescDikrs = dikrDao.getLiveByTypeNameDesc(TypeCodes.PROJECT);
    }




    /**
     * The callback runs on the executor thread, not the main thread; a row id above zero counts as
     * success, so a zero or negative id is reported as failure along with that id.
     */
    void insertOrReplaceDikr(InsertCallback insertCallback,DikrEntity dikr){
        MultiDikrDb.executor.execute(new Runnable() {
            @Override
            public void run() {
                long id = dikrDao.insertOrReplaceDikr(dikr);
               if(insertCallback != null){
                   insertCallback.onInserted(id > 0,id);
               }
            }
        });
    }
    public interface InsertCallback{
        void onInserted(boolean isSuccess,long id);
    }

    /**
     * Runs on the caller's thread, unlike the write methods that go through MultiDikrDb.executor.
     */
    void deleteAll(){
        dikrDao.deleteAll();
    }
    LiveData<List<DikrEntity>> getAllLiveData(){
        return allDikrs;
    }


    public void deleteDikr(DikrEntity dikr,DeleteCallback callback) {
        MultiDikrDb.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Only dikr.id is used, so any entity carrying the right id removes the row; a
                // count of 0 means no row had that id.
                int count = dikrDao.deleteById(dikr.id);
                if(callback != null){
                    callback.onDeleted(count > 0,count);
                }
            }
        });
    }
    public interface DeleteCallback{
        void onDeleted(boolean isSuccess,int count);
    }

    public void insertDikr(DikrEntity dikr, InsertCallback callback) {
        MultiDikrDb.executor.execute(new Runnable() {
            @Override
            public void run() {
                long id = dikrDao.insertDikr(dikr);
                if(callback != null){
                    callback.onInserted(id > 0,id);
                }
            }
        });
    }

    public void updateDikr(DikrEntity dikr,UpdateCallback callback) {
        MultiDikrDb.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Passes only id, name and updated; the int count is widened to long for the
                // callback, so a count of 1 gives onUpdated(true, 1).
                long count = dikrDao.updateNameById(dikr.id,dikr.name,dikr.updated);
                if(callback != null){
                    callback.onUpdated(count > 0,count);
                }
            }
        });
    }
    public interface UpdateCallback{
        void onUpdated(boolean isSuccess,long count);
    }
    public DikrEntity getFirstDikr() {
        return dikrDao.getFirstDikr();
    }

    public DikrEntity getByProjectIdAndType(String projectId,String type) {
        return dikrDao.getByProjectIdAndType(projectId,type);

    }


    public List<DikrEntity> getByProjectId(String projectId) {
        // The single id reaches the varargs DAO method as a one-element array.
        return dikrDao.getByProjectId(projectId);
    }


    public LiveData<List<DikrEntity>> getLiveByProjectId(String projectId) {
        return dikrDao.getLiveByProjectId(projectId);
    }
    /**
     * AdStates constants double as tab indices; any other value falls back to the newest-first list.
     */
    LiveData<List<DikrEntity>> getLiveByTab(int tab) {
        if(tab == AdStates.STATE_NONE){
            return newestFirstDikrs;
        }else if(tab == AdStates.STATE_ONE){
            return oldestFirstDikrs;
        }else if(tab == AdStates.STATE_TWO){
            return nameAscDikrs;
        }else if(tab == AdStates.STATE_THREE){
            return nameDescDikrs;
        }
        return newestFirstDikrs;
    }
}
