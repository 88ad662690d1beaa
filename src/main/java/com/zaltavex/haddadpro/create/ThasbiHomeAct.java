/*
 * Shows the stored dikrs in a list, sorted by the mode saved in SettingsStore and ending with a "
 * ** + New" row that opens the add menu. reloadDikrs is the one refresh path: it reads the sorted
 * list from DikrDbHelper, appends that row and installs a new DikrAdapter. It runs on create and
 * on resume, after a sort change, after adds, and after each reset, custom count, edit or delete
 * that saves. Row actions come back through RowListener and OptionClickListener, which call
 * showAddMenu, showCustomCountDialog and editDikr here.
 */
package com.zaltavex.haddadpro.create;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.create.studio.CountDialog;
import com.zaltavex.haddadpro.create.studio.EnterTextFragment;
import com.zaltavex.haddadpro.create.viewer.ThasbiCounterAct;
import com.zaltavex.haddadpro.database.DikrDbHelper;
import com.zaltavex.haddadpro.database.DikrItem;
import com.zaltavex.haddadpro.quran.QuranDataBaseUpdater;

import java.util.ArrayList;

public class ThasbiHomeAct extends AppCompatActivity {
    DikrDbHelper db;
    Context context = this;
    RecyclerView recyclerView;
    AppHelper helper;
    private SettingsStore prefs;
    private ArrayList<DikrItem> dikrs;
    private DikrAdapter adapter;

    private DikrAdapter.DikrActionListener createListener() {
        return new RowListener(this);
    }

    /**
     * Installs an adapter on an empty list so the view is bound before reloadDikrs swaps in the
     * loaded one.
     */
    private void setupRecycler() {
        recyclerView = findViewById(R.id.rvCsDikrs);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        dikrs = new ArrayList<>();
        adapter = new DikrAdapter(context, dikrs, createListener());
        recyclerView.setAdapter(adapter);
    }

    final void reloadDikrs() {
        // If the action bar is missing or setting the subtitle throws, the error text is shown and
        // loading still goes on.
        try {
            getSupportActionBar().setSubtitle(prefs.getSortModeDbDikr());
        } catch (Exception e) {
            helper.showMessage(e.getLocalizedMessage());
        }
        // The list field is replaced, not refilled, so the previous adapter keeps its old list;
        // that is why a new adapter is installed below.
        dikrs = db.getDikrsSorted(prefs.getSortModeDbDikr());
        // trailing row that opens the add menu
        DikrItem newRow = new DikrItem();
        newRow.setTitle(" ** + New");
        // A total of 1 makes DikrAdapter hide the count on this row.
        newRow.setTotal(1);
        dikrs.add(newRow);
        adapter = new DikrAdapter(context, dikrs, createListener());
        recyclerView.setAdapter(adapter);
    }

    private void sortBy(String sortMode) {
        // The mode is saved first because reloadDikrs reads it back from prefs for both the
        // subtitle and the query.
        prefs.setSortModeDbDikr(sortMode);
        reloadDikrs();
    }

