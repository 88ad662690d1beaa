package com.zaltavex.haddadpro.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.c.b.b.j.e_2;
import c.c.b.b.j.f_2;

import com.google.firebase.firestore.l;
import com.google.firebase.firestore.x;
import com.google.firebase.firestore.z;
import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.FirebaseRepo;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.create.viewer.MultiDownViewerAct;
import com.zaltavex.haddadpro.launcher.ItemMnD;
import com.zaltavex.haddadpro.launcher.ItemMnGrp;
import com.zaltavex.haddadpro.launcher.PdfLauncher;

import java.util.ArrayList;

/**
 * Admin screen that pages through the adkars collection into menuItems. It only opens for a
 * signed-in user in debug mode.
 */
public class AdministratorAct extends androidx.appcompat.app.c_2 {

    private SettingsStore prefs;
    private Context context;
    private FirebaseRepo data;
    private l lastDoc;
    private RecyclerView adkarsList ,menusList;
    private AdkarMenuAdapter adapter;
    private ArrayList<ItemMnD> menuItems;
    private AppHelper helper;

    private void initViews() {
        adkarsList =  findViewById(R.id.rvAdkars);
        menusList =  findViewById(R.id.rvMenus);
        adkarsList.setLayoutManager(new LinearLayoutManager(context));
        menusList.setLayoutManager(new LinearLayoutManager(context));
        // menuItems is passed by reference, so the items that onMenuLoaded adds are the ones the
        // adapter reads.
        adapter = new AdkarMenuAdapter(context, menuItems, createItemClickListener(),prefs);
    }

    private AdkarMenuAdapter.OnMenuItemClickListener createItemClickListener() {
        return new AdkarMenuAdapter.OnMenuItemClickListener() {
            @Override
            public void onItemClick(ItemMnD item, int itemId) {
                onItemClicked(item, itemId);
            }
        };
    }

    /**
     * msg is prefixed directly to the exception's localized text, so it should end with its own
     * separator, as "LoadMenu:\n" does.
     */
    private e_2 createErrorHandler(final String msg) {
        return new e_2() {
            @Override
            public void d(final Exception e) {
                showError(msg, e);
            }
        };
    }

    /**
     * item.cat must not be null. A "pdf" category wins over isDownloadable, and both paths stop
     * with a message while offline.
     */
    private void onItemClicked(ItemMnD item, int itemId) {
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
     * A null or empty result leaves menuItems and lastDoc untouched. Otherwise a first load
     * replaces the list and a further load appends to it.
     */
    private void onMenuLoaded(boolean isMore, z qds) {
        if (qds == null || qds.isEmpty()) {
            helper.showMessage("LoadMenu:\nqds==null || qds.isEmpty() ");
        } else {
            if (!isMore) {
                menuItems.clear();
            }
            for (l ds : qds) {

                if (ds != null) {
                    ItemMnD itemd = ds.p(ItemMnD.class);
                    if (itemd != null) {
                        menuItems.add(itemd);
                    }
                }
                // Set for every document, including ones that fail to convert, so after the loop
                // it holds the last document of the page for the next request.
                lastDoc = ds;
            }

        }
    }

    private void loadMenu(boolean isMore) {
        x firstQuery = data.adkarsRef
                .k(10)
                .n("long1", x.a_2.DESCENDING);

        // Without a stored lastDoc, a request for more runs the same query as a first load.
        if (isMore && lastDoc != null) {
            firstQuery = firstQuery.o(lastDoc);
        }
        firstQuery.c()
                .f(new f_2<z>() {
                    @Override
                    public void b(z queryDocumentSnapshots) {
                        onMenuLoaded(isMore, queryDocumentSnapshots);
                    }
                })
                .d(createErrorHandler("LoadMenu:\n"));
    }

    private void setupOptional() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new AppHelper(this);
        // Builds its own FirebaseRepo rather than the shared instance, so the user state is read
        // fresh when this screen opens.
        data = new FirebaseRepo(this);
        prefs = data.prefs;
        // Both conditions are required. Otherwise only a toast is shown and no layout is set, so
        // none of the views or lists exist.
        if (data.signedIn && helper.debugMode) {
            setContentView(R.layout.act_admin);
            menuItems = new ArrayList<>();
            // Initialize ui items
            context = this;
            initViews();
            loadMenu(false);
            setupOptional();
        } else {
            helper.showShortToast("UnAuthorized !!");
        }
    }

}
