/*
 * Shows each ayah's number in a grid cell. On a tap it animates the cell and hands that ayah to
 * the supplied listener. The list is kept by reference, so the grid shows whatever list the caller
 * passed. QuranReciteAct passes the same list its main adapter shows and uses the tapped ayah's
 * number to scroll that list.
 */
package com.zaltavex.haddadpro.quran;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.AppHelper;

import java.util.ArrayList;

public class AyahNumberAdapter extends
        RecyclerView.Adapter<AyahNumberAdapter.AyahNumberViewHolder> {

    private Context context;
    private AppHelper appHelper;

    private OnAyahClickListener listener;

    private ArrayList<Ayah> ayahs;

    public AyahNumberAdapter(Context context,
                             ArrayList<Ayah> ayahs,
                             AppHelper appHelper,
                             OnAyahClickListener listener) {
        this.context = context;
        this.appHelper = appHelper;
        this.listener = listener;
        this.ayahs = ayahs;
    }

    @Override
    public AyahNumberViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_ayah_nos, parent, false);

        return new AyahNumberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
            AyahNumberViewHolder holder, int position) {

        // The ayah is fetched by the holder's adapter position and captured as final. The click
        // listener set below then reports the ayah bound at this moment, not one bound to the
        // holder later.
        int currentPosition = holder.getAdapterPosition();

        final Ayah ayah = ayahs.get(currentPosition);

        // Appending an empty string turns the int into text. Passing the bare int to setText would
        // make Android read it as a string resource id.
        holder.countText.setText(ayah.number + "");

        holder.countText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appHelper.animateView(view, R.anim.rotate_scale);
                listener.onAyahClick(ayah);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ayahs.size();
    }

    // ================= ViewHolder =================

    public static class AyahNumberViewHolder
            extends RecyclerView.ViewHolder {

        public TextView countText;

        AyahNumberViewHolder(View itemView) {
            super(itemView);

            countText = itemView.findViewById(R.id.tvCount);
        }
    }

    // ================= Callback =================

    public interface OnAyahClickListener {
        void onAyahClick(Ayah ayah);
    }
}
