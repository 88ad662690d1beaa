/*
 * Binds NoteF items to list rows and passes like, tap and long-press actions to a
 * NoteActionListener. Each bind checks the stored like data in SettingsStore to pick the favourite
 * icon, shortens long text, and styles the row by category. "error" placeholders turn red and get
 * no click handlers. "text" notes are large and tappable. Any other category is small green text
 * with the category line hidden. A like click calls the listener first and then reads the stored
 * state again to refresh the icon.
 */
package com.zaltavex.haddadpro.fast;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.AppHelper2;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NoteHolder> {

    private Context context;
    private ArrayList<NoteF> notes;
    private NoteActionListener listener;
    private AppHelper2 animHelper;
    private SettingsStore settings;

    public NotesAdapter(Context context, ArrayList<NoteF> notes, NoteActionListener listener) {
        this.context = context;
        this.notes = notes;
        this.listener = listener;
        setup();
    }
    /**
     * Loads the done or the clear favourite drawable, depending on whether the stored like data
     * contains the note's id. A null note leaves the icon unchanged.
     */
    private void updateFavIcon(NoteHolder holder, NoteF note){

        if(note == null){
            return;
        }

        if(settings.getLikeJson().contains(note.id)){
            Picasso.get().load(R.drawable.ic_fav_done).into(holder.likeIcon);

        }else{
            Picasso.get().load(R.drawable.ic_fav_clear).into(holder.likeIcon);

        }
    }


    private void setup() {
        setHasStableIds(true);
        animHelper = new AppHelper2(context);
        settings = new SettingsStore(context);
    }

    @NonNull
    @Override
    public NoteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NoteHolder(LayoutInflater.from(context).inflate(R.layout.row_notes_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is only recycled for the same position.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull final NoteHolder holder, final int position) {

        // The click handlers below capture this position and this note at bind time.
        final int pos = holder.getAdapterPosition();

        final NoteF note = notes.get(pos);


        updateFavIcon(holder, note);

        // long texts show only their beginning and end
        String content = note.content;
        // Example: a 200-character text becomes its first 90 characters, then the 13-character
        // separator, then its last 40, which is 143 characters in all.
        if (content.length() > 150) {
            content = content.substring(0, 90) + "______ ______" + content.substring(content.length() - 40);
        }

        holder.contentText.setText(content);
        holder.catText.setText(note.cat);

        StringBuilder builder = new StringBuilder();
        // When tags are present, the category text is replaced by each tag prefixed with # and a
        // space, followed by the used and likes counts. For example, tags a and b give "#a #b "
        // and then the counts.
        if(note.tags != null && note.tags.size() > 0) {
            for (String tag : note.tags) {
                builder.append("#").append(tag).append(" ");
            }
            builder.append(" \u2712:").append(note.used).append(" \ud83d\udc96:").append(note.likes);
            holder.catText.setText(builder.toString());
        }


        // Placeholders such as emptyNotes have the category "error". Returning here skips the
        // category styling and every click handler below.
        if (note.cat.equals("error")) {
            holder.contentText.setText(content);
            holder.contentText.setTextColor(Color.RED);
            return;
        }

        // Any category other than text shows the full, untruncated content, which replaces the
        // shortened text set above.
        if(!note.cat.equals("text")){
            holder.contentText.setTextColor(0xff007700);
            holder.contentText.setText(note.content);
            holder.contentText.setTextSize(12);
            holder.catText.setVisibility(View.GONE);

        }else{
            holder.contentText.setTextColor(0xff00002e);
            holder.contentText.setTextSize(18);
            holder.catText.setVisibility(View.VISIBLE);

        }


        // The icon is read again after the listener runs, so it shows whatever like state the
        // listener has stored.
        holder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onLikeClicked(note, pos);

                updateFavIcon(holder, note);

            }
        });


        holder.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Only text notes respond to a plain tap.
                if (note.cat.equals("text")) {
                    listener.onNoteSelected(note, pos, false);
                }
            }
        });

        holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onNoteSelected(note, pos, true);
                animHelper.animateView(view, R.anim.rotate_scale);
                // Returning true consumes the long press, so the plain click does not also fire.
                return true;



            }
        });
    }

    /**
     * Holds the row views, looked up once from R.layout.row_notes_list.
     */
    static class NoteHolder extends RecyclerView.ViewHolder {
        private TextView contentText;
        private ImageView likeIcon;
        private TextView catText;
        private RelativeLayout rootLayout;

        NoteHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.rlMain);
            contentText = itemView.findViewById(R.id.tvContent);
            likeIcon = itemView.findViewById(R.id.ivLike);
            catText = itemView.findViewById(R.id.tvCatag);
        }
    }

    /**
     * pos is the adapter position captured at bind time. longPress is true for a long press and
     * false for a plain tap.
     */
    public interface NoteActionListener {
        void onLikeClicked(NoteF note, int pos);

        void onNoteSelected(NoteF note, int pos, boolean longPress);
    }
}
