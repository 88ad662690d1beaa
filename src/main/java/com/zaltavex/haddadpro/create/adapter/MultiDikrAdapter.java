/*
 * Feeds a RecyclerView with rows built from Dikr items, picking a row layout from each item's type
 * string: text rows, two-line rows, titles, images, and rows with a tvYoutube link. Binding uses
 * the theme, font, text size and line spacing that loadSettings reads from SettingsStore, converts
 * digits and reshapes Arabic text, and highlights the row at currentPosition. That index is shared
 * state: counter taps, advance, setData, the bookmark jump on attach and the scroll listener all
 * move it and refresh the rows concerned. Taps, long taps, finished counters and scroll changes go
 * back to the host through ItemListener, and notifyFinishedAt scrolls and sends a local broadcast.
 */
package com.zaltavex.haddadpro.create.adapter;

import android.content.Context;
import android.content.Intent;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds two list fields, items and displayItems, and the shown code always points both at the same
 * list; getItemCount, getItemViewType and onBindViewHolder read items.
 */
public class MultiDikrAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Action of the local broadcast that notifyFinishedAt sends.
     */
    public static final String ACTION_FINISHED = "MULTI_DIKR_FINISHED";
    /**
     * Obtained from the system in the constructor and may be null, which advance checks before its
     * 30 ms pulse.
     */
    private final Vibrator vibrator;
    private final SettingsStore settings;

    String primaryText = "";
    String secondaryText = "";
    /**
     * The long-tap and video-link handlers look entries up by row index, so this list must line up
     * with items; it stays empty until setData supplies one.
     */
    private List<DikrEntity> bookmarks;
    private Context context;
    private ArrayList<Dikr> items;
    /**
     * Set in onAttachedToRecyclerView; notifyFinishedAt scrolls through it, so the adapter must be
     * attached before that call.
     */
    private RecyclerView recyclerView;
    /**
     * lastVisible and firstVisible are rewritten on every scroll event and used to keep
     * currentPosition near the screen.
     */
    private int lastVisible;
    private int firstVisible;
    private ItemListener listener;
    /**
     * Created on first use in notifyFinishedAt and reused for later broadcasts.
     */
    private Intent finishIntent;
    private ProjectImageStore imageStore;
    /**
     * Default only until the constructor's loadSettings call replaces it; 0 makes the bind methods
     * keep each text view's layout size.
     */
    private int textSize = 24;
    /**
     * Last target given to notifyFinishedAt; reset to -1 once that scroll is done, and left at the
     * given value when it is 0, negative or past the end.
     */
    public int pendingScrollPosition = -1;
    /**
     * Index of the highlighted row. Bind methods compare each row to it, and it can reach
     * getItemCount after the last row is passed, which is why updates check it against the count.
     */
    public int currentPosition = 0;
    private int selectedPosition = -1;
    /**
     * Passed as both the extra spacing and the multiplier of setLineSpacing.
     */
    private float lineSpacing = 1.4f;
    private ArrayList<Dikr> displayItems;
    /**
     * Theme loaded from settings; activeStyle is its highlighted variant, used for the current row
     * and for the divider colour.
     */
    private ColorTheme styleBuilder;
    private ColorTheme activeStyle;
    /**
     * Font chosen in settings; its name also decides in onBindViewHolder whether text is
     * re-encoded with &nbsp; and </br>.
     */
    private FontOption textFormatter;
    private final AppHelper textStyler;

    /**
     * Creates the image store and settings reader from the context and loads style settings
     * without a refresh, since no rows are bound yet.
     */
    public MultiDikrAdapter(Context context, ArrayList<Dikr> items, ItemListener listener, AppHelper textStyler) {
        this.context = context;
        this.items = items;
        this.displayItems = items;
        this.listener = listener;
        this.imageStore = new ProjectImageStore(context);
        this.settings = new SettingsStore(this.context);
        this.bookmarks = new ArrayList<>();
        this.textStyler = textStyler;
        this.vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        loadSettings(false);
    }

    /**
     * Gives every view in the array the same tap and long-tap handlers for this row. The long tap
     * passes bookmarks.get(position), so it needs a bookmark entry at the row's index. Handlers
     * capture the position at bind time, and a rebind replaces them.
     */
    private void attachClickListeners(View[] views, Dikr dikr, int position) {
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClicked(dikr, position);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClicked(bookmarks.get(position), dikr, position);
                    return true;
                }
            });
        }
    }

    /**
     * Binds the rows for B_DIKR and T_DIKR. All three lines go through toArabicDigits before HTML
     * rendering, and a line with empty text is set to GONE so it takes no space.
     */
    private void bindBaithHolder(int position, Dikr dikr, RecyclerView.ViewHolder holder) {
        BaithHolder baithHolder = (BaithHolder) holder;
        // Full opacity is set on every bind so a recycled holder shows at full alpha.
        baithHolder.mainLayout.setAlpha(1.0f);

        baithHolder.dikrText1.setLineSpacing(lineSpacing, lineSpacing);
        baithHolder.dikrText2.setLineSpacing(lineSpacing, lineSpacing);

        textStyler.setHtmlText(baithHolder.dikrText1, toArabicDigits(dikr.text));

        if (!dikr.textSecond.isEmpty()) {
            baithHolder.dikrText2.setVisibility(View.VISIBLE);
            textStyler.setHtmlText(baithHolder.dikrText2, toArabicDigits(dikr.textSecond));
        } else {
            baithHolder.dikrText2.setVisibility(View.GONE);
        }

        if (!dikr.textThird.isEmpty()) {
            baithHolder.dikrText3.setVisibility(View.VISIBLE);
            textStyler.setHtmlText(baithHolder.dikrText3, toArabicDigits(dikr.textThird));
        } else {
            baithHolder.dikrText3.setVisibility(View.GONE);
        }

        // transText gets no text here; only its visibility follows whether the item has links.
        if (!dikr.links.isEmpty()) {
            baithHolder.transText.setVisibility(View.VISIBLE);
        } else {
            baithHolder.transText.setVisibility(View.GONE);
        }

        // If any styling or font step throws, the rest of this block is skipped and the row falls
        // back to the darkBg1 background. Only the row at currentPosition passes activeStyle;
        // other rows pass null.
        try {
            styleBuilder.applyAll(currentPosition == position ? activeStyle : null, new View[]{baithHolder.mainLayout}, new TextView[]{baithHolder.dikrText1, baithHolder.dikrText2, baithHolder.dikrText3, baithHolder.transText, baithHolder.countText});
            // The divider takes the highlighted background colour on every row, current or not.
            baithHolder.divider.setBackgroundColor(activeStyle.backgroundColor);
            textFormatter.applyFont(context, null, baithHolder.dikrText1, baithHolder.dikrText2, baithHolder.dikrText3, baithHolder.transText);
        } catch (Exception e) {
            baithHolder.mainLayout.setBackgroundColor(context.getResources()
                    .getColor(R.color.darkBg1));
        }

        // A text size of zero keeps the layout's sizes; otherwise the size is applied in sp to the
        // three text lines only.
        if (textSize != 0) {
            baithHolder.dikrText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            baithHolder.dikrText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            baithHolder.dikrText3.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        // Tap targets are the text views only, not mainLayout.
        attachClickListeners(new AppCompatTextView[]{baithHolder.dikrText1, baithHolder.dikrText2, baithHolder.dikrText3, baithHolder.transText, baithHolder.countText}, dikr, position);
    }

    /**
     * Binds an image row. Inside MultiViewerAct the caption is hidden, and the count is shown in
     * plain digits, unlike on text rows.
     */
    private void bindImageHolder(int position, Dikr dikr, RecyclerView.ViewHolder holder) {
        ImageHolder imageHolder = (ImageHolder) holder;
        imageHolder.mainLayout.setAlpha(1.0f);

        if (context instanceof MultiViewerAct) {
            imageHolder.dikrText1.setVisibility(View.GONE);
        }

        if (dikr.startCount > 0) {
            imageHolder.countText.setText(dikr.startCount + "");
            imageHolder.countText.setVisibility(View.VISIBLE);
        } else {
            imageHolder.countText.setVisibility(View.GONE);
        }

        attachClickListeners(new View[]{imageHolder.dikrText1, imageHolder.countText,
                imageHolder.imageView}, dikr, position);

        // NO_CACHE makes Picasso skip its memory cache, so a file replaced at the same path is
        // read again on the next bind; the dummy drawable shows while loading and on error.
        try {
            Picasso.get()
                    .load(imageStore.getImageFile(dikr))
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .placeholder(R.drawable.studio_image_dummy)
                    .error(R.drawable.studio_image_dummy)
                    .into(imageHolder.imageView);

            // Image rows take the highlighted style when they have a bookmark name, not by
            // currentPosition.
            styleBuilder.apply(dikr.bookmarkName.isEmpty()
                    ? null
                    : styleBuilder.highlighted(), imageHolder.mainLayout, new TextView[]{imageHolder.dikrText1, imageHolder.countText});
        } catch (Exception e) {
            imageHolder.mainLayout.setBackgroundColor(context.getResources()
                    .getColor(R.color.darkBg1));
        }

        if (this.textSize != 0) {
            imageHolder.dikrText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.textSize);
        }
    }

    /**
     * Binds S_DIKR rows, AYATH rows and any type the other branches do not match. Only the first
     * line gets digit conversion; the second is rendered as HTML without it and the third is set
     * as plain text.
     */
    private void bindDikrHolder(int position, Dikr dikr, RecyclerView.ViewHolder holder) {
        DikrHolder dikrHolder = (DikrHolder) holder;
        dikrHolder.dikrText1.setLineSpacing(lineSpacing, lineSpacing);
        textStyler.setHtmlText(dikrHolder.dikrText1, toArabicDigits(dikr.text));

        dikrHolder.mainLayout.setAlpha(1.0f);

        if (!dikr.textSecond.isEmpty()) {
            dikrHolder.dikrText2.setVisibility(View.VISIBLE);
            textStyler.setHtmlText(dikrHolder.dikrText2, dikr.textSecond);
        } else {
            dikrHolder.dikrText2.setVisibility(View.GONE);
        }

        if (!dikr.textThird.isEmpty()) {
            dikrHolder.dikrText3.setVisibility(View.VISIBLE);
            dikrHolder.dikrText3.setText(dikr.textThird);
        } else {
            dikrHolder.dikrText3.setVisibility(View.GONE);
        }

        if (!dikr.links.isEmpty()) {
            dikrHolder.transText.setVisibility(View.VISIBLE);
        } else {
            dikrHolder.transText.setVisibility(View.GONE);
        }

        try {
            styleBuilder.apply(position == currentPosition ? activeStyle : null, dikrHolder.mainLayout, new TextView[]{dikrHolder.dikrText1, dikrHolder.dikrText2, dikrHolder.dikrText3, dikrHolder.transText, dikrHolder.countText});
            textFormatter.applyFont(context, null, dikrHolder.dikrText1, dikrHolder.dikrText2, dikrHolder.dikrText3, dikrHolder.transText);
        } catch (Exception e) {
            dikrHolder.mainLayout.setBackgroundColor(context.getResources()
                    .getColor(R.color.darkBg1));
        }

        if (textSize != 0) {
            dikrHolder.dikrText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            dikrHolder.dikrText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            dikrHolder.dikrText3.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        // A zero count hides the badge; any other value is shown in Arabic-Indic digits, so 33
        // shows as two Arabic-Indic threes.
        if (dikr.startCount == 0) {
            dikrHolder.countText.setVisibility(View.GONE);
        } else {
            dikrHolder.countText.setVisibility(View.VISIBLE);
            dikrHolder.countText.setText(toArabicDigits(dikr.startCount + ""));
        }

        attachClickListeners(new AppCompatTextView[]{dikrHolder.dikrText1, dikrHolder.dikrText2, dikrHolder.dikrText3, dikrHolder.transText, dikrHolder.countText}, dikr, position);
    }

    /**
     * Binds SURAH rows on a YoutubeHolder made from row_quran_edit. The second line is always
     * shown, even when empty, and transText is always hidden. Taps on mainLayout run the count
     * logic, while taps on the text views go to the handlers from attachClickListeners.
     */
    private void bindQuranHolder(int position, Dikr dikr, RecyclerView.ViewHolder holder) {
        YoutubeHolder quranHolder = (YoutubeHolder) holder;
        quranHolder.mainLayout.setAlpha(1.0f);

        quranHolder.dikrText1.setLineSpacing(lineSpacing, lineSpacing);
        quranHolder.dikrText2.setLineSpacing(lineSpacing, lineSpacing);
        textStyler.setHtmlText(quranHolder.dikrText1, toArabicDigits(dikr.text));
        quranHolder.dikrText2.setVisibility(View.VISIBLE);
        textStyler.setHtmlText(quranHolder.dikrText2, dikr.textSecond);

        if (!dikr.textThird.isEmpty()) {
            quranHolder.dikrText3.setVisibility(View.VISIBLE);
            textStyler.setHtmlText(quranHolder.dikrText3, toArabicDigits(dikr.textThird));
        } else {
            quranHolder.dikrText3.setVisibility(View.GONE);
        }

        quranHolder.transText.setVisibility(View.GONE);

        try {
            styleBuilder.applyAll(currentPosition == position ? activeStyle : null, new View[]{quranHolder.mainLayout}, new TextView[]{quranHolder.dikrText1, quranHolder.dikrText2, quranHolder.dikrText3, quranHolder.transText, quranHolder.countText});
            quranHolder.divider.setBackgroundColor(activeStyle.backgroundColor);
            textFormatter.applyFont(context, null, quranHolder.dikrText1, quranHolder.dikrText2, quranHolder.dikrText3, quranHolder.transText);
        } catch (Exception e) {
            quranHolder.mainLayout.setBackgroundColor(context.getResources()
                    .getColor(R.color.darkBg1));
        }

        // Only the first line is resized here.
        if (textSize != 0) {
            quranHolder.dikrText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        // With no count left, a tap moves the highlight to the next row. For example, tapping row
        // 3 while currentPosition is 3 refreshes row 4 and row 3. The guards skip only an index past
        // the last row, and the tapped row is always refreshed.
        if (dikr.startCount == 0) {
            quranHolder.countText.setVisibility(View.GONE);

            quranHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (currentPosition < getItemCount()) {
                        notifyItemChanged(currentPosition);
                    }
                    currentPosition = position + 1;
                    if (currentPosition < getItemCount()) {
                        notifyItemChanged(currentPosition);
                    }
                    notifyItemChanged(position);
                }
            });
        } else {
            quranHolder.countText.setVisibility(View.VISIBLE);
            quranHolder.countText.setText(toArabicDigits(dikr.startCount + ""));

            // Each tap on the row takes one off the count and rebinds every row. A count of 3
            // needs three taps: the third leaves 0, calls onAdvanceRequested(position + 1), and
            // the next bind gives this row the zero-count handler.
            quranHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dikr.startCount = dikr.startCount - 1;
                    if (dikr.startCount <= 0) {
                        listener.onAdvanceRequested(position + 1);
                    }
                    notifyDataSetChanged();
                }
            });
        }

        // The text views keep their own tap handlers, so taps on them reach onItemClicked and
        // never lower the count.
        attachClickListeners(new AppCompatTextView[]{quranHolder.dikrText1, quranHolder.dikrText2, quranHolder.dikrText3, quranHolder.transText, quranHolder.countText}, dikr, position);

        // Video-link taps pass the bookmark entry at this row's index, so bookmarks must line up
        // with items.
        quranHolder.youtubeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onYoutubeClicked(bookmarks.get(position), dikr, position);
            }
        });
    }

    /**
     * Binds TITLE and SUB_TITLE rows, adding increase to the text size: with textSize 24 a title
     * (15) shows at 39 sp and a sub-title (4) at 28 sp. Text is set plainly, without HTML or digit
     * conversion.
     */
    private void bindTitleHolder(int position, Dikr dikr, RecyclerView.ViewHolder holder, int increase) {
        TitleHolder titleHolder = (TitleHolder) holder;
        titleHolder.dikrText1.setText(dikr.text);

        titleHolder.mainLayout.setAlpha(1.0f);

        titleHolder.dikrText1.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        titleHolder.dikrText2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        titleHolder.dikrText3.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        titleHolder.transText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        // The bookmark label and switch appear only when the item has a bookmark name, and the
        // same test picks the highlighted style below.
        titleHolder.bookmarkText.setText(dikr.bookmarkName);
        titleHolder.bookmarkSwitch.setVisibility(dikr.bookmarkName.isEmpty()
                ? View.GONE : View.VISIBLE);
        titleHolder.bookmarkText.setVisibility(dikr.bookmarkName.isEmpty()
                ? View.GONE : View.VISIBLE);

        attachClickListeners(new AppCompatTextView[]{titleHolder.dikrText1, titleHolder.dikrText2, titleHolder.dikrText3, titleHolder.transText, titleHolder.countText, titleHolder.bookmarkText}, dikr, position);

        try {
            // The Switch can go into the TextView array because Switch extends TextView.
            styleBuilder.apply(dikr.bookmarkName.isEmpty()
                    ? null
                    : styleBuilder.highlighted(), titleHolder.mainLayout, new TextView[]{titleHolder.dikrText1, titleHolder.dikrText2, titleHolder.dikrText3, titleHolder.transText, titleHolder.countText, titleHolder.bookmarkText, titleHolder.bookmarkSwitch});
        } catch (Exception e) {
            titleHolder.mainLayout.setBackgroundColor(context.getResources()
                    .getColor(R.color.darkBg1));
        }

        if (textSize != 0) {
            titleHolder.dikrText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize + increase);
            titleHolder.dikrText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize + increase);
            titleHolder.dikrText3.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize + increase);
        }
    }

    /**
     * Binds YT_LINK rows with the same layout handling and count-tap logic as bindQuranHolder,
     * except that transText visibility follows the item's links.
     */
    private void bindYoutubeHolder(int position, Dikr dikr, RecyclerView.ViewHolder holder) {
        YoutubeHolder youtubeHolder = (YoutubeHolder) holder;
        youtubeHolder.mainLayout.setAlpha(1.0f);

        youtubeHolder.dikrText1.setLineSpacing(lineSpacing, lineSpacing);
        youtubeHolder.dikrText2.setLineSpacing(lineSpacing, lineSpacing);
        textStyler.setHtmlText(youtubeHolder.dikrText1, toArabicDigits(dikr.text));
        youtubeHolder.dikrText2.setVisibility(View.VISIBLE);
        textStyler.setHtmlText(youtubeHolder.dikrText2, dikr.textSecond);

        if (!dikr.textThird.isEmpty()) {
            youtubeHolder.dikrText3.setVisibility(View.VISIBLE);
            textStyler.setHtmlText(youtubeHolder.dikrText3, toArabicDigits(dikr.textThird));
        } else {
            youtubeHolder.dikrText3.setVisibility(View.GONE);
        }

        if (!dikr.links.isEmpty()) {
            youtubeHolder.transText.setVisibility(View.VISIBLE);
        } else {
            youtubeHolder.transText.setVisibility(View.GONE);
        }

        try {
            styleBuilder.applyAll(currentPosition == position ? activeStyle : null, new View[]{youtubeHolder.mainLayout}, new TextView[]{youtubeHolder.dikrText1, youtubeHolder.dikrText2, youtubeHolder.dikrText3, youtubeHolder.transText, youtubeHolder.countText});
            youtubeHolder.divider.setBackgroundColor(activeStyle.backgroundColor);
            textFormatter.applyFont(context, null, youtubeHolder.dikrText1, youtubeHolder.dikrText2, youtubeHolder.dikrText3, youtubeHolder.transText);
        } catch (Exception e) {
            youtubeHolder.mainLayout.setBackgroundColor(context.getResources()
                    .getColor(R.color.darkBg1));
        }

        if (textSize != 0) {
            youtubeHolder.dikrText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        // With a zero count, a tap moves the highlight to the next row, as in bindQuranHolder.
        if (dikr.startCount == 0) {
            youtubeHolder.countText.setVisibility(View.GONE);

            youtubeHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (currentPosition < getItemCount()) {
                        notifyItemChanged(currentPosition);
                    }
                    currentPosition = position + 1;
                    if (currentPosition < getItemCount()) {
                        notifyItemChanged(currentPosition);
                    }
                    notifyItemChanged(position);
                }
            });
        } else {
            youtubeHolder.countText.setVisibility(View.VISIBLE);
            youtubeHolder.countText.setText(toArabicDigits(dikr.startCount + ""));

            // With a count left, each tap counts down, and the next row is requested once the
            // count reaches zero.
            youtubeHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dikr.startCount = dikr.startCount - 1;
                    if (dikr.startCount <= 0) {
                        listener.onAdvanceRequested(position + 1);
                    }
                    notifyDataSetChanged();
                }
            });
        }

        attachClickListeners(new AppCompatTextView[]{youtubeHolder.dikrText1, youtubeHolder.dikrText2, youtubeHolder.dikrText3, youtubeHolder.transText, youtubeHolder.countText}, dikr, position);

        youtubeHolder.youtubeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onYoutubeClicked(bookmarks.get(position), dikr, position);
            }
        });
    }

    /**
     * Maps each ASCII digit to its Arabic-Indic form, then reshapes two Arabic letter sequences.
     * None of the patterns holds a regex metacharacter, so replaceAll acts as plain replacement.
     * For example "Page 12" keeps "Page " and ends in the Arabic-Indic one and two.
     */
    public String toArabicDigits(String text) {
        String result = text.replaceAll("1", "\u0661")
                .replaceAll("2", "\u0662")
                .replaceAll("3", "\u0663")
                .replaceAll("4", "\u0664")
                .replaceAll("5", "\u0665")
                .replaceAll("6", "\u0666")
                .replaceAll("7", "\u0667")
                .replaceAll("8", "\u0668")
                .replaceAll("9", "\u0669")
                .replaceAll("0", "\u0660");

        // insert a tatweel before the final heh
        result = result.replaceAll("\u0644\u0644\u0651\u064e\u0647", "\u0644\u0644\u0651\u064e\u0640\u0647");
        // Same insertion for the longer sequence, which has one extra mark after the first
        // character.
        result = result.replaceAll("\u0644\u0650\u0644\u0651\u064e\u0647", "\u0644\u0650\u0644\u0651\u064e\u0640\u0647");

        return result;
    }

    /**
     * Moves the highlight one row forward. The new row is refreshed only if it exists, a 30 ms
     * vibration runs when a vibrator is present, and the old row is always refreshed. At row 5 of
     * 6 rows the highlight becomes 6, no new row is refreshed, and row 5 is redrawn without the
     * highlight.
     */
    public void advance() {
        int oldPosition = currentPosition;
        currentPosition = currentPosition + 1;
        if (currentPosition < getItemCount()) {
            notifyItemChanged(currentPosition);
        }
        if (vibrator != null) {
            vibrator.vibrate(30);
        }
        notifyItemChanged(oldPosition);
    }

    /**
     * Replaces both list fields and the bookmark list, then moves the highlight one row forward
     * before rebinding everything; currentPosition 3, for example, becomes 4.
     */
    public void setData(ArrayList<Dikr> items, List<DikrEntity> bookmarks) {
        this.items = items;
        this.displayItems = items;
        this.bookmarks = bookmarks;

        currentPosition = currentPosition + 1;

        if (currentPosition < getItemCount()) {
            notifyItemChanged(currentPosition);
        }

        notifyDataSetChanged();
    }

    /**
     * Writes the item into both list fields; since they hold the same list, both calls set the
     * same slot. Only that row is rebound.
     */
    public void updateItem(Dikr item, int position) {
        this.items.set(position, item);
        this.displayItems.set(position, item);

        notifyItemChanged(position);
    }

    /**
     * Reloads theme, highlight style, font, size and spacing from SettingsStore. Passing true
     * rebinds all rows with the new values; the constructor passes false.
     */
    public void loadSettings(boolean refresh) {
        styleBuilder = new ColorTheme().load(settings.getTheme());
        activeStyle = styleBuilder.highlighted();

        // load font
        textFormatter = new FontOption().findFont(settings.getMyFont());
        textSize = settings.getTextSize();
        lineSpacing = settings.getLineSpacing();

        if (refresh) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The id is the row index, so it changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Maps type strings to view types 1 to 12, by literal prefixes for the first nine and by
     * TypeCodes constants for the last three; the first match wins and an unknown type gets 1.
     * onBindViewHolder picks its bind method from TypeCodes constants instead, and each bind
     * method casts the holder, so the two mappings must agree.
     */
    @Override
    public int getItemViewType(int position) {
        Dikr dikr = items.get(position);

        if (dikr.type.startsWith("s_dikr")) {
            return 1;
        } else if (dikr.type.startsWith("b_dikr")) {
            return 2;
        } else if (dikr.type.startsWith("t_dikr")) {
            return 3;
        } else if (dikr.type.startsWith("title")) {
            return 4;
        } else if (dikr.type.startsWith("sub_title")) {
            return 5;
        } else if (dikr.type.startsWith("counter")) {
            return 6;
        } else if (dikr.type.startsWith("link")) {
            return 7;
        } else if (dikr.type.startsWith("image")) {
            return 8;
        } else if (dikr.type.startsWith("video")) {
            return 9;
        } else if (dikr.type.equals(TypeCodes.YT_LINK)) {
            return 10;
        } else if (dikr.type.equals(TypeCodes.AYATH)) {
            return 11;
        } else if (dikr.type.equals(TypeCodes.SURAH)) {
            return 12;
        }

        return 1;
    }

    /**
     * Once the adapter is attached, runs the bookmark jump and installs the scroll listener.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;

        // find bookmark
        final ArrayList<Integer> neighbours = new ArrayList<>();

        // neighbours collects each bookmarked row with the rows on either side; a bookmark at row
        // 0 adds -1, which the firstVisible > -1 check keeps from ever matching.
        int position = 0;
        for (Dikr dikr : items) {
            if (!dikr.bookmarkName.isEmpty()) {
                neighbours.add(position);
                neighbours.add(position + 1);
                neighbours.add(position - 1);

                // Matches when the stored bookmark for the row's group equals this position.
                // currentPosition is first set four rows ahead for the first scrollToPosition call, then set
                // back to the bookmarked row. For example, a bookmark at 10 calls scrollToPosition(14) when 14 <
                // count - 1, then scrollToPosition(10), and leaves currentPosition at 10.
                if (settings.getBookmark(dikr.groupName) == position) {
                    currentPosition = position + 4;
                    if (currentPosition < getItemCount() - 1) {
                        this.recyclerView.scrollToPosition(currentPosition);
                    }
                    currentPosition = position;
                    this.recyclerView.scrollToPosition(position);
                }
            }

            // The loop does not stop at a match, so when several rows match, the last one sets
            // currentPosition and makes the final scroll.
            position++;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // The listener is installed only for MultiCenterLayoutManager and only when the list
        // already has rows at attach time.
        if (layoutManager instanceof MultiCenterLayoutManager && getItemCount() > 0) {
            final MultiCenterLayoutManager manager = (MultiCenterLayoutManager) layoutManager;

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // First visible index from the previous scroll event, so a bookmark neighbour is
                // reported once when it reaches the top, not on every scroll step.
                int lastCentered = 0;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    lastVisible = manager.findLastVisibleItemPosition();
                    firstVisible = manager.findFirstVisibleItemPosition();

                    // Reports onPositionChanged when the top row becomes a bookmark neighbour it
                    // was not on the last event. With a bookmark at 10 the neighbours are 10, 11
                    // and 9; moving the top row from 8 to 9 reports 9, and later events with 9
                    // still on top report nothing.
                    if (firstVisible > -1) {
                        if (neighbours.contains(firstVisible)) {
                            if (lastCentered != firstVisible) {
                                listener.onPositionChanged(firstVisible);
                            }
                        }

                        lastCentered = firstVisible;
                    }

                    // count is the gap between the last and first visible indices.
                    int count = lastVisible - firstVisible;

                    // keep the highlighted position within the visible range
                    if (count < 2 && currentPosition == firstVisible) {
                        // With one or two rows visible, a highlight on the top row moves to the
                        // row below, and any other highlight snaps to the top row.
                        currentPosition = firstVisible + 1;
                    } else if (count < 2) {
                        currentPosition = manager.findFirstVisibleItemPosition();
                    } else if (!(lastVisible < currentPosition + count + 2
                            && firstVisible > currentPosition - count - 2)) {
                        // Otherwise the highlight stays while it lies inside a window around the
                        // screen. With first 5 and last 9, count is 4 and the highlight stays for
                        // 4 through 10; at 2 or 12 it jumps to the first completely visible row.
                        currentPosition = manager.findFirstCompletelyVisibleItemPosition();
                    }
                }
            });
        }
    }

    /**
     * Scrolls to a row reported as finished and announces it with a local ACTION_FINISHED
     * broadcast whose "status" extra is "finished". For a position of 0, a negative one or one
     * past the end it only stores the value.
     */
    public void notifyFinishedAt(int position) {
        pendingScrollPosition = position;

        if (pendingScrollPosition > 0) {
            if (items.size() > pendingScrollPosition) {
                recyclerView.scrollToPosition(pendingScrollPosition);
                pendingScrollPosition = -1;

                if (finishIntent == null) {
                    finishIntent = new Intent(ACTION_FINISHED);
                }

                finishIntent.putExtra("status", "finished");
                // Sent through the application context, so any receiver registered with
                // LocalBroadcastManager in the process gets it.
                LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(finishIntent);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        position = holder.getAdapterPosition();
        // The item is edited in place below, so its stored text fields change on every bind.
        Dikr dikr = items.get(position);

        // These first steps undo the me_quran encoding applied below, so repeated binds do not
        // stack it. For example, "a b" becomes "a &nbsp;b" on one bind. On the next bind it is
        // first turned back into "a b", then re-encoded to the same "a &nbsp;b".
        dikr.text = dikr.text.replaceAll(" &nbsp;", " ");
        dikr.textSecond = dikr.textSecond.replaceAll(" &nbsp;", " ");
        dikr.text = dikr.text.replaceAll("</br>", "\n");
        dikr.textSecond = dikr.textSecond.replaceAll("</br>", "\n");
        dikr.text = dikr.text.replaceAll("\u06cc", "\u0649");
        dikr.textSecond = dikr.textSecond.replaceAll("\u06cc", "\u0649");
        dikr.text = dikr.text.replaceAll("\u0644\u0644\u0651\u064e\u0647", "\u0644\u0644\u0651\u064e\u0640\u0647");
        dikr.text = dikr.text.replaceAll("\u0644\u0650\u0644\u0651\u064e\u0647", "\u0644\u0650\u0644\u0651\u064e\u0640\u0647");
        dikr.textSecond = dikr.textSecond.replaceAll("\u0644\u0644\u0651\u064e\u0647", "\u0644\u0644\u0651\u064e\u0640\u0647");
        dikr.textSecond = dikr.textSecond.replaceAll("\u0644\u0650\u0644\u0651\u064e\u0647", "\u0644\u0650\u0644\u0651\u064e\u0640\u0647");

        // Only a me_quran font on a non-title row triggers the re-encoding; title rows keep plain
        // spaces and line breaks.
        if (textFormatter.name.contains("me_quran")
                && !dikr.type.contains("title")) {
            dikr.text = dikr.text.replaceAll(" ", " &nbsp;");
            dikr.textSecond = dikr.textSecond.replaceAll(" ", " &nbsp;");
            dikr.text = dikr.text.replaceAll("\n", "</br>");
            dikr.textSecond = dikr.textSecond.replaceAll("\n", "</br>");
        }

        // S_DIKR rows, AYATH rows and unknown types use bindDikrHolder. B_DIKR and T_DIKR share
        // bindBaithHolder, and TITLE and SUB_TITLE differ only in the size increase.
        if (dikr.type.startsWith(TypeCodes.S_DIKR)) {
            bindDikrHolder(position, dikr, holder);
        } else if (dikr.type.startsWith(TypeCodes.B_DIKR)
                || dikr.type.startsWith(TypeCodes.T_DIKR)) {
            bindBaithHolder(position, dikr, holder);
        } else if (dikr.type.startsWith(TypeCodes.TITLE)) {
            bindTitleHolder(position, dikr, holder, 15);
        } else if (dikr.type.startsWith(TypeCodes.SUB_TITLE)) {
            bindTitleHolder(position, dikr, holder, 4);
        } else if (dikr.type.startsWith(TypeCodes.IMAGE)) {
            bindImageHolder(position, dikr, holder);
        } else if (dikr.type.equals(TypeCodes.YT_LINK)) {
            bindYoutubeHolder(position, dikr, holder);
        } else if (dikr.type.equals(TypeCodes.AYATH)) {
            bindDikrHolder(position, dikr, holder);
        } else if (dikr.type.equals(TypeCodes.SURAH)) {
            bindQuranHolder(position, dikr, holder);
        } else {
            bindDikrHolder(position, dikr, holder);
        }
    }

    /**
     * Inflates the layout for each view type. Types 6, 7 and 9, and any number not listed, create
     * no holder in the chain and fall back to a DikrHolder on the row_multi_dikr_edit view
     * inflated first.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.row_multi_dikr_edit, parent, false);

        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == 1) {
            itemView = inflater.inflate(R.layout.row_multi_dikr_edit, parent, false);
            viewHolder = new DikrHolder(itemView);
        } else if (viewType == 2) {
            itemView = inflater.inflate(R.layout.row_baith_edit, parent, false);
            viewHolder = new BaithHolder(itemView);
        } else if (viewType == 3) {
            itemView = inflater.inflate(R.layout.row_baith_edit, parent, false);
            viewHolder = new BaithHolder(itemView);
        } else if (viewType == 4) {
            itemView = inflater.inflate(R.layout.row_title_edit, parent, false);
            viewHolder = new TitleHolder(itemView);
        } else if (viewType == 5) {
            itemView = inflater.inflate(R.layout.row_title_edit, parent, false);
            viewHolder = new TitleHolder(itemView);
        } else if (viewType == 6) {
            // counter
        } else if (viewType == 7) {
            // link
        } else if (viewType == 8) {
            itemView = inflater.inflate(R.layout.row_image_edit, parent, false);
            viewHolder = new ImageHolder(itemView);
        } else if (viewType == 9) {
            // video
        } else if (viewType == 10) {
            itemView = inflater.inflate(R.layout.row_yt_video_edit, parent, false);
            viewHolder = new YoutubeHolder(itemView);
        } else if (viewType == 11) {
            itemView = inflater.inflate(R.layout.row_multi_dikr_edit, parent, false);
            viewHolder = new DikrHolder(itemView);
        } else if (viewType == 12) {
            // SURAH rows put row_quran_edit in a YoutubeHolder, so that layout must provide the
            // same ids, including tvDivider and tvYoutube used by bindQuranHolder.
            itemView = inflater.inflate(R.layout.row_quran_edit, parent, false);
            viewHolder = new YoutubeHolder(itemView);
        }

        return viewHolder != null ? viewHolder : new DikrHolder(itemView);
    }

    /**
     * Holds the views of a single-text row, with no divider or link view.
     */
    static class DikrHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView dikrText1;
        private AppCompatTextView dikrText2;
        private AppCompatTextView dikrText3;
        private AppCompatTextView transText;
        private AppCompatTextView countText;
        private RelativeLayout mainLayout;

        DikrHolder(View v) {
            super(v);
            dikrText1 = v.findViewById(R.id.tvDikr1);
            dikrText2 = v.findViewById(R.id.tvDikr2);
            dikrText3 = v.findViewById(R.id.tvDikr3);
            transText = v.findViewById(R.id.tvTrans);
            mainLayout = v.findViewById(R.id.rlMain);
            countText = v.findViewById(R.id.tvCount);
        }
    }

    /**
     * Same text views as DikrHolder plus the tvDivider view that bindBaithHolder colours.
     */
    static class BaithHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView dikrText1;
        private AppCompatTextView dikrText2;
        private AppCompatTextView dikrText3;
        private AppCompatTextView transText;
        private AppCompatTextView countText;
        private RelativeLayout mainLayout;
        private RelativeLayout divider;

        BaithHolder(View v) {
            super(v);
            divider = v.findViewById(R.id.tvDivider);
            dikrText1 = v.findViewById(R.id.tvDikr1);
            dikrText2 = v.findViewById(R.id.tvDikr2);
            dikrText3 = v.findViewById(R.id.tvDikr3);
            transText = v.findViewById(R.id.tvTrans);
            mainLayout = v.findViewById(R.id.rlMain);
            countText = v.findViewById(R.id.tvCount);
        }
    }

    /**
     * Holder for YT_LINK and SURAH rows, adding tvYoutube for the link tap and tvDivider for the
     * divider colour.
     */
    static class YoutubeHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView dikrText1;
        private AppCompatTextView dikrText2;
        private AppCompatTextView dikrText3;
        private AppCompatTextView transText;
        private AppCompatTextView countText;
        private AppCompatTextView youtubeText;
        private RelativeLayout mainLayout;
        private RelativeLayout divider;

        YoutubeHolder(View v) {
            super(v);
            divider = v.findViewById(R.id.tvDivider);
            dikrText1 = v.findViewById(R.id.tvDikr1);
            dikrText2 = v.findViewById(R.id.tvDikr2);
            dikrText3 = v.findViewById(R.id.tvDikr3);
            transText = v.findViewById(R.id.tvTrans);
            mainLayout = v.findViewById(R.id.rlMain);
            countText = v.findViewById(R.id.tvCount);
            youtubeText = v.findViewById(R.id.tvYoutube);
        }
    }

    /**
     * Holds the caption, the count and the PhotoView that Picasso loads the image into.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView dikrText1;
        private AppCompatTextView countText;
        private PhotoView imageView;
        private RelativeLayout mainLayout;

        ImageHolder(View v) {
            super(v);
            dikrText1 = v.findViewById(R.id.tvDikr1);
            mainLayout = v.findViewById(R.id.rlMain);
            imageView = v.findViewById(R.id.ivImage);
            countText = v.findViewById(R.id.tvCount);
        }
    }

    /**
     * Title holder with a bookmark label and a switch, both shown only for items that have a
     * bookmark name.
     */
    static class TitleHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView dikrText1;
        private AppCompatTextView dikrText2;
        private AppCompatTextView dikrText3;
        private AppCompatTextView transText;
        private AppCompatTextView countText;
        private AppCompatTextView bookmarkText;
        private Switch bookmarkSwitch;
        private RelativeLayout mainLayout;

        TitleHolder(View v) {
            super(v);
            dikrText1 = v.findViewById(R.id.tvDikr1);
            dikrText2 = v.findViewById(R.id.tvDikr2);
            dikrText3 = v.findViewById(R.id.tvDikr3);
            transText = v.findViewById(R.id.tvTrans);
            bookmarkText = v.findViewById(R.id.tvBookMark);
            mainLayout = v.findViewById(R.id.rlMain);
            countText = v.findViewById(R.id.tvCount);
            bookmarkSwitch = v.findViewById(R.id.swBookMark);
        }
    }

    public static interface ItemListener {
        /**
         * Called on a tap on any text view of a row, or on an image row's caption, count or image.
         */
        void onItemClicked(Dikr dikr, int position);

        /**
         * Called with the next row's index when a counter row's count reaches zero.
         */
        void onAdvanceRequested(int position);

        /**
         * Called from scrolling when a bookmark neighbour becomes the first visible row.
         */
        void onPositionChanged(int position);

        /**
         * Called when the tvYoutube view of a YT_LINK or SURAH row is tapped, with the bookmark
         * entry at the same index.
         */
        void onYoutubeClicked(DikrEntity entry, Dikr activeItem, int position);

        /**
         * Called on a long tap on a row's text views, or on an image row's caption, count or
         * image, with the bookmark entry at the same index.
         */
        void onItemLongClicked(DikrEntity entry, Dikr dikr, int position);
    }
}
