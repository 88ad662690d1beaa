/*
 * Shows a list of menu entries as text rows in cards, animating each row in as it binds and
 * reporting taps and long presses to one listener. The item list is held by reference, so the
 * owner can add or clear entries and then call notifyDataSetChanged.
 */
package com.zaltavex.haddadpro.admin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.AppHelper2;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.launcher.ItemMnD;

import java.util.ArrayList;

public class AdkarMenuAdapter extends RecyclerView.Adapter<AdkarMenuAdapter.MenuViewHolder> {

    public interface OnMenuItemClickListener {
        void onItemClick(ItemMnD itemMenu, int position);
    }

    private Context context;
    private SettingsStore prefs;
    private AppHelper2 animHelper;
    private OnMenuItemClickListener clickListener;
    private ArrayList<ItemMnD> items;

    public AdkarMenuAdapter(Context context, ArrayList<ItemMnD> items, OnMenuItemClickListener listener, SettingsStore store) {
        this.context = context;
        clickListener = listener;
        this.items = items;
        prefs = store;
        setup();
    }

    private void setup() {
        // Stable ids are just the position (see getItemId), so an id belongs to a slot, not to an
        // entry.
        setHasStableIds(true);
        animHelper = new AppHelper2(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position, and a long list creates one holder per row.
        return position;
    }

    @Override
    public void onBindViewHolder(final MenuViewHolder holder, int position) {
        // The position is read from the holder and captured along with the entry, so the listeners
        // report the row as it was at bind time.
        final int pos = holder.getAdapterPosition();
        final ItemMnD item = items.get(pos);
        animHelper.animateView(holder.textView, R.anim.roll_in_start);
        holder.textView.setText(item.name);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(item, pos);
                animHelper.animateView(holder.cardView, R.anim.scale_in);
            }
        });
        // A long press does the same as a tap. Returning true consumes it, so no tap follows.
        holder.textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clickListener.onItemClick(item, pos);
                animHelper.animateView(holder.cardView, R.anim.scale_in);
                return true;
            }
        });
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.row_adm_adkars, parent, false));
    }

    /**
     * Holds the row's text view and the card around it; the card is what the tap animation scales.
     */
    static class MenuViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private CardView cardView;

        MenuViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.tvContent);
            cardView = view.findViewById(R.id.rlMain);

        }
    }

}
