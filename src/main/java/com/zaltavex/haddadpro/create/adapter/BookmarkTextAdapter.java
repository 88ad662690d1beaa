/*
 * Shows a list of labels as rows and marks in red the row whose item's bookmarkName equals the
 * text saved in SettingsStore under key. Row i reads items.get(bookmarkPositions.get(i)), so
 * labels and bookmarkPositions must line up index by index. A tap reports the label and row to the
 * listener and redraws the old and new selected rows. A long press saves this row's name or clears
 * the saved text, then rebinds every row so the red mark follows.
 */
package com.zaltavex.haddadpro.create.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.AppHelper2;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.haddad.Dikr;

import java.util.ArrayList;
import java.util.List;

public class BookmarkTextAdapter extends RecyclerView.Adapter<BookmarkTextAdapter.BookmarkTextHolder> {
    /**
     * Sets the row count; each index also indexes bookmarkPositions.
     */
    private String[] labels;
    private WordSelectListener listener;
    private Context context;
    private AppHelper2 animator;
    /**
     * Index of the last tapped row, starting at 0; a tap redraws both the old and the new row.
     */
    private int selectedPosition = 0;
    /**
     * Preference key for the saved name, taken from the constructor's last argument.
     */
    private String key;
    private SettingsStore prefs;
    /**
     * Maps a row index to an index into items.
     */
    private List<Integer> bookmarkPositions;
    private ArrayList<Dikr> items;

    public BookmarkTextAdapter(Context context, String label, ArrayList<Dikr> items,
                               String[] labels, List<Integer> bookmarkPositions,
                               WordSelectListener listener, SettingsStore prefs, String key) {
        this.context = context;
        this.listener = listener;
        this.labels = labels;
        this.bookmarkPositions = bookmarkPositions;
        this.items = items;
        this.prefs = prefs;
        this.key = key;
        setup();
    }


    private void setup() {
        // getItemId returns the position itself, so an id stays tied to a row only while the list
        // order is unchanged.
        setHasStableIds(true);
        animator = new AppHelper2(context);
    }

    @Override
    public void onBindViewHolder(@NonNull final BookmarkTextHolder holder, int i) {
        // Captured as a final so the click and long-press handlers below refer to this row.
        final int position = holder.getAdapterPosition();
        // Read once per bind; the long-press handler compares against this bound value, which is
        // why it rebinds every row after changing the store.
        String savedName = prefs.getRawValue(key);
        // With no bookmark positions no colour is set, and a long press only refreshes the list.
        if (bookmarkPositions.size() > 0) {
            // Example: row 1 with bookmarkPositions [3, 5] compares the saved text with
            // items.get(5).bookmarkName.
            if (savedName.equals(items.get(bookmarkPositions.get(position)).bookmarkName)) {
                holder.textView.setTextColor(Color.RED);
            } else {
                // Every other row gets a fixed non-red colour.
                holder.textView.setTextColor(-0xffea74);
            }
        }
        // The animation replays on every bind, including the rebinds caused by taps and long
        // presses.
        animator.animateView(holder.textView, R.anim.roll_in_start);
        holder.textView.setText(labels[position]);

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redraws the previously selected row before the index moves, then redraws the
                // newly selected one.
                notifyItemChanged(selectedPosition);
                selectedPosition = position;
                notifyItemChanged(selectedPosition);
                // The listener gets the row index, not the index into items.
                listener.onWordSelected(labels[position], position);
                animator.animateView(holder.cardView, R.anim.scale_in);
            }
        });
        // Long press toggles the bookmark on this entry
        holder.textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (bookmarkPositions.size() > 0) {
                    if (savedName.equals(items.get(bookmarkPositions.get(position)).bookmarkName)) {
                        // Clearing writes an empty value under the key rather than removing the
                        // key.
                        prefs.setRawValue(key, ("" ));
                        animator.showErrorToast("Bookmark Deleted ");
                    } else {
                        // Replaces any earlier saved name, so at most one bookmark is kept per
                        // key.
                        prefs.setRawValue(key, (items.get(bookmarkPositions.get(position)).bookmarkName));
                        animator.showErrorToast("Bookmark set to : \n" + labels[position]);
                    }
                }
                // Rebinding all rows moves the red mark; returning true consumes the long press so
                // no click follows.
                notifyDataSetChanged();
                return true;
            }
        });

    }


    @NonNull
    @Override
    public BookmarkTextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.row_bookmarks, parent, false);
        return new BookmarkTextHolder(view);
    }

    @Override
    public int getItemCount() {
        // The row count comes from labels alone.
        return labels.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never reuses a holder made for one
        // position at another.
        return position;
    }

    static class BookmarkTextHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private CardView cardView;

        BookmarkTextHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tvContent);
            cardView = itemView.findViewById(R.id.rlMain);
        }
    }


    /**
     * Receives the tapped row's label and row index.
     */
    public interface WordSelectListener {
        void onWordSelected(String word, int position);
    }
}
