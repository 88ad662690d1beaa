/*
 * Lists bookmarked ayahs as "surahName:number" rows. Rows whose surah name matches
 * selectedSuraName get a different color. Taps and long taps go to a BookmarkListener with the
 * row's index.
 */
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

import java.util.ArrayList;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {

    private Context context;
    private ArrayList<Ayah> bookmarks;
    public String selectedSuraName = "";
    private int initialIndex = 1;
    private AppHelper quranHelper;
    private BookmarkListener listener;


    public BookmarkAdapter(Context context, ArrayList<Ayah> bookmarks,
                           AppHelper helper, BookmarkListener listener) {
        this.context = context;
        this.bookmarks = bookmarks;
        quranHelper = helper;
        this.listener = listener;

        // selectedSuraName is still empty at construction, so it always starts as entry
        // initialIndex (1) of getSurahNames.
        if (selectedSuraName.isEmpty()) {
            selectedSuraName = quranHelper.getSurahNames()[initialIndex];
        }

    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    @Override
    public void onBindViewHolder(final BookmarkViewHolder holder, final int position) {
        final int index = holder.getAdapterPosition();

        final Ayah ayah = bookmarks.get(index);
        // 0xFFDDDD00 marks rows of the selected surah and 0xFF00DDDD all other rows. Surah numbers
        // index getSurahNames directly.
        holder.ayahText.setTextColor(!selectedSuraName.equals(quranHelper.getSurahNames()[ayah.surah]) ? 0xFF00DDDD : 0xFFDDDD00);
        holder.ayahText.setText(quranHelper.getSurahNames()[ayah.surah] + ":" + ayah.number);

        // The star of row_aya_bm is hidden on every bookmark row.
        holder.starIcon.setVisibility(View.GONE);

        // The listener receives the index captured at bind time.
        holder.ayahText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onItemClick(ayah, index);
            }
        });
        // Returning true consumes the long press.
        holder.ayahText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(ayah, index);
                return true;
            }
        });
    }


    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookmarkViewHolder(LayoutInflater.from(context).inflate(R.layout.row_aya_bm, parent, false));
    }

    public interface BookmarkListener {
        void onItemClick(Ayah bookmark, int index);

        void onItemLongClick(Ayah bookmark, int position);

    }

    static class BookmarkViewHolder extends RecyclerView.ViewHolder {
        TextView ayahText;
        ImageView starIcon;

        BookmarkViewHolder(View view) {
            super(view);
            ayahText = view.findViewById(R.id.fileNameText);
            starIcon = view.findViewById(R.id.ivStar);

        }
    }

}
