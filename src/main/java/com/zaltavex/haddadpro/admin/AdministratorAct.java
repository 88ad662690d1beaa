/*
 * Admin screen that pages through the adkars collection, highest long1 first, ten documents at a
 * time, and lists them through AdkarMenuAdapter. onCreate opens it only for a signed-in user when
 * the helper's debug mode is on; otherwise it just shows a toast. lastDoc, menuItems and the
 * adapter are shared state: each loaded page appends to menuItems and moves lastDoc to its last
 * document, and scrolling to the bottom asks for the next page. Tapping an entry opens a PDF or a
 * download viewer, both of which need a connection.
 */
package com.zaltavex.haddadpro.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.FirebaseRepo;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.create.viewer.MultiDownViewerAct;
import com.zaltavex.haddadpro.launcher.ItemMnD;
import com.zaltavex.haddadpro.launcher.ItemMnGrp;
import com.zaltavex.haddadpro.launcher.PdfLauncher;

import java.util.ArrayList;

public class AdministratorAct extends androidx.appcompat.app.AppCompatActivity {

    private SettingsStore prefs;
    private Context context;
    private FirebaseRepo firebaseRepo;
    private DocumentSnapshot lastDoc;
    private RecyclerView adkarsList ,menusList;
    private AdkarMenuAdapter adapter;
    private ArrayList<ItemMnD> menuItems;
    private AppHelper helper;

    private void initViews() {
        adkarsList =  findViewById(R.id.rvAdkars);
        menusList =  findViewById(R.id.rvMenus);
        adkarsList.setLayoutManager(new LinearLayoutManager(context));
        menusList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AdkarMenuAdapter(context, menuItems, createItemClickListener(),prefs);
        adkarsList.setAdapter(adapter);
    }

    private AdkarMenuAdapter.OnMenuItemClickListener createItemClickListener() {
        return new AdkarMenuAdapter.OnMenuItemClickListener() {
            @Override
            public void onItemClick(ItemMnD item, int position) {
                onItemClicked(item, position);
            }
        };
    }

    /**
     * Wraps a message prefix so a Firestore failure shows, via showError, as that prefix followed
     * by the exception's localized message.
     */
    private OnFailureListener createErrorHandler(final String msg) {
        return new OnFailureListener() {
            @Override
            public void onFailure(final Exception e) {
                showError(msg, e);
            }
        };
    }

    /**
     * Category pdf takes precedence over isDownloadable, and an entry that is neither does nothing
     * on tap. Both branches stop with a message when offline, before converting the entry.
     */
    private void onItemClicked(ItemMnD item, int position) {
        if (item.cat.equals("pdf")) {
            helper.logDebug("itemMenu.cat.equals(\"pdf\")");
            if (helper.isOffline()) {
                helper.showMessage("Online Pdf require Internet Connection");
                return;
            }
            PdfLauncher.openPdf(context, ItemMnGrp.convertItemDowToMenuItem(item));
        } else if (item.isDownloadable) {
            if (helper.isOffline()) {
                helper.showMessage("Online Adhkar require Internet Connection");
                return;
            }
            Intent intent = new Intent(context, MultiDownViewerAct.class);
            intent.putExtra("item_menu", ItemMnGrp.convertItemDowToMenuItem(item));
            startActivity(intent);

        }
    }

    private void showError(String msg, Exception e) {
        helper.showMessage(msg + e.getLocalizedMessage());
    }

    /**
     * A null or empty page shows a message and leaves the list and lastDoc as they were, which
     * also happens each time paging reaches the end. A first load clears the list before adding; a
     * later page only appends.
     */
    private void onMenuLoaded(boolean isMore, QuerySnapshot snapshots) {
        if (snapshots == null || snapshots.isEmpty()) {
            helper.showMessage("LoadMenu:\nqds==null || qds.isEmpty() ");
        } else {
            if (!isMore) {
                menuItems.clear();
            }
            for (DocumentSnapshot document : snapshots) {

                if (document != null) {
                    // Documents that fail to map to ItemMnD are left out of the list, but lastDoc
                    // still moves to them, so paging continues past them.
                    ItemMnD item = document.toObject(ItemMnD.class);
                    if (item != null) {
                        menuItems.add(item);
                    }
                }
                lastDoc = document;
            }
            adapter.notifyDataSetChanged();

        }
    }

    private void loadMenu(boolean isMore) {
        // Ten documents per page in descending long1 order. A first load starts from the top and a
        // later one starts after lastDoc. With isMore true but no lastDoc yet, the first page is
        // fetched again and appended.
        Query query = firebaseRepo.adkarsRef
                .limit(10)
                .orderBy("long1", Query.Direction.DESCENDING);

        if (isMore && lastDoc != null) {
            query = query.startAfter(lastDoc);
        }
        query.get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        onMenuLoaded(isMore, queryDocumentSnapshots);
                    }
                })
                .addOnFailureListener(createErrorHandler("LoadMenu:\n"));
    }

    private void setupPaging() {
        // Scrolling down to the end of the list loads the next page after lastDoc.
        adkarsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only while scrolling down and once the list cannot scroll any further
                // down, that is, at the bottom.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMenu(true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new AppHelper(this);
        firebaseRepo = new FirebaseRepo(this);
        prefs = firebaseRepo.prefs;
        if (firebaseRepo.signedIn && helper.debugMode) {
            setContentView(R.layout.act_admin);
            // The list must exist and context must be set before initViews, since the adapter
            // keeps this list and the layout managers use context.
            menuItems = new ArrayList<>();
            // Initialize ui items
            context = this;
            initViews();
            loadMenu(false);
            setupPaging();
        } else {
            // No layout is set on this path, so the screen stays empty.
            helper.showShortToast("UnAuthorized !!");
        }
    }

}
