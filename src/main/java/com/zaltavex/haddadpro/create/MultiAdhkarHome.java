package com.zaltavex.haddadpro.create;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.SetOptions;
import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.FirebaseRepo;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.create.adapter.ProjectAdapter;
import com.zaltavex.haddadpro.create.studio.MultiEditorAct;
import com.zaltavex.haddadpro.create.viewer.MultiViewerAct;
import com.zaltavex.haddadpro.db_room.DikrEntity;
import com.zaltavex.haddadpro.db_room.DikrRepository;
import com.zaltavex.haddadpro.db_room.DikrViewModel;
import com.zaltavex.haddadpro.db_room.TypeCodes;
import com.zaltavex.haddadpro.g.AdStates;
import com.zaltavex.haddadpro.h.BackupManager;
import com.zaltavex.haddadpro.haddad.Dikr;
import com.zaltavex.haddadpro.haddad.DikrCompressor;
import com.zaltavex.haddadpro.launcher.ItemMnD;
import com.zaltavex.haddadpro.launcher.ItemMnGrp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home of the user's own adkar projects: the project rows of the Room database (type "project"),
 * each holding its items under its projectId. A project opens in MultiViewerAct or MultiEditorAct,
 * is published to the adkars collection and the downloads list, and all projects go to one backup
 * file.
 */
public class MultiAdhkarHome extends AppCompatActivity {
    public static final String EXTRA_DOC_ID = "doc_id";

