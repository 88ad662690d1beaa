package com.zaltavex.haddadpro.quran;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.AppHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FavoriteSuraAdapter
        extends RecyclerView.Adapter<FavoriteSuraAdapter.FavoriteSuraViewHolder> {

    private Context context;
    private ArrayList<Sura> favoriteSuras;
    public String selectedSuraName = "";
    /**
     * Row tapped last. It starts at 1, so the first tap also rebinds row 1.
     */
    private int lastPosition = 1;
    private AppHelper quranHelper;
    private FavoriteSuraListener listener;

    public FavoriteSuraAdapter(Context context, ArrayList<Sura> favoriteSuras, AppHelper helper,
                               FavoriteSuraListener listener) {
        this.context = context;
        this.favoriteSuras = favoriteSuras;
        quranHelper = helper;
        this.listener = listener;

        if (selectedSuraName.isEmpty()) {
            // The field is still empty here, so the selection always starts as entry 1 of
            // getSurahNames.
            selectedSuraName = quranHelper.getSurahNames()[1];
        }

    }

    @Override
    public FavoriteSuraViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FavoriteSuraViewHolder(LayoutInflater.from(context).inflate(R.layout.row_sura, parent, false));
    }


    @Override
    public int getItemCount() {
        return favoriteSuras.size();
    }

    @Override
    public void onBindViewHolder(final FavoriteSuraViewHolder holder, final int position) {

        final int index = holder.getAdapterPosition();

        final Sura sura = favoriteSuras.get(index);

        // 0xFFDDDD00 marks the sura whose name equals selectedSuraName, and 0xFF00DDDD every other
        // row. Names are compared, not positions.
        holder.nameText.setTextColor(!selectedSuraName.equals(sura.name) ? 0xFF00DDDD : 0xFFDDDD00);

        Picasso.get().load(sura.favorite ? R.drawable.ic_fav_done : R.drawable.ic_fav_clear)
                .into(holder.starIcon);

        final String name = sura.number + "\ufd3e " + sura.name;

        holder.nameText.setText(name);

        // Rows whose name contains "ames" are shown but get no click handlers, not even those a
        // recycled holder kept from an earlier row.
        holder.nameText.setOnClickListener(null);
        holder.nameText.setOnLongClickListener(null);
        holder.starIcon.setOnClickListener(null);
        if (sura.name.contains("ames")) return;

        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The old row is rebound so its color reverts, while this row is painted directly
                // instead of rebound. lastPosition moves only after the listener returns.
                selectedSuraName = sura.name;
                notifyItemChanged(lastPosition);
                holder.nameText.setTextColor(0xFFDDDD00);

                listener.onSuraClick(sura, index);

                lastPosition = index;
            }
        });
        holder.nameText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onSuraLongClick(sura, index);
                return true;
            }
        });
        holder.starIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A sura that was not a favorite becomes one and stays. Removing a sura shifts the
                // indexes of the rows below it, so the whole list is rebound, which also renews
                // the indexes captured by their handlers.
                favoriteSuras.get(index).favorite = !sura.favorite;

                if (!favoriteSuras.get(index).favorite) favoriteSuras.remove(index);

                notifyDataSetChanged();
                listener.onListChanged(favoriteSuras, sura);


            }
        });
    }


    public interface FavoriteSuraListener {
        void onSuraClick(Sura sura, int index);

        void onSuraLongClick(Sura sura, int position);

        void onListChanged(ArrayList<Sura> suras, Sura theSelectedOne);

    }

    static class FavoriteSuraViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView starIcon;

        FavoriteSuraViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.fileNameText);
            starIcon = view.findViewById(R.id.ivStar);

        }
    }

}
