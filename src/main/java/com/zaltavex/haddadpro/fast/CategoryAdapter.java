/*
 * Lists Note items as category rows, each showing the note's content, and keeps track of one
 * selected row. A click recolours the old and new selection through notifyItemChanged, then
 * reports the chosen Note and its position to the OnCategorySelectedListener given at
 * construction. The list is held by reference, so the caller's changes show after a notify call.
 */
package com.zaltavex.haddadpro.fast;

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

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    private Context context;
    private ArrayList<Note> categories;
    private OnCategorySelectedListener listener;
    private AppHelper2 animHelper;
    /**
     * Adapter position of the highlighted row. It starts at 0, so the first row is highlighted
     * before any click.
     */
    private int selectedPosition = 0;

    public CategoryAdapter(Context context, ArrayList<Note> categories, OnCategorySelectedListener listener) {
        this.context = context;

        this.listener = listener;
        this.categories = categories;
        setup();
    }

    private void setup() {
        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
        animHelper = new AppHelper2(context);
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(context).inflate(R.layout.row_cats, parent, false));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for that same
        // position.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryHolder holder, final int position) {

        // The click handler below closes over this value, so a click reports the position the row
        // had when it was bound.
        final int pos = holder.getAdapterPosition();

        // The selected row's text is green and every other row's is blue.
        if (pos == selectedPosition) {
            holder.categoryText.setTextColor(Color.rgb(0, 102, 0));
        } else {
            holder.categoryText.setTextColor(Color.rgb(0, 21, 140));
        }

        animHelper.animateView(holder.categoryText, R.anim.roll_in_start);

        holder.categoryText.setText(categories.get(pos).content);


        holder.categoryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // refresh the previously selected row and the new one
                notifyItemChanged(selectedPosition);
                selectedPosition = pos;
                notifyItemChanged(selectedPosition);


                // The listener is called after the selection has changed, so both affected rows
                // are already queued for redraw.
                listener.onCategorySelected(categories.get(pos), pos);

                animHelper.animateView(holder.categoryCard, R.anim.scale_in);


            }
        });
    }

    /**
     * Holds the row's text view and card, looked up once from R.layout.row_cats.
     */
    static class CategoryHolder extends RecyclerView.ViewHolder {
        private TextView categoryText;
        private CardView categoryCard;

        CategoryHolder(View itemView) {
            super(itemView);

            categoryText = itemView.findViewById(R.id.tvContent);
            categoryCard = itemView.findViewById(R.id.rlMain);
        }
    }

    public interface OnCategorySelectedListener {
        void onCategorySelected(Note category, int pos);
    }
}
