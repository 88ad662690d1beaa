/*
 * A search dialog over the app's menu items, shown in a three-column grid. onCreateView collects
 * every item from every menu group into allItems; the favourites and downloaded groups are built
 * from SettingsStore values instead of by group id. Typing narrows the grid to items whose name,
 * id or content contains the text, ignoring case. An item tap hides the keyboard, then goes to the
 * listener passed to setItemListener, which must be set before the user taps; onDestroyView clears
 * it.
 */
package com.zaltavex.haddadpro.create.studio;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.launcher.BookmarkAdapter;
import com.zaltavex.haddadpro.launcher.ItemMn;
import com.zaltavex.haddadpro.launcher.ItemMnD;
import com.zaltavex.haddadpro.launcher.ItemMnGrp;

import java.util.ArrayList;

public class SearchDialog extends DialogFragment {
    private View rootView;
    private EditText searchInput;
    private RecyclerView resultsView;
    private BookmarkAdapter adapter;
    /**
     * allItems is built once per view creation; filteredItems is the one list the adapter starts
     * with and each filter clears and refills it.
     */
    private ArrayList<ItemMn> allItems, filteredItems;
    /**
     * Caller's listener; the wrapper from createItemListener forwards to it.
     */
    private BookmarkAdapter.BookmarkClickListener itemListener;
    private AppHelper helper;
    private SettingsStore prefs;
    private Context context;

    /**
     * The adapter gets the filtered list after every filtering, also when nothing matches.
     */
    private void filterItems(String query) {
        helper.logDebug(query);
        filteredItems.clear();
        // Lowercased and trimmed, so " Dua " matches a name "Morning dua".
        query = query.toLowerCase().trim();
        for (ItemMn item : allItems) {
            if (item.name.toLowerCase().contains(query)
                    || item.id.toLowerCase().contains(query)
                    || item.content.toLowerCase().contains(query)) {
                filteredItems.add(item);
                helper.logDebug(query + " found");
            } else {
                helper.logDebug(query + " not found");
            }
        }
        // The same filteredItems list is passed each time, even when it is empty.
        adapter.setItems(filteredItems);
    }

    /**
     * Wraps the caller's listener so the keyboard is hidden before the tap is forwarded.
     */
    private BookmarkAdapter.BookmarkClickListener createItemListener() {
        return new BookmarkAdapter.BookmarkClickListener() {
            @Override
            public void onItemClick(ItemMn item, int position) {
                helper.hideSoftInput(searchInput);
                itemListener.onItemClick(item, position);
            }

            @Override
            public void onItemLongClick(ItemMn item, int position) {
                helper.hideSoftInput(searchInput);
                itemListener.onItemLongClick(item, position);
            }
        };
    }

    public void setItemListener(BookmarkAdapter.BookmarkClickListener listener) {
        itemListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, with the Holo light dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dlg_search, container, false);
        context = getContext();

        helper = new AppHelper(context);
        prefs=new SettingsStore(context);
        allItems = new ArrayList<>();
        filteredItems = new ArrayList<>();
        resultsView = rootView.findViewById(R.id.rvSearchDlg);
        searchInput = rootView.findViewById(R.id.etSearch);
        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        resultsView.setLayoutManager(layoutManager);

        // The group list depends on the favourites and downloadable settings.
        ArrayList<ItemMnGrp> groups = ItemMnGrp.menuGrpArray(context, prefs.getMenuFavs(), prefs.getDownloadable());
        ArrayList<ItemMn> groupItems;
        ArrayList<ItemMnD> downloads;
        for (ItemMnGrp grp : groups) {
            // By default a group's items are looked up by its id; the two special ids below
            // replace that list.
            groupItems = ItemMn.getItemGrpById(grp.id, context);
            // -1 holds the favourites, -2 the downloaded items
            if (grp.id == -1) {
                groupItems = new ArrayList<>();
                // Favourites are a comma-separated list of content values, each looked up on its
                // own; "a,b" gives two lookups.
                String[] favorites = prefs.getMenuFavs().split(",");
                for (String content : favorites) {
                    groupItems.add(ItemMn.getItemByContent(content, context));
                }
            } else if (grp.id == -2) {
                groupItems = new ArrayList<>();
                // The downloadable setting is JSON; a null or empty result leaves this group with
                // no items.
                downloads = ItemMnGrp.convertJsonToArray(prefs.getDownloadable());
                if (downloads != null && !downloads.isEmpty()) {
                    groupItems = ItemMnGrp.convertItemDowToMenuItem(downloads);
                } else {
                    helper.logDebug("downList!=null && !downList.isEmpty()");
                }
            }
            allItems.addAll(groupItems);
        }

        // The grid first shows every item.
        filteredItems.addAll(allItems);
        adapter = new BookmarkAdapter(context, filteredItems, createItemListener(), prefs);
        resultsView.setAdapter(adapter);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String query = editable.toString();
                // A cleared field shows allItems directly instead of filtering on an empty query.
                if (query == null || query.equals("")) {
                    adapter.setItems(allItems);
                } else {
                    filterItems(query);
                }

            }
        });

        // Focuses the field and raises the keyboard as soon as the dialog opens.
        helper.focusAndShowKeyboard(searchInput);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the caller's listener along with the view.
        itemListener = null;
    }
}
