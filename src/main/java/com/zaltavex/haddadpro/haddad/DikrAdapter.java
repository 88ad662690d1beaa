/*
 * Binds a list of Adkar entries to counter cards. Each bind rewrites the entry's text for the
 * chosen font, shows the text and the remaining count in Arabic-Indic digits, and applies the
 * colour theme and font read from SettingsStore in the constructor. Tapping a card counts its
 * entry down, and when the count runs out it asks DikrListener to move to a following row;
 * positions 21, 23, 24 and 39 and end entries are handled separately. The click handlers and
 * onBindViewHolder share lastPosition, which decides which row gets the highlight theme, and a
 * scroll listener added on attach reports the first visible row.
 */
package com.zaltavex.haddadpro.haddad;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.font.FontOption;
import com.zaltavex.haddadpro.theme.ColorTheme;

import java.util.List;

public class DikrAdapter extends RecyclerView.Adapter<DikrAdapter.DikrViewHolder> {

    private Context context;

    private DikrListener listener;

    /**
     * The row drawn with the highlight theme; -1 means no row is highlighted until the first tap.
     */
    private int lastPosition = -1;
    private List<Adkar> items;
    private final SettingsStore settings;
    private final ColorTheme theme;
    private ColorTheme highlightTheme;
    private FontOption fontLoader;
    private AppHelper textRenderer;
    private int textSize = 24;
    private float lineSpacing = 1.4f;


