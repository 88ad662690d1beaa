/*
 * Shows a list of Dikr rows in a RecyclerView, choosing a row layout and a bind method from each
 * item's type string. A shared currentPosition marks the highlighted row. Taps, counters and
 * goToNext() move it forward, and a scroll listener pulls it back near the visible window. When
 * the adapter is attached, it looks for a bookmarked title whose saved endCount matches and
 * scrolls to that row. The constructor loads theme, font and sizes through reloadPrefs(), and
 * scrolling needs the RecyclerView captured in onAttachedToRecyclerView(). Page, counter, click
 * and long-click events go to the ItemListener.
 */
package com.zaltavex.haddadpro.create.adapter;

import android.content.Context;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.create.image.ProjectImageStore;
import com.zaltavex.haddadpro.create.viewer.MultiViewerAct;
import com.zaltavex.haddadpro.db_room.DikrEntity;
import com.zaltavex.haddadpro.db_room.TypeCodes;
import com.zaltavex.haddadpro.font.FontOption;
import com.zaltavex.haddadpro.haddad.Dikr;
import com.zaltavex.haddadpro.haddad.MultiCenterLayoutManager;
import com.zaltavex.haddadpro.theme.ColorTheme;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DikrAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Source of theme, font, text size, line spacing and the per-group bookmark endCount values.
     */
    private final SettingsStore prefs;
    /**
     * Replaced by setItems(); no method shown here reads it.
     */
    private List<DikrEntity> bookmarks;
    /**
     * The list that positions, counts and binds all refer to. Binding rewrites the text fields of
     * its Dikr objects in place.
     */
    private ArrayList<Dikr> items;
    /**
     * Always assigned the same list object as items, in both the constructor and setItems().
     */
    private ArrayList<Dikr> allItems;
    private ItemListener listener;
    private ProjectImageStore imageStore;
    /**
     * theme styles every row; activeTheme is theme.highlighted(), passed for the current row on
     * text rows and used for divider colours.
     */
    private ColorTheme theme, activeTheme;
    private FontOption fontStyler;
    /**
     * Starts at 24 but is overwritten by reloadPrefs() in the constructor. A value of 0 makes the
     * bind methods leave text sizes untouched.
     */
    private int textSize = 24;
    /**
     * Index of the highlighted row. It can move past the last index (for example after goToNext()
     * on the last row), so every use checks it against getItemCount() first.
     */
    public int currentPosition = 0;
    /**
     * Index of the title whose bookmark switch shows as checked; -1 means none.
     */
    private long bookmarkedPosition = -1;
    /**
     * May be null when the system returns no vibrator service, so every vibrate call checks it
     * first.
     */
    private final Vibrator vibrator;
    /**
     * Null until onAttachedToRecyclerView() runs; scrollTo() dereferences it.
     */
    private RecyclerView recyclerView;
    private float lineSpacing = 1.4f;
    private Context context;
    /**
     * Used for HTML text, toast-like messages and debug logging.
     */
    private final AppHelper notifier;
    /**
     * Written only by the scroll listener attached in onAttachedToRecyclerView().
     */
    private int firstVisible;
    /**
     * Paired with firstVisible to give the size of the visible span, which decides how far
     * currentPosition may drift.
     */
    private int lastVisible;


    /**
     * Holds on to the given list without copying it, so later changes made by the caller show up
     * in the adapter. The constructor needs a Context with a vibrator service lookup and a
     * settings store.
     */
    public DikrAdapter2(Context context, ArrayList<Dikr> items, ItemListener listener, AppHelper helper) {
        this.context = context;
        this.items = items;
        this.allItems = items;
        this.listener = listener;
        imageStore = new ProjectImageStore(context);
        prefs = new SettingsStore(this.context);
        bookmarks = new ArrayList<>();
        notifier = helper;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Passes false so the constructor loads the settings without calling notifyDataSetChanged().
        reloadPrefs(false);
    }


    /**
     * This is the item count, so every bound and scroll check below depends on items being
     * non-null.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The ID is just the position, so it names a slot rather than a Dikr; when rows shift, each
     * keeps the ID of its new index.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * These numbers must agree with the branches in onCreateViewHolder(). Each bind method casts its holder to one
     * class, so a type paired with the wrong holder throws ClassCastException. Unknown types fall
     * back to 1.
     */
    @Override
    public int getItemViewType(int position) {
        Dikr item = items.get(position);
        // Checks run in this order and the first match wins. The first nine test a prefix and the
        // last three test exact equality with TypeCodes constants. For example "counter_x" gives
        // 6, and an empty type string falls through to 1.
        if (item.type.startsWith("s_dikr")) {
            return 1;
        } else if (item.type.startsWith("b_dikr")) {
            return 2;
        } else if (item.type.startsWith("t_dikr")) {
            return 3;
        } else if (item.type.startsWith("title")) {
            return 4;
        } else if (item.type.startsWith("sub_title")) {
            return 5;
        } else if (item.type.startsWith("counter")) {
            return 6;
        } else if (item.type.startsWith("link")) {
            return 7;
        } else if (item.type.startsWith("image")) {
            return 8;
        } else if (item.type.startsWith("video")) {
            return 9;
        } else if (item.type.equals(TypeCodes.YT_LINK)) {
            return 10;
        } else if (item.type.equals(TypeCodes.AYATH)) {
            return 11;
        } else if (item.type.equals(TypeCodes.SURAH)) {
            return 12;
        } else {
            return 1;
        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;


        // positions around bookmarked items that trigger the page-visible callback
        ArrayList<Integer> preload = new ArrayList<>();
        // counter is the index of dikr in items as the loop walks the list.
        int counter = 0;
        // Each bookmarked row adds its own index and both neighbours. For a bookmark at 0, the -1
        // entry can never match, because the listener only checks firstVisible values above -1.
        for (Dikr dikr : items) {
            if (!dikr.bookmarkName.isEmpty()) {
                preload.add(counter);
                preload.add(counter + 1);
                preload.add(counter - 1);
                // A bookmark is restored only when the stored value for its group equals this
                // row's endCount; a group with nothing stored does not match unless the store's
                // default happens to equal endCount.
                long savedEndCount = prefs.getBookmarkEndCount(dikr.groupName);
                if (savedEndCount == dikr.endCount) {
                    // The index four rows ahead is tried first, but only while it stays below getItemCount()
                    // - 1. The bookmark row itself is used last.
                    currentPosition = counter + 4;
                    // With 20 rows and a bookmark at 10, index 14 is below 19, so the view scrolls
                    // there first and then back to 10; a bookmark at 16 skips the first scroll
                    // because 20 is not below 19.
                    if (currentPosition < getItemCount() - 1) {
                        this.recyclerView.scrollToPosition(currentPosition);
                    }
                    // Later matches overwrite earlier ones, so when several bookmarked rows match,
                    // the last one in list order wins.
                    bookmarkedPosition = counter;
                    currentPosition = counter;
                    this.recyclerView.scrollToPosition(counter);

                }
            }
            counter++;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // The scroll listener is added only for this layout manager and a non-empty list;
        // otherwise currentPosition is never adjusted while scrolling.
        if (layoutManager instanceof MultiCenterLayoutManager && getItemCount() > 0) {
            MultiCenterLayoutManager centerLayoutManager = (MultiCenterLayoutManager) layoutManager;
            // Gives the layout manager the same list object the adapter uses.
            centerLayoutManager.setItems(items);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                // Remembers the previous first visible index so onPageVisible() fires once per
                // change, not on every scroll event.
                int lastFirst = 0;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    lastVisible = centerLayoutManager.findLastVisibleItemPosition();
                    firstVisible = centerLayoutManager.findFirstVisibleItemPosition();

                    if (firstVisible > -1) {
                        if (preload.contains(firstVisible)) {
                            if (lastFirst != firstVisible) {
                                // Fires only when the new first visible row is one of the preload
                                // indexes collected above.
                                listener.onPageVisible(firstVisible);

                            }

                        }
                        lastFirst = firstVisible;
                    }


                    // With rows 10 to 15 visible, total is 5.
                    int total = lastVisible - firstVisible;

                    notifier.logDebug("First = " + firstVisible + " last = " + lastVisible + " total = " + total);

                    // keep the current position inside the visible range
                    if (total < 2) {
                        // Covers spans of at most two rows. If the current row is the top one it
                        // steps to the next, otherwise it snaps to the top row.
                        if (currentPosition == firstVisible) {
                            currentPosition = firstVisible + 1;
                        } else {
                            currentPosition = centerLayoutManager.findFirstVisibleItemPosition();
                        }
                    } else {

                        // The check holds exactly when currentPosition is between firstVisible - 1
                        // and lastVisible + 1. With rows 10 to 15 visible, 9 to 16 keep their
                        // value, and 8 or 17 snap to the first completely visible row.
                        if (lastVisible < currentPosition + total + 2 && firstVisible > currentPosition - total - 2) {

                        } else {
                            currentPosition = centerLayoutManager.findFirstCompletelyVisibleItemPosition();

                        }

                    }


                }

            });
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding reads the holder's adapter position, not the position argument, and passes it to
        // the bind method, which captures it in its click listeners.
        int adapterPosition = holder.getAdapterPosition();
        final Dikr item = items.get(adapterPosition);

        // These first steps undo the me_quran encoding added below by an earlier bind. Without
        // them, repeated binds or a font change would pile up extra "&nbsp;" entities. For
        // example, "a b" becomes "a &nbsp;b" under me_quran and returns to "a b" here before being
        // encoded again.
        item.text = item.text.replaceAll(" &nbsp;", " ");
        // Runs on the same Dikr objects held in items, so whatever encoding is left from the last
        // bind persists until the next one.
        item.textSecond = item.textSecond.replaceAll(" &nbsp;", " ");
        // Turns "</br>" tags back into newlines before the font check decides whether to encode
        // them again.
        item.text = item.text.replaceAll("</br>", "\n");
        item.textSecond = item.textSecond.replaceAll("</br>", "\n");
        // These character rewrites run on every bind whatever the font, so each row's stored text
        // keeps the replaced forms.
        item.text = item.text.replaceAll("\u06cc", "\u0649");
        item.textSecond = item.textSecond.replaceAll("\u06cc", "\u0649");
        // The same two sequence rewrites are done in localizeDigits(). Applying them here too
        // means they are already in the stored text, for example in dikr2 of bindDikr, which skips
        // localizeDigits().
        item.text = item.text.replaceAll("\u0644\u0644\u0651\u064e\u0647", "\u0644\u0644\u0651\u064e\u0640\u0647").replaceAll("\u0644\u0650\u0644\u0651\u064e\u0647", "\u0644\u0650\u0644\u0651\u064e\u0640\u0647");
        item.textSecond = item.textSecond.replaceAll("\u0644\u0644\u0651\u064e\u0647", "\u0644\u0644\u0651\u064e\u0640\u0647").replaceAll("\u0644\u0650\u0644\u0651\u064e\u0647", "\u0644\u0650\u0644\u0651\u064e\u0640\u0647");

        // Only font names containing "me_quran" get the encoding. Any type containing "title",
        // which includes "sub_title", keeps plain spaces and newlines.
        if (fontStyler.name.contains("me_quran")) {
            if (!item.type.contains("title")) {
                // Must come after the decoding above, or each bind would add one more entity per
                // space.
                item.text = item.text.replaceAll(" ", " &nbsp;");
                item.textSecond = item.textSecond.replaceAll(" ", " &nbsp;");
                item.text = item.text.replaceAll("\n", "</br>");
                item.textSecond = item.textSecond.replaceAll("\n", "</br>");
            }
        }


        // Each branch casts to the holder made for the matching view type. AYATH rows share
        // bindDikr with DikrHolder, and SURAH rows use bindQuran because type 12 builds a
        // VideoHolder. The last argument of bindTitle adds 15 sp to titles and 4 sp to subtitles.
        if (item.type.startsWith(TypeCodes.S_DIKR)) bindDikr(adapterPosition, item, holder);
        else if (item.type.startsWith(TypeCodes.B_DIKR))
            bindBaith(adapterPosition, item, holder);
        else if (item.type.startsWith(TypeCodes.T_DIKR))
            bindBaith(adapterPosition, item, holder);
        else if (item.type.startsWith(TypeCodes.TITLE))
            bindTitle(adapterPosition, item, holder, 15);
        else if (item.type.startsWith(TypeCodes.SUB_TITLE))
            bindTitle(adapterPosition, item, holder, 4);
        else if (item.type.startsWith(TypeCodes.IMAGE))
            bindImage(adapterPosition, item, holder);
        else if (item.type.equals(TypeCodes.YT_LINK))
            bindYoutube(adapterPosition, item, holder);
        else if (item.type.equals(TypeCodes.AYATH))
            bindDikr(adapterPosition, item, holder);
        else if (item.type.equals(TypeCodes.SURAH)) bindQuran(adapterPosition, item, holder);
        else bindDikr(adapterPosition, item, holder);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated on every call but used only for types 6, 7, 9 and unknown types, which all get
        // a DikrHolder.
        View viewDefault = inflater.inflate(R.layout.row_multi_dikr, parent, false);
        if (viewType == 1) {
            View viewDikr = inflater.inflate(R.layout.row_multi_dikr, parent, false);
            viewHolder = new DikrHolder(viewDikr);
        } else if (viewType == 2) {
            // Types 2 and 3 share the same layout and holder, as do types 4 and 5.
            View viewBaith = inflater.inflate(R.layout.row_baith, parent, false);
            viewHolder = new BaithHolder(viewBaith);
        } else if (viewType == 3) {
            View viewBaith = inflater.inflate(R.layout.row_baith, parent, false);
            viewHolder = new BaithHolder(viewBaith);
        } else if (viewType == 4) {
            View viewTitle = inflater.inflate(R.layout.row_title, parent, false);
            viewHolder = new TitleHolder(viewTitle);
        } else if (viewType == 5) {
            View viewTitle = inflater.inflate(R.layout.row_title, parent, false);
            viewHolder = new TitleHolder(viewTitle);
        } else if (viewType == 6) {
            viewHolder = new DikrHolder(viewDefault);
        } else if (viewType == 7) {
            viewHolder = new DikrHolder(viewDefault);
        } else if (viewType == 8) {
            View viewImage = inflater.inflate(R.layout.row_image_edit, parent, false);
            viewHolder = new ImageHolder(viewImage);
        } else if (viewType == 9) {
            viewHolder = new DikrHolder(viewDefault);
        } else if (viewType == 10) {
            View viewYtVideo = inflater.inflate(R.layout.row_yt_video_edit, parent, false);
            viewHolder = new VideoHolder(viewYtVideo);
        } else if (viewType == 11) {
            // Type 11 uses an edit variant of the dikr layout but the same DikrHolder, so bindDikr
            // can cast it.
            View viewAyath = inflater.inflate(R.layout.row_multi_dikr_edit, parent, false);
            viewHolder = new DikrHolder(viewAyath);
        } else if (viewType == 12) {
            // The Quran layout is wrapped in a VideoHolder, which is what bindQuran casts to.
            View viewQuran = inflater.inflate(R.layout.row_quran_edit, parent, false);
            viewHolder = new VideoHolder(viewQuran);

        } else {
            viewHolder = new DikrHolder(viewDefault);
        }

        return viewHolder;
    }


    /**
     * Binds plain dikr rows, AYATH rows and unknown types. A non-zero startCount turns a tap into
     * a countdown on the row; a zero count makes a tap fade the text and scroll to the next row.
     */
    private void bindDikr(final int position, final Dikr item, RecyclerView.ViewHolder holder) {
        final DikrHolder dHolder = (DikrHolder) holder;


        dHolder.dikr1.setLineSpacing(lineSpacing, lineSpacing);
        // Only the first text line has its digits localized; the second line is set as HTML as
        // stored.
        notifier.setHtmlText(dHolder.dikr1, localizeDigits(item.text));

        dHolder.mainLayout.setAlpha(1);

        // Each optional line is hidden when empty, so a recycled holder shows no leftover text
        // from a previous row.
        if (!item.textSecond.isEmpty()) {
            dHolder.dikr2.setVisibility(View.VISIBLE);
            notifier.setHtmlText(dHolder.dikr2, item.textSecond);
        } else {
            dHolder.dikr2.setVisibility(View.GONE);
        }
        if (!item.textThird.isEmpty()) {
            dHolder.dikr3.setVisibility(View.VISIBLE);
            dHolder.dikr3.setText(item.textThird);
        } else {
            dHolder.dikr3.setVisibility(View.GONE);
        }

        // Only visibility depends on links; the translation view's text is not set here.
        if (!item.links.isEmpty()) {
            dHolder.translation.setVisibility(View.VISIBLE);
        } else {
            dHolder.translation.setVisibility(View.GONE);
        }

        // The current row gets activeTheme and other rows get null. If the theme throws, the font
        // call after it is skipped as well, and the row keeps only the fallback background.
        try {
            theme.apply(position == currentPosition ? activeTheme : null, dHolder.mainLayout,
                    new TextView[]{dHolder.dikr1, dHolder.dikr2, dHolder.dikr3, dHolder.translation, dHolder.counter});
            fontStyler.applyFont(context, null, dHolder.dikr1, dHolder.dikr2, dHolder.dikr3, dHolder.translation);

        } catch (Exception e) {
            dHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.darkBg1));
        }
        // Only the three text lines take textSize; the translation and counter keep the size from
        // the layout.
        if (textSize != 0) {
            dHolder.dikr1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            dHolder.dikr2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            dHolder.dikr3.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        if (item.startCount == 0) {
            dHolder.counter.setVisibility(View.GONE);

            // The fade does not change currentPosition, and the scroll is skipped on the last row.
            dHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both lines take the theme's background colour at 0.6 alpha, so they blend
                    // into the row until the next bind resets them.
                    dHolder.dikr1.setTextColor(theme.withAlpha(theme.backgroundColor, 0.6f));
                    dHolder.dikr2.setTextColor(theme.withAlpha(theme.backgroundColor, 0.6f));
                    if (position + 1 < getItemCount())
                        scrollTo(position + 1);
                }
            });


        } else {
            dHolder.counter.setVisibility(View.VISIBLE);
            dHolder.counter.setText(localizeDigits(item.startCount + ""));

            dHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // count is read before the decrement, so onCounterDone() fires on the tap that
                    // takes startCount from 1 to 0. For a start of 3, that is the third tap. The
                    // decrement changes the Dikr itself, so the count survives recycling.
                    long count = item.startCount;
                    item.startCount--;
                    if (count <= 1) {
                        listener.onCounterDone(position + 1);
                    }
                    // The rebind shows the new number. Once startCount reaches 0, it switches the
                    // row to the fade-and-scroll tap handler.
                    notifyItemChanged(position);

                }
            });
        }
        // Every row type installs the same long-press handler built by longClickListener().
        dHolder.mainLayout.setOnLongClickListener(longClickListener(item, position));
    }


    /**
     * Binds verse rows of types 2 and 3. Unlike bindDikr, all three text lines get localized
     * digits, a tap on a row without a count moves currentPosition to the next row, and the
     * divider takes activeTheme's background colour.
     */
    private void bindBaith(final int position, final Dikr item, RecyclerView.ViewHolder holder) {
        final BaithHolder bHolder = (BaithHolder) holder;
        bHolder.mainLayout.setAlpha(1);

        bHolder.dikr1.setLineSpacing(lineSpacing, lineSpacing);
        bHolder.dikr2.setLineSpacing(lineSpacing, lineSpacing);

        notifier.setHtmlText(bHolder.dikr1, localizeDigits(item.text));

        if (!item.textSecond.isEmpty()) {
            bHolder.dikr2.setVisibility(View.VISIBLE);
            notifier.setHtmlText(bHolder.dikr2, localizeDigits(item.textSecond));
        } else {
            bHolder.dikr2.setVisibility(View.GONE);
        }
        if (!item.textThird.isEmpty()) {
            bHolder.dikr3.setVisibility(View.VISIBLE);
            notifier.setHtmlText(bHolder.dikr3, localizeDigits(item.textThird));
        } else {
            bHolder.dikr3.setVisibility(View.GONE);
        }

        if (!item.links.isEmpty()) {
            bHolder.translation.setVisibility(View.VISIBLE);
        } else {
            bHolder.translation.setVisibility(View.GONE);
        }

        try {
            theme.applyAll(currentPosition == position ? activeTheme : null,
                    new View[]{bHolder.mainLayout}, new TextView[]{bHolder.dikr1, bHolder.dikr2, bHolder.dikr3, bHolder.translation, bHolder.counter});
            // The divider uses activeTheme on every row, not just the current one.
            bHolder.divider.setBackgroundColor(activeTheme.backgroundColor);
            fontStyler.applyFont(context, null, bHolder.dikr1, bHolder.dikr2, bHolder.dikr3, bHolder.translation);

        } catch (Exception e) {
            bHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.darkBg1));

        }

        if (textSize != 0) {
            bHolder.dikr1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            bHolder.dikr2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            bHolder.dikr3.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        if (item.startCount == 0) {
            bHolder.counter.setVisibility(View.GONE);

            bHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The old current row and the new one are both passed to notifyItemChanged() so that both
                    // redraw. Indexes past the last row are excluded.
                    if (currentPosition < getItemCount()) {
                        notifyItemChanged(currentPosition);
                    }
                    currentPosition = position + 1;
                    scrollTo(currentPosition);
                    if (currentPosition < getItemCount()) {
                        notifyItemChanged(currentPosition);
                    }

                    notifyItemChanged(position);
                }
            });


        } else {
            bHolder.counter.setVisibility(View.VISIBLE);
            bHolder.counter.setText(localizeDigits(item.startCount + ""));

            // Tapping a counted row first makes it current. On the final count, currentPosition
            // moves to the next row and the listener gets that index, but only the tapped row is
            // redrawn here.
            bHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentPosition = position;
                    long count = item.startCount;
                    item.startCount--;
                    if (count <= 1) {
                        currentPosition = currentPosition + 1;
                        listener.onCounterDone(position + 1);
                    }
                    notifyItemChanged(position);

                }
            });
        }
        bHolder.mainLayout.setOnLongClickListener(longClickListener(item, position));

    }


    /**
     * Binds image rows, loading the picture from ProjectImageStore. The highlight follows the
     * bookmark, not currentPosition.
     */
    private void bindImage(final int position, final Dikr item, RecyclerView.ViewHolder holder) {
        final ImageHolder iHolder = (ImageHolder) holder;
        iHolder.mainLayout.setAlpha(1);

        // In MultiViewerAct the caption line is hidden; elsewhere its visibility is left as the
        // layout or an earlier bind set it.
        if (context instanceof MultiViewerAct) {
            iHolder.dikr1.setVisibility(View.GONE);
        }

        // The counter is hidden on rows without a count, so a recycled holder keeps no counter
        // from an earlier row.
        if (item.startCount > 0) {
            // The count is shown with Latin digits, unlike text rows, which pass through
            // localizeDigits().
            iHolder.counter.setText(item.startCount + "");
            iHolder.counter.setVisibility(View.VISIBLE);
        } else {
            iHolder.counter.setVisibility(View.GONE);
        }


        try {
            // MemoryPolicy.NO_CACHE makes Picasso skip its memory cache on read and write, so an
            // image replaced on disk under the same file is reloaded. The placeholder also stands
            // in when loading fails.
            Picasso.get().load(imageStore.getImageFile(item))
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .placeholder(R.drawable.studio_image_dummy)
                    .error(R.drawable.studio_image_dummy)
                    .into(iHolder.image);

            // Rows with a bookmark name use the highlighted theme; all other image rows use the
            // plain one.
            theme.apply(item.bookmarkName.isEmpty() ? null : theme.highlighted(), iHolder.mainLayout, new TextView[]{iHolder.dikr1, iHolder.counter});


        } catch (Exception e) {
            iHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.darkBg1));
        }
        if (textSize != 0) {
            iHolder.dikr1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }


        // Image rows set no click listener here, so a recycled holder keeps whatever click
        // listener it had before.
        iHolder.mainLayout.setOnLongClickListener(longClickListener(item, position));

    }


    /**
     * Binds a title row. sizeIncrease is added to textSize; with the default 24 this gives 39 sp for
     * titles and 28 sp for subtitles.
     */
    private void bindTitle(final int position, final Dikr item, RecyclerView.ViewHolder holder, final int sizeIncrease) {
        final TitleHolder tHolder = (TitleHolder) holder;

        // Title text is set as plain text, so it is neither parsed as HTML nor passed through
        // localizeDigits().
        tHolder.dikr1.setText(item.text);
        tHolder.mainLayout.setAlpha(1);


        tHolder.dikr1.setGravity(Gravity.CENTER);
        tHolder.dikr2.setGravity(Gravity.CENTER);
        tHolder.dikr3.setGravity(Gravity.CENTER);
        tHolder.translation.setGravity(Gravity.CENTER);

        // The switch appears only on rows with a bookmark name; this also hides the switch that a
        // recycled holder kept from an earlier bookmarked title.
        tHolder.bookmarkSwitch.setVisibility(item.bookmarkName.isEmpty() ? View.GONE : View.VISIBLE);
        // Checked state comes only from bookmarkedPosition, which onAttachedToRecyclerView() or
        // this switch sets.
        tHolder.bookmarkSwitch.setChecked(bookmarkedPosition == position);


        try {
            theme.apply(item.bookmarkName.isEmpty() ? null : theme.highlighted(), tHolder.mainLayout,
                    new TextView[]{tHolder.dikr1, tHolder.dikr2, tHolder.dikr3, tHolder.translation, tHolder.counter, tHolder.bookmarkSwitch});

        } catch (Exception e) {
            tHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.darkBg1));
        }
        if (textSize != 0) {
            tHolder.dikr1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize + sizeIncrease);
            tHolder.dikr2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize + sizeIncrease);
            tHolder.dikr3.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize + sizeIncrease);

        }

        // The listener is attached only for bookmarked rows. Other rows may keep an old listener,
        // but their switch is GONE, so it cannot be tapped.
        if (!(item.bookmarkName.isEmpty())) {
            tHolder.bookmarkSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The switch state has already flipped when this runs. Saving endCount is what
                    // lets onAttachedToRecyclerView() restore this row on the next attach.
                    if (tHolder.bookmarkSwitch.isChecked()) {

                        // Only this row is redrawn, so another title that showed as checked keeps
                        // its look until it is bound again.
                        bookmarkedPosition = position;
                        prefs.setBookmarkEndCount(item.groupName, item.endCount);
                        notifier.showMessage("Bookmark Changed !!\n This page will show automatically when opens next time..\n" +
                                "\u0d05\u0d1f\u0d41\u0d24\u0d4d\u0d24 \u0d24\u0d35\u0d23 \u0d06\u0d2a\u0d4d\u0d2a\u0d4d \u0d24\u0d41\u0d31\u0d15\u0d4d\u0d15\u0d41\u0d02\u0d28\u0d4d\u0d2c\u0d4b\u0d33\u0d4d\u200d \u0d28\u0d3f\u0d19\u0d4d\u0d19\u0d33\u0d4d\u200d \u0d05\u0d1f\u0d2f\u0d3e\u0d33\u0d02 \u0d35\u0d46\u0d1a\u0d4d\u0d1a \u0d2d\u0d3e\u0d17\u0d02 \u0d2a\u0d4d\u0d30\u0d24\u0d4d\u0d2f\u0d15\u0d4d\u0d37\u0d2a\u0d4d\u0d2a\u0d46\u0d1f\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d3e\u0d23\u0d4d\u200d\u200d");
                        notifyItemChanged(position);
                    } else {
                        notifier.showMessage("Bookmark Cleared !!");
                        bookmarkedPosition = -1;
                        // Clearing removes the group's saved value, so onAttachedToRecyclerView() will no longer jump to
                        // this title.
                        prefs.removeBookmarkEndCount(item.groupName);

                    }
                }
            });

        }

        // Making the title current and then calling goToNext() leaves currentPosition on the row
        // just below the title.
        tHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentPosition = position;
                goToNext();
            }
        });

        tHolder.mainLayout.setOnLongClickListener(longClickListener(item, position));
    }


    /**
     * Binds a row built on a VideoHolder. The second text is always shown, as HTML like the first.
     */
    private void bindYoutube(final int position, final Dikr item, RecyclerView.ViewHolder holder) {
        final VideoHolder vHolder = (VideoHolder) holder;
        vHolder.mainLayout.setAlpha(1);

        vHolder.dikr1.setLineSpacing(lineSpacing, lineSpacing);
        vHolder.dikr2.setLineSpacing(lineSpacing, lineSpacing);

        notifier.setHtmlText(vHolder.dikr1, localizeDigits(item.text));

        // dikr2 is shown even when textSecond is empty, and its digits are not localized.
        vHolder.dikr2.setVisibility(View.VISIBLE);
        notifier.setHtmlText(vHolder.dikr2, item.textSecond);

        if (!item.textThird.isEmpty()) {
            vHolder.dikr3.setVisibility(View.VISIBLE);
            notifier.setHtmlText(vHolder.dikr3, localizeDigits(item.textThird));
        } else {
            vHolder.dikr3.setVisibility(View.GONE);
        }

        if (!item.links.isEmpty()) {
            vHolder.translation.setVisibility(View.VISIBLE);
        } else {
            vHolder.translation.setVisibility(View.GONE);
        }

        try {
            theme.applyAll(position == currentPosition ? activeTheme : null,
                    new View[]{vHolder.mainLayout}, new TextView[]{vHolder.dikr1, vHolder.dikr2, vHolder.dikr3, vHolder.translation, vHolder.counter});
            vHolder.divider.setBackgroundColor(activeTheme.backgroundColor);
            fontStyler.applyFont(context, null, vHolder.dikr1, vHolder.dikr2, vHolder.dikr3, vHolder.translation);

        } catch (Exception e) {
            vHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.darkBg1));

        }
        if (textSize != 0) {
            vHolder.dikr1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        }

        vHolder.counter.setVisibility(View.GONE);
        vHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener hears about the tap first. currentPosition then becomes the
                // following row, while the scroll targets the tapped row itself, and no rows are
                // redrawn here.
                listener.onDikrClicked(item, position);
                currentPosition = position + 1;
                scrollTo(position);

            }
        });

        vHolder.mainLayout.setOnLongClickListener(longClickListener(item, position));
    }


    /**
     * Same as bindYoutube, except the translation is always hidden and a tap only notifies the
     * listener.
     */
    private void bindQuran(final int position, final Dikr item, RecyclerView.ViewHolder holder) {
        final VideoHolder vHolder = (VideoHolder) holder;
        vHolder.mainLayout.setAlpha(1);

        vHolder.dikr1.setLineSpacing(lineSpacing, lineSpacing);
        vHolder.dikr2.setLineSpacing(lineSpacing, lineSpacing);

        notifier.setHtmlText(vHolder.dikr1, localizeDigits(item.text));

        vHolder.dikr2.setVisibility(View.VISIBLE);
        notifier.setHtmlText(vHolder.dikr2, item.textSecond);

        if (!item.textThird.isEmpty()) {
            vHolder.dikr3.setVisibility(View.VISIBLE);
            notifier.setHtmlText(vHolder.dikr3, localizeDigits(item.textThird));
        } else {
            vHolder.dikr3.setVisibility(View.GONE);
        }

        // The translation line is hidden whatever the item's links hold.
        vHolder.translation.setVisibility(View.GONE);

        try {
            theme.applyAll(position == currentPosition ? activeTheme : null,
                    new View[]{vHolder.mainLayout}, new TextView[]{vHolder.dikr1, vHolder.dikr2, vHolder.dikr3, vHolder.translation, vHolder.counter});
            vHolder.divider.setBackgroundColor(activeTheme.backgroundColor);
            fontStyler.applyFont(context, null, vHolder.dikr1, vHolder.dikr2, vHolder.dikr3, vHolder.translation);

        } catch (Exception e) {
            vHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.darkBg1));

        }
        if (textSize != 0) {
            vHolder.dikr1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        }

        vHolder.counter.setVisibility(View.GONE);
        // The tap leaves currentPosition and scrolling alone; only the listener is told.
        vHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDikrClicked(item, position);
            }
        });

        vHolder.mainLayout.setOnLongClickListener(longClickListener(item, position));
    }


    /**
     * Returning true consumes the long press, so the row's click listener does not also fire when
     * it is released.
     */
    private View.OnLongClickListener longClickListener(final Dikr item, final int pos) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onItemLongClicked(item, pos);
                return true;
            }
        };
    }

    /**
     * Positions at or beyond getItemCount() are ignored. Negative values are not checked.
     */
    private void scrollTo(int position) {
        // Relies on recyclerView from onAttachedToRecyclerView(); calls made before the adapter is
        // attached would dereference null.
        if (getItemCount() > position)
            recyclerView.smoothScrollToPosition(position);
    }

    // converts Latin digits to Arabic-Indic digits and inserts a tatweel into "lillah"
    public String localizeDigits(String original) {
        return original.replaceAll("1", "\u0661").replaceAll("2", "\u0662").replaceAll("3", "\u0663")
                .replaceAll("4", "\u0664").replaceAll("5", "\u0665").replaceAll("6", "\u0666")
                .replaceAll("7", "\u0667").replaceAll("8", "\u0668").replaceAll("9", "\u0669")
                .replaceAll("0", "\u0660")
                .replaceAll("\u0644\u0644\u0651\u064e\u0647", "\u0644\u0644\u0651\u064e\u0640\u0647")
                .replaceAll("\u0644\u0650\u0644\u0651\u064e\u0647", "\u0644\u0650\u0644\u0651\u064e\u0640\u0647");
    }

    /**
     * Moves to the next row. The old index is always passed to notifyItemChanged(), but the new index only while
     * it is below getItemCount(). The device vibrates for 30 ms when a Vibrator is available.
     */
    public void goToNext() {
        // With 10 rows and currentPosition 5, row 6 is redrawn and scrolled to, the device
        // vibrates, and row 5 is redrawn without its highlight. From row 9 the new value is 10, so
        // only the vibration and the redraw of row 9 happen.
        int previousPos = currentPosition;
        currentPosition++;

        if (currentPosition < getItemCount()) {
            notifyItemChanged(currentPosition);
            scrollTo(currentPosition);
        }


        if (vibrator != null) {

            vibrator.vibrate(30);
        }
        notifyItemChanged(previousPos);
    }

    /**
     * Replaces the data and advances one row like goToNext, then calls notifyDataSetChanged(). items and allItems
     * again share one list.
     */
    public void setItems(ArrayList<Dikr> items, List<DikrEntity> bookmarks) {
        this.items = items;
        allItems = items;
        this.bookmarks = bookmarks;
        // currentPosition is advanced relative to the new list, and the scroll and single-row
        // update run against it before the full refresh below redraws everything.
        currentPosition++;
        if (currentPosition < getItemCount()) {
            notifyItemChanged(currentPosition);
            scrollTo(currentPosition);
        }


        if (vibrator != null) {

            vibrator.vibrate(30);
        }


        notifyDataSetChanged();
    }

    /**
     * Receives the events the rows and the scroll listener produce.
     */
    public interface ItemListener {
        /**
         * Called with the first visible index when it changes to one of the rows around a
         * bookmarked item.
         */
        void onPageVisible(int position);

        /**
         * Gets the index just after the row whose count ran out; that index may equal
         * getItemCount() when the last row finishes.
         */
        void onCounterDone(int oldPos);

        /**
         * Sent when a video-holder row is tapped, with the item and its bound position.
         */
        void onDikrClicked(Dikr dikr, int index);

        /**
         * Sent for a long press on any row type, with the item and its bound position.
         */
        void onItemLongClicked(Dikr dikr, int index);

    }


    /**
     * Rereads theme, font, text size and line spacing. activeTheme is always derived from the
     * freshly loaded theme. Pass true to also call notifyDataSetChanged().
     */
    public void reloadPrefs(boolean notify) {
        // The constructor calls this, so theme, activeTheme and fontStyler are set before any bind
        // dereferences them.
        theme = new ColorTheme().load(prefs.getTheme());
        // Rows that pass activeTheme as their highlight therefore follow the newly loaded theme.
        activeTheme = theme.highlighted();
        fontStyler = new FontOption().findFont(prefs.getMyFont());
        textSize = prefs.getTextSize();
        lineSpacing = prefs.getLineSpacing();
        if (items != null) {
            items.isEmpty();
        }
        // Without notify, rows already on screen keep their old look until they are bound again.
        if (notify)
            notifyDataSetChanged();
    }

    /**
     * Holds the caption, counter, zoomable image and root layout of an image row.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView dikr1;
        private AppCompatTextView counter;
        private PhotoView image;
        private RelativeLayout mainLayout;

        ImageHolder(View view) {
            super(view);
            dikr1 = view.findViewById(R.id.tvDikr1);
            mainLayout = view.findViewById(R.id.rlMain);
            image = view.findViewById(R.id.ivImage);
            counter = view.findViewById(R.id.tvCount);
        }
    }

    /**
     * Holds the title row views, including the bookmark switch that bindTitle styles together with
     * the text views.
     */
    static class TitleHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView dikr1;
        private AppCompatTextView dikr2;
        private AppCompatTextView dikr3;
        private AppCompatTextView translation;
        private RelativeLayout mainLayout;
        private AppCompatTextView counter;
        private Switch bookmarkSwitch;

        TitleHolder(View view) {
            super(view);
            dikr1 = view.findViewById(R.id.tvDikr1);
            dikr2 = view.findViewById(R.id.tvDikr2);
            dikr3 = view.findViewById(R.id.tvDikr3);
            translation = view.findViewById(R.id.tvTrans);
            mainLayout = view.findViewById(R.id.rlMain);
            counter = view.findViewById(R.id.tvCount);
            bookmarkSwitch = view.findViewById(R.id.swBookMark);
        }
    }

    /**
     * Used by several view types and layouts; bindDikr reads all six views it looks up.
     */
    static class DikrHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView dikr1;
        private AppCompatTextView dikr2;
        private AppCompatTextView dikr3;
        private AppCompatTextView translation, counter;
        private RelativeLayout mainLayout;

        DikrHolder(View view) {
            super(view);
            dikr1 = view.findViewById(R.id.tvDikr1);
            dikr2 = view.findViewById(R.id.tvDikr2);
            dikr3 = view.findViewById(R.id.tvDikr3);
            translation = view.findViewById(R.id.tvTrans);
            mainLayout = view.findViewById(R.id.rlMain);
            counter = view.findViewById(R.id.tvCount);
        }
    }

    /**
     * Like DikrHolder, plus a divider whose colour bindBaith sets.
     */
    static class BaithHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView dikr1;
        private AppCompatTextView dikr2;
        private AppCompatTextView dikr3;
        private RelativeLayout mainLayout;
        private AppCompatTextView counter;
        private AppCompatTextView translation;
        private RelativeLayout divider;

        BaithHolder(View view) {
            super(view);
            divider = view.findViewById(R.id.tvDivider);
            dikr1 = view.findViewById(R.id.tvDikr1);
            dikr2 = view.findViewById(R.id.tvDikr2);
            dikr3 = view.findViewById(R.id.tvDikr3);
            translation = view.findViewById(R.id.tvTrans);
            mainLayout = view.findViewById(R.id.rlMain);
            counter = view.findViewById(R.id.tvCount);
        }
    }

    /**
     * Used for both the YouTube and the Quran layouts, and bound by bindYoutube and bindQuran.
     */
    static class VideoHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView dikr1;
        private AppCompatTextView dikr2;
        private AppCompatTextView dikr3;
        private RelativeLayout mainLayout;
        private AppCompatTextView counter;
        private AppCompatTextView translation, youtube;
        private RelativeLayout divider;

        VideoHolder(View view) {
            super(view);
            divider = view.findViewById(R.id.tvDivider);
            dikr1 = view.findViewById(R.id.tvDikr1);
            dikr2 = view.findViewById(R.id.tvDikr2);
            dikr3 = view.findViewById(R.id.tvDikr3);
            translation = view.findViewById(R.id.tvTrans);
            mainLayout = view.findViewById(R.id.rlMain);
            counter = view.findViewById(R.id.tvCount);
            youtube = view.findViewById(R.id.tvYoutube);
        }
    }
}
