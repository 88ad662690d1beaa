/*
 * Shows ItemMn entries as cards with a name and a drawable icon, inflating a layout chosen by the
 * caller. Each card is animated with the caller's AppHelper as it binds. Taps and long taps go to
 * an ItemClickListener together with the position captured at bind time. The tap re-reads the
 * list, while the long tap uses the item captured at bind.
 */
package com.zaltavex.haddadpro.launcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.R;

import java.util.ArrayList;

/**
 * RecyclerView adapter for displaying clickable items.
 * Uses ViewHolder pattern.
 * Uses AppHelper for animations.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    // ========== Fields ==========
    private final Context context;
    private final ItemClickListener listener;
    /**
     * Layout resource inflated for every row; it must contain tvName, rlMain and ivIcon, or the
     * holder's views are null.
     */
    private final int itemLayout;
    private final AppHelper animator;
    private ArrayList<ItemMn> items;

    // ========== Constructor ==========
    ItemAdapter(Context context, ArrayList<ItemMn> items, ItemClickListener listener, int itemLayout, AppHelper animator) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.itemLayout = itemLayout;
        this.animator = animator;
        setup();
    }

    private void setup() {
        setHasStableIds(true); // Stable IDs
    }

    // ========== RecyclerView Overrides ==========
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(itemLayout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position; // Stable ID
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the row at the same
        // position.
        return position;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Position is taken from the holder and kept for both listeners; a row moved without
        // rebinding still reports its old position.
        final int adapterPosition = holder.getAdapterPosition();
        final ItemMn item = items.get(adapterPosition);

        holder.nameView.setText(item.name);
        // The roll-down animation runs on every bind, including rebinds after scrolling back.
        animator.animateView(holder.cardView, R.anim.roll_down);

        // Load icon
        holder.iconView.setImageDrawable(item.icon);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the item at click time, so it reflects any later change to the list at
                // that index.
                listener.onItemClick(items.get(adapterPosition), adapterPosition);
                animator.animateView(holder.cardView, R.anim.scale_in_hrk);
            }
        });

        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(item, adapterPosition);
                animator.animateView(holder.cardView, R.anim.scale_in_hrk);
                // Returning true consumes the long press, so a normal click does not follow.
                return true;
            }
        });
    }

    // ========== ViewHolder ==========
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private CardView cardView;
        private ImageView iconView;

        ItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            cardView = itemView.findViewById(R.id.rlMain);
            iconView = itemView.findViewById(R.id.ivIcon);
        }
    }

    // ========== Click Listener Interface ==========
    public interface ItemClickListener {
        /**
         * Both callbacks receive the adapter position read when the row was bound.
         */
        void onItemClick(ItemMn item, int position);
        void onItemLongClick(ItemMn item, int position);
    }
}