    public DikrAdapter(Context context, List<Adkar> items, DikrListener listener, AppHelper textRenderer) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.settings = new SettingsStore(context);
        this.textRenderer = textRenderer;
        // Theme, font, text size and line spacing are read once here, so a later settings change
        // only takes effect in a new adapter.
        this.theme = new ColorTheme().load(settings.getTheme());
        highlightTheme = theme.highlighted();
        fontLoader = new FontOption().findFont(settings.getMyFont());
        textSize = settings.getTextSize();
        lineSpacing = settings.getLineSpacing();

    }

    /**
     * Replaces each ASCII digit 0 to 9 with its Arabic-Indic form, one pass per digit, and leaves
     * every other character as it is, so "33 x" becomes "٣٣ x".
     */
    public String toArabicDigits(String text) {
        return (text.replaceAll("1", "١").replaceAll("2", "٢").replaceAll("3", "٣").replaceAll("4", "٤").replaceAll("5", "٥").replaceAll("6", "٦").replaceAll("7", "٧").replaceAll("8", "٨").replaceAll("9", "٩").replaceAll("0", "٠"));
    }

    @Override
    public DikrViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.row_dikr, parent, false);
        return new DikrViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DikrViewHolder holder, int position) {

        final Adkar dikr = items.get(position);
        final int adapterPos = holder.getAdapterPosition();

        // Rows 22 to 24 and every row after 39 are centred. No branch resets the gravity; the
        // per-position view type below keeps this holder from being bound at other rows.
        if (adapterPos >= 22 && adapterPos <= 24 || adapterPos > 39)
            holder.dikrText.setGravity(Gravity.CENTER);

        holder.dikrText.setLineSpacing(lineSpacing, lineSpacing);
        // These edits change dikr.text itself, so every rebind works on text already cleaned.
        // Turning " &nbsp;" back into " " undoes the me_quran conversion below, so repeated binds
        // stay stable.
        dikr.text = dikr.text.replaceAll(" &nbsp;", " ");
        dikr.text = dikr.text.replaceAll(" &nbsp;", " ");
        dikr.text = dikr.text.replaceAll("</br>", "\n");
        dikr.text = dikr.text.replaceAll("\u06cc", "\u0649");
        // Fonts whose name contains "uth" get one character swapped and two removed before
        // display.
        if (fontLoader.name.contains("uth")) {
            dikr.text = dikr.text.replaceAll("\u06df", "\u06e0");
            dikr.text = dikr.text.replaceAll("\ufd3e", "");
            dikr.text = dikr.text.replaceAll("\ufd3f", "");
        }
        // Taken before the me_quran rewrite and reused below for the count label, for the
        // minus-mode display and for row 24's large number.
        String countBuff = Integer.toString(dikr.count);

        // A me_quran font renders the text as HTML, so spaces become " &nbsp;" and line breaks
        // become "</br>" before display.
        if (fontLoader.name.contains("me_quran")) {
            dikr.text = dikr.text.replaceAll(" ", " &nbsp;");
            dikr.text = dikr.text.replaceAll("\n", "</br>");
            textRenderer.setHtmlText(holder.dikrText, toArabicDigits(dikr.text));
        } else {
            holder.dikrText.setText(toArabicDigits(dikr.text));
        }

        // The translation is shown only when the entry has one and the Malayalam setting is on;
        // otherwise the view is removed from the layout.
        if (dikr.translation != null && settings.isMalayalam()) {
            holder.translationText.setVisibility(View.VISIBLE);
            holder.translationText.setText(dikr.translation);
        } else
            holder.translationText.setVisibility(View.GONE);

        holder.dikrText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        holder.countText.setText(toArabicDigits(countBuff));

        // In minus mode a negative count replaces the text with a large positive number. For
        // example, a count of -3 gives "-3", which becomes "+3" at size 100 sp. The toast appears
        // only at -1, the first tap past zero.
        if (settings.isMinusCount() && dikr.count < 0) {
            countBuff = "+" + countBuff.substring(1);
            holder.countText.setText(countBuff);
            holder.countText.setVisibility(View.GONE);
            holder.dikrText.setText(countBuff);
            holder.dikrText.setTextSize(100);
            if (dikr.count == -1)
                Toast.makeText(context, "Minus Mode is ON", Toast.LENGTH_SHORT).show();
        }

        // If applying the theme or the font throws, the card falls back to the darkBg1 background
        // and the rest of the bind still runs.
        try {
            // the item at lastPosition gets the highlight theme
            theme.apply(lastPosition == adapterPos ? highlightTheme : null, holder.container, new TextView[]{holder.dikrText, holder.translationText, holder.countText});
            //call applyFont
            fontLoader.applyFont(context, null, holder.dikrText, holder.translationText);
        } catch (Exception e) {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.darkBg1));
        }


        holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onItemLongClick(dikr, adapterPos);
                return true;
            }
        });

        // Tapping row 23 counts down row 24's entry, not its own. Example: with row 24 at 3 and
        // minus mode off, taps leave 2 and then 1, and the third tap navigates to row 25 and
        // zeroes row 24.
        if (adapterPos == 23) {
            holder.countText.setVisibility(View.GONE);
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playAnimation(holder.container, R.anim.scale_in_new);
                    if (items.get(24).count > 1 || settings.isMinusCount())
                        items.get(24).count = items.get(24).count - 1;
                    else {
                        listener.onNavigateTo(adapterPos + 2);
                        items.get(24).count = 0;
                    }
                    notifyDataSetChanged();
                }
            });

        } else if (adapterPos == 24) {
            // Row 24 shows its count as the text itself. In minus mode the count keeps dropping
            // below zero, and the minus-mode block above then shows it as +n.
            holder.countText.setVisibility(View.GONE);
            holder.dikrText.setText(countBuff);
            holder.dikrText.setTextSize(100);
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playAnimation(holder.container, com.zaltavex.haddadpro.R.anim.scale_in_new);
                    if (dikr.count > 1 || settings.isMinusCount())
                        dikr.count = dikr.count - 1;
                    else {
                        // Finishing moves to the next row only if one exists; the count is set to
                        // 0 either way.
                        if ((adapterPos + 1) < items.size())
                            listener.onNavigateTo(adapterPos + 1);
                        dikr.count = 0;
                    }
                    notifyDataSetChanged();
                }
            });

        } else if (adapterPos == 39) {
            // Row 39 counts down like row 24 but keeps its own text and its count label.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playAnimation(holder.container, com.zaltavex.haddadpro.R.anim.scale_in_new);
                    if (dikr.count > 1 || settings.isMinusCount())
                        dikr.count = dikr.count - 1;
                    else {
                        if ((adapterPos + 1) < items.size())
                            listener.onNavigateTo(adapterPos + 1);
                        dikr.count = 0;
                    }
                    notifyDataSetChanged();
                }
            });
        } else if (dikr.isEnd) {
            // End entries show no count, and any tap reports completion through onFinished.
            holder.countText.setVisibility(View.GONE);
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onFinished();
                }
            });
        } else {
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Minus mode is ignored here, so a count of 1 or less always finishes the
                    // item. Row 21 jumps to 24, past 22 and 23. Past the last row, a toast is
                    // shown and Classic2Act, the second page, starts.
                    if (dikr.count > 1) {
                        dikr.count = dikr.count - 1;
                        // While the entry is still counting, the highlight stays on this row;
                        // after it finishes, the highlight moves to adapterPos + 1. Example: row 5
                        // with count 3 stays highlighted for the taps that leave 2 and 1, and the
                        // third tap zeroes it and highlights row 6.
                        lastPosition = adapterPos;
                    } else {
                        if ((adapterPos + 1) < items.size())
                            if (adapterPos == 21)
                                listener.onNavigateTo(adapterPos + 3);
                            else
                                listener.onNavigateTo(adapterPos + 1);
                        else {
                            Toast.makeText(context, "** \u062a\u064e\u0642\u064e\u0628\u0651\u064e\u0644\u064e \u0627\u0644\u0644\u0647\u064f \u0627\u064e\u0639\u0652\u0645\u064e\u0627\u0644\u064f \u0627\u0644\u0635\u0651\u064e\u0627\u0644\u0650\u062d\u064e\u0627\u062a\u0650 **", Toast.LENGTH_LONG).show();
                            context.startActivity(new Intent(context, Classic2Act.class));
                        }
                        dikr.count = 0;
                        lastPosition = adapterPos + 1;
                    }
                    // A full rebind is needed because both the old and the new highlighted rows
                    // change.
                    notifyDataSetChanged();
                    playAnimation(holder.container, R.anim.scale_in_new);
                }
            });
        }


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
        // One view type per position, so RecyclerView reuses a holder only for the position it
        // first bound.
        return position;
    }


    static class DikrViewHolder extends RecyclerView.ViewHolder {
        private TextView dikrText;
        private TextView translationText;
        private RelativeLayout container;
        private TextView countText;

        DikrViewHolder(View itemView) {
            super(itemView);
            dikrText = itemView.findViewById(R.id.tvDikr);
            translationText = itemView.findViewById(R.id.tvTrans);
            container = itemView.findViewById(R.id.rlMain);
            countText = itemView.findViewById(R.id.tvCount);

        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager currentLM = recyclerView.getLayoutManager();
        // The page listener is attached only for a LinearLayoutManager and a non-empty list;
        // otherwise no page is ever reported.
        if (currentLM instanceof LinearLayoutManager && getItemCount() > 0) {
            final LinearLayoutManager linearManager = (LinearLayoutManager) currentLM;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                int lastReported = 0;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, final int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int firstVisible = linearManager.findFirstVisibleItemPosition();
                    // findFirstVisibleItemPosition gives -1 when no row is laid out, and that case
                    // is skipped.
                    if (firstVisible > -1) {
                        // Reports a page only when the position changes, not on every scrolled
                        // pixel. lastReported starts at 0, so position 0 is not reported until
                        // another position has been reported first.
                        if (lastReported != firstVisible)
                            listener.onPageSelected(firstVisible);
                        lastReported = firstVisible;

                    }
                }
            });
        }
    }

    /**
     * Loads the animation resource and starts it on the view; a null view is ignored. The listener
     * attached after the start has empty callbacks.
     */
    public void playAnimation(View view, int resID) {
        if (view == null) return;

        //load the damn animation
        Animation anim = AnimationUtils.loadAnimation(context, resID);
        view.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

    }

    /**
     * Callbacks from the adapter: the first visible row while scrolling, the row to move to after
     * an entry finishes, a long-pressed entry, and a tap on an end entry.
     */
    public interface DikrListener {

        void onPageSelected(int position);

        void onNavigateTo(int position);

        void onItemLongClick(Adkar item, int position);

        void onFinished();

    }
}