    public void showCustomCountDialog(DikrItem item, int position) {

        CountDialog dialog = new CountDialog();
        // The callback writes the confirmed count onto the item and saves it, reloading only when
        // the save succeeds.
        dialog.configure(item, new CountDialog.CountConfirmListener() {

            @Override
            public void onCountConfirmed(long count) {
                item.setCounted(count);
                if (db.updateDikr(item)) {
                    helper.showShortToast("Success");
                    reloadDikrs();
                } else {
                    helper.showShortToast("failed");
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "example dialog");
    }

    public void showAddMenu() {
        String[] menu = new String[2];
        menu[0] = "\uD83D\uDD02 Quick Counter";
        menu[1] = "\uD83D\uDCAB Advanced - Dikr Samples";
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                this.context
        ).setIcon(
                R.drawable.ic_thasbi
        ).setTitle(
                "Quick/Advanced?"
        ).setItems(menu, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 is the quick counter; any other index opens the full editor.
                if (which == 0) {
                    final DikrRecord record = new DikrRecord();
                    // The formatted date and time become both the title and the description body,
                    // so each quick counter is named by its creation moment.
                    record.title = helper.getFormattedDateTime();
                    record.description = "Created On\n\n" + record.title;
                    record.limit = 999999999;
                    db.insertDikr(record, new DikrDbHelper.InsertCallback() {
                        @Override
                        public void onInserted(long rowId, long id) {
                            // The list is reloaded before the id is checked, so the new row shows
                            // even when opening it is skipped.
                            reloadDikrs();
                            helper.showLongToast(
                                    record.title + " Added !!"
                            );
                            helper.showShortToast("Added !!");
                            // An id of -1, or an id with no stored row, leaves the user on this
                            // screen; otherwise the stored item is fetched and opened in
                            // ThasbiCounterAct.
                            if (id == -1 || db.getDikrById(
                                    id
                            ) == null
                            ) {
                            } else {
                                Intent intent = new Intent(
                                        context,
                                        ThasbiCounterAct.class
                                );
                                intent.putExtra(
                                        "db_dikr",
                                        db.getDikrById(
                                                id
                                        )
                                );
                                startActivity(
                                        intent
                                );
                            }
                        }
                    });

                } else {
                    // The editor starts from a default DikrRecord; a confirmed record is added and
                    // the list reloaded, while a failed save only toasts.
                    final EnterTextFragment fragment = new EnterTextFragment();
                    fragment.setListener(new EnterTextFragment.EnterTextListener() {
                        DikrRecord record;

                        @Override
                        public void onCancel() {
                            fragment.dismiss();
                        }

                        @Override
                        public void onConfirm(DikrRecord record, boolean hasArabicText) {
                            this.record = record;
                            if (db.addDikr(record)) {
                                reloadDikrs();
                            } else {
                                helper.showShortToast("Failed to Save");

                            }

                            fragment.dismiss();
                        }
                    });
                    // Not cancelable, so the dialog closes only through onConfirm or onCancel,
                    // each of which dismisses it.
                    fragment.setCancelable(false);
                    fragment.dikr = new DikrRecord();
                    // The fragment tag is the JSON of a default DikrRecord, the same value
                    // editDikr uses.
                    fragment.show(getSupportFragmentManager(), new DikrRecord().toJsonOf(new DikrRecord()));
                }
            }
        }).setPositiveButton(
                "Back", null
        );
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Opens the editor on the item's current record and, on confirm, writes the edited record back
     * into the item as JSON before saving.
     */
    public void editDikr(DikrItem item) {

        final EnterTextFragment fragment = new EnterTextFragment();
        fragment.setListener(new EnterTextFragment.EnterTextListener() {
            DikrRecord record;


            @Override
            public void onConfirm(DikrRecord record, boolean hasArabicText) {
                // usedTime is stamped on every confirm from the editor.
                record.usedTime = helper.getTimestampLong();
                this.record = record;
                item.setJson(record.toJson());
                // A limit of 1 resets the counted value before saving, so an item at 7 is stored
                // as 0.
                if (record.limit == 1) {
                    item.setCounted(0);
                }
                if (db.updateDikr(item)) {
                    reloadDikrs();
                    helper.showShortToast("Updated !!");
                } else {
                    helper.showShortToast("Failed to Update");
                }

                fragment.dismiss();
            }

            @Override
            public void onCancel() {
                fragment.dismiss();
            }
        });
        fragment.setCancelable(false);
        fragment.dikr = item.toDikrRecord();
        fragment.show(getSupportFragmentManager(), new DikrRecord().toJsonOf(new DikrRecord()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_thasbi_home);

        // helper, prefs and db are created before setupRecycler and reloadDikrs because
        // reloadDikrs reads all three.
        helper = new AppHelper(context);
        prefs = new SettingsStore(context);
        db = new DikrDbHelper(this);


        findViewById(R.id.fabAddThasbi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddMenu();


            }
        });

        setupRecycler();
        // On first start onResume reloads again right after this, so the list is read twice.
        reloadDikrs();
        // Queues QuranDataBaseUpdater work each time the activity is created, including recreation
        // after a configuration change.
        QuranDataBaseUpdater.enqueueWork(context, QuranDataBaseUpdater.class, QuranDataBaseUpdater.JOB_ID, new Intent(context, QuranDataBaseUpdater.class));


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_db_dikr_, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // every sort entry passes its title as the sort mode
        if (id== R.id.action_sort_by_name) {
        } else if (id== R.id.action_sort_by_used_asc) {
        } else if (id== R.id.action_sort_by_added_asc) {
        } else if (id==R.id.action_sort_by_added_dsc) {
        } else if (id==R.id.action_sort_by_edited_asc) {
        } else if (id==R.id.action_sort_by_edited_dsc) {
        } else if (id==R.id.action_sort_by_used_dsc) {
        } else if (id==R.id.action_new) {
            showAddMenu();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

        // Only the seven sort ids reach here, because action_new and unknown ids have already
        // returned.
        sortBy(item.getTitle().toString());
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from ThasbiCounterAct or
        // any other screen.
        reloadDikrs();
    }
}
