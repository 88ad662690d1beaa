/*
 * Shows menu items as cards in a RecyclerView. Each card has a name and an icon taken from a
 * drawable or a web link. Items that are not downloadable also get a star that adds the item to,
 * or removes it from, a favorites string in SettingsStore. Taps and long taps on a card go to a
 * BookmarkClickListener with the position read when the row was bound. Each favorite change sends
 * the same refresh intent through LocalBroadcastManager, and setItems swaps the whole list and
 * redraws every row.
 */
package com.zaltavex.haddadpro.launcher;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * RecyclerView adapter for menu items with a favorite toggle.
 * Uses ViewHolder pattern, Glide for item images and Picasso for the favorite icon.
 * Favorites are stored in SettingsStore; changes are announced via LocalBroadcast.
 */
public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {

    /**
     * Action of the local broadcast sent after a favorite changes; receivers must register for
     * this same value to hear it.
     */
    public static String ACTION_REFRESH = "BROAD_CAST_REFRESH";

    // ========== Fields ==========
    private final Context context;
    private final BookmarkClickListener listener;
    private ArrayList<ItemMn> items;
    private final AppHelper animator;
    private final SettingsStore prefs;
    /**
     * Built once in the constructor and reused for every broadcast, so its action and extra are
     * set on the same object each time.
     */
    private final Intent refreshIntent;

    // ========== Constructor ==========
    public BookmarkAdapter(Context context, ArrayList<ItemMn> items, BookmarkClickListener listener, SettingsStore prefs) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.prefs = prefs;
        this.animator = new AppHelper(context);
        this.refreshIntent = new Intent();
        this.refreshIntent.setAction(ACTION_REFRESH);
        setup();
    }

    private void setup() {
        // Ids come from getItemId, which returns the position, so an id follows a slot in the list
        // rather than an item.
        setHasStableIds(true);
    }

    // ========== RecyclerView Overrides ==========
    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_menu_in_grp, parent, false);
        return new BookmarkViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView only reuses a holder for the same
        // position, and one row's leftover state (hidden icon, larger text) does not carry over to
        // another row.
        return position;
    }

    @Override
    public void onBindViewHolder(BookmarkViewHolder holder, int position) {
        // The position is read from the holder and captured by both click listeners below; it
        // stays fixed until the row is bound again.
        final int adapterPosition = holder.getAdapterPosition();
        final ItemMn item = items.get(adapterPosition);

        holder.nameView.setText(item.name);
        animator.animateView(holder.cardView, R.anim.roll_down);

        // ========== Reload icon ==========
        if (item.icon != null) {
            // Icon choice runs in order: a ready drawable, else a web link, else no icon with a
            // bigger, taller name.
            holder.iconView.setImageDrawable(item.icon);
        } else if (!item.imageLink.isEmpty()) {
            if (item.isDownloadable) {
                // The rewrite is stored back on the item, so later binds see a link that began
                // with "http:" as beginning with "https:".
                item.imageLink = item.imageLink.replace("http:", "https:");
            }
            // Links not starting with "http" load nothing and leave the image view as it was.
            if (item.imageLink.startsWith("http")) {
                Glide.with(context).load(item.imageLink).into(holder.iconView);
            }
        } else {
            holder.iconView.setVisibility(View.GONE);
            holder.nameView.setMaxLines(4);
            holder.nameView.setTextSize(17);
            // Non-downloadable names get a leading newline, pushing the text down one line into
            // the space the icon left.
            holder.nameView.setText(!item.isDownloadable ? "\n" + item.name : item.name);
        }

        // ========== Set text color ==========
        if (item.isDownloadable) {
            // Downloadable items have no like button, so the star set by bindLike only shows for
            // the other items.
            holder.likeView.setVisibility(View.GONE);
            holder.nameView.setTextColor(0xFF008800);
            // Only with the helper's debug mode on does an inactive downloadable item override the
            // green with a translucent color.
            if (animator.debugMode && !item.isActive())
                holder.nameView.setTextColor(0x66DD00DD);
        } else {
            holder.likeView.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(0xFF002000);
        }

        // ========== Like button ==========
        bindLike(holder, item);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads items at click time, so after setItems it passes the new list's
                // entry at that position, while the long click below passes the item captured at
                // bind.
                listener.onItemClick(items.get(adapterPosition), adapterPosition);
                animator.animateView(holder.cardView, R.anim.scale_in_hrk);
            }
        });

        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(item, adapterPosition);
                animator.animateView(holder.cardView, R.anim.scale_in_hrk);
                return true;
            }
        });
    }

    // ========== Bookmark Management ==========

    /**
     * Binds the like button to the item's favorite state and toggles it on click.
     */
    private void bindLike(BookmarkViewHolder holder, final ItemMn item) {

        // Favorites are one string of item.content values, each followed by a comma, such as
        // "a,b,"; membership is a test for the whole entry between commas.
        if (("," + prefs.getMenuFavs()).contains("," + item.content + ","))
            Picasso.get().load(R.drawable.favorite_2).into(holder.likeView);
        else
            Picasso.get().load(R.drawable.add_bm_star).into(holder.likeView);

        holder.likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Membership is checked again against the stored string at click time, not the
                // state seen at bind, so a change made from another row is taken into account.
                if (("," + prefs.getMenuFavs()).contains("," + item.content + ",")) {
                    // Removes the whole entry "content,": removing "a" turns "a,b," into "b,".
                    prefs.setMenuFavs(("," + prefs.getMenuFavs()).replace("," + item.content + ",", ",").substring(1));
                    Picasso.get().load(R.drawable.add_bm_star).into(holder.likeView);
                } else {
                    // Appends the entry with its trailing comma, keeping the format: "a," plus "b"
                    // gives "a,b,".
                    prefs.setMenuFavs(prefs.getMenuFavs() + item.content + ",");
                    Picasso.get().load(R.drawable.favorite_2).into(holder.likeView);
                }

                // The same extra is put on every send; receivers read Intent.EXTRA_TEXT to tell
                // this refresh apart.
                refreshIntent.putExtra(Intent.EXTRA_TEXT, "refresh_menu");
                // LocalBroadcastManager delivers only to receivers registered in this app process.
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(refreshIntent);
            }
        });
    }

    // ========== ViewHolder ==========
    static class BookmarkViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private CardView cardView;
        private ImageView iconView, likeView;

        BookmarkViewHolder(View itemView) {
            super(itemView);
            // These ids come from R.layout.row_menu_in_grp, which onCreateViewHolder inflates;
            // each lookup runs once per holder.
            nameView = itemView.findViewById(R.id.tvName);
            cardView = itemView.findViewById(R.id.rlMain);
            iconView = itemView.findViewById(R.id.ivIcon);
            likeView = itemView.findViewById(R.id.ivLike);
        }
    }

    // ========== Click Listener Interface ==========
    public interface BookmarkClickListener {
        /**
         * position is the adapter position captured when the row was last bound.
         */
        void onItemClick(ItemMn item, int position);
        void onItemLongClick(ItemMn item, int position);
    }

    // ========== Public Setters ==========
    public void setItems(ArrayList<ItemMn> items) {
        this.items = items;
        // Replaces the list reference, not its contents, then rebinds every row.
        notifyDataSetChanged();
    }
}
