/*
 * Shows a list of names as tappable cards and lets the user mark one of them as the stored
 * bookmark for one key. Each row position indexes both names and bookmarkIndexes, and the row
 * whose bookmarkIndexes value equals the value SettingsStore holds for bookmarkKey is drawn red. A
 * tap reports the row's name and position to BookmarkClickListener. A long press toggles the
 * stored bookmark and then rebinds every row, so the red marker moves to the new row.
 */
package com.zaltavex.haddadpro.haddad;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.AppHelper2;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;

import java.util.ArrayList;
import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {

    // data is passed into the constructor
    private Context context;
    private List<Integer> bookmarkIndexes;
    private String bookmarkKey;
    private BookmarkClickListener itemClickListener;
    private String[] names;
    private AppHelper2 uiHelper;
    private ArrayList<Dikr> items;
    private SettingsStore settings;
    /**
     * Position of the last tapped row; a tap notifies both the old and the new value so that both
     * rows rebind.
     */
    private int selectedIndex = 0;


    /**
     * Whenever bookmarkIndexes is non-empty it must hold at least as many entries as names,
     * because binding and long press read it at every row position.
     */
    public BookmarkAdapter(Context context, String key, ArrayList<Dikr> items, String[] names, List<Integer> bookmarkIndexes, BookmarkClickListener itemClickListener, SettingsStore settings) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.names = names;
        this.bookmarkIndexes = bookmarkIndexes;
        this.items = items;
        this.settings = settings;
        this.bookmarkKey = key;

        init();
    }

    private void init() {
        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
        uiHelper = new AppHelper2(context);
    }

    // inflates the row layout from xml when needed
    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_bookmarks, parent, false);
        return new BookmarkViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final BookmarkViewHolder holder, final int position) {
        // The position is captured at bind time, so the click handlers below act on the row this
        // holder was bound to.
        final int adapterPos = holder.getAdapterPosition();
        if (bookmarkIndexes.size() > 0) {
            // Example: with bookmarkIndexes [0, 12, 30] and a stored bookmark of 12, row 1 is red
            // and rows 0 and 2 get the dark blue colour.
            if (settings.getBookmark(bookmarkKey) == bookmarkIndexes.get(adapterPos)) {
                holder.textView.setTextColor(Color.RED);
            } else
                holder.textView.setTextColor(0xFF00158C);
        }
        uiHelper.animateView(holder.textView, R.anim.roll_in_start);

        holder.textView.setText(names[adapterPos]);

        holder.textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                notifyItemChanged(selectedIndex);

                selectedIndex = adapterPos;

                notifyItemChanged(selectedIndex);

                itemClickListener.onItemSelected(names[adapterPos], adapterPos);
                uiHelper.animateView(holder.cardView, R.anim.scale_in);
            }
        });

        holder.textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press on the current bookmark removes it, and on any other row it
                // replaces the stored value with that row's index, so at most one bookmark is kept
                // per key. With an empty bookmarkIndexes nothing is stored, but every row still
                // rebinds.
                if (bookmarkIndexes.size() > 0)
                    if (settings.getBookmark(bookmarkKey) == bookmarkIndexes.get(adapterPos)) {
                        settings.removeBookmark(bookmarkKey);
                        uiHelper.showErrorToast("Bookmark Deleted");
                    } else {
                        settings.setBookmark(bookmarkKey, bookmarkIndexes.get(adapterPos));
                        uiHelper.showErrorToast("Bookmark set to : \n" + names[adapterPos]);
                    }
                // A full rebind is needed because the row that was red before may be anywhere in
                // the list.
                notifyDataSetChanged();
                return true;
            }
        });

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The row count comes from names alone; bookmarkIndexes is not checked here.
        return names.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView rebinds a recycled holder only at
        // the position it was created for.
        return position;
    }

    // stores and recycles views as they are scrolled off screen
    static class BookmarkViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private CardView cardView;

        BookmarkViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tvContent);
            cardView = itemView.findViewById(R.id.rlMain);

        }
    }

    // receives click events for a row
    public interface BookmarkClickListener {
        void onItemSelected(String name, int position);
    }
}