    AppHelper helper;
    Context context;
    private FirebaseRepo repo;
    private DikrViewModel viewModel;
    private EditText groupNameInput;
    private ProjectAdapter projectAdapter;
    private List<DikrEntity> projects = new ArrayList<>();
    private String docId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_multi_home);
        context = this;
        helper = new AppHelper(context);
        repo = new FirebaseRepo(context);
        if (getIntent().getStringExtra(EXTRA_DOC_ID) != null) {
            docId = getIntent().getStringExtra(EXTRA_DOC_ID);
        }
        groupNameInput = findViewById(R.id.etNewGroup);
        RecyclerView projectList = findViewById(R.id.rvProjects);
        projectList.setLayoutManager(new LinearLayoutManager(context));
        projectAdapter = new ProjectAdapter(context, createProjectListener());
        projectList.setAdapter(projectAdapter);
        viewModel = new ViewModelProvider(this).get(DikrViewModel.class);
        viewModel.getLiveByTab(AdStates.STATE_NONE).observe(this, new Observer<List<DikrEntity>>() {
            @Override
            public void onChanged(List<DikrEntity> list) {
                projects = list;
                projectAdapter.setProjects(list);
            }
        });
    }

    /**
     * An empty name puts an error on the input; any other name becomes a new project.
     */
    public void addGroup(View view) {
        String name = groupNameInput.getText().toString();
        if (name.trim().isEmpty()) {
            groupNameInput.setError("Type Name...");
            return;
        }
        long now = helper.getTimestampLong();
        DikrEntity project = new DikrEntity(TypeCodes.PROJECT, TypeCodes.PROJECT_CODE + now, name, now, now);
        viewModel.insertDikr(project, null);
        groupNameInput.setText("");
    }

    private ProjectAdapter.ProjectActionListener createProjectListener() {
        return new ProjectAdapter.ProjectActionListener() {
            @Override
            public void onEdit(DikrEntity project, int position) {
                startActivity(new Intent(context, MultiEditorAct.class).putExtra("p_id", project.projectId));
            }

            @Override
            public void onOpen(DikrEntity project, int position) {
                startActivity(new Intent(context, MultiViewerAct.class).putExtra("p_id", project.projectId));
            }

            @Override
            public void onLongPress(final DikrEntity project, int position) {
                new AlertDialog.Builder(context).setTitle(project.getName())
                        .setItems(new String[]{"Publish", "Delete"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    new LoadProjectTask(new AddItemListener(MultiAdhkarHome.this)).execute(project);
                                } else {
                                    AsyncTask.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The project row carries its own projectId, so this removes it with its items.
                                            for (DikrEntity entity : viewModel.getByProjectId(project.projectId)) {
                                                viewModel.deleteDikr(entity, null);
                                            }
                                        }
                                    });
                                }
                            }
                        }).create().show();
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_multi_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_backup) {
            new LoadProjectTask(null).execute(projects.toArray(new DikrEntity[0]));
            return true;
        } else if (item.getItemId() == R.id.action_restore) {
            restoreBackup();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the items of the given projects off the main thread; with a listener the first project is
     * published, without one all of them are written to the backup file.
     */
    private class LoadProjectTask extends AsyncTask<DikrEntity, Void, ArrayList<ProjBakp>> {
        private final AddItemListener listener;

        LoadProjectTask(AddItemListener listener) {
            this.listener = listener;
        }

        @Override
        protected ArrayList<ProjBakp> doInBackground(DikrEntity... entities) {
            ArrayList<ProjBakp> backups = new ArrayList<>();
            for (DikrEntity project : entities) {
                ProjBakp backup = new ProjBakp();
                backup.project_id = project.projectId;
                backup.title = project.getName();
                backup.created = project.created;
                backup.updated = project.updated;
                backup.projectRmtDikr = project;
                backup.dikrArrayList = new ArrayList<>();
                for (DikrEntity entity : viewModel.getByProjectId(project.projectId)) {
                    Dikr item = Dikr.fromJson(entity.json);
                    if (item != null && !TypeCodes.PROJECT.equals(entity.type)) {
                        backup.dikrArrayList.add(item);
                    }
                }
                backups.add(backup);
            }
            return backups;
        }

        @Override
        protected void onPostExecute(ArrayList<ProjBakp> backups) {
            if (listener != null) {
                listener.publish(backups.get(0));
                return;
            }
            new BackupManager(context).writeBackup("adkar_backup_" + helper.getTimestamp() + ".json",
                    new ProjBakp().convertArrayToJsonString(backups), new BackupManager.FileWriteCallback() {
                        @Override
                        public void onFileWritten(File file) {
                            helper.showLongToast("Backup saved: " + file.getName());
                        }

                        @Override
                        public void onWriteError(String errorMsg) {
                            helper.showMessage(errorMsg);
                        }
                    });
        }
    }

    /**
     * Adds the projects of the latest backup file that this database does not hold yet.
     */
    private void restoreBackup() {
        new BackupManager(context).readLatestBackup(new BackupManager.BackupFileCallback() {
            @Override
            public void onBackupFound(boolean exists, File backupFolder, String fileName, String originalFile) {
                int count = 0;
                for (ProjBakp backup : new ProjBakp().convertJsonToArray(originalFile)) {
                    if (backup.projectRmtDikr == null || hasProject(backup.project_id)) {
                        continue;
                    }
                    backup.projectRmtDikr.id = 0;
                    viewModel.insertDikr(backup.projectRmtDikr, null);
                    int order = 0;
                    for (Dikr item : backup.dikrArrayList) {
                        DikrEntity entity = new DikrEntity(TypeCodes.DIKR, backup.project_id, "", item.toJson());
                        entity.created = entity.updated = item.createdAt;
                        entity.order = order;
                        order += 100;
                        viewModel.insertDikr(entity, null);
                    }
                    count++;
                }
                helper.showLongToast(count + " project(s) restored from " + fileName);
            }

            @Override
            public void onBackupError(String errorMsg) {
                helper.showMessage(errorMsg);
            }
        });
    }

    private boolean hasProject(String projectId) {
        for (DikrEntity project : projects) {
            if (project.projectId.equals(projectId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Publishes a project to the adkars collection under the document id the launcher passed (or a
     * new one); AddSuccessListener then asks how to list it in the downloads.
     */
    static class AddItemListener {
        final MultiAdhkarHome home;

        AddItemListener(MultiAdhkarHome home) {
            this.home = home;
        }

        void publish(ProjBakp project) {
            if (project.dikrArrayList.isEmpty()) {
                home.helper.showMessage("Add some items before publishing");
                return;
            }
            ItemMnD item = new ItemMnD();
            item.id = home.docId.isEmpty() ? project.project_id : home.docId;
            item.name = project.title;
            item.content = DikrCompressor.compress(project.dikrArrayList, project.project_id, item.cat);
            item.user = home.repo.uid;
            item.updated = home.helper.getTimestampLong();
            home.repo.adkarsRef.document(item.id).set(item, SetOptions.merge())
                    .addOnSuccessListener(new AddSuccessListener(this, item));
        }
    }

    /**
     * Puts the item, with the given status, into the downloads list that the launcher's online row
     * reads (replacing an entry of the same id).
     */
    void saveAs(final ItemMnD item, final String status) {
        item.status = status;
        item.content = "";
        final com.google.firebase.firestore.DocumentReference infoRef = repo.quizData1Ref.document(FirebaseRepo.updateInfoCollection);
        infoRef.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot snapshot) {
                String saved = snapshot.getString(FirebaseRepo.downloadsCollection);
                ArrayList<ItemMnD> downloads = ItemMnGrp.convertJsonToArray(saved == null ? "" : saved);
                for (int i = downloads.size() - 1; i >= 0; i--) {
                    if (downloads.get(i).id.equals(item.id)) {
                        downloads.remove(i);
                    }
                }
                downloads.add(item);
                Map<String, Object> map = new HashMap<>();
                map.put(FirebaseRepo.downloadsCollection, ItemMnGrp.convertItemMnDsToJsonString(downloads));
                map.put("updated", helper.getTimestamp());
                infoRef.set(map, SetOptions.merge());
                helper.showShortToast("Saved as " + status);
            }
        });
    }
}
