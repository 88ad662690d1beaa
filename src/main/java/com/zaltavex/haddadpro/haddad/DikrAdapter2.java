/*
 * Shows a list of Dikr rows in a RecyclerView and tracks one "current" row, which is drawn with a
 * highlighted theme. Each row gets one of three row layouts, chosen by the prefix of its type
 * string. The constructor calls reloadSettings, which reads the theme, font, text size, line
 * spacing and the group's bookmark from SettingsStore before any row is bound.
 * onAttachedToRecyclerView must run before any tap, because the click handlers and advanceToNext
 * use the RecyclerView it stores. It also scrolls to the saved bookmark and adds a scroll listener
 * that keeps currentPosition and page selection in step with what is on screen. Taps on counted
 * rows lower startCount and report completion through PageListener, while taps on uncounted rows
 * move on to the next row.
 */
package com.zaltavex.haddadpro.haddad;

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

import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.font.FontOption;
import com.zaltavex.haddadpro.theme.ColorTheme;

import java.util.ArrayList;

public class DikrAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * items is the list being shown. The constructor sets allItems to the same list object, so
     * replaceItem's two set calls land in one list unless one of the fields is later given another
     * list.
     */
    private ArrayList<Dikr> items;
    private ArrayList<Dikr> allItems;
    /**
     * A fontSize of 0 keeps the text size from the layout XML. The scroll listener rewrites
     * firstVisiblePosition and lastVisiblePosition on every scroll.
     */
    private int fontSize = 24, firstVisiblePosition, lastVisiblePosition;
    private Context context;
    private FontOption fontSettings;
    private ColorTheme theme, pageTheme;
    private RecyclerView recyclerView;
    private PageListener pageListener;
    private float lineSpacing = 1.4f;
    /**
     * Index of the highlighted row, written by taps, advanceToNext and the scroll listener. After
     * advancing past the last row it equals getItemCount(), and then no row is highlighted.
     */
    public int currentPosition = 0;
    /**
     * -1 means no bookmark. A title row shows its switch checked only when this equals its
     * position.
     */
    private int bookmarkPosition = -1;
    private final SettingsStore prefsStore;
    private final AppHelper messageDisplay;
    private final Vibrator vibrator;

    /**
     * onPageSelected gets the first visible position when it lands on a bookmark row or one of its
     * neighbours. onPageCompleted gets pos + 1 when a row's count reaches zero. onItemLongPressed
     * fires on a long press of a dikr or baith row.
     */
    public interface PageListener {
        void onPageSelected(int selectedPosition);
        void onPageCompleted(int pageNumber);
        void onItemLongPressed(Dikr md, int pos);
    }

    public DikrAdapter2(Context c, ArrayList<Dikr> mds, PageListener pageListener, AppHelper messageDisplay) {
        context = c;
        items = mds;
        allItems = mds;
        this.pageListener = pageListener;
        prefsStore = new SettingsStore(c);
        this.messageDisplay = messageDisplay;
        // The vibrator can be null, and advanceToNext checks for that before vibrating.
        // reloadSettings is passed false because no rows are bound yet.
        this.vibrator = (Vibrator) c.getSystemService(Context.VIBRATOR_SERVICE);
        reloadSettings(false);
    }

    /**
     * Maps each ASCII digit to its Arabic-Indic digit, one digit at a time, so "33" becomes "٣٣".
     * It then inserts the same tatweel into the word Allah as onBindViewHolder does.
     */
    public String toArabicDigits(String text) {
        text = text.replaceAll("1", "١");
        text = text.replaceAll("2", "٢");
        text = text.replaceAll("3", "٣");
        text = text.replaceAll("4", "٤");
        text = text.replaceAll("5", "٥");
        text = text.replaceAll("6", "٦");
        text = text.replaceAll("7", "٧");
        text = text.replaceAll("8", "٨");
        text = text.replaceAll("9", "٩");
        text = text.replaceAll("0", "٠");
        // insert a tatweel into the word Allah
        text = text.replaceAll("\u0644\u0644\u0651\u064e\u0647", "\u0644\u0644\u0651\u064e\u0640\u0647");
        text = text.replaceAll("\u0644\u0650\u0644\u0651\u064e\u0647", "\u0644\u0650\u0644\u0651\u064e\u0640\u0647");
        return text;
    }

    /**
     * Moves the highlight one row forward and vibrates for 30 ms. The old row is redrawn last so
     * that it is drawn without the highlight.
     */
    public void advanceToNext() {
        int completed = currentPosition;
        currentPosition++;
        // On the last row, currentPosition becomes getItemCount(). That is not a row, so nothing
        // is redrawn or scrolled to at that index.
        if (currentPosition < getItemCount()) {
            notifyItemChanged(currentPosition);
            recyclerView.smoothScrollToPosition(currentPosition);
        }
        if (vibrator != null) vibrator.vibrate(30);
        notifyItemChanged(completed);
    }

    /**
     * position must be a valid index in both lists, or ArrayList.set throws
     * IndexOutOfBoundsException.
     */
    public void replaceItem(Dikr md, int position) {
        items.set(position, md);
        allItems.set(position, md);
        notifyItemChanged(position);
    }

    public void reloadSettings(boolean refresh) {
        theme = new ColorTheme().load(prefsStore.getTheme());
        // pageTheme is the highlighted form of the current theme. It is used for the current row
        // and for every baith divider.
        pageTheme = theme.highlighted();
        fontSettings = new FontOption().findFont(prefsStore.getMyFont());
        fontSize = prefsStore.getTextSize();
        lineSpacing = prefsStore.getLineSpacing();
        // The bookmark is looked up by the first row's groupName. For an empty list, get(0)
        // throws, the catch ignores it, and bookmarkPosition keeps its old value (-1 at first).
        try {
            bookmarkPosition = prefsStore.getBookmark(items.get(0).groupName);
        } catch (Exception e) {}
        // Passing true rebinds every visible row so it picks up the new settings.
        if (refresh) notifyDataSetChanged();
    }

    /**
     * Holder for s_dikr rows (view type 1). It also serves every view type outside 1 to 5.
     */
    static class DikrHolder extends RecyclerView.ViewHolder {
        private TextView dikr1Text;
        private TextView dikr2Text;
        private TextView dikr3Text;
        private TextView transText;
        private TextView countText;
        private RelativeLayout mainLayout;

        DikrHolder(View view) {
            super(view);
            dikr1Text = view.findViewById(R.id.tvDikr1);
            dikr2Text = view.findViewById(R.id.tvDikr2);
            dikr3Text = view.findViewById(R.id.tvDikr3);
            transText = view.findViewById(R.id.tvTrans);
            mainLayout = view.findViewById(R.id.rlMain);
            countText = view.findViewById(R.id.tvCount);
        }
    }

    /**
     * Holder for b_dikr and t_dikr rows, which use the row_baith layout with a divider.
     */
    static class BaithHolder extends RecyclerView.ViewHolder {
        private RelativeLayout dividerLayout;
        private TextView dikr1Text;
        private TextView dikr2Text;
        private TextView dikr3Text;
        private TextView transText;
        private TextView countText;
        private RelativeLayout mainLayout;

        BaithHolder(View view) {
            super(view);
            dividerLayout = view.findViewById(R.id.tvDivider);
            dikr1Text = view.findViewById(R.id.tvDikr1);
            dikr2Text = view.findViewById(R.id.tvDikr2);
            dikr3Text = view.findViewById(R.id.tvDikr3);
            transText = view.findViewById(R.id.tvTrans);
            mainLayout = view.findViewById(R.id.rlMain);
            countText = view.findViewById(R.id.tvCount);
        }
    }

    /**
     * Holder for title and sub_title rows, which use the row_title layout with the bookmark
     * switch.
     */
    static class TitleHolder extends RecyclerView.ViewHolder {
        private TextView dikr1Text;
        private TextView dikr2Text;
        private TextView dikr3Text;
        private TextView transText;
        private RelativeLayout mainLayout;
        private TextView countText;
        private Switch bookMarkSwitch;

        TitleHolder(View view) {
            super(view);
            dikr1Text = view.findViewById(R.id.tvDikr1);
            dikr2Text = view.findViewById(R.id.tvDikr2);
            dikr3Text = view.findViewById(R.id.tvDikr3);
            transText = view.findViewById(R.id.tvTrans);
            mainLayout = view.findViewById(R.id.rlMain);
            countText = view.findViewById(R.id.tvCount);
            bookMarkSwitch = view.findViewById(R.id.swBookMark);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Ids are simply positions, so a row's id changes whenever rows before it move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Prefixes are tested in order, and "sub_title" does not start with "title", so it reaches its
     * own branch. Types 6 to 9 and unknown types get a DikrHolder from onCreateViewHolder.
     * onBindViewHolder fills in only s_dikr, b_dikr, t_dikr, title and sub_title rows.
     */
    @Override
    public int getItemViewType(int position) {
        final Dikr md = items.get(position);
        if (md.type.startsWith("s_dikr")) return 1;
        else if (md.type.startsWith("b_dikr")) return 2;
        else if (md.type.startsWith("t_dikr")) return 3;
        else if (md.type.startsWith("title")) return 4;
        else if (md.type.startsWith("sub_title")) return 5;
        else if (md.type.startsWith("counter")) return 6;
        else if (md.type.startsWith("link")) return 7;
        else if (md.type.startsWith("image")) return 8;
        else if (md.type.startsWith("video")) return 9;
        else return 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        super.onAttachedToRecyclerView(rv);
        recyclerView = rv;
        // pages holds every bookmark row and its two neighbours. A bookmark row at 5 adds 5, 6 and
        // 4, while one at 0 adds -1, which no visible position can match.
        final ArrayList<Integer> pages = new ArrayList<>();
        if (items != null) {
            int position = 0;
            for (Dikr md : items) {
                if (!md.bookmarkName.isEmpty()) {
                    pages.add(position);
                    pages.add(position + 1);
                    pages.add(position - 1);
                    // If the stored bookmark for this row's group is this very position, scrollToPosition is
                    // called with position + 4 (only if below the last index) and then with the
                    // row itself. currentPosition ends on the bookmarked row.
                    if (prefsStore.getBookmark(md.groupName) == position) {
                        currentPosition = position + 4;
                        if (currentPosition < getItemCount() - 1)
                            recyclerView.scrollToPosition(currentPosition);
                        currentPosition = position;
                        recyclerView.scrollToPosition(currentPosition);
                    }
                }
                position++;
            }
        }
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        // The scroll listener is added only for a MultiCenterLayoutManager and a non-empty list.
        // Otherwise currentPosition is changed only by taps and advanceToNext.
        if (!(lm instanceof MultiCenterLayoutManager) || getItemCount() <= 0) return;
        final MultiCenterLayoutManager centerLayoutManager = (MultiCenterLayoutManager) lm;
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Remembers the last first-visible row, so onPageSelected fires once per arrival
            // rather than on every scroll event.
            int lastPos = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = centerLayoutManager.findLastVisibleItemPosition();
                firstVisiblePosition = centerLayoutManager.findFirstVisibleItemPosition();
                if (firstVisiblePosition > -1) {
                    if (pages.contains(firstVisiblePosition) && lastPos != firstVisiblePosition)
                        pageListener.onPageSelected(firstVisiblePosition);
                    lastPos = firstVisiblePosition;
                }
                // When fewer than three rows are visible, the current row moves with the first
                // visible one. For first 10 and last 11, a currentPosition of 10 becomes 11, and
                // any other value becomes 10.
                if (lastVisiblePosition - firstVisiblePosition < 2) {
                    if (currentPosition == firstVisiblePosition)
                        currentPosition = firstVisiblePosition + 1;
                    else
                        currentPosition = centerLayoutManager.findFirstVisibleItemPosition();
                } else {
                    // currentPosition is kept while it sits inside a window of span + 2 rows
                    // around the visible range, where span is last - first. For first 10 and last
                    // 14 (span 4), current 12 is kept (14 < 18 and 10 > 6). Current 20 fails 10 >
                    // 14, so it is reset to the first fully visible row.
                    if ((lastVisiblePosition < currentPosition + (lastVisiblePosition - firstVisiblePosition) + 2)
                            && firstVisiblePosition > currentPosition - (lastVisiblePosition - firstVisiblePosition) - 2)
                        return;
                    currentPosition = centerLayoutManager.findFirstCompletelyVisibleItemPosition();
                }
            }
        });
    }

    /**
     * The text is rewritten in place on the shared Dikr every time it is bound, so each step must
     * be repeatable. The me_quran markup from an earlier bind is removed first and added again at
     * the end. For example "a b" becomes "a &nbsp;b" and then "a b" again on the next bind.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder vh, int position) {
        // pos is read from the holder, and the click listeners below capture it.
        final int pos = vh.getAdapterPosition();
        int titleExtraSize;
        final Dikr md = items.get(pos);
        // undo the &nbsp; and </br> markup that is added for the me_quran font
        md.text = md.text.replaceAll(" &nbsp;", " ");
        md.textSecond = md.textSecond.replaceAll(" &nbsp;", " ");
        md.text = md.text.replaceAll("</br>", "\n");
        md.textSecond = md.textSecond.replaceAll("</br>", "\n");
        // replace Farsi yeh with alef maksura
        md.text = md.text.replaceAll("ی", "ى");
        md.textSecond = md.textSecond.replaceAll("ی", "ى");
        // Once the tatweel is in, the pattern no longer matches, so rebinding the same Dikr does
        // not add a second one.
        md.text = md.text.replaceAll("\u0644\u0644\u0651\u064e\u0647", "\u0644\u0644\u0651\u064e\u0640\u0647");
        md.text = md.text.replaceAll("\u0644\u0650\u0644\u0651\u064e\u0647", "\u0644\u0650\u0644\u0651\u064e\u0640\u0647");
        md.textSecond = md.textSecond.replaceAll("\u0644\u0644\u0651\u064e\u0647", "\u0644\u0644\u0651\u064e\u0640\u0647");
        md.textSecond = md.textSecond.replaceAll("\u0644\u0650\u0644\u0651\u064e\u0647", "\u0644\u0650\u0644\u0651\u064e\u0640\u0647");
        // Title rows are set with plain setText, so they are left without the HTML markup.
        if (fontSettings.name.contains("me_quran")) {
            if (!md.type.contains("title")) {
                md.text = md.text.replaceAll(" ", " &nbsp;");
                md.textSecond = md.textSecond.replaceAll(" ", " &nbsp;");
                md.text = md.text.replaceAll("\n", "</br>");
                md.textSecond = md.textSecond.replaceAll("\n", "</br>");
            }
        }
        if (md.type.startsWith("s_dikr")) {
            final DikrHolder holder = (DikrHolder) vh;
            holder.dikr1Text.setLineSpacing(lineSpacing, lineSpacing);
            messageDisplay.setHtmlText(holder.dikr1Text, toArabicDigits(md.text));
            holder.mainLayout.setAlpha(1f);
            if (!md.textSecond.isEmpty()) {
                holder.dikr2Text.setVisibility(View.VISIBLE);
                messageDisplay.setHtmlText(holder.dikr2Text, md.textSecond);
            } else {
                holder.dikr2Text.setVisibility(View.GONE);
            }
            if (!md.textThird.isEmpty()) {
                holder.dikr3Text.setVisibility(View.VISIBLE);
                holder.dikr3Text.setText(md.textThird);
            } else {
                holder.dikr3Text.setVisibility(View.GONE);
            }
            if (!md.links.isEmpty()) {
                holder.transText.setVisibility(View.VISIBLE);
            } else {
                holder.transText.setVisibility(View.GONE);
            }
            try {
                // The current row gets pageTheme and other rows get null. applyFont sits in the
                // same try, so any exception skips the font as well and leaves only the darkBg1
                // background.
                theme.apply(currentPosition == pos ? pageTheme : null, holder.mainLayout,
                        holder.dikr1Text, holder.dikr2Text, holder.dikr3Text, holder.transText, holder.countText);
                fontSettings.applyFont(context, null, holder.dikr1Text, holder.dikr2Text, holder.dikr3Text, holder.transText);
            } catch (Exception e) {
                holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.darkBg1));
            }
            // Text size is set in sp. A fontSize of 0 leaves the layout's size.
            if (fontSize != 0) {
                holder.dikr1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                holder.dikr2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                holder.dikr3Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            }
            // A row with no count: a tap dims its text to the background colour at 0.6 alpha and
            // scrolls to the next row, without moving currentPosition. The next bind restores the
            // colours through theme.apply.
            if (md.startCount == 0) {
                holder.countText.setVisibility(View.GONE);
                holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dim the row that was read and move on to the next one
                        holder.dikr1Text.setTextColor(theme.withAlpha(theme.backgroundColor, 0.6f));
                        holder.dikr2Text.setTextColor(theme.withAlpha(theme.backgroundColor, 0.6f));
                        if (pos + 1 < getItemCount()) recyclerView.smoothScrollToPosition(pos + 1);
                    }
                });
            } else {
                holder.countText.setVisibility(View.VISIBLE);
                holder.countText.setText(toArabicDigits(md.startCount + ""));
                // The decrement is made on the shared Dikr, so the count survives rebinds. With
                // startCount 3, taps show 2 and then 1. The third tap reaches 0, calls
                // onPageCompleted(pos + 1), and the rebind hides the counter and installs the
                // uncounted listener.
                holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        md.startCount--;
                        if (md.startCount <= 0) {
                            pageListener.onPageCompleted(pos + 1);
                            notifyDataSetChanged();
                        } else {
                            currentPosition = pos;
                            notifyDataSetChanged();
                        }
                    }
                });
            }
            // Returning true consumes the long press, so no click fires after it.
            holder.mainLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    pageListener.onItemLongPressed(md, pos);
                    return true;
                }
            });
            return;
        } else if (md.type.startsWith("b_dikr") || md.type.startsWith("t_dikr")) {
            final BaithHolder holder = (BaithHolder) vh;
            holder.mainLayout.setAlpha(1f);
            holder.dikr1Text.setLineSpacing(lineSpacing, lineSpacing);
            holder.dikr2Text.setLineSpacing(lineSpacing, lineSpacing);
            messageDisplay.setHtmlText(holder.dikr1Text, toArabicDigits(md.text));
            if (!md.textSecond.isEmpty()) {
                holder.dikr2Text.setVisibility(View.VISIBLE);
                messageDisplay.setHtmlText(holder.dikr2Text, toArabicDigits(md.textSecond));
            } else {
                holder.dikr2Text.setVisibility(View.GONE);
            }
            if (!md.textThird.isEmpty()) {
                holder.dikr3Text.setVisibility(View.VISIBLE);
                messageDisplay.setHtmlText(holder.dikr3Text, toArabicDigits(md.textThird));
            } else {
                holder.dikr3Text.setVisibility(View.GONE);
            }
            if (!md.links.isEmpty()) {
                holder.transText.setVisibility(View.VISIBLE);
            } else {
                holder.transText.setVisibility(View.GONE);
            }
            try {
                // Baith rows use applyAll with the main layout in an array. The divider takes
                // pageTheme's background whether or not the row is current.
                theme.applyAll(currentPosition == pos ? pageTheme : null, new View[]{holder.mainLayout},
                        holder.dikr1Text, holder.dikr2Text, holder.dikr3Text, holder.transText, holder.countText);
                holder.dividerLayout.setBackgroundColor(pageTheme.backgroundColor);
                fontSettings.applyFont(context, null, holder.dikr1Text, holder.dikr2Text, holder.dikr3Text, holder.transText);
            } catch (Exception e) {
                holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.darkBg1));
            }
            if (fontSize != 0) {
                holder.dikr1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                holder.dikr2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                holder.dikr3Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            }
            if (md.startCount == 0) {
                holder.countText.setVisibility(View.GONE);
                holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The old and the new current rows are redrawn, and scrolled to, only when
                        // they are rows. pos + 1 equals getItemCount() on the last row.
                        if (currentPosition < getItemCount()) notifyItemChanged(currentPosition);
                        currentPosition = pos + 1;
                        if (currentPosition < getItemCount()) {
                            recyclerView.smoothScrollToPosition(currentPosition);
                            notifyItemChanged(currentPosition);
                        }
                        notifyItemChanged(pos);
                    }
                });
            } else {
                holder.countText.setVisibility(View.VISIBLE);
                holder.countText.setText(toArabicDigits(md.startCount + ""));
                // Unlike s_dikr rows, counted baith rows leave currentPosition unchanged on every
                // tap.
                holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        md.startCount--;
                        if (md.startCount <= 0) pageListener.onPageCompleted(pos + 1);
                        notifyDataSetChanged();
                    }
                });
            }
            holder.mainLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    pageListener.onItemLongPressed(md, pos);
                    return true;
                }
            });
            return;
        } else if (md.type.startsWith("title")) {
            // Title text is fontSize + 15 sp and sub_title text is fontSize + 4 sp. With a
            // fontSize of 24 that gives 39 and 28.
            titleExtraSize = 15;
        } else if (md.type.startsWith("sub_title")) {
            titleExtraSize = 4;
        } else {
            // Rows of any other type keep the inflated layout unfilled.
            return;
        }
        final TitleHolder holder = (TitleHolder) vh;

        holder.dikr1Text.setText(md.text);
        holder.mainLayout.setAlpha(1f);
        if (!md.textSecond.isEmpty()) {
            holder.dikr2Text.setVisibility(View.VISIBLE);
            holder.dikr2Text.setText(md.textSecond);
        } else {
            holder.dikr2Text.setVisibility(View.GONE);
        }
        if (!md.textThird.isEmpty()) {
            holder.dikr3Text.setVisibility(View.VISIBLE);
            holder.dikr3Text.setText(md.textThird);
        } else {
            holder.dikr3Text.setVisibility(View.GONE);
        }
        if (!md.links.isEmpty()) {
            holder.transText.setVisibility(View.VISIBLE);
        } else {
            holder.transText.setVisibility(View.GONE);
        }
        holder.dikr1Text.setGravity(Gravity.CENTER);
        holder.dikr2Text.setGravity(Gravity.CENTER);
        holder.dikr3Text.setGravity(Gravity.CENTER);
        holder.transText.setGravity(Gravity.CENTER);
        // The switch shows only on rows that have a bookmarkName. It is checked when this row is
        // the stored bookmark for the group.
        holder.bookMarkSwitch.setVisibility(md.bookmarkName.isEmpty() ? View.GONE : View.VISIBLE);
        holder.bookMarkSwitch.setChecked(bookmarkPosition == pos);
        try {
            // Title rows that have a bookmarkName are drawn with the highlighted theme.
            theme.apply(md.bookmarkName.isEmpty() ? null : theme.highlighted(), holder.mainLayout,
                    holder.dikr1Text, holder.dikr2Text, holder.dikr3Text, holder.transText, holder.countText, holder.bookMarkSwitch);
        } catch (Exception e) {
            holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.darkBg1));
        }
        if (fontSize != 0) {
            holder.dikr1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + titleExtraSize);
            holder.dikr2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + titleExtraSize);
            holder.dikr3Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + titleExtraSize);
        }
        holder.mainLayout.setOnClickListener(makeRowClickListener(pos));
        if (!md.bookmarkName.isEmpty()) {
            holder.bookMarkSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checking the switch stores pos for the group and rebinds everything, so the
                    // other title switches show unchecked. Unchecking removes the stored bookmark
                    // without a rebind.
                    if (holder.bookMarkSwitch.isChecked()) {
                        bookmarkPosition = pos;
                        prefsStore.setBookmark(md.groupName, bookmarkPosition);
                        messageDisplay.showMessage("Bookmark Changed !!\n This page will show automatically when opens next time..\n\u0d05\u0d1f\u0d41\u0d24\u0d4d\u0d24 \u0d24\u0d35\u0d23 \u0d06\u0d2a\u0d4d\u0d2a\u0d4d \u0d24\u0d41\u0d31\u0d15\u0d4d\u0d15\u0d41\u0d02\u0d28\u0d4d\u0d2c\u0d4b\u0d33\u0d4d\u200d \u0d28\u0d3f\u0d19\u0d4d\u0d19\u0d33\u0d4d\u200d \u0d05\u0d1f\u0d2f\u0d3e\u0d33\u0d02 \u0d35\u0d46\u0d1a\u0d4d\u0d1a \u0d2d\u0d3e\u0d17\u0d02 \u0d2a\u0d4d\u0d30\u0d24\u0d4d\u0d2f\u0d15\u0d4d\u0d37\u0d2a\u0d4d\u0d2a\u0d46\u0d1f\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d3e\u0d23\u0d4d\u200d\u200d");
                        notifyDataSetChanged();
                    } else {
                        messageDisplay.showMessage("Bookmark Cleared !!");
                        bookmarkPosition = -1;
                        prefsStore.removeBookmark(md.groupName);
                    }
                }
            });
        }
    }

    /**
     * Title rows hand the following position to smoothScrollToPosition when tapped.
     */
    private View.OnClickListener makeRowClickListener(final int pos) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(pos + 1);
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // defaultView is inflated on every call but returned only for view types outside 1 to 5.
        View defaultView = inflater.inflate(R.layout.row_multi_dikr, parent, false);
        if (viewType == 1) {
            View mdikr = inflater.inflate(R.layout.row_multi_dikr, parent, false);
            return new DikrHolder(mdikr);
        } else if (viewType == 2) {
            View baith = inflater.inflate(R.layout.row_baith, parent, false);
            return new BaithHolder(baith);
        } else if (viewType == 3) {
            View baith = inflater.inflate(R.layout.row_baith, parent, false);
            return new BaithHolder(baith);
        } else if (viewType == 4) {
            View title = inflater.inflate(R.layout.row_title, parent, false);
            return new TitleHolder(title);
        } else if (viewType == 5) {
            View subTitle = inflater.inflate(R.layout.row_title, parent, false);
            return new TitleHolder(subTitle);
        } else {
            return new DikrHolder(defaultView);
        }
    }
}
