/*
 * Gives screens one DikrRepository that lives as long as the ViewModel. Every method forwards to
 * the repository, so writes run on its executor and their callbacks fire on that thread, while
 * getFirstDikr, getByProjectId and getProject block the calling thread until the query returns.
 */
package com.zaltavex.haddadpro.db_room;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class DikrViewModel extends AndroidViewModel {
    private DikrRepository repository;
    private LiveData<List<DikrEntity>> allDikrs ;
    public DikrViewModel(Application application) {
        super(application);
        repository = new DikrRepository(application);
        allDikrs = repository.getAllLiveData();
    }

    public void updateDikr(DikrEntity dikr,DikrRepository.UpdateCallback callback) {
        repository.updateDikr(dikr,callback);
    }

    /**
     * Unlike the other writes this takes no callback and runs on the caller's thread, because
     * DikrRepository.deleteAll calls the DAO directly.
     */
    public void deleteAll() {
        repository.deleteAll();
    }

    public void deleteDikr(DikrEntity dikr,DikrRepository.DeleteCallback callback) {

        repository.deleteDikr(dikr,callback);
    }
    /**
     * Synchronous, like getByProjectId and getProject below.
     */
    public DikrEntity getFirstDikr() {
        return repository.getFirstDikr();
    }
    public List<DikrEntity> getByProjectId(String projectId) {
        return repository.getByProjectId(projectId);
    }
    public LiveData<List<DikrEntity>> getLiveByProjectId(String projectId) {
        return repository.getLiveByProjectId(projectId);
    }
    /**
     * The id is matched against project_id and TypeCodes.PROJECT against type, so this finds the
     * project's own row.
     */
    public DikrEntity getProject(String projectId) {
        return repository.getByProjectIdAndType(projectId,TypeCodes.PROJECT);
    }
    /**
     * Tab values follow the AdStates mapping in DikrRepository.getLiveByTab, so an unknown tab
     * such as 9 yields the newest-first list.
     */
    public LiveData<List<DikrEntity>> getLiveByTab(int tab) {
        return repository.getLiveByTab(tab);
    }
    /**
     * The callback comes first here but second in insertDikr; both pass through unchanged.
     */
    public void insertOrReplaceDikr(DikrRepository.InsertCallback insertCallback,DikrEntity dikr){
        repository.insertOrReplaceDikr(insertCallback,dikr);
    }
    public void insertDikr(DikrEntity dikr,DikrRepository.InsertCallback insertCallback){
        repository.insertDikr(dikr,insertCallback);
    }
}
