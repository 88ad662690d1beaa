/*
 * Binds the home screen's list of DikrItems into row_db_dikr rows that show a title and a count,
 * and forwards taps to a DikrActionListener. A plain tap calls onItemOpen. A long press or the
 * edit button calls onItemOptions, except on a row titled " ** + New", which gets neither. The
 * adapter keeps the list it was given by reference. ThasbiHomeAct builds a fresh adapter for every
 * reload instead of notifying this one of changes.
 */
package com.zaltavex.haddadpro.create;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.database.DikrItem;

import java.util.ArrayList;

public class DikrAdapter extends RecyclerView.Adapter<DikrAdapter.DikrViewHolder> {
    boolean themeNew = true;
    private final SettingsStore prefs;
    private RecyclerView recyclerView;
    private Context context;
    private ArrayList<DikrItem> dikrs;
    private DikrActionListener listener;

    public DikrAdapter(Context context, ArrayList<DikrItem> dikrItems, DikrActionListener listener) {
        this.context = context;
        this.dikrs = dikrItems;
        this.listener = listener;

        this.prefs = new SettingsStore(context);
        this.themeNew = prefs.isThemeNew();

        // Ids come from getItemId, which returns the position, so a dikr's id changes whenever the order
        // changes. ThasbiHomeAct installs a new adapter on each reload.
        setHasStableIds(true);
    }

    @Override
    public DikrViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_db_dikr, parent, false);
        return new DikrViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(final DikrViewHolder holder, final int position) {
        final DikrItem item = dikrs.get(position);
        // Both the holder's adapter position and the bound position are captured here and passed
        // to the listener; RowListener hands the adapter position to the options menu.
        final int index = holder.getAdapterPosition();

        // 1. Dikr title
        holder.title.setText(item.getTitle());

        // 2. Show count
        holder.countText.setText(item.getCounted() + "/" + item.getTotal());
        holder.countText.setVisibility(View.VISIBLE);

        // The text set above is always replaced or hidden here. A total of 1 hides the count, and
        // a total of -1 or 999999999 shows only the counted number. Any other total shows both, so
        // counted 15 of total 33 gives "15 / 33".
        if (item.getTotal() == 1) {
            holder.countText.setVisibility(View.GONE);
        } else if (item.getTotal() == -1 || item.getTotal() == 999999999) {
            holder.countText.setText(item.getCounted() + "");


        } else {
            holder.countText.setText(
                    item.getCounted() + " / " + item.getTotal()
            );
        }


        // 3. onclick/longclick listeners
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemOpen(item, index, position, holder.title);
            }
        });

        // bottom + new
        if (item.getTitle().equals(" ** + New")) {
            // Any item with exactly this title, including the sentinel row ThasbiHomeAct appends,
            // is treated as the add row. Its edit button is hidden and no long-press listener is
            // set, so only its tap reaches the listener.
            holder.editButton.setVisibility(View.GONE);
        } else {
            // for all items other than + new

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemOptions(item, index, position);
                    return true; // consume the event
                }
            });

            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemOptions(item, index, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dikrs.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only ever reused for the same
        // position.
        return position;
    }

    /**
     * Holds the row's views, looked up by id once when the holder is created.
     */
    static class DikrViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rowLayout;
        private TextView title;
        private TextView countText;  // e.g., "15/33"
        private TextView editButton;

        DikrViewHolder(View convertView) {
            super(convertView);
            title = convertView.findViewById(R.id.tvDikr);
            rowLayout = convertView.findViewById(R.id.rlMain);
            countText = convertView.findViewById(R.id.tvCount);
            editButton = convertView.findViewById(R.id.tvEdit);
        }
    }

    /**
     * Row callbacks: adapterPosition comes from the holder and position from onBindViewHolder,
     * both captured at bind time.
     */
    public interface DikrActionListener {
        void onItemOptions(DikrItem dikr, int adapterPosition, int position);

        void onItemOpen(DikrItem dikr, int adapterPosition, int position, TextView titleView);
    }
}
