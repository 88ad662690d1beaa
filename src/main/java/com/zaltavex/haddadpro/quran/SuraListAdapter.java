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

public class SuraListAdapter extends RecyclerView.Adapter<SuraListAdapter.SuraViewHolder> {

    private Context context;
    private ArrayList<Sura> suras;
    public String selectedSuraName = "";
    /**
     * Row tapped last, rebound on the next tap to clear its highlight. It starts at 1.
     */
    private int lastPosition = 1;
    private AppHelper quranHelper;
    private SuraListener listener;

    public SuraListAdapter(Context context, ArrayList<Sura> suras, AppHelper helper, SuraListener listener) {
        this.context = context;
        this.suras = suras;
        quranHelper = helper;
        this.listener = listener;
        // Always true at construction, so the selection starts as entry 1 of getSurahNames.
        if (selectedSuraName.isEmpty()) {
            selectedSuraName = quranHelper.getSurahNames()[1];
        }

    }

    @Override
    public SuraViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuraViewHolder(LayoutInflater.from(context).inflate(R.layout.row_sura, parent, false));
    }

    /**
     * Swaps in the new list but rebinds only the row at index. Other visible rows keep their bound
     * content until they are rebound.
     */
    public void replaceSuras(int index, ArrayList<Sura> suras) {
        this.suras = suras;
        notifyItemChanged(index);
    }


    @Override
    public int getItemCount() {
        return suras.size();
    }

    @Override
    public void onBindViewHolder(final SuraViewHolder holder, final int position) {
        final int index = holder.getAdapterPosition();

        final Sura sura = suras.get(index);

        // 0xFFDDDD00 marks the row whose name equals selectedSuraName, and 0xFF00DDDD every other
        // row.
        holder.nameText.setTextColor(!selectedSuraName.equals(sura.name) ? 0xFF00DDDD : 0xFFDDDD00);

        Picasso.get().load(sura.favorite ? R.drawable.ic_fav_done : R.drawable.ic_fav_clear).into(holder.starIcon);

        final String name = " " + sura.number + "\ufd3e " + sura.name;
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

                // The previous row is rebound to drop its color, and this row is painted directly.
                // lastPosition moves only after the listener returns.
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
                // Flips the flag on the list element and rebinds this row by its bind-time
                // position so the star icon follows. The whole list then goes to the listener.
                suras.get(index).favorite = !sura.favorite;
                notifyItemChanged(position);
                listener.onFavoritesChanged(suras);
            }
        });
    }


    public interface SuraListener {
        void onSuraClick(Sura sura, int index);

        void onSuraLongClick(Sura sura, int position);

        void onFavoritesChanged(ArrayList<Sura> suras);


    }

    static class SuraViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView starIcon;

        SuraViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.fileNameText);
            starIcon = view.findViewById(R.id.ivStar);

        }
    }

}
