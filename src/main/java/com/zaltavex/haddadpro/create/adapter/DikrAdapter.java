/*
 * Feeds a RecyclerView of reading rows by turning each Dikr into one of five holder classes
 * (plain, couplet, title, image, media), chosen by a prefix or exact match on its type string. The
 * public field currentPos marks the row drawn with the highlighted palette; taps, counters,
 * advance(), updateItems and a scroll listener all move it, and advance() rebinds the old and new
 * rows so the highlight is redrawn. Theme, font, text size and line spacing are read from
 * SettingsStore into fields by reloadPrefs, which must run again with true after those settings
 * change. Rows with a bookmark name are matched against the name saved under bookKey when the
 * adapter is attached, and the scroll listener reports when those rows reach the top. Events that
 * leave the list go out through DikrListener.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.create.image.ProjectImageStore;
import com.zaltavex.haddadpro.create.viewer.MultiViewerAct;
import com.zaltavex.haddadpro.db_room.TypeCodes;
import com.zaltavex.haddadpro.font.FontOption;
import com.zaltavex.haddadpro.haddad.Dikr;
import com.zaltavex.haddadpro.haddad.MultiCenterLayoutManager;
import com.zaltavex.haddadpro.theme.ColorTheme;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DikrAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Index of the row drawn with the highlighted palette in bindBaith, bindDikr, bindQuran and
     * bindYoutube. It can run one past the end, equal to getItemCount(), after advance() or a tap
     * on the last row. Any reader must check the range before using it as an index.
     */
    public int currentPos = 0;
    private final SettingsStore settings;
    private ArrayList<Dikr> items;
    private DikrListener listener;
    /**
     * Text size in sp read from settings. A value of 0 makes the bind methods leave each TextView
     * at its layout size. Titles add 15 sp to it and sub-titles add 4.
     */
    private int textSize = 24;
    /**
     * Position of the title row whose bookmark switch shows as checked, or -1 for none. It is set
     * from the saved bookmark in onAttachedToRecyclerView and by the switch itself.
     */
    private long bookmarkPos = -1;
    private Context context;
    private ColorTheme colorTheme, palette;
    private FontOption fontHelper;
    /**
     * Passed as both the extra spacing and the multiplier of TextView.setLineSpacing, so the
     * default 1.4 adds 1.4 px and scales each line by 1.4.
     */
    private float lineSpacing = 1.4f;
    /**
     * The scroll listener writes these from the layout manager on every scroll event. They stay 0
     * when that manager is not a MultiCenterLayoutManager or the list is empty.
     */
    private int lastVisiblePos, firstVisiblePos;
    /**
     * Null until onAttachedToRecyclerView runs, so scrollTo and every tap that scrolls need the
     * adapter to be attached first.
     */
    private RecyclerView recyclerView;
    private ProjectImageStore imageStore;
    private String bookKey;
    private final Vibrator vibrator;
    /**
     * Renders HTML text into views, shows messages and writes the debug log line.
     */
    private final AppHelper notifier;

    public DikrAdapter(Context context, ArrayList<Dikr> items, DikrListener listener, AppHelper notifier, String bookKey) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.bookKey = bookKey;
        imageStore = new ProjectImageStore(this.context);
        // Created before reloadPrefs below, which reads theme, font, size and spacing from it.
        settings = new SettingsStore(this.context);
        this.notifier = notifier;
        // advance() and updateItems vibrate only when this is non-null.
        this.vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);

        // Passes false because no rows have been bound yet, so there is nothing to redraw.
        reloadPrefs(false);
    }

    /**
     * Binds a couplet row (b_dikr or t_dikr types): up to three lines with digits converted, an
     * optional translation marker, a divider and an optional repeat counter. A row with startCount
     * 0 acts as a step forward. A row with a count uses up one repeat per tap.
     */
    private void bindBaith(final int position, final Dikr dikr, RecyclerView.ViewHolder holder) {
        final BaithHolder baithHolder = (BaithHolder) holder;
        baithHolder.mainLayout.setAlpha(1);
        baithHolder.text1.setLineSpacing(lineSpacing, lineSpacing);
        baithHolder.text2.setLineSpacing(lineSpacing, lineSpacing);
        notifier.setHtmlText(baithHolder.text1, toArabicDigits(dikr.text));
        // Empty second and third lines are set to GONE so the row shrinks. Holders are recycled,
        // so each branch must set visibility explicitly or a reused view keeps the last row's
        // state.
        if (!(dikr.textSecond.isEmpty())) {
            baithHolder.text2.setVisibility(View.VISIBLE);
            notifier.setHtmlText(baithHolder.text2, toArabicDigits(dikr.textSecond));
        } else {
            baithHolder.text2.setVisibility(View.GONE);
        }
        if (!(dikr.textThird.isEmpty())) {
            baithHolder.text3.setVisibility(View.VISIBLE);
            notifier.setHtmlText(baithHolder.text3, toArabicDigits(dikr.textThird));
        } else {
            baithHolder.text3.setVisibility(View.GONE);
        }
        // Only the visibility of translation depends on links. Its text is never set here, so it
        // shows whatever its layout gives it.
        if (!(dikr.links.isEmpty())) {
            baithHolder.translation.setVisibility(View.VISIBLE);
        } else {
            baithHolder.translation.setVisibility(View.GONE);

        }
        try {
            // The current row gets the highlighted palette and every other row gets null. The
            // divider always takes the highlighted background. If theming or font loading throws,
            // the row falls back to darkBg1 and skips the remaining theme and font steps.
            colorTheme.applyAll(currentPos == position ? palette : null, new View[]{baithHolder.mainLayout}, new TextView[]{baithHolder.text1, baithHolder.text2, baithHolder.text3, baithHolder.translation, baithHolder.countView});
            baithHolder.divider.setBackgroundColor(palette.backgroundColor);
            fontHelper.applyFont(context, null, baithHolder.text1, baithHolder.text2, baithHolder.text3, baithHolder.translation);

        } catch (Exception e) {
            baithHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.darkBg1));


        }
        // Only the three text lines follow textSize. The translation marker and the counter keep
        // their layout size.
        if (textSize != 0) {
            baithHolder.text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            baithHolder.text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            baithHolder.text3.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        // A count of 0 hides the counter and makes a tap move the highlight to the next row. This
        // also covers a counted row whose count has run out, because startCount is decremented in
        // place on the shared Dikr.
        if (dikr.startCount == 0) {
            baithHolder.countView.setVisibility(View.GONE);
            baithHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row without a count moves currentPos to the row after it. On the
                    // last row currentPos becomes getItemCount(); scrollTo then does nothing, and
                    // the range checks keep notifyItemChanged from being called with that index.
                    if (currentPos < getItemCount()) {
                        notifyItemChanged(currentPos);
                    }
                    scrollTo(currentPos = position + 1);
                    if (currentPos < getItemCount()) {
                        notifyItemChanged(currentPos);
                    }
                    notifyItemChanged(position);
                }
            });
        } else {
            baithHolder.countView.setVisibility(View.VISIBLE);
            baithHolder.countView.setText(toArabicDigits("" + dikr.startCount));
            baithHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // currentPos is set to this row first, so the increment below lands on the row
                    // after it even if the highlight was elsewhere.
                    currentPos = position;
                    // Example: startCount 3 shows 3. The first two taps leave 2 and then 1. The
                    // third tap sees 1 <= 1, leaves 0, moves currentPos to position + 1 and calls
                    // onAutoAdvance with it. The rebind then finds startCount 0 and gives this row
                    // the no-count handler.
                    if (dikr.startCount-- <= 1) {
                        listener.onAutoAdvance(++currentPos);
                    }
                    notifyItemChanged(position);
                }
            });
        }
        // Every row type uses this same long-press handler, which reports the Dikr and its
        // position to the listener.
        baithHolder.mainLayout.setOnLongClickListener(createLongClickListener(dikr, position));

    }

    /**
     * Binds an image row from the file that ProjectImageStore returns for this Dikr, with the same
     * dummy drawable as placeholder and on error. The counter shows plain digits. The highlight
     * depends on whether the row has a bookmark name, not on currentPos. Only a long press is
     * handled.
     */
    private void bindImage(final int position, final Dikr dikr, RecyclerView.ViewHolder holder) {
        final ImageHolder imageHolder = (ImageHolder) holder;
        imageHolder.mainLayout.setAlpha(1);
        // Inside MultiViewerAct the caption line is hidden.
        if (context instanceof MultiViewerAct) {
            imageHolder.text1.setVisibility(View.GONE);
        }
        if (dikr.startCount > 0) {
            imageHolder.countView.setText("" + dikr.startCount);
            imageHolder.countView.setVisibility(View.VISIBLE);
        } else {
            imageHolder.countView.setVisibility(View.GONE);
        }
        try {
            // MemoryPolicy.NO_CACHE makes Picasso skip its memory cache, so every bind loads the
            // file again.
            Picasso.get()
                    .load(imageStore.getImageFile(dikr))
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .placeholder(R.drawable.studio_image_dummy)
                    .error(R.drawable.studio_image_dummy)
                    .into(imageHolder.image);

            colorTheme.apply(dikr.bookmarkName.isEmpty() ? null : colorTheme.highlighted(), imageHolder.mainLayout, new TextView[]{imageHolder.text1, imageHolder.countView});
        } catch (Exception e) {
            imageHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.darkBg1));

        }
        // Only the caption follows textSize; the image keeps its layout size.
        if (textSize != 0) {
            imageHolder.text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        imageHolder.mainLayout.setOnLongClickListener(createLongClickListener(dikr, position));
    }

    /**
     * Binds a plain dikr row, which is also used for ayath, counter, link, video and unknown
     * types. Only the first line goes through toArabicDigits. The second line is rendered as HTML
     * without digit conversion, and the third is set as plain text.
     */
    private void bindDikr(final int position, final Dikr dikr, RecyclerView.ViewHolder holder) {
        final DikrHolder dikrHolder = (DikrHolder) holder;
        dikrHolder.text1.setLineSpacing(lineSpacing, lineSpacing);
        notifier.setHtmlText(dikrHolder.text1, toArabicDigits(dikr.text));
        dikrHolder.mainLayout.setAlpha(1);
        if (!(dikr.textSecond.isEmpty())) {
            dikrHolder.text2.setVisibility(View.VISIBLE);
            notifier.setHtmlText(dikrHolder.text2, dikr.textSecond);
        } else {
            dikrHolder.text2.setVisibility(View.GONE);
        }
        if (!(dikr.textThird.isEmpty())) {
            dikrHolder.text3.setVisibility(View.VISIBLE);
            dikrHolder.text3.setText(dikr.textThird);
        } else {
            dikrHolder.text3.setVisibility(View.GONE);
        }
        if (!(dikr.links.isEmpty())) {
            dikrHolder.translation.setVisibility(View.VISIBLE);
        } else {
            dikrHolder.translation.setVisibility(View.GONE);
        }

        try {
            // Uses apply with the single main layout, where the couplet and media binds use
            // applyAll. The highlight rule is the same: palette only for currentPos.
            colorTheme.apply(position == currentPos ? palette : null, dikrHolder.mainLayout, new TextView[]{dikrHolder.text1, dikrHolder.text2, dikrHolder.text3, dikrHolder.translation, dikrHolder.countView});
            fontHelper.applyFont(context, null, dikrHolder.text1, dikrHolder.text2, dikrHolder.text3, dikrHolder.translation);

        } catch (Exception e) {
            dikrHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.darkBg1));
        }
        if (textSize != 0) {
            dikrHolder.text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            dikrHolder.text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            dikrHolder.text3.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        }
        // With no count, a tap dims the text and scrolls to the next row but does not change
        // currentPos itself. The scroll listener may move currentPos as the list scrolls.
        if (dikr.startCount == 0) {
            dikrHolder.countView.setVisibility(View.GONE);
            dikrHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row without a count dims its first two lines to 60% alpha of the
                    // theme's text color, then moves to the next row if there is one.
                    dikrHolder.text1.setTextColor(colorTheme.withAlpha(colorTheme.textColor, 0.6f));
                    // Only the first two lines are dimmed; the third line and the translation keep
                    // their colors.
                    dikrHolder.text2.setTextColor(colorTheme.withAlpha(colorTheme.textColor, 0.6f));
                    if (position + 1 < getItemCount()) {
                        scrollTo(position + 1);
                    }
                }
            });
        } else {
            dikrHolder.countView.setVisibility(View.VISIBLE);
            dikrHolder.countView.setText(toArabicDigits("" + dikr.startCount));
            dikrHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the couplet handler, this leaves currentPos unchanged. It only tells
                    // the listener about position + 1 once the count runs out. On the last row
                    // that argument equals getItemCount().
                    if (dikr.startCount-- <= 1) {
                        listener.onAutoAdvance(position + 1);
                    }
                    notifyItemChanged(position);
                }
            });
        }
        dikrHolder.mainLayout.setOnLongClickListener(createLongClickListener(dikr, position));

    }

    /**
     * Binds a surah row. The second line is always shown, as HTML without digit conversion, and
     * the translation marker and counter are always hidden. A tap goes to the listener without
     * moving currentPos or scrolling.
     */
    private void bindQuran(final int position, final Dikr dikr, RecyclerView.ViewHolder holder) {
        final MediaHolder mediaHolder = (MediaHolder) holder;
        mediaHolder.mainLayout.setAlpha(1);
        mediaHolder.text1.setLineSpacing(lineSpacing, lineSpacing);
        mediaHolder.text2.setLineSpacing(lineSpacing, lineSpacing);
        notifier.setHtmlText(mediaHolder.text1, toArabicDigits(dikr.text));
        mediaHolder.text2.setVisibility(View.VISIBLE);
        notifier.setHtmlText(mediaHolder.text2, dikr.textSecond);

        if (!(dikr.textThird.isEmpty())) {
            mediaHolder.text3.setVisibility(View.VISIBLE);
            notifier.setHtmlText(mediaHolder.text3, toArabicDigits(dikr.textThird));
        } else {
            mediaHolder.text3.setVisibility(View.GONE);
        }
        mediaHolder.translation.setVisibility(View.GONE);

        try {
            colorTheme.applyAll(currentPos == position ? palette : null, new View[]{mediaHolder.mainLayout}, new TextView[]{mediaHolder.text1, mediaHolder.text2, mediaHolder.text3, mediaHolder.translation, mediaHolder.countView});
            mediaHolder.divider.setBackgroundColor(palette.backgroundColor);
            fontHelper.applyFont(context, null, mediaHolder.text1, mediaHolder.text2, mediaHolder.text3, mediaHolder.translation);

        } catch (Exception e) {
            mediaHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.darkBg1));

        }
        // Only the first line follows textSize in media rows.
        if (textSize != 0) {
            mediaHolder.text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        mediaHolder.countView.setVisibility(View.GONE);
        mediaHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClicked(dikr, position);
            }
        });
        mediaHolder.mainLayout.setOnLongClickListener(createLongClickListener(dikr, position));

    }

    /**
     * Binds a title or sub-title row, adding sizeIncrease in sp to the three text lines. Text is
     * set as plain text, with no HTML and no digit conversion. Rows with a bookmark name show a
     * switch and are drawn with the highlighted palette, whatever currentPos is.
     */
    private void bindTitle(final int position, final Dikr dikr, RecyclerView.ViewHolder holder, int sizeIncrease) {
        final TitleHolder titleHolder = (TitleHolder) holder;
        titleHolder.text1.setText(dikr.text);
        titleHolder.mainLayout.setAlpha(1);
        titleHolder.text1.setGravity(Gravity.CENTER);
        titleHolder.text2.setGravity(Gravity.CENTER);
        titleHolder.text3.setGravity(Gravity.CENTER);
        titleHolder.translation.setGravity(Gravity.CENTER);
        // The switch is hidden for rows with no bookmark name. It is checked only on the row that
        // matches bookmarkPos.
        titleHolder.bookmarkSwitch.setVisibility(dikr.bookmarkName.isEmpty() ? View.GONE : View.VISIBLE);
        titleHolder.bookmarkSwitch.setChecked(bookmarkPos == position);//this will show bookmark
        try {
            colorTheme.apply(dikr.bookmarkName.isEmpty() ? null : colorTheme.highlighted(), titleHolder.mainLayout, new TextView[]{titleHolder.text1, titleHolder.text2, titleHolder.text3, titleHolder.translation, titleHolder.countView, titleHolder.bookmarkSwitch});
        } catch (Exception e) {
            titleHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.darkBg1));

        }
        if (textSize != 0) {
            // sizeIncrease is added in sp, so with textSize 24 a title gets 39sp and a sub-title 28sp.
            titleHolder.text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize + sizeIncrease);
            titleHolder.text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize + sizeIncrease);
            titleHolder.text3.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize + sizeIncrease);
        }
        if (!dikr.bookmarkName.isEmpty()) {
            // The listener is set only on rows that can be bookmarked. The switch has already
            // toggled when onClick runs, so isChecked gives the new state.
            titleHolder.bookmarkSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (titleHolder.bookmarkSwitch.isChecked()) {
                        bookmarkPos = position;
                        // The row's bookmarkName is saved under bookKey, not its position.
                        // onAttachedToRecyclerView looks the name up again, so the row is found
                        // even if rows before it are added or removed.
                        settings.setRawValue(bookKey, dikr.bookmarkName);
                        notifier.showMessage("Bookmark Changed !!\n This page will show automatically when opens next time..\n\u0d05\u0d1f\u0d41\u0d24\u0d4d\u0d24 \u0d24\u0d35\u0d23 \u0d06\u0d2a\u0d4d\u0d2a\u0d4d \u0d24\u0d41\u0d31\u0d15\u0d4d\u0d15\u0d41\u0d02\u0d28\u0d4d\u0d2c\u0d4b\u0d33\u0d4d\u200d \u0d28\u0d3f\u0d19\u0d4d\u0d19\u0d33\u0d4d\u200d \u0d05\u0d1f\u0d2f\u0d3e\u0d33\u0d02 \u0d35\u0d46\u0d1a\u0d4d\u0d1a \u0d2d\u0d3e\u0d17\u0d02 \u0d2a\u0d4d\u0d30\u0d24\u0d4d\u0d2f\u0d15\u0d4d\u0d37\u0d2a\u0d4d\u0d2a\u0d46\u0d1f\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d3e\u0d23\u0d4d\u200d\u200d");
                        notifyItemChanged(position);

                    } else {
                        // Clearing rebinds nothing because the switch already shows as unchecked.
                        notifier.showMessage("Bookmark Cleared !!");
                        bookmarkPos = -1;
                        settings.setRawValue(bookKey, "");
                    }
                }
            });
        }
        titleHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a title makes it current and then advances, so the highlight lands on
                // the row right after the title and the list scrolls there.
                currentPos = position;
                advance();
            }
        });

        titleHolder.mainLayout.setOnLongClickListener(createLongClickListener(dikr, position));

    }

    /**
     * Returns true, which consumes the long press so no click event follows it.
     */
    private View.OnLongClickListener createLongClickListener(Dikr dikr, int position) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClicked(dikr, position);
                return true;
            }
        };
    }

    /**
     * Ignores positions at or past the end, so callers can pass currentPos after it has run one
     * past the last row. Negative positions are not filtered.
     */
    private void scrollTo(int position) {
        if (getItemCount() > position) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Binds a YouTube link row. Text handling matches bindQuran, except that the translation
     * marker follows links.
     */
    private void bindYoutube(final int position, final Dikr dikr, RecyclerView.ViewHolder holder) {
        final MediaHolder mediaHolder = (MediaHolder) holder;
        mediaHolder.mainLayout.setAlpha(1);
        mediaHolder.text1.setLineSpacing(lineSpacing, lineSpacing);
        mediaHolder.text2.setLineSpacing(lineSpacing, lineSpacing);
        notifier.setHtmlText(mediaHolder.text1, toArabicDigits(dikr.text));
        mediaHolder.text2.setVisibility(View.VISIBLE);
        notifier.setHtmlText(mediaHolder.text2, dikr.textSecond);

        if (!(dikr.textThird.isEmpty())) {
            mediaHolder.text3.setVisibility(View.VISIBLE);
            notifier.setHtmlText(mediaHolder.text3, toArabicDigits(dikr.textThird));
        } else {
            mediaHolder.text3.setVisibility(View.GONE);
        }
        if (!(dikr.links.isEmpty())) {
            mediaHolder.translation.setVisibility(View.VISIBLE);
        } else {
            mediaHolder.translation.setVisibility(View.GONE);
        }
        try {
            colorTheme.applyAll(currentPos == position ? palette : null, new View[]{mediaHolder.mainLayout}, new TextView[]{mediaHolder.text1, mediaHolder.text2, mediaHolder.text3, mediaHolder.translation, mediaHolder.countView});
            mediaHolder.divider.setBackgroundColor(palette.backgroundColor);
            fontHelper.applyFont(context, null, mediaHolder.text1, mediaHolder.text2, mediaHolder.text3, mediaHolder.translation);
        } catch (Exception e) {
            mediaHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.darkBg1));

        }
        if (textSize != 0) {
            mediaHolder.text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        mediaHolder.countView.setVisibility(View.GONE);
        mediaHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClicked(dikr, position);
                // The highlight moves to the row after this one, but the scroll goes to the tapped
                // row itself. No row is rebound here, so the palette change appears on the next
                // bind of the affected rows.
                currentPos = position + 1;
                scrollTo(position);
            }
        });
        mediaHolder.mainLayout.setOnLongClickListener(createLongClickListener(dikr, position));

    }

    // Swaps Western digits for Arabic-Indic ones and adds a tatweel to the divine name
    public String toArabicDigits(String text) {
        // Each replaceAll treats its first argument as a regular expression. These digits and
        // letter sequences contain no metacharacters, so they match literally; "12" becomes the
        // Arabic-Indic digits for one and two. The inserted character falls inside the matched
        // sequence, so a second pass does not insert it again, even though onBindViewHolder has
        // already inserted it.
        return text.replaceAll("1", "\u0661").replaceAll("2", "\u0662").replaceAll("3", "\u0663").replaceAll("4", "\u0664").replaceAll("5", "\u0665")
                .replaceAll("6", "\u0666").replaceAll("7", "\u0667").replaceAll("8", "\u0668").replaceAll("9", "\u0669").replaceAll("0", "\u0660")
                .replaceAll("\u0644\u0644\u0651\u064e\u0647", "\u0644\u0644\u0651\u064e\u0640\u0647").replaceAll("\u0644\u0650\u0644\u0651\u064e\u0647", "\u0644\u0650\u0644\u0651\u064e\u0640\u0647");
    }

    /**
     * Moves the highlight one row forward. It rebinds the new current row and scrolls to it,
     * vibrates, then rebinds the previous row so that row loses the highlight.
     */
    public void advance() {
        int prePos = currentPos;
        // currentPos is incremented even past the end; after the last row it equals
        // getItemCount(). Only in-range indexes reach notifyItemChanged and scrollTo. The 30 ms vibration runs
        // either way whenever a vibrator exists.
        if (++currentPos < getItemCount()) {
            notifyItemChanged(currentPos);
            scrollTo(currentPos);
        }
        if (vibrator != null) {
            vibrator.vibrate(30);
        }
        notifyItemChanged(prePos);
    }

    /**
     * Replaces the list and steps currentPos forward as advance() does, then rebinds everything.
     * The single notifyItemChanged is overtaken by notifyDataSetChanged, which rebinds every row.
     */
    public void updateItems(ArrayList<Dikr> items) {
        this.items = items;
        if (++currentPos < getItemCount()) {
            notifyItemChanged(currentPos);
            scrollTo(currentPos);
        }
        if (vibrator != null) {
            vibrator.vibrate(30);
        }
        notifyDataSetChanged();
    }

    /**
     * Loads theme, highlighted palette, font, text size and line spacing into the fields that
     * every bind reads. Pass true after settings change so the visible rows are rebound with the
     * new values.
     */
    public void reloadPrefs(boolean doReload) {
        this.colorTheme = new ColorTheme().load(settings.getTheme());
        this.palette = colorTheme.highlighted();
        this.fontHelper = new FontOption().findFont(settings.getMyFont());
        textSize = settings.getTextSize();
        lineSpacing = settings.getLineSpacing();
        if (doReload) notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift with the rows when the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks prefixes in a fixed order, then exact matches against TypeCodes constants, and
        // the first match wins. Counter, link and video get their own numbers, but
        // onCreateViewHolder gives them DikrHolder. Anything else falls back to 1, the plain dikr
        // row.
        final Dikr dikr = items.get(position);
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
        }
        if (dikr.type.startsWith("counter")) {
            return 6;
        }
        if (dikr.type.startsWith("link")) {
            return 7;
        }
        if (dikr.type.startsWith("image")) {
            return 8;
        }
        if (dikr.type.startsWith("video")) {
            return 9;
        }
        if (dikr.type.equals(TypeCodes.YT_LINK)) {
            return 10;
        }
        if (dikr.type.equals(TypeCodes.AYATH)) {
            return 11;
        }
        if (dikr.type.equals(TypeCodes.SURAH)) {
            return 12;
        }
        return 1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // Holds the position of each bookmark row and the rows directly before and after it. For a
        // bookmark at 7 it holds 7, 8 and 6. A bookmark at 0 also adds -1, which the listener
        // never matches because it requires firstVisiblePos > -1.
        final ArrayList neighbours = new ArrayList();


        int pos = 0;
        // pos counts items in list order, so each bookmark's index is known without a search.
        for (Dikr dikr : items) {
            if (!dikr.bookmarkName.isEmpty()) {
                neighbours.add(pos);
                neighbours.add(pos + 1);
                neighbours.add(pos - 1);
                // The row whose bookmarkName equals the value saved under bookKey becomes the
                // current and bookmarked row and is scrolled to. If several rows match, the loop
                // keeps going and the last one wins.
                if (settings.getRawValue(bookKey).equals(dikr.bookmarkName)) {
                    // First scrolls four rows past the bookmark when that position is before the
                    // last row, then scrolls to the bookmark itself. currentPos ends up on the
                    // bookmark.
                    currentPos = pos + 4;
                    if ((currentPos < getItemCount() - 1)) {
                        this.recyclerView.scrollToPosition(currentPos);
                    }
                    bookmarkPos = pos;
                    currentPos = pos;
                    this.recyclerView.scrollToPosition(pos);
                }
            }
            pos++;
        }
        // The scroll listener is installed only with a MultiCenterLayoutManager and a non-empty
        // list. Otherwise currentPos changes only through taps, advance() and updateItems.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if ((layoutManager instanceof MultiCenterLayoutManager)) {
            if (getItemCount() > 0) {
                final MultiCenterLayoutManager centerManager = (MultiCenterLayoutManager) layoutManager;
                centerManager.setItems(items);
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                    // The first visible position last seen, so each arrival at a position is
                    // reported once rather than on every scroll event.
                    int lastFirst = 0;

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Both positions are read from the center layout manager after each scroll
                        // step and kept in the adapter fields as well.
                        lastVisiblePos = centerManager.findLastVisibleItemPosition();
                        firstVisiblePos = centerManager.findFirstVisibleItemPosition();
                        if (firstVisiblePos > -1) {
                            // Example: with a bookmark at 7, first visible rows of 5, 6, 6, 7
                            // report 6 and then 7.
                            if (neighbours.contains(firstVisiblePos) && lastFirst != firstVisiblePos) {
                                listener.onPositionChanged(firstVisiblePos);
                            }
                            lastFirst = firstVisiblePos;
                        }

                        // visibleItemCount is the index span, not a count: rows 10 to 15 give 5.
                        // With a span under 2, currentPos steps past the first visible row if it
                        // was on it, and otherwise follows findFirstVisibleItemPosition().
                        int visibleItemCount = lastVisiblePos - firstVisiblePos;
                        notifier.logDebug("First = " + firstVisiblePos + " last = " + lastVisiblePos + " total = " + visibleItemCount);
                        if (visibleItemCount < 2) {
                            if (currentPos == firstVisiblePos) {
                                currentPos = firstVisiblePos + 1;
                                return;
                            }
                            currentPos = centerManager.findFirstVisibleItemPosition();
                            return;

                        } else if ((lastVisiblePos < currentPos + visibleItemCount + 2) && (firstVisiblePos > currentPos - visibleItemCount - 2)) {
                            // currentPos is kept while the visible range stays within
                            // visibleItemCount + 2 rows of it. With rows 10 to 15 and currentPos
                            // 12, 15 < 19 and 10 > 5, so it stays; otherwise it is taken from
                            // findFirstCompletelyVisibleItemPosition().
                            return;
                        }
                        currentPos = centerManager.findFirstCompletelyVisibleItemPosition();
                    }


                });
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Takes the position from the holder rather than from the parameter, and uses it for every
        // bind call and click handler.
        int pos = holder.getAdapterPosition();
        final Dikr dikr = items.get(pos);
        // Rows are normalized on every bind, and the Dikr objects are changed in place. These
        // first lines undo the markup that the me_quran branch below adds, so rebinding a row, or
        // switching away from that font, never stacks up entities. For example, "a b" becomes "a
        // &nbsp;b" on one bind and is turned back into "a b" before the next.
        dikr.text = dikr.text.replaceAll(" &nbsp;", " ");
        dikr.textSecond = dikr.textSecond.replaceAll(" &nbsp;", " ");
        dikr.text = dikr.text.replaceAll("</br>", "\n");
        dikr.textSecond = dikr.textSecond.replaceAll("</br>", "\n");
        dikr.text = dikr.text.replaceAll("\u06cc", "\u0649");
        dikr.textSecond = dikr.textSecond.replaceAll("\u06cc", "\u0649");
        dikr.text = dikr.text.replaceAll("\u0644\u0644\u0651\u064e\u0647", "\u0644\u0644\u0651\u064e\u0640\u0647").replaceAll("\u0644\u0650\u0644\u0651\u064e\u0647", "\u0644\u0650\u0644\u0651\u064e\u0640\u0647");
        dikr.textSecond = dikr.textSecond.replaceAll("\u0644\u0644\u0651\u064e\u0647", "\u0644\u0644\u0651\u064e\u0640\u0647").replaceAll("\u0644\u0650\u0644\u0651\u064e\u0647", "\u0644\u0650\u0644\u0651\u064e\u0640\u0647");

        // With the me_quran font, non-title rows get widened spaces and line-break tags for HTML
        // rendering. Title types are excluded because bindTitle uses plain setText, which would
        // show the entities literally.
        if (fontHelper.name.contains("me_quran") && !dikr.type.contains("title")) {
            dikr.text = dikr.text.replaceAll(" ", " &nbsp;");
            dikr.textSecond = dikr.textSecond.replaceAll(" ", " &nbsp;");
            dikr.text = dikr.text.replaceAll("\n", "</br>");
            dikr.textSecond = dikr.textSecond.replaceAll("\n", "</br>");
        }
        // Each bind method casts the holder to a fixed class. The view type that getItemViewType
        // returns for a type string must therefore create that class in onCreateViewHolder, or the
        // cast throws ClassCastException. Types that match none of these branches (counter, link,
        // video and unknown ones, all DikrHolder rows) are bound as plain dikr rows.
        if (!dikr.type.startsWith(TypeCodes.S_DIKR)) {
            // B_DIKR and T_DIKR share bindBaith. TITLE and SUB_TITLE share bindTitle with 15 and 4
            // extra sp.
            if (dikr.type.startsWith(TypeCodes.B_DIKR) || dikr.type.startsWith(TypeCodes.T_DIKR)) {
                bindBaith(pos, dikr, holder);
            } else if (dikr.type.startsWith(TypeCodes.TITLE)) {
                bindTitle(pos, dikr, holder, 15);
            } else if (dikr.type.startsWith(TypeCodes.SUB_TITLE)) {
                bindTitle(pos, dikr, holder, 4);
            } else if (dikr.type.startsWith(TypeCodes.IMAGE)) {
                bindImage(pos, dikr, holder);
            } else if (dikr.type.equals(TypeCodes.YT_LINK)) {
                bindYoutube(pos, dikr, holder);
            } else if (dikr.type.equals(TypeCodes.AYATH)) {
                // AYATH rows are bound as plain dikr rows, which matches the DikrHolder that view
                // type 11 creates.
                bindDikr(pos, dikr, holder);
            } else if (dikr.type.equals(TypeCodes.SURAH)) {
                bindQuran(pos, dikr, holder);
            } else {
                bindDikr(pos, dikr, holder);
            }
            return;
        }
        bindDikr(pos, dikr, holder);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Counter, link, video and unmatched view types receive this default view. The matched
        // branches inflate their own layout instead.
        View view = inflater.inflate(R.layout.row_multi_dikr, parent, false);
        if (viewType == 1) {
            view = inflater.inflate(R.layout.row_multi_dikr, parent, false);
            return new DikrHolder(view);
        } else if (viewType == 2) {
            view = inflater.inflate(R.layout.row_baith, parent, false);
            return new DikrAdapter.BaithHolder(view);
        } else if (viewType == 3) {
            view = inflater.inflate(R.layout.row_baith, parent, false);
            return new DikrAdapter.BaithHolder(view);
        } else if (viewType == 4) {
            view = inflater.inflate(R.layout.row_title, parent, false);
            return new DikrAdapter.TitleHolder(view);
        } else if (viewType == 5) {
            view = inflater.inflate(R.layout.row_title, parent, false);
            return new DikrAdapter.TitleHolder(view);
        } else if (viewType == 6 || viewType == 7) {
            return new DikrHolder(view);
        } else if (viewType == 8) {
            view = inflater.inflate(R.layout.row_image_edit, parent, false);
            return new ImageHolder(view);
        } else if (viewType != 9) {
            if (viewType == 10) {
                view = inflater.inflate(R.layout.row_yt_video_edit, parent, false);
                return new MediaHolder(view);
            }
            if (viewType == 11) {
                view = inflater.inflate(R.layout.row_multi_dikr_edit, parent, false);
                return new DikrHolder(view);
            }
            if (viewType == 12) {
                view = inflater.inflate(R.layout.row_quran_edit, parent, false);
                return new MediaHolder(view);
            }
        }

        // Reached for view type 9 and any number not listed above, with the default plain dikr
        // layout.
        return new DikrHolder(view);
    }

    /**
     * Callbacks to the screen that owns the list. Each one is called on the UI thread, from a
     * click or scroll handler.
     */
    public interface DikrListener {
        /**
         * Called by the scroll listener with the first visible position when it lands on a
         * bookmark row or one of its neighbours.
         */
        void onPositionChanged(int position);

        /**
         * Called when a counted row's count runs out, with the row after it. On the last row that
         * argument equals getItemCount().
         */
        void onAutoAdvance(int position);

        /**
         * Called when a surah or YouTube row is tapped.
         */
        void onItemClicked(Dikr dikr, int position);

        /**
         * Called on a long press of any row.
         */
        void onItemLongClicked(Dikr dikr, int position);
    }

    /**
     * View references for plain dikr rows, each looked up by id. bindDikr uses all six of them.
     */
    static class DikrHolder
            extends RecyclerView.ViewHolder {
        private AppCompatTextView text1;
        private AppCompatTextView text2;
        private AppCompatTextView text3;
        private AppCompatTextView translation;
        private RelativeLayout mainLayout;
        private AppCompatTextView countView;

        DikrHolder(View view) {
            super(view);
            this.text1 = view.findViewById(R.id.tvDikr1);
            this.text2 = view.findViewById(R.id.tvDikr2);
            this.text3 = view.findViewById(R.id.tvDikr3);
            this.translation = view.findViewById(R.id.tvTrans);
            this.mainLayout = view.findViewById(R.id.rlMain);
            this.countView = view.findViewById(R.id.tvCount);
        }
    }

    /**
     * Has the same fields as DikrHolder, plus the divider strip that takes the highlighted
     * background color.
     */
    static class BaithHolder
            extends RecyclerView.ViewHolder {
        private RelativeLayout divider;
        private AppCompatTextView text1;
        private AppCompatTextView text2;
        private AppCompatTextView text3;
        private AppCompatTextView translation;
        private RelativeLayout mainLayout;
        private AppCompatTextView countView;

        BaithHolder(View view) {
            super(view);
            this.divider = view.findViewById(R.id.tvDivider);
            this.text1 = view.findViewById(R.id.tvDikr1);
            this.text2 = view.findViewById(R.id.tvDikr2);
            this.text3 = view.findViewById(R.id.tvDikr3);
            this.translation = view.findViewById(R.id.tvTrans);
            this.mainLayout = view.findViewById(R.id.rlMain);
            this.countView = view.findViewById(R.id.tvCount);
        }
    }

    /**
     * Image rows hold only a caption, a counter, the main layout and the PhotoView that Picasso
     * loads into.
     */
    static class ImageHolder
            extends RecyclerView.ViewHolder {
        private AppCompatTextView text1;
        private RelativeLayout mainLayout;
        private PhotoView image;
        private AppCompatTextView countView;


        ImageHolder(View view) {
            super(view);
            this.text1 = view.findViewById(R.id.tvDikr1);
            this.mainLayout = view.findViewById(R.id.rlMain);
            this.image = view.findViewById(R.id.ivImage);
            this.countView = view.findViewById(R.id.tvCount);
        }
    }

    /**
     * Adds the bookmark switch, which bindTitle also passes to the theme along with the text
     * views.
     */
    static class TitleHolder
            extends RecyclerView.ViewHolder {
        private AppCompatTextView text1;
        private AppCompatTextView text2;
        private AppCompatTextView text3;
        private AppCompatTextView translation;
        private RelativeLayout mainLayout;
        private AppCompatTextView countView;
        private Switch bookmarkSwitch;

        TitleHolder(View view) {
            super(view);
            this.text1 = view.findViewById(R.id.tvDikr1);
            this.text2 = view.findViewById(R.id.tvDikr2);
            this.text3 = view.findViewById(R.id.tvDikr3);
            this.translation = view.findViewById(R.id.tvTrans);
            this.mainLayout = view.findViewById(R.id.rlMain);
            this.countView = view.findViewById(R.id.tvCount);
            this.bookmarkSwitch = view.findViewById(R.id.swBookMark);
        }
    }

    /**
     * Shared by YouTube and surah rows, whose layouts both supply the divider and text views found
     * here.
     */
    static class MediaHolder
            extends RecyclerView.ViewHolder {
        private RelativeLayout divider;
        private AppCompatTextView text1;
        private AppCompatTextView text2;
        private AppCompatTextView text3;
        private AppCompatTextView translation;
        private RelativeLayout mainLayout;
        private AppCompatTextView countView;
        private AppCompatTextView youtubeView;

        MediaHolder(View view) {
            super(view);
            this.divider = view.findViewById(R.id.tvDivider);
            this.text1 = view.findViewById(R.id.tvDikr1);
            this.text2 = view.findViewById(R.id.tvDikr2);
            this.text3 = view.findViewById(R.id.tvDikr3);
            this.translation = view.findViewById(R.id.tvTrans);
            this.mainLayout = view.findViewById(R.id.rlMain);
            this.countView = view.findViewById(R.id.tvCount);
            this.youtubeView = view.findViewById(R.id.tvYoutube);
        }
    }
}
